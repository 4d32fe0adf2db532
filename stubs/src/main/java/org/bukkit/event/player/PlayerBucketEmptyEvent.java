// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class PlayerBucketEmptyEvent extends PlayerEvent implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	/**
	 * Block, bucket and item are ignored; Bukkit stores them.
	 */
	public PlayerBucketEmptyEvent(Player who, Block blockClicked, Material bucket, ItemStack itemInHand) {
		super(who);
	}
}
