// Stand-in for the Minecraft 1.8.8 server API: an entity with health.
package org.bukkit.entity;

public interface Damageable extends Entity {
	double getHealth();
	void setHealth(double health);
	void resetMaxHealth();
}
