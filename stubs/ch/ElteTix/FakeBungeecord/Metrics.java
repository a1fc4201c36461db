// Stand-in (see README) for the client of an online usage-statistics service, which cannot be reached
// here: it collects nothing, sends nothing and opens no connection.
package ch.ElteTix.FakeBungeecord;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) {
	}
}
