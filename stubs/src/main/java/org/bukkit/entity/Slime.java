// Stand-in for the Minecraft 1.8.8 server API: a slime.
package org.bukkit.entity;

public interface Slime extends LivingEntity {
	void setSize(int size);
}
