// Stand-in for the server's API (see README): the class that a plug-in's main class extends.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
	public abstract void onEnable();

	/** The command that plugin.yml declares under this name, or null. */
	public Command getCommand(String name) {
		return getServer().getCommand(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}
}
