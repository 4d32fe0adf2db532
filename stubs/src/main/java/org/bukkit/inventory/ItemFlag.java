// Stand-in for the Minecraft 1.8.8 server API: item tooltip flags.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE
}
