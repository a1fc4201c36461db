// Stand-in for the Minecraft server (see README): it loads the plug-in that plugin.yml names, then
// plays the console, the players and their signs from the lines typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<World> worlds = new ArrayList<World>();
	private final List<Player> players = new ArrayList<Player>();
	private final List<Block> signs = new ArrayList<Block>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE");
	private int nextPort = 50000;
	private boolean running = true;

	/** Arguments name the worlds; without any, the three of a new server. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String name : args.length > 0 ? args : new String[] {"world", "world_nether", "world_the_end"}) {
			server.worlds.add(new World(name));
		}
		Bukkit.setServer(server);
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (server.running && (line = in.readLine()) != null) {
			try {
				server.handle(line.trim());
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void load() throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			commands.put(entry.getKey(), new Command(entry.getKey(), (String) entry.getValue().get("usage")));
		}
		((JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance()).onEnable();
	}

	private void handle(String line) {
		String[] words = line.split(" ");
		int colon = line.indexOf(": ");
		if (line.isEmpty()) {
			return;
		} else if (words[0].equals("join")) {
			World world = Objects.requireNonNull(words.length > 2 ? getWorld(words[2]) : worlds.get(0), "no such world");
			Player player = new Player(words[1], world, new InetSocketAddress(InetAddress.getLoopbackAddress(), nextPort++));
			players.add(player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("perm")) {
			player(words[1]).addPermission(words[2]);
		} else if (words[0].equals("sign")) {
			String[] typed = line.split(" ", 3)[2].split("\\|", -1);
			String[] lines = {"", "", "", ""};
			System.arraycopy(typed, 0, lines, 0, Math.min(typed.length, 4));
			pluginManager.callEvent(new SignChangeEvent(player(words[1]), lines));
			signs.add(new Block(new Sign(lines)));
			System.out.println("sign " + signs.size() + ": " + String.join("|", lines));
		} else if (words[0].equals("click")) {
			Block block = signs.get(Integer.parseInt(words[2]) - 1);
			pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_BLOCK, block));
		} else if (words[0].equals("tab")) {
			Player player = player(words[1]);
			List<String> seen = new ArrayList<String>();
			for (Player p : getOnlinePlayers()) {
				if (player.canSee(p)) {
					seen.add(p.getName());
				}
			}
			System.out.println(player.getName() + " sees " + seen);
		} else if (colon > 0 && !line.substring(0, colon).contains(" ")) {
			Player player = player(line.substring(0, colon));
			String text = line.substring(colon + 2);
			if (text.startsWith("/")) {
				dispatch(player, text.substring(1));
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, new LinkedHashSet<Player>(getOnlinePlayers()));
				pluginManager.callEvent(event);
				for (Player p : event.getRecipients()) {
					p.sendMessage("<" + player.getName() + "> " + text);
				}
			}
		} else {
			dispatch(console, line);
		}
	}

	private Player player(String name) {
		return Objects.requireNonNull(getPlayer(name), name + " is not online");
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * A fixed string here; Bukkit's server reports its real version.
	 */
	public String getVersion() {
		return "StandIn-1.0";
	}

	/**
	 * This only clears the flag that main's input loop checks, so reading stops after the current
	 * line; Bukkit's shutdown stops the whole server.
	 */
	public void shutdown() {
		running = false;
	}

	public void broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/** A copy, so that a kick or a teleport while looping over it is safe. */
	public List<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (Player p : players) {
			if (p.isOnline()) {
				online.add(p);
			}
		}
		return online;
	}

	/**
	 * Only a full name, ignoring case, matches here; Bukkit's getPlayer(String) also accepts the
	 * start of a name.
	 */
	public Player getPlayer(String name) {
		for (Player p : getOnlinePlayers()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}
}
