// Stand-in for the Minecraft 1.8.8 server API: a human (inventory, open view, game mode).
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, InventoryHolder {
	PlayerInventory getInventory();
	InventoryView getOpenInventory();
	InventoryView openInventory(Inventory inventory);
	void closeInventory();
	void setGameMode(GameMode mode);
}
