// Stand-in for the Minecraft 1.8.8 server API: a player's inventory (hotbar 0-8, 36 slots, armour).
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	ItemStack getBoots();

	void setBoots(ItemStack boots);

	void setArmorContents(ItemStack[] items);

	ItemStack getItemInHand();

	void setItemInHand(ItemStack stack);

	int getHeldItemSlot();

	void setHeldItemSlot(int slot);
}
