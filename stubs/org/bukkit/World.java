// Stand-in for the server's API (see README): a loaded world, with its spawn location.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
	private final String name;
	private final Location spawn = new Location(this);

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** A copy: the online players who are in this world. */
	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<Player>();
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getWorld() == this) {
				players.add(p);
			}
		}
		return players;
	}

	public Location getSpawnLocation() {
		return spawn;
	}
}
