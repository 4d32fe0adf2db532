// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT
}
