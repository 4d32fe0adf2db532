// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.painting;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Painting;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PaintingBreakByEntityEvent extends Event implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private final Painting painting;
	private final Entity remover;

	/**
	 * No cause is kept; Bukkit records ENTITY for getCause.
	 */
	public PaintingBreakByEntityEvent(Painting painting, Entity remover) {
		this.painting = painting;
		this.remover = remover;
	}

	public Painting getPainting() { return painting; }

	public Entity getRemover() { return remover; }
}
