// Stand-in for the Minecraft 1.8.8 server API: a firework rocket.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public interface Firework extends Entity {
	void setFireworkMeta(FireworkMeta meta);
}
