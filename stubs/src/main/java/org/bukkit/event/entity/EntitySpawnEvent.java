// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntitySpawnEvent extends EntityEvent implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	public EntitySpawnEvent(Entity spawnee) {
		super(spawnee);
	}
}
