// Stand-in for the Minecraft 1.8.8 server: the sync task scheduler, driven by the main loop's ticks.
package standin;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public final class Scheduler implements BukkitScheduler {
	private static final class Task {
		int id;
		Plugin plugin;
		Runnable run;
		long next;
	}

	private final List<Task> tasks = new ArrayList<>();
	private final Plugins plugins;
	private int ids = 1;
	private long tick;

	public Scheduler(Plugins plugins) {
		this.plugins = plugins;
	}

	/** Ticks run so far. */
	public long tick() {
		synchronized (Out.LOCK) {
			return tick;
		}
	}

	private int add(Plugin p, Runnable r, long delay) {
		synchronized (Out.LOCK) {
			if (p == null || r == null)
				throw new IllegalArgumentException("Plugin and task cannot be null");
			// Throws IllegalStateException here, whereas the server throws
			// IllegalPluginAccessException with this message.
			if (!plugins.isEnabled(p))
				throw new IllegalStateException("Plugin attempted to register task while disabled");
			Task t = new Task();
			t.id = ids++;
			t.plugin = p;
			t.run = r;
			t.next = tick + Math.max(1, delay);
			tasks.add(t);
			return t.id;
		}
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay);
	}

	public void cancelTasks(Plugin plugin) {
		synchronized (Out.LOCK) {
			tasks.removeIf(t -> t.plugin == plugin);
		}
	}

	public void cancelAll() {
		synchronized (Out.LOCK) {
			tasks.clear();
		}
	}

	/** One tick: runs the due tasks in order of due tick, then id. */
	public void runTick() {
		synchronized (Out.LOCK) {
			tick++;
			List<Task> due = new ArrayList<>();
			for (Task t : tasks)
				if (t.next <= tick)
					due.add(t);
			due.sort((a, b) -> a.next != b.next ? Long.compare(a.next, b.next) : Integer.compare(a.id, b.id));
			for (Task t : due) {
				if (!tasks.contains(t))
					continue;
				tasks.remove(t);
				try {
					t.run.run();
				} catch (Throwable e) {
					Console.error(e);
				}
			}
		}
	}
}
