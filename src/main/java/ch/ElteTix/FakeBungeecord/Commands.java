/*
 * Implements BungeeCord-style proxy commands on a single server, where each loaded world acts as a
 * "server". One executor handles every command by branching on the command name. Each branch
 * except bungee first checks a matching bungeecord.* permission and otherwise replies with a
 * denial message. The handler reads all of its state from Bukkit at call time, so one instance or
 * many behave the same.
 */
package ch.ElteTix.FakeBungeecord;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Joins the arguments with single spaces and trims the trailing one, so {"Back","in","5"}
		// becomes "Back in 5"; only alert uses this.
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < args.length; i++)
		{
			builder.append(args[i]).append(" ");
		}
		String allArgs = builder.toString().trim();
		if (cmd.getName().equalsIgnoreCase("alert")) {
			if (sender.hasPermission("bungeecord.command.alert")) {
				// An empty args array yields an empty allArgs, so blank alerts are refused here.
				if (args.length == 0) {
					sender.sendMessage("§cYou must supply a message.");
				} else {
					Bukkit.broadcastMessage("§8[§4Alert§8]§r " + allArgs);
		        	return true;
				}
			} else {
				sender.sendMessage("§cYou do not have permission to execute this command!");
			}
		} else if (cmd.getName().equalsIgnoreCase("end")) {
			if (sender.hasPermission("bungeecord.command.end")) {
				// Players are kicked with the restart reason before the shutdown, so they see that
				// reason instead of a generic disconnect.
				for (Player p : Bukkit.getOnlinePlayers())
				{
					p.kickPlayer("[Proxy] Proxy restarting.");
				}
				Bukkit.getServer().shutdown();
				return true;
			} else {
				sender.sendMessage("§cYou do not have permission to execute this command!");
			}
		} else if (cmd.getName().equalsIgnoreCase("ip")) {
			if (sender.hasPermission("bungeecord.command.ip")) {
				if (args.length == 0) {
		    		sender.sendMessage("§cPlease follow this command by a user name");
		    	} else {
		    		// Bukkit.getPlayer looks up an online player by name and gives null when none
		    		// matches; find and send use the same lookup.
		    		if (Bukkit.getPlayer(args[0]) == null) {
						sender.sendMessage("§cThat user is not online");
		    		} else {
		    			// getAddress is a socket address, so the reply shows the host/address:port
		    			// form.
		    			sender.sendMessage("§9IP of " + args[0] + " is " + Bukkit.getPlayer(args[0]).getAddress().toString());
		    		}
		    	}
			} else {
				sender.sendMessage("§cYou do not have permission to execute this command!");
			}
		} else if (cmd.getName().equalsIgnoreCase("bungee")) {
			// The reported version embeds the real server version string, so it changes with the
			// server build.
			sender.sendMessage("§9This server is running BungeeCord version git:BungeeCord-Bootstrap:"+Bukkit.getServer().getVersion()+"-SNAPSHOT:968916c:1316 by md_5");
		} else if (cmd.getName().equalsIgnoreCase("find")) {
			if (sender.hasPermission("bungeecord.command.find")) {
				if (args.length == 0) {
		    		sender.sendMessage("§cPlease follow this command by a user name");
		    	} else {
		    		if (Bukkit.getPlayer(args[0]) == null) {
						sender.sendMessage("§cThat user is not online");
		    		} else {
		    			sender.sendMessage("§a" + args[0] + " is online at " + Bukkit.getPlayer(args[0]).getWorld().getName());
		    		}
		    	}
			} else {
				sender.sendMessage("§cYou do not have permission to execute this command!");
			}
		} else if (cmd.getName().equalsIgnoreCase("glist")) {
			if (sender.hasPermission("bungeecord.command.list")) {
				// Prints one line per loaded world, empty worlds included; a world with no players
				// prints "(0): " with no names.
				for (World world : Bukkit.getWorlds()) {
					int playerCount = 0;
					ArrayList<String> nameList = new ArrayList<String>();
					for (Player p : world.getPlayers())
					{
						playerCount++;
					}
					for (Player p : world.getPlayers())
					{
						nameList.add(p.getName());
					}
					// List.toString gives "[a, b]", and stripping the brackets leaves "a, b".
					sender.sendMessage("§a[" + world.getName() + "] §e(" + playerCount + "): §f" + nameList.toString().replace("[", "").replace("]", ""));
				}
				return true;
			} else {
				sender.sendMessage("§cYou do not have permission to execute this command!");
			}
		} else if (cmd.getName().equalsIgnoreCase("greload")) {
			if (sender.hasPermission("bungeecord.command.reload")) {
				// Only sends this message; nothing is reloaded.
				sender.sendMessage("§cBungeeCord has been reloaded. This is NOT advisable and you will not be supported with any issues that arise! Please restart BungeeCord ASAP.");
			} else {
				sender.sendMessage("§cYou do not have permission to execute this command!");
			}
		} else if (cmd.getName().equalsIgnoreCase("perms")) {
			// Holders of bungeecord.group.admin see all eight permissions listed, whether or not
			// they hold each one; everyone else sees only those they actually have.
			if (sender.hasPermission("bungeecord.group.admin")) {
				sender.sendMessage("§6You have the following groups: default, admin");
				sender.sendMessage("§9- bungeecord.command.alert");
				sender.sendMessage("§9- bungeecord.command.end");
				sender.sendMessage("§9- bungeecord.command.find");
				sender.sendMessage("§9- bungeecord.command.list");
				sender.sendMessage("§9- bungeecord.command.reload");
				sender.sendMessage("§9- bungeecord.command.ip");
				sender.sendMessage("§9- bungeecord.command.send");
				sender.sendMessage("§9- bungeecord.command.server");
			} else {
				sender.sendMessage("§6You have the following groups: default");
				if (sender.hasPermission("bungeecord.command.alert")) {
					sender.sendMessage("§9- bungeecord.command.alert");
				}
				if (sender.hasPermission("bungeecord.command.end")) {
					sender.sendMessage("§9- bungeecord.command.end");
				}
				if (sender.hasPermission("bungeecord.command.find")) {
					sender.sendMessage("§9- bungeecord.command.find");
				}
				if (sender.hasPermission("bungeecord.command.list")) {
					sender.sendMessage("§9- bungeecord.command.list");
				}
				if (sender.hasPermission("bungeecord.command.reload")) {
					sender.sendMessage("§9- bungeecord.command.reload");
				}
				if (sender.hasPermission("bungeecord.command.ip")) {
					sender.sendMessage("§9- bungeecord.command.ip");
				}
				if (sender.hasPermission("bungeecord.command.send")) {
					sender.sendMessage("§9- bungeecord.command.send");
				}
				if (sender.hasPermission("bungeecord.command.server")) {
					sender.sendMessage("§9- bungeecord.command.server");
				}
			}
		} else if (cmd.getName().equalsIgnoreCase("send")) {
			if (sender.hasPermission("bungeecord.command.send")) {
				// Needs a target and a world; any arguments after the second are ignored.
				if (args.length == 0 || args.length == 1) {
					sender.sendMessage("§cNot enough arguments, usage: /send player|all <target>");
				} else {
					// With "all", every online player goes to the spawn of the named world, e.g.
					// /send all world_nether moves everyone to that world's spawn.
					if (args[0].equals("all")) {
						// The world is checked once, before anyone moves, so a bad name leaves
						// every player where they are.
						if (Bukkit.getWorld(args[1]) != null) {
							for (Player p : Bukkit.getOnlinePlayers())
							{
								p.teleport(Bukkit.getWorld(args[1]).getSpawnLocation());
							}
							sender.sendMessage("§aSuccesfully summoned player(s)");
							return true;
						} else {
							sender.sendMessage("§cThe specified server does not exist.");
						}
					} else if (Bukkit.getPlayer(args[0]) == null) {
						sender.sendMessage("§cThat player is not online");
					} else {
						if (Bukkit.getWorld(args[1]) == null) {
							sender.sendMessage("§cThe specified server does not exist.");
						} else {
							Bukkit.getPlayer(args[0]).teleport(Bukkit.getWorld(args[1]).getSpawnLocation());
							sender.sendMessage("§aSuccesfully summoned player(s)");
						}
					}
				}
			} else {
				sender.sendMessage("§cYou do not have permission to execute this command!");
			}
		} else if(cmd.getName().equals("server")) {
			if (sender.hasPermission("bungeecord.command.server")) {
				// With no argument, the command only lists the available worlds; player senders
				// also see their current world.
				if (args.length == 0) {
					if (sender instanceof Player) {
						Player plr = (Player) sender;
						ArrayList<String> worldNames = new ArrayList<String>();
						for (World world : Bukkit.getWorlds()) {
							worldNames.add(world.getName());
						}
						sender.sendMessage("§6You are currently connected to " + plr.getWorld().getName());
						sender.sendMessage("§6You may connect to the following servers at this time: " + worldNames.toString().replace("[", "").replace("]", ""));
						return true;
					} else {
						ArrayList<String> worldNames = new ArrayList<String>();
						for (World world : Bukkit.getWorlds()) {
							worldNames.add(world.getName());
						}
						sender.sendMessage("§6You may connect to the following servers at this time: " + worldNames.toString().replace("[", "").replace("]", ""));
						return true;
					}
				} else {
					if (Bukkit.getWorld(args[0]) == null) {
						sender.sendMessage("§cThe specified server does not exist.");
					} else {
						if (sender instanceof Player) {
							final Player plr = (Player) sender;
							// Worlds are compared by reference; Bukkit returns the same World
							// object for the same loaded world.
							if (plr.getWorld() == Bukkit.getWorld(args[0])) {
								plr.sendMessage("§cYou are already connected to this server!");
								// Returning false makes Bukkit also show the command's usage text.
								return false;
							} else {
								// Only player senders are moved; a console sender naming an
								// existing world gets no reply.
								plr.teleport(Bukkit.getWorld(args[0]).getSpawnLocation());
							}
						}
					}
				}
			} else {
				sender.sendMessage("§cYou do not have permission to execute this command!");
			}
		}
		
		return true;
	}
}
