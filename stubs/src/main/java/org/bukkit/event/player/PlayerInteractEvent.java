// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	protected ItemStack item;
	protected Action action;
	protected Block blockClicked;

	/**
	 * The clicked face is ignored; Bukkit keeps it for getBlockFace.
	 */
	public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock, BlockFace clickedFace) {
		super(who);
		this.action = action;
		this.item = item;
		blockClicked = clickedBlock;
	}

	public Action getAction() { return action; }

	public ItemStack getItem() { return item; }

	public Block getClickedBlock() { return blockClicked; }
}
