// Stand-in for the Minecraft 1.8.8 server API: a painting.
package org.bukkit.entity;

public interface Painting extends Entity {
}
