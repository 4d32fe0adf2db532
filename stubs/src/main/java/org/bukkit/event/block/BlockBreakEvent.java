// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private final Player player;

	/**
	 * The block is ignored here; Bukkit keeps it for getBlock.
	 */
	public BlockBreakEvent(Block theBlock, Player player) {
		this.player = player;
	}

	public Player getPlayer() { return player; }
}
