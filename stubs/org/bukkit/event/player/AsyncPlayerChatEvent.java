// Stand-in for the server's API (see README): a player chats; the message goes to the
// recipients that the handlers leave.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
	private final Set<Player> recipients;

	public AsyncPlayerChatEvent(Player player, Set<Player> recipients) {
		super(player);
		this.recipients = recipients;
	}

	public Set<Player> getRecipients() {
		return recipients;
	}
}
