/*
 * Plugin entry point: on enable it binds each proxy-style command to a Commands executor and
 * registers the chat, tab-list and sign listeners. Each command must be declared in plugin.yml, or
 * getCommand finds nothing to bind.
 */
package ch.ElteTix.FakeBungeecord;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Main plugin;
	
	@Override
	public void onEnable() {
		new Metrics(this);
		// A separate Commands instance per command is equivalent to sharing one, because the
		// executor keeps no fields.
		getCommand("alert").setExecutor(new Commands());
		getCommand("end").setExecutor(new Commands());
		getCommand("ip").setExecutor(new Commands());
		getCommand("find").setExecutor(new Commands());
		getCommand("glist").setExecutor(new Commands());
		getCommand("bungee").setExecutor(new Commands());
		getCommand("greload").setExecutor(new Commands());
		getCommand("perms").setExecutor(new Commands());
		getCommand("send").setExecutor(new Commands());
		getCommand("server").setExecutor(new Commands());
		
		getServer().getPluginManager().registerEvents(new PerWorldChat(), this);
		
		getServer().getPluginManager().registerEvents(new PerWorldTablist(), this);
		
		getServer().getPluginManager().registerEvents(new ServerSigns(), this);
	}

}
