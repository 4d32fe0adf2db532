// Stand-in for the Minecraft 1.8.8 server: the server itself (players, worlds, plug-ins, main loop).
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;
import standin.Console;
import standin.ConsoleSender;
import standin.EntityImpl;
import standin.InventoryImpl;
import standin.OfflinePlayerImpl;
import standin.Out;
import standin.Plugins;
import standin.Scheduler;
import standin.ScoreboardManagerImpl;
import standin.WorldImpl;

/**
 * The server. Tests: new CraftServer(dir), start(extra plug-ins...), console(line), shutdown().
 * Players who joined, ops and the whitelist are kept in dir/players.yml.
 */
public final class CraftServer implements Server {
	private final File dir;
	private final Plugins plugins;
	private final Scheduler scheduler;
	private final Console con = new Console(this);
	private final ConsoleSender consoleSender = new ConsoleSender();
	private final ScoreboardManager boards = new ScoreboardManagerImpl();
	private final Map<String, CraftPlayer> online = new LinkedHashMap<>();
	private final Map<String, WorldImpl> worlds = new LinkedHashMap<>();
	private final Map<String, String> names = new LinkedHashMap<>(), locations = new LinkedHashMap<>();
	private final Set<String> played = new LinkedHashSet<>(), ops = new LinkedHashSet<>(), whitelist = new LinkedHashSet<>();
	private final BlockingQueue<Runnable> jobs = new LinkedBlockingQueue<>();
	private volatile boolean running, stopped;
	private Thread main;
	private int maxPlayers = 20;

	public CraftServer(File dir) {
		synchronized (Out.LOCK) {
			this.dir = dir;
			dir.mkdirs();
			Bukkit.setServer(this);
			Out.reset();
			EntityImpl.resetIds();
			plugins = new Plugins(new File(dir, "plugins"));
			scheduler = new Scheduler(plugins);
			getWorld("world");
			load();
		}
	}

	/** Loads every jar in plugins/ and each extra plug-in (jar or folder), enables them, starts the main loop. */
	public void start(File... extraPlugins) {
		synchronized (Out.LOCK) {
			File[] jars = new File(dir, "plugins").listFiles((d, n) -> n.endsWith(".jar"));
			List<File> files = new ArrayList<>(jars == null ? Collections.<File>emptyList() : Arrays.asList(jars));
			Collections.sort(files);
			files.addAll(Arrays.asList(extraPlugins));
			for (File f : files)
				plugins.load(f);
			for (Plugin p : plugins.list())
				plugins.enablePlugin(p);
			Out.print("[console] Done");
			running = true;
		}
		main = new Thread(this::loop, "Server thread");
		main.setDaemon(true);
		main.start();
	}

	/** Whether the caller runs on the main thread, or no main loop runs yet. */
	public boolean isPrimaryThread() {
		return main == null || !running || Thread.currentThread() == main;
	}

	private void loop() {
		long next = System.nanoTime();
		while (running) {
			synchronized (Out.LOCK) {
				scheduler.runTick();
			}
			next = Math.max(next + 50_000_000L, System.nanoTime() - 1_000_000_000L);
			long wait;
			while (running && (wait = next - System.nanoTime()) > 0)
				try {
					Runnable job = jobs.poll(wait, TimeUnit.NANOSECONDS);
					if (job != null)
						synchronized (Out.LOCK) {
							job.run();
						}
				} catch (InterruptedException e) {
					return;
				}
		}
	}

	/** Runs one console line on the main thread; returns once it has run ("wait n" once n ticks passed). */
	public void console(String line) {
		String l = line == null ? "" : line.trim();
		if (l.equals("stop")) {
			shutdown();
			return;
		}
		if (l.matches("wait \\d+")) {
			long n = Long.parseLong(l.substring(5)), target = scheduler.tick() + n;
			if (running && Thread.currentThread() != main)
				while (running && scheduler.tick() < target)
					sleep();
			else
				for (long i = 0; i < n; i++)
					scheduler.runTick();
			return;
		}
		run(() -> con.run(l));
	}

