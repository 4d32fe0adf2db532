// Stand-in for the Minecraft 1.8.8 server API: what a player sees, a top inventory over their own; raw slots span both.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
	public abstract Inventory getTopInventory();

	public abstract Inventory getBottomInventory();

	public abstract HumanEntity getPlayer();

	public String getTitle() {
		return getTopInventory().getTitle();
	}

	public void setItem(int slot, ItemStack item) {
		if (slot < getTopInventory().getSize()) getTopInventory().setItem(slot, item);
		else getBottomInventory().setItem(convertSlot(slot), item);
	}

	public ItemStack getItem(int slot) {
		if (slot < 0) return null;
		return slot < getTopInventory().getSize() ? getTopInventory().getItem(slot) : getBottomInventory().getItem(convertSlot(slot));
	}

	/** Raw view slot to the slot of the inventory it falls in (the player's own 2x2 crafting view, top size 5, has armour at 5-8). */
	public final int convertSlot(int rawSlot) {
		int top = getTopInventory().getSize(), slot = rawSlot - top;
		if (slot < 0) return rawSlot;
		if (top == 5) {
			if (slot < 4) return 39 - slot;
			slot -= 4;
		}
		return slot >= 27 ? slot - 27 : slot + 9;
	}
}
