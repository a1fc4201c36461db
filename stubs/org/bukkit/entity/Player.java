// Stand-in for the server's API (see README): an online player, with the permission nodes it
// was given and the players hidden from it.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class Player extends CommandSender {
	private final InetSocketAddress address;
	private final Set<String> permissions = new HashSet<String>();
	private final Set<Player> hidden = new HashSet<Player>();
	private World world;
	private boolean online = true;

	public Player(String name, World world, InetSocketAddress address) {
		super(name);
		this.world = world;
		this.address = address;
	}

	public World getWorld() {
		return world;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public boolean isOnline() {
		return online;
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	@Override
	public boolean hasPermission(String node) {
		// Only nodes given through addPermission count here; in Bukkit, operator status and a
		// permission's default can also grant a node.
		return permissions.contains(node);
	}

	@Override
	public void sendMessage(String message) {
		super.sendMessage("[" + getName() + "] " + message);
	}

	public void kickPlayer(String reason) {
		System.out.println(getName() + " was kicked: " + reason);
		online = false;
	}

	/** Moving to another world fires PlayerChangedWorldEvent with the world left. */
	public boolean teleport(Location location) {
		World from = world;
		world = location.getWorld();
		if (world != from) {
			Bukkit.getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
		}
		return true;
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}
}
