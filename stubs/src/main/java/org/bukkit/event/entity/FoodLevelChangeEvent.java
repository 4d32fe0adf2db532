// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	/**
	 * Fixed here; Bukkit's setFoodLevel can change it.
	 */
	private final int level;

	public FoodLevelChangeEvent(HumanEntity what, int level) {
		super(what);
		this.level = level;
	}

	public HumanEntity getEntity() { return (HumanEntity) entity; }

	public int getFoodLevel() { return level; }
}
