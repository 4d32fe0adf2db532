// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on raw slot of a view: below the top size it is the top inventory, above it the player's. */
public class InventoryClickEvent extends Event implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private final InventoryView view;
	private final int slot;
	private final Inventory clicked;
	private final ClickType click;

	public InventoryClickEvent(InventoryView view, Inventory clicked, int rawSlot, int slot, ClickType click) {
		this.view = view;
		this.clicked = clicked;
		this.slot = slot;
		this.click = click;
	}

	public HumanEntity getWhoClicked() { return view.getPlayer(); }

	public Inventory getInventory() { return view.getTopInventory(); }

	public Inventory getClickedInventory() { return clicked; }

	public int getSlot() { return slot; }

	public ClickType getClick() { return click; }

	/** An empty slot gives AIR, as on a real server. */
	public ItemStack getCurrentItem() {
		ItemStack i = clicked == null ? null : clicked.getItem(slot);
		return i == null && clicked != null ? new ItemStack(Material.AIR) : i;
	}
}
