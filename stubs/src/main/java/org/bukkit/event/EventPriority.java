// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event;

public enum EventPriority {
	LOWEST, NORMAL, HIGHEST
}
