// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.permissions;

public interface Permissible extends ServerOperator {
	boolean hasPermission(String name);
}
