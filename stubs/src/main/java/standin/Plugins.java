// Stand-in for the Minecraft 1.8.8 server: plug-in loading, enabling, events and commands.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarFile;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

public final class Plugins implements PluginManager {
	private static final class Handler {
		Listener listener;
		Method method;
		EventHandler how;
		Plugin plugin;
		long order;
	}

	private final List<Plugin> plugins = new ArrayList<>();
	private final Set<Plugin> enabled = new HashSet<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final List<PluginLoader> loaders = new ArrayList<>();
	/** Command labels (name, aliases, plugin:name), lower case. */
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final Map<String, HelpTopic> topics = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final File dir;
	private long order;

	public Plugins(File pluginsDir) {
		dir = pluginsDir;
	}

	/** Loads a plug-in jar, or a folder holding plugin.yml and the classes. */
	public void load(File file) {
		try {
			PluginDescriptionFile d;
			if (file.isDirectory())
				try (InputStream in = new FileInputStream(new File(file, "plugin.yml"))) {
					d = new PluginDescriptionFile(in);
				}
			else
				try (JarFile jar = new JarFile(file)) {
					if (jar.getEntry("plugin.yml") == null)
						throw new IllegalArgumentException("no plugin.yml in " + file);
					d = new PluginDescriptionFile(jar.getInputStream(jar.getEntry("plugin.yml")));
				}
			if (getPlugin(d.getName()) != null)
				throw new IllegalArgumentException("a plug-in named " + d.getName() + " is loaded already");
			PluginLoader loader = new PluginLoader(file, d, new File(dir, d.getName()));
			loaders.add(loader);
			JavaPlugin p = Class.forName(d.getMain(), true, loader).asSubclass(JavaPlugin.class).newInstance();
			plugins.add(p);
			String prefix = d.getName().toLowerCase() + ":";
			for (Map.Entry<String, Map<String, Object>> e : d.getCommands().entrySet()) {
				Map<String, Object> m = e.getValue() == null ? Collections.<String, Object>emptyMap() : e.getValue();
				List<String> aliases = new ArrayList<>();
				Object a = m.get("aliases");
				if (a instanceof List)
					for (Object o : (List<?>) a)
						aliases.add(String.valueOf(o));
				else if (a != null)
					aliases.add(a.toString());
				String name = e.getKey();
				PluginCommand c = new PluginCommand(name, String.valueOf(m.get("description")),
						m.get("usage") == null ? "/" + name : m.get("usage").toString(), aliases, p);
				List<String> labels = new ArrayList<>(aliases);
				labels.add(0, name);
				for (String l : labels) {
					commands.put(prefix + l.toLowerCase(), c);
					if (!commands.containsKey(l.toLowerCase())) {
						commands.put(l.toLowerCase(), c);
						topics.put("/" + l, new HelpTopic() {
						});
					}
				}
			}
		} catch (Throwable e) {
			Out.print("[error] Could not load " + file + ": " + e);
			e.printStackTrace();
		}
	}

	/** The command of that plug-in for getCommand(name), or null. */
	public static PluginCommand command(Plugin p, String name) {
		synchronized (Out.LOCK) {
			Map<String, PluginCommand> cs = ((CraftServer) Bukkit.getServer()).plugins().commands;
			PluginCommand c = cs.get(name.toLowerCase());
			if (c == null || c.getPlugin() != p)
				c = cs.get(p.getDescription().getName().toLowerCase() + ":" + name.toLowerCase());
			return c != null && c.getPlugin() == p ? c : null;
		}
	}

	/** The loaded plug-ins, in load order. */
	public List<Plugin> list() {
		synchronized (Out.LOCK) {
			return new ArrayList<>(plugins);
		}
	}

	public boolean isEnabled(Plugin p) {
		synchronized (Out.LOCK) {
			return enabled.contains(p);
		}
	}

	public void closeLoaders() {
		for (PluginLoader l : loaders)
			try {
				l.close();
			} catch (Exception e) {
				// ignore
			}
	}

	public Plugin getPlugin(String name) {
		synchronized (Out.LOCK) {
			for (Plugin p : plugins)
				if (p.getDescription().getName().equals(name))
					return p;
			return null;
		}
	}

	/**
	 * Every event, asynchronous ones included, fires under the one lock on whatever thread calls,
	 * whereas the server refuses an asynchronous event fired from its main thread.
	 */
	public void callEvent(Event event) {
		synchronized (Out.LOCK) {
			List<Handler> hs = new ArrayList<>();
			for (Handler h : handlers)
				if (h.method.getParameterTypes()[0].isInstance(event))
					hs.add(h);
			hs.sort((a, b) -> a.how.priority() != b.how.priority() ? a.how.priority().compareTo(b.how.priority())
					: Long.compare(a.order, b.order));
			for (Handler h : hs) {
				if (h.how.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())
					continue;
				try {
					h.method.invoke(h.listener, event);
				} catch (InvocationTargetException e) {
					Console.error(e.getCause());
				} catch (Throwable e) {
					Console.error(e);
				}
			}
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		synchronized (Out.LOCK) {
			// Throws IllegalStateException here, whereas the server throws
			// IllegalPluginAccessException with this message.
			if (!enabled.contains(plugin))
				throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
			Set<Method> ms = new LinkedHashSet<>(Arrays.asList(listener.getClass().getDeclaredMethods()));
			ms.addAll(Arrays.asList(listener.getClass().getMethods()));
			for (Method m : ms) {
				EventHandler how = m.getAnnotation(EventHandler.class);
				if (how == null || m.isBridge() || m.isSynthetic() || Modifier.isStatic(m.getModifiers()))
					continue;
				if (m.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
					Out.print("[error] " + plugin.getDescription().getName() + " has an invalid EventHandler " + m);
					continue;
				}
				m.setAccessible(true);
				Handler h = new Handler();
				h.listener = listener;
				h.method = m;
				h.how = how;
				h.plugin = plugin;
				h.order = order++;
				handlers.add(h);
			}
		}
	}

	public void enablePlugin(Plugin plugin) {
		synchronized (Out.LOCK) {
			if (!enabled.add(plugin))
				return;
			try {
				// Calls onEnable directly and fires no PluginEnableEvent, which the server fires
				// after enabling.
				plugin.onEnable();
			} catch (Throwable e) {
				Console.error(e);
			}
		}
	}

	public void disablePlugin(Plugin plugin) {
		synchronized (Out.LOCK) {
			if (!enabled.remove(plugin))
				return;
			// No PluginDisableEvent is fired here, unlike the server.
			try {
				plugin.onDisable();
			} catch (Throwable e) {
				Console.error(e);
			}
			Bukkit.getScheduler().cancelTasks(plugin);
			handlers.removeIf(h -> h.plugin == plugin);
		}
	}
}
