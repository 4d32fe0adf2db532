// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityExplodeEvent extends EntityEvent implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	/**
	 * Location, blocks and yield are ignored; Bukkit stores them.
	 */
	public EntityExplodeEvent(Entity what, Location location, List<Block> blocks, float yield) {
		super(what);
	}
}
