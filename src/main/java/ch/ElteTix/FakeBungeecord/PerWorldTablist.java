/*
 * Keeps players visible only to others in the same world by pairing showPlayer and hidePlayer
 * calls in both directions. Joining sets visibility against every online player, and changing
 * worlds updates it against the new and old worlds.
 */
package ch.ElteTix.FakeBungeecord;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PerWorldTablist implements Listener {
	
	@EventHandler
	public void onPlayerChangedWorld(PlayerChangedWorldEvent event) {
		final Player plr = event.getPlayer();
		World world = plr.getWorld();
		World before = event.getFrom();
		
		// The new and old worlds differ, so these two loops touch disjoint sets of players, and
		// their order does not matter.
		for (Player p : world.getPlayers()) {
			p.showPlayer(plr);
			plr.showPlayer(p);
		}
		
		for (Player p : before.getPlayers()) {
			p.hidePlayer(plr);
			plr.hidePlayer(p);
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player plr = event.getPlayer();
		World world = plr.getWorld();
		// Players only see each other when they are in the same world
		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
			// The joining player is also in this list; their own world always matches, so the self
			// pair takes the show branch.
			if (p.getWorld() == world) {
				p.showPlayer(plr);
				plr.showPlayer(p);
			} else {
				p.hidePlayer(plr);
				plr.hidePlayer(p);
			}
		}
	}
}
