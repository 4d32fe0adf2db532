// Stand-in for the Minecraft 1.8.8 server API: an inventory; empty slots read as null.
package org.bukkit.inventory;

public interface Inventory {
	int getSize();

	String getName();

	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	ItemStack[] getContents();

	void setContents(ItemStack[] items);

	void clear();
}
