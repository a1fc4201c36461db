// Stand-in for the server's API (see README): what a block holds.
package org.bukkit.block;

public interface BlockState {
}
