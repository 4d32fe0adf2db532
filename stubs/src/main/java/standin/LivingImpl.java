// Stand-in for the Minecraft 1.8.8 server (not the real server): a living entity; a mob dies (is removed) at 0 health.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingImpl extends EntityImpl implements LivingEntity {
	/**
	 * Every kind starts with 20 health and a maximum of 20, and resetMaxHealth goes back to 20,
	 * whereas the server uses each mob type's own default maximum.
	 */
	protected double health = 20, maxHealth = 20;
	protected final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();

	public LivingImpl(EntityType type, Location loc) { super(type, loc); }

	public double getHealth() { synchronized (Out.LOCK) { return health; } }

	public void setHealth(double h) {
		synchronized (Out.LOCK) {
			if (h < 0 || h > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
			health = h;
			if (h == 0 && !(this instanceof Player)) remove();
		}
	}

	public void resetMaxHealth() {
		synchronized (Out.LOCK) {
			maxHealth = 20;
			health = Math.min(health, maxHealth);
		}
	}

	public boolean addPotionEffect(PotionEffect e) {
		synchronized (Out.LOCK) {
			if (effects.containsKey(e.getType())) return false;
			effects.put(e.getType(), e);
			Out.print("[potion+] " + label() + ": " + e.getType().getName() + " " + e.getDuration() + " " + e.getAmplifier());
			return true;
		}
	}

	public void removePotionEffect(PotionEffectType type) { synchronized (Out.LOCK) { if (effects.remove(type) != null) Out.print("[potion-] " + label() + ": " + type.getName()); } }

	public Collection<PotionEffect> getActivePotionEffects() { synchronized (Out.LOCK) { return new ArrayList<PotionEffect>(effects.values()); } }
}
