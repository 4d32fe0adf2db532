// Stand-in for the Minecraft 1.8.8 server API: entity types.
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM, PAINTING, PRIMED_TNT, FIREWORK, ARMOR_STAND, ZOMBIE, SLIME, ENDER_DRAGON, WITHER, BAT, GUARDIAN, PLAYER
}
