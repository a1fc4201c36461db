// Stand-in for the server's API (see README): as it stands, the console, which holds every
// permission and prints what it is sent as plain text.
package org.bukkit.command;

public class CommandSender {
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return true;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
