// Stand-in for the Minecraft 1.8.8 server API: something that owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
