/*
 * Runs the whole program end to end: each test swaps standard input and output for in-memory
 * streams, calls Server.main with no arguments so the three default worlds exist, and compares
 * everything printed with one expected string. Input lines either act out players (join, perm,
 * sign, click, tab, "Name: text") or run as console commands, whose replies print bare while a
 * player's carry a "[Name] " prefix.
 */
package ch.ElteTix.FakeBungeecord;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

/** Each test starts the stand-in server with the plug-in, as the README does, and feeds it lines. */
class FakeBungeecordTest {

	/**
	 * Both streams are restored in finally, even if main throws, so later tests and the runner
	 * print to the real console.
	 */
	static void assertRun(String expected, String input) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			Server.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		assertEquals(expected, buffer.toString("UTF-8"));
	}

	@Test
	void alertReachesEveryoneAndNeedsAMessage() throws Exception {
		// The broadcast reaches A and then the console, so the text shows once with A's prefix and
		// once bare.
		assertRun("[A] §8[§4Alert§8]§r Hi all\n§8[§4Alert§8]§r Hi all\n§cYou must supply a message.\n",
				"join A\nalert Hi all\nalert");
	}

	@Test
	void endKicksEveryoneAndStopsTheServer() throws Exception {
		// End stops the input loop before the next line is read, so the trailing glist never runs
		// and prints nothing.
		assertRun("A was kicked: [Proxy] Proxy restarting.\nB was kicked: [Proxy] Proxy restarting.\n", "join A\njoin B\nend\nglist");
	}

	@Test
	void ipAndFindNameAnOnlinePlayer() throws Exception {
		String missing = "§cPlease follow this command by a user name\n";
		assertRun("§9IP of A is localhost/127.0.0.1:50000\n§aA is online at world_nether\n" + missing + missing
				+ "§cThat user is not online\n§cThat user is not online\n", "join A world_nether\nip A\nfind A\nip\nfind\nip B\nfind B");
	}

	@Test
	void glistCountsThePlayersOfEveryWorld() throws Exception {
		// An empty world still prints a line, with a count of 0.
		assertRun("§a[world] §e(2): §fA, B\n§a[world_nether] §e(1): §fC\n§a[world_the_end] §e(0): §f\n",
				"join A\njoin B\njoin C world_nether\nglist");
	}

	@Test
	void bungeeAndGreloadAnswerWithoutEffect() throws Exception {
		// The version line contains the value of Server.getVersion(), so changing that string
		// changes this expectation.
		assertRun("§9This server is running BungeeCord version git:BungeeCord-Bootstrap:StandIn-1.0-SNAPSHOT:968916c:1316 by md_5\n"
				+ "§cBungeeCord has been reloaded. This is NOT advisable and you will not be supported with any issues that arise!"
				+ " Please restart BungeeCord ASAP.\n", "bungee\ngreload");
	}

	@Test
	void permsListsAllNodesForAdminsAndHeldOnesOtherwise() throws Exception {
		// The console holds every node, so it sees all eight; A, given only the find node, sees
		// just that one.
		assertRun("§6You have the following groups: default, admin\n§9- bungeecord.command.alert\n§9- bungeecord.command.end\n"
				+ "§9- bungeecord.command.find\n§9- bungeecord.command.list\n§9- bungeecord.command.reload\n"
				+ "§9- bungeecord.command.ip\n§9- bungeecord.command.send\n§9- bungeecord.command.server\n"
				+ "[A] §6You have the following groups: default\n[A] §9- bungeecord.command.find\n",
				"perms\njoin A\nperm A bungeecord.command.find\nA: /perms");
	}

	@Test
	void sendMovesOnePlayerOrAll() throws Exception {
		String summoned = "§aSuccesfully summoned player(s)\n";
		String noServer = "§cThe specified server does not exist.\n";
		// The first send all runs before anyone joins and still reports success; later, send all
		// moves both A and B, and B is checked.
		assertRun(summoned + summoned + "§aA is online at world_nether\n§aB is online at world\n" + summoned
				+ "§aB is online at world_the_end\n§cNot enough arguments, usage: /send player|all <target>\n"
				+ "§cThat player is not online\n" + noServer + noServer,
				"send all world\njoin A\njoin B\nsend A world_nether\nfind A\nfind B\nsend all world_the_end\nfind B\n"
				+ "send A\nsend C world\nsend A nowhere\nsend all nowhere");
	}

	@Test
	void serverListsWorldsAndConnects() throws Exception {
		String list = "§6You may connect to the following servers at this time: world, world_nether, world_the_end\n";
		// From the console, a bare server prints the list and server world prints nothing.
		assertRun("[A] §6You are currently connected to world\n[A] " + list + "§aA is online at world_nether\n"
				+ "[A] §cYou are already connected to this server!\n[A] /server [server]\n"
				+ "[A] §cThe specified server does not exist.\n" + list,
				"join A\nperm A bungeecord.command.server\nA: /server\nA: /server world_nether\nfind A\n"
				+ "A: /server world_nether\nA: /server nowhere\nserver\nserver world");
	}

	@Test
	void commandsRefuseAPlayerWithoutTheirNode() throws Exception {
		String denied = "[A] §cYou do not have permission to execute this command!\n";
		// Eight commands are refused with one line each, but /perms still answers without any
		// node.
		assertRun(denied + denied + denied + denied + denied + denied + denied + denied + "[A] §6You have the following groups: default\n",
				"join A\nA: /alert hi\nA: /end\nA: /ip A\nA: /find A\nA: /glist\nA: /greload\nA: /send A world\nA: /server\nA: /perms");
	}

	@Test
	void tablistShowsOnlyTheSameWorld() throws Exception {
		// Visibility follows worlds: after A moves to world_nether, A and C see each other and B
		// sees only itself.
		assertRun("A sees [A, B]\nC sees [C]\n§aSuccesfully summoned player(s)\nA sees [A, C]\nB sees [B]\nC sees [A, C]\n",
				"join A\njoin B\njoin C world_nether\ntab A\ntab C\nsend A world_nether\ntab A\ntab B\ntab C");
	}

	@Test
	void chatStaysInTheSendersWorld() throws Exception {
		// C is in world_nether, so it receives nothing.
		assertRun("[A] <A> hi\n[B] <A> hi\n", "join A\njoin B\njoin C world_nether\nA: hi");
	}

	@Test
	void serverSignsSendToTheirWorld() throws Exception {
		// Without bungeecord.events.serversigns, sign 1 stays as typed and clicking it does
		// nothing; with the node, sign 2 is rewritten and moves A, sign 3 names no server and is
		// marked, and sign 4 is kept as typed.
		assertRun("sign 1: [server]|world_nether||\nsign 2: §1[Server]||world_nether|\nsign 3: |§c§l§oIncorrect|§c§l§oServer|\n"
				+ "§aA is online at world_nether\n[A] §cYou are already connected to this server!\n"
				+ "sign 4: §1[server]||nowhere|\n[A] §cThe specified server does not exist.\n",
				"join A\nsign A [server]|world_nether\nperm A bungeecord.events.serversigns\nsign A [Server]|world_nether\n"
				+ "sign A [server]|nowhere\nclick A 1\nclick A 2\nfind A\nclick A 2\nsign A §1[server]||nowhere\nclick A 4");
	}
}