	private static void sleep() {
		try {
			Thread.sleep(2);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void run(Runnable r) {
		Runnable safe = () -> {
			try {
				r.run();
			} catch (Throwable t) {
				Console.error(t);
			}
		};
		if (!running || Thread.currentThread() == main) {
			synchronized (Out.LOCK) {
				safe.run();
			}
			return;
		}
		CountDownLatch done = new CountDownLatch(1);
		jobs.add(() -> {
			try {
				safe.run();
			} finally {
				done.countDown();
			}
		});
		try {
			while (running && !done.await(20, TimeUnit.MILLISECONDS))
				;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Disables the plug-ins, stops the main loop, saves players.yml. */
	public void shutdown() {
		if (stopped)
			return;
		stopped = true;
		run(() -> {
			Out.print("[console] Stopping server");
			List<Plugin> ps = new ArrayList<>(plugins.list());
			Collections.reverse(ps);
			for (Plugin p : ps)
				plugins.disablePlugin(p);
			for (CraftPlayer p : new ArrayList<>(online.values()))
				remove(p);
			scheduler.cancelAll();
			save();
		});
		running = false;
		if (main != null && Thread.currentThread() != main)
			try {
				main.join(5000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		plugins.closeLoaders();
	}

	public Plugins plugins() {
		return plugins;
	}

	// ---- players.yml: known names, who played, ops, whitelist, last locations (keys: uuid)

	@SuppressWarnings("unchecked")
	private void load() {
		File f = new File(dir, "players.yml");
		if (!f.exists())
			return;
		try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
			Map<String, Object> m = new Yaml().load(r);
			if (m == null)
				return;
			for (String k : new String[] { "names", "locations" })
				if (m.get(k) instanceof Map)
					for (Map.Entry<?, ?> e : ((Map<?, ?>) m.get(k)).entrySet())
						(k.equals("names") ? names : locations).put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
			for (String k : new String[] { "played", "ops", "whitelist" })
				if (m.get(k) instanceof List)
					for (Object o : (List<Object>) m.get(k))
						(k.equals("played") ? played : k.equals("ops") ? ops : whitelist).add(String.valueOf(o));
		} catch (Exception e) {
			Console.error(e);
		}
	}

	private void save() {
		synchronized (Out.LOCK) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("names", names);
			m.put("played", new ArrayList<>(played));
			m.put("ops", new ArrayList<>(ops));
			m.put("whitelist", new ArrayList<>(whitelist));
			m.put("locations", locations);
			try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, "players.yml")), StandardCharsets.UTF_8)) {
				new Yaml().dump(m, w);
			} catch (Exception e) {
				Console.error(e);
			}
		}
	}

	/** The uuid of a name: the one it joined with, else the offline-mode uuid. */
	public UUID uuidOf(String name) {
		synchronized (Out.LOCK) {
			for (Map.Entry<String, String> e : names.entrySet())
				if (e.getValue().equalsIgnoreCase(name))
					return UUID.fromString(e.getKey());
			return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}
	}

	public boolean hasPlayedBefore(UUID id) {
		synchronized (Out.LOCK) {
			return played.contains(id.toString());
		}
	}

	public boolean isOp(UUID id) {
		synchronized (Out.LOCK) {
			return ops.contains(id.toString());
		}
	}

	public boolean isWhitelisted(UUID id) {
		synchronized (Out.LOCK) {
			return whitelist.contains(id.toString());
		}
	}

	public void setOp(UUID id, String name, boolean op) {
		mark(ops, id, name, op);
	}

	public void setWhitelisted(UUID id, String name, boolean value) {
		mark(whitelist, id, name, value);
	}

	private void mark(Set<String> set, UUID id, String name, boolean value) {
		synchronized (Out.LOCK) {
			if (name != null)
				names.put(id.toString(), name);
			if (value ? set.add(id.toString()) : set.remove(id.toString()))
				save();
		}
	}

	// ---- players

	public CraftPlayer getPlayerExact(String name) {
		synchronized (Out.LOCK) {
			return name == null ? null : online.get(name.toLowerCase(Locale.ROOT));
		}
	}

	public CraftPlayer getPlayer(UUID id) {
		synchronized (Out.LOCK) {
			for (CraftPlayer p : online.values())
				if (p.getUniqueId().equals(id))
					return p;
			return null;
		}
	}

