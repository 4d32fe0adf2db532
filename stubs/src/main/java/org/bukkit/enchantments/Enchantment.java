// Stand-in for the Minecraft 1.8.8 server API: enchantments (only the one the plug-in uses).
package org.bukkit.enchantments;

public abstract class Enchantment {
	public static final Enchantment DURABILITY = new Enchantment() {
		@Override
		public String toString() {
			return "DURABILITY";
		}
	};
}
