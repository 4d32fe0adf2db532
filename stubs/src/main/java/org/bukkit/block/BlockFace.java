// Stand-in for the Minecraft 1.8.8 server API: the faces of a block.
package org.bukkit.block;

public enum BlockFace {
	UP
}
