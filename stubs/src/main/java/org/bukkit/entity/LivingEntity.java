// Stand-in for the Minecraft 1.8.8 server API: a living entity (potion effects).
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity, Damageable {
	boolean addPotionEffect(PotionEffect effect);
	void removePotionEffect(PotionEffectType type);
	Collection<PotionEffect> getActivePotionEffects();
}