	/** Login (refused: [refused]) then join; null if refused or already online. */
	public CraftPlayer join(String name, boolean op, List<String> perms) {
		synchronized (Out.LOCK) {
			if (getPlayerExact(name) != null) {
				Out.print("[console] " + name + " is online already");
				return null;
			}
			UUID id = uuidOf(name);
			if (op)
				setOp(id, name, true);
			Location at = getWorld("world").getSpawnLocation();
			String loc = locations.get(id.toString());
			if (loc != null) {
				String[] a = loc.split(" ");
				at = new Location(getWorld(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
						Float.parseFloat(a[4]), Float.parseFloat(a[5]));
			}
			CraftPlayer p = new CraftPlayer(name, id, at);
			for (String perm : perms)
				p.addPermission(perm);
			PlayerLoginEvent login = new PlayerLoginEvent(p);
			if (online.size() >= maxPlayers)
				login.disallow(PlayerLoginEvent.Result.KICK_FULL, "The server is full!");
			Console.fire(login);
			if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
				Out.print("[refused] " + name + ": " + login.getResult() + " " + login.getKickMessage());
				return null;
			}
			names.put(id.toString(), name);
			online.put(name.toLowerCase(Locale.ROOT), p);
			p.setOnline(true);
			PlayerJoinEvent join = Console.fire(new PlayerJoinEvent(p, "§e" + name + " joined the game"));
			if (join.getJoinMessage() != null)
				for (CraftPlayer q : new ArrayList<>(online.values()))
					q.sendMessage(join.getJoinMessage());
			played.add(id.toString());
			save();
			return p;
		}
	}

	/** PlayerKickEvent, then (not cancelled) [kick] and quit. */
	public void kick(Player p, String reason) {
		synchronized (Out.LOCK) {
			if (getPlayerExact(p.getName()) != p)
				return;
			PlayerKickEvent k = Console.fire(new PlayerKickEvent(p, reason, "§e" + p.getName() + " left the game"));
			if (k.isCancelled())
				return;
			Out.print("[kick] " + p.getName() + ": " + k.getReason());
			quit(p);
		}
	}

	/** PlayerQuitEvent, then the player leaves (quit message to the others). */
	public void quit(Player p) {
		synchronized (Out.LOCK) {
			if (getPlayerExact(p.getName()) != p)
				return;
			PlayerQuitEvent q = Console.fire(new PlayerQuitEvent(p, "§e" + p.getName() + " left the game"));
			remove((CraftPlayer) p);
			if (q.getQuitMessage() != null)
				for (CraftPlayer o : new ArrayList<>(online.values()))
					o.sendMessage(q.getQuitMessage());
			save();
		}
	}

	private void remove(CraftPlayer p) {
		Location l = p.getLocation();
		locations.put(p.getUniqueId().toString(), String.format(Locale.ROOT, "%s %s %s %s %s %s", l.getWorld().getName(), l.getX(),
				l.getY(), l.getZ(), l.getYaw(), l.getPitch()));
		online.remove(p.getName().toLowerCase(Locale.ROOT));
		p.setOnline(false);
	}

	/** A player chats: AsyncPlayerChatEvent, then the recipients get the formatted line. */
	public void chat(Player p, String message) {
		synchronized (Out.LOCK) {
			// Only the recipients see the formatted line; the real server also writes it to the
			// console.
			AsyncPlayerChatEvent e = Console.fire(new AsyncPlayerChatEvent(false, p, message, new LinkedHashSet<Player>(online.values())));
			if (!e.isCancelled()) {
				String line = String.format(e.getFormat(), p.getDisplayName(), e.getMessage());
				for (Player r : e.getRecipients())
					r.sendMessage(line);
			}
		}
	}

	/** A player types a command line (with the slash): PlayerCommandPreprocessEvent, then the command. */
	public void command(Player p, String line) {
		synchronized (Out.LOCK) {
			// Unlike the real server, no "issued server command" line is logged for the player
			// before the event.
			PlayerCommandPreprocessEvent e = Console.fire(new PlayerCommandPreprocessEvent(p, line.startsWith("/") ? line : "/" + line));
			if (!e.isCancelled())
				runCommand(e.getPlayer(), e.getMessage().substring(1));
		}
	}

