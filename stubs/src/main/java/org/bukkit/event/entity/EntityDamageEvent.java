// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private final DamageCause cause;
	private double damage;

	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
		super(damagee);
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() { return cause; }

	public double getDamage() { return damage; }

	/**
	 * Only four causes here; Bukkit has many more.
	 */
	public enum DamageCause {
		ENTITY_ATTACK, FALL, VOID, WITHER
	}
}
