/*
 * Turns signs into world-switch buttons. Creating a sign with "[server]" on its first line is
 * checked against the world named on the second line and reformatted; right-clicking a reformatted
 * sign teleports the player to that world's spawn.
 */
package ch.ElteTix.FakeBungeecord;

import org.bukkit.Bukkit;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ServerSigns implements Listener {
	
	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		// Signs made without this permission are left exactly as typed, so right-clicking them
		// does nothing.
		if (event.getPlayer().hasPermission("bungeecord.events.serversigns")) {
			if (event.getLine(0).equalsIgnoreCase("[server]")) {
				if (Bukkit.getWorld(event.getLine(1)) == null) {
					event.setLine(0, "");
					event.setLine(1, "§c§l§oIncorrect");
					event.setLine(2, "§c§l§oServer");
					event.setLine(3, "");
				}
				else {
					// The world name moves from the second to the third line
					event.setLine(0, "§1" + event.getLine(0));
					event.setLine(2, event.getLine(1));
					event.setLine(1, "");
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		
		// getClickedBlock is present for RIGHT_CLICK_BLOCK, which the early return above
		// guarantees.
		if (event.getClickedBlock().getState() instanceof Sign) {
			Sign clicked = (Sign) event.getClickedBlock().getState();
			if(clicked.getLine(0).equalsIgnoreCase("§1[server]")) {
				// An unknown name gives null, which never equals the player's world, so that case
				// falls through to the next check.
				if (Bukkit.getWorld(clicked.getLine(2)) == event.getPlayer().getWorld()) {
					event.getPlayer().sendMessage("§cYou are already connected to this server!");
				} else if (Bukkit.getWorld(clicked.getLine(2)) == null) {
					event.getPlayer().sendMessage("§cThe specified server does not exist.");
				} else {
					event.getPlayer().teleport(Bukkit.getWorld(clicked.getLine(2)).getSpawnLocation());
				}
			}
		}
	}
}
