// Stand-in for the server's API (see README): how a block was clicked.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
