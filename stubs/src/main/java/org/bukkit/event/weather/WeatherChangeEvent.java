// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private final World world;

	/**
	 * The new state is ignored; Bukkit has toWeatherState.
	 */
	public WeatherChangeEvent(World world, boolean to) {
		this.world = world;
	}

	public World getWorld() { return world; }
}
