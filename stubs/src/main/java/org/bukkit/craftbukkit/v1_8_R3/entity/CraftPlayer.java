// Stand-in for the Minecraft 1.8.8 server (not the real server): the player, plus stand-in methods for the console.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import com.mojang.authlib.GameProfile;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import standin.Boards;
import standin.InventoryImpl;
import standin.Items;
import standin.LivingImpl;
import standin.Out;
import standin.PlayerInventoryImpl;
import standin.ViewImpl;

public class CraftPlayer extends LivingImpl implements Player {
	private final String name;
	private final UUID uuid;
	private final EntityPlayer handle;
	private final GameProfile profile;
	private final PlayerInventory inventory;
	private final InventoryView craftingView;
	private InventoryView view;
	private final Set<String> perms = new HashSet<String>();
	private final Set<UUID> hidden = new HashSet<UUID>();
	private boolean online, sneaking, sprinting;
	private String displayName, listName;
	private int food = 20;
	private final Player.Spigot spigot = new Player.Spigot() {
		@Override
		public void respawn() { doRespawn(); }
	};

	public CraftPlayer(String name, UUID uuid, Location location) {
		super(EntityType.PLAYER, location);
		this.name = displayName = listName = name;
		this.uuid = uuid;
		handle = new EntityPlayer(name);
		profile = new GameProfile(uuid, name);
		inventory = new PlayerInventoryImpl();
		view = craftingView = new ViewImpl(new InventoryImpl(5, "container.crafting"), inventory, this);
	}

	public EntityPlayer getHandle() { return handle; }

	public GameProfile getProfile() { return profile; }

	@Override
	public String label() { return name; }

	/** Online: in its world's entity list. Going offline leaves vehicle and passenger and closes the view silently. */
	public void setOnline(boolean on) {
		synchronized (Out.LOCK) {
			if (on == online) return;
			online = on;
			if (on) {
				dead = false;
				if (!world().entities.contains(this)) world().entities.add(this);
			} else {
				leaveVehicle();
				if (passenger != null) passenger.leaveVehicle();
				world().entities.remove(this);
				view = craftingView;
			}
		}
	}

	/** As the player walking there: silent, but a world change prints [world] and fires PlayerChangedWorldEvent. */
	public void moveTo(Location to) {
		synchronized (Out.LOCK) {
			World from = getWorld();
			relocate(to);
			if (from != to.getWorld()) changedWorld(from);
		}
	}

	private void changedWorld(World from) {
		Out.print("[world] " + name + ": " + from.getName() + " -> " + getWorld().getName());
		Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
	}

	public void addPermission(String permission) { synchronized (Out.LOCK) { perms.add(permission.toLowerCase(Locale.ROOT)); } }

	public void removePermission(String permission) { synchronized (Out.LOCK) { perms.remove(permission.toLowerCase(Locale.ROOT)); } }

	/** Dead (health 0, off any vehicle, view closed) until spigot().respawn(); prints nothing. */
	public void die() {
		synchronized (Out.LOCK) {
			dead = true;
			health = 0;
			leaveVehicle();
			if (passenger != null) passenger.leaveVehicle();
			view = craftingView;
		}
	}

	/**
	 * No PlayerRespawnEvent is fired and the spot is always the spawn of "world"; the real server
	 * fires the event and lets it choose the location, a bed spawn included.
	 */
	private void doRespawn() {
		synchronized (Out.LOCK) {
			if (!online || (!dead && health > 0)) return;
			dead = false;
			health = maxHealth;
			food = 20;
			effects.clear();
			Out.print("[respawn] " + name);
			moveTo(Bukkit.getServer().getWorld("world").getSpawnLocation());
		}
	}

	/**
	 * No PlayerTeleportEvent is fired, so a listener can't cancel or redirect the move, unlike on
	 * the real server.
	 */
	@Override
	public boolean teleport(Location to) {
		synchronized (Out.LOCK) {
			if (dead || health <= 0) return false;
			World from = getWorld();
			// Like the real server, a move to another world off the main thread is refused.
			if (from != to.getWorld() && !((CraftServer) Bukkit.getServer()).isPrimaryThread())
				throw new IllegalStateException("Asynchronous entity untrack!");
			String line = "[teleport] " + name + ": " + to.getWorld().getName() + " " + xyz(to);
			leaveVehicle();
			relocate(to);
			Out.print(line);
			if (from != to.getWorld()) changedWorld(from);
			return true;
		}
	}

	@Override
	public void setHealth(double h) {
		synchronized (Out.LOCK) {
			super.setHealth(h);
			Out.print("[health] " + name + ": " + h);
		}
	}

	// CommandSender / OfflinePlayer

	@Override
	public String getName() { return name; }

	public UUID getUniqueId() { return uuid; }

	@Override
	public void sendMessage(String message) { synchronized (Out.LOCK) { if (online) Out.print("[msg] " + name + ": " + message); } }

	/**
	 * Ops hold every node and others only nodes added by name; the real server also applies
	 * registered permission defaults and children, so a node defaulting to true is held by all and
	 * one defaulting to false is denied to ops.
	 */
	@Override
	public boolean hasPermission(String permission) { synchronized (Out.LOCK) { return isOp() || perms.contains(permission.toLowerCase(Locale.ROOT)); } }

