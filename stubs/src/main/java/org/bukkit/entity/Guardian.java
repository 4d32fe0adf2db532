// Stand-in for the Minecraft 1.8.8 server API: a Guardian.
package org.bukkit.entity;

public interface Guardian extends LivingEntity {
}
