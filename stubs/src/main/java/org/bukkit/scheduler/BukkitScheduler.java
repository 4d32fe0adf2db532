// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

	void cancelTasks(Plugin plugin);
}
