// Stand-in for the server's API (see README): a place, of which only its world matters here.
package org.bukkit;

public class Location {
	private final World world;

	public Location(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
