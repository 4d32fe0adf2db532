// Stand-in for the Minecraft 1.8.8 server API: a ArmorStand.
package org.bukkit.entity;

public interface ArmorStand extends LivingEntity {
}