	private static CraftServer server() { return (CraftServer) Bukkit.getServer(); }

	/** Ops and the whitelist are kept by the server. */
	@Override
	public boolean isOp() { return server().isOp(uuid); }

	public boolean hasPlayedBefore() { return true; }

	public boolean isOnline() { synchronized (Out.LOCK) { return online; } }

	public boolean isWhitelisted() { return server().isWhitelisted(uuid); }

	public Player getPlayer() { return this; }

	// HumanEntity

	public PlayerInventory getInventory() { return inventory; }

	public InventoryView getOpenInventory() { synchronized (Out.LOCK) { return view; } }

	/**
	 * No InventoryOpenEvent is fired here, so the open can't be cancelled as on the real server.
	 */
	public InventoryView openInventory(Inventory inv) {
		synchronized (Out.LOCK) {
			view = new ViewImpl(inv, inventory, this);
			Out.print("[open] " + name + ": " + inv.getTitle() + " (" + inv.getSize() + ")");
			for (int i = 0; i < inv.getSize(); i++) {
				ItemStack s = inv.getItem(i);
				if (s != null && s.getType() != Material.AIR) Out.print("[slot] " + name + ": " + i + " " + Items.describe(s));
			}
			return view;
		}
	}

	/**
	 * No InventoryCloseEvent is fired, unlike the real server.
	 */
	public void closeInventory() {
		synchronized (Out.LOCK) {
			if (view == craftingView) return;
			view = craftingView;
			Out.print("[close] " + name);
		}
	}

	/**
	 * Only prints: the mode is not stored and no PlayerGameModeChangeEvent is fired, unlike the
	 * real server.
	 */
	public void setGameMode(GameMode mode) {
		synchronized (Out.LOCK) {
			if (mode == null) throw new IllegalArgumentException("Mode cannot be null");
			Out.print("[gamemode] " + name + ": " + mode);
		}
	}

	// Player

	public String getDisplayName() { synchronized (Out.LOCK) { return displayName; } }

	public void setDisplayName(String n) {
		synchronized (Out.LOCK) {
			displayName = n == null ? name : n;
			Out.print("[displayname] " + name + ": " + displayName);
		}
	}

	public void setPlayerListName(String n) {
		synchronized (Out.LOCK) {
			listName = n == null ? name : n;
			Out.print("[listname] " + name + ": " + listName);
		}
	}

	public boolean isSneaking() { synchronized (Out.LOCK) { return sneaking; } }

	public void setSneaking(boolean sneak) { synchronized (Out.LOCK) { sneaking = sneak; } }

	public boolean isSprinting() { synchronized (Out.LOCK) { return sprinting; } }

	public void setSprinting(boolean sprint) { synchronized (Out.LOCK) { sprinting = sprint; } }

	public void playSound(Location l, Sound sound, float volume, float pitch) { synchronized (Out.LOCK) { if (l != null && sound != null && online) Out.print("[sound] " + name + ": " + sound); } }

	public void hidePlayer(Player p) { synchronized (Out.LOCK) { if (!equals(p) && hidden.add(p.getUniqueId())) Out.print("[hide] " + name + ": " + p.getName()); } }

	// Showing a player sends its profile again; the line names the skin its textures carry.
	public void showPlayer(Player p) { synchronized (Out.LOCK) { if (!equals(p) && hidden.remove(p.getUniqueId())) Out.print("[show] " + name + ": " + p.getName() + skin(((CraftPlayer) p).getProfile())); } }

	private static String skin(GameProfile profile) {
		for (com.mojang.authlib.properties.Property t : profile.getProperties().get("textures")) {
			try {
				String json = new String(java.util.Base64.getDecoder().decode(t.getValue()), java.nio.charset.StandardCharsets.UTF_8);
				return " skin " + new com.google.gson.JsonParser().parse(json).getAsJsonObject().get("profileName").getAsString();
			} catch (RuntimeException e) {
				return " skin ?";
			}
		}
		return "";
	}

	public boolean canSee(Player p) { synchronized (Out.LOCK) { return !hidden.contains(p.getUniqueId()); } }

	/**
	 * Only prints; the level is not stored, unlike the real server.
	 */
	public void setLevel(int level) {
		synchronized (Out.LOCK) {
			Out.print("[level] " + name + ": " + level);
		}
	}

	public int getFoodLevel() { synchronized (Out.LOCK) { return food; } }

	public void setFoodLevel(int value) {
		synchronized (Out.LOCK) {
			food = value;
			Out.print("[food] " + name + ": " + value);
		}
	}

	public void setScoreboard(Scoreboard board) {
		synchronized (Out.LOCK) {
			if (board == null) throw new IllegalArgumentException("Scoreboard cannot be null");
			Boards.print(name, board);
		}
	}

	public Player.Spigot spigot() { return spigot; }

	/** As the real server: same UUID and same entity id. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof OfflinePlayer)) return false;
		OfflinePlayer p = (OfflinePlayer) o;
		return uuid.equals(p.getUniqueId()) && (!(o instanceof CraftPlayer) || id == ((CraftPlayer) o).id);
	}

	@Override
	public int hashCode() { return 97 * 5 + uuid.hashCode(); }
}
