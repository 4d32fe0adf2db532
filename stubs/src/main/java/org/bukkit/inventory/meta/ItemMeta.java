// Stand-in for the Minecraft 1.8.8 server API: name, lore, enchantments and flags of an item.
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();

	String getDisplayName();

	void setDisplayName(String name);

	void setLore(List<String> lore);

	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

	void addItemFlags(ItemFlag... flags);

	ItemMeta clone();

	Spigot spigot();

	class Spigot {
		public void setUnbreakable(boolean unbreakable) {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
