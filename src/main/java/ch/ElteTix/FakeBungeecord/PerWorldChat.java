package ch.ElteTix.FakeBungeecord;

import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PerWorldChat implements Listener {
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		final World world = event.getPlayer().getWorld();
		// A message only reaches the players in the sender's world
		event.getRecipients().removeIf(p -> p.getWorld() != world);
	}
}