	/** Runs a command line (no slash) as the sender; unknown: tells the sender. */
	public boolean runCommand(CommandSender sender, String line) {
		synchronized (Out.LOCK) {
			String[] a = line.split(" ");
			String label = a.length == 0 ? "" : a[0].toLowerCase(Locale.ROOT);
			PluginCommand c = plugins.commands.get(label);
			if (c == null) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return false;
			}
			try {
				if (!plugins.isEnabled(c.getPlugin()))
					throw new IllegalStateException("Cannot execute command '" + label + "': plugin is disabled.");
				c.execute(sender, label, Arrays.copyOfRange(a, 1, a.length));
			} catch (Throwable t) {
				Console.error(t);
				if (sender instanceof Player)
					sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			}
			return true;
		}
	}

	public void setMaxPlayers(int n) {
		synchronized (Out.LOCK) {
			maxPlayers = n;
		}
	}

	// ---- Server

	public Collection<? extends Player> getOnlinePlayers() {
		synchronized (Out.LOCK) {
			// A snapshot: later joins and quits don't show in it, whereas the real server hands
			// out a live unmodifiable view of its player list.
			return Collections.unmodifiableList(new ArrayList<>(online.values()));
		}
	}

	public Player getPlayer(String name) {
		synchronized (Out.LOCK) {
			Player found = getPlayerExact(name);
			if (found != null)
				return found;
			String l = name.toLowerCase(Locale.ROOT);
			int delta = Integer.MAX_VALUE;
			for (CraftPlayer p : online.values())
				if (p.getName().toLowerCase(Locale.ROOT).startsWith(l) && p.getName().length() - l.length() < delta) {
					found = p;
					delta = p.getName().length() - l.length();
				}
			return found;
		}
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		synchronized (Out.LOCK) {
			Player p = getPlayerExact(name);
			if (p != null)
				return p;
			// No profile lookup happens: a name that never joined gets the offline-mode UUID,
			// whereas the real server first asks its user cache, which can fetch the profile over
			// the network.
			UUID id = uuidOf(name);
			String known = names.get(id.toString());
			return new OfflinePlayerImpl(id, known != null ? known : name);
		}
	}

	public OfflinePlayer getOfflinePlayer(UUID id) {
		synchronized (Out.LOCK) {
			Player p = getPlayer(id);
			return p != null ? p : new OfflinePlayerImpl(id, names.get(id.toString()));
		}
	}

	/** Every player who has joined, also in earlier runs (players.yml). */
	public OfflinePlayer[] getOfflinePlayers() {
		synchronized (Out.LOCK) {
			List<OfflinePlayer> all = new ArrayList<>();
			for (String id : played)
				all.add(getOfflinePlayer(UUID.fromString(id)));
			return all.toArray(new OfflinePlayer[0]);
		}
	}

	/** Worlds are made on first use; "world" exists from the start. */
	public World getWorld(String name) {
		if (name == null)
			throw new IllegalArgumentException("Name cannot be null");
		synchronized (Out.LOCK) {
			// An unknown name creates and keeps a new world here, where the real server returns
			// null for a world that isn't loaded.
			return worlds.computeIfAbsent(name.toLowerCase(Locale.ROOT), k -> new WorldImpl(name));
		}
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public Plugins getPluginManager() {
		return plugins;
	}

	public Scheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return consoleSender;
	}

	public HelpMap getHelpMap() {
		return topic -> {
			synchronized (Out.LOCK) {
				return plugins.topics.get(topic);
			}
		};
	}

	public ScoreboardManager getScoreboardManager() {
		return boards;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0)
			throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		// The owner is dropped, so the inventory does not report it as its holder as the real
		// server's does.
		return new InventoryImpl(size, title);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		synchronized (Out.LOCK) {
			Out.print("[dispatch] " + sender.getName() + ": " + commandLine);
			return runCommand(sender, commandLine);
		}
	}

	public int broadcast(String message, String permission) {
		synchronized (Out.LOCK) {
			int n = 0;
			for (CraftPlayer p : new ArrayList<>(online.values()))
				if (p.hasPermission(permission)) {
					p.sendMessage(message);
					n++;
				}
			consoleSender.sendMessage(message);
			return n + 1;
		}
	}
}
