// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR, PHYSICAL
}
