// Stand-in for the Minecraft 1.8.8 server API: a Bat.
package org.bukkit.entity;

public interface Bat extends LivingEntity {
}
