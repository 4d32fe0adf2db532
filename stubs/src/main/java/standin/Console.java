// Stand-in for the Minecraft 1.8.8 server: the console lines a person (or a test) types.
package standin;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Painting;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.painting.PaintingBreakByEntityEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** The console lines; each prints what happened, an unknown line prints "[console] ?". */
public final class Console {
	/** A console line that cannot be run; its message is printed as [console]. */
	private static final class Bad extends RuntimeException {
		Bad(String m) {
			super(m, null, false, false);
		}
	}

	private final CraftServer s;
	private String[] a;
	private String line;

	public Console(CraftServer server) {
		s = server;
	}

	/** [error] line for an exception from plug-in code, stack trace to stderr. */
	public static void error(Throwable t) {
		Out.print("[error] " + t);
		t.printStackTrace();
	}

	/** Calls the event, then prints [event] Name cancelled=... (a refused login counts as cancelled). */
	public static <T extends Event> T fire(T e) {
		Bukkit.getPluginManager().callEvent(e);
		boolean c = e instanceof Cancellable ? ((Cancellable) e).isCancelled()
				: e instanceof PlayerLoginEvent && ((PlayerLoginEvent) e).getResult() != PlayerLoginEvent.Result.ALLOWED;
		Out.print("[event] " + e.getClass().getSimpleName() + " cancelled=" + c);
		return e;
	}

	private String arg(int i) {
		if (i >= a.length)
			throw new Bad("?");
		return a[i];
	}

	/** The words from i on, joined by spaces (or def if none). */
	private String rest(int i, String def) {
		String[] r = line.split("\\s+", i + 1);
		return r.length > i ? r[i] : def;
	}

	private CraftPlayer p(int i) {
		CraftPlayer p = s.getPlayerExact(arg(i));
		if (p == null)
			throw new Bad(a[i] + " is not online");
		return p;
	}

	private Material mat(int i, Material def) {
		if (i >= a.length)
			return def;
		Material m = Material.getMaterial(a[i].toUpperCase(Locale.ROOT));
		if (m == null)
			throw new Bad("no material " + a[i]);
		return m;
	}

	private <E extends Enum<E>> E named(Class<E> type, String name) {
		try {
			return Enum.valueOf(type, name.toUpperCase(Locale.ROOT));
		} catch (IllegalArgumentException e) {
			throw new Bad("no " + type.getSimpleName() + " " + name);
		}
	}

	private static Location beside(Entity e) {
		Location l = e.getLocation();
		l.setX(l.getX() + 1);
		return l;
	}

	private static ItemStack hand(Player p) {
		ItemStack i = p.getInventory().getItemInHand();
		return i == null || i.getType() == Material.AIR ? null : i;
	}

	private static String describe(ItemStack i) {
		return i == null || i.getType() == Material.AIR ? "empty" : Items.describe(i);
	}

	private static CraftPlayer alive(CraftPlayer p) {
		if (p.getHealth() <= 0)
			throw new Bad(p.getName() + " is dead");
		return p;
	}

	private void damage(CraftPlayer p, EntityDamageEvent e) {
		if (fire(e).isCancelled())
			return;
		// Health falls by the event's raw damage here, clamped at 0, without the armour and other
		// modifiers the server applies; for example 20 health hit by the fixed 1 of hit leaves 19.
		p.setHealth(Math.max(0, p.getHealth() - e.getDamage()));
		if (p.getHealth() <= 0)
			die(p);
	}

	private void die(CraftPlayer p) {
		p.die();
		// The death event here gets an empty drop list and 0 dropped experience, whereas the
		// server fills the drops from the player's inventory; here the inventory is just cleared
		// below unless keepInventory is set.
		PlayerDeathEvent d = fire(new PlayerDeathEvent(p, new ArrayList<ItemStack>(), 0, p.getName() + " died"));
		if (!d.getKeepInventory()) {
			p.getInventory().clear();
			p.getInventory().setArmorContents(null);
		}
		if (!d.getKeepLevel())
			p.setLevel(0);
		if (d.getDeathMessage() != null)
			for (Player o : s.getOnlinePlayers())
				o.sendMessage(d.getDeathMessage());
	}

	/** Runs one console line (on the main thread). */
	public void run(String line) {
		this.line = line.trim();
		a = this.line.split("\\s+");
		try {
			line(a[0]);
		} catch (Bad b) {
			Out.print("[console] " + b.getMessage());
		} catch (NumberFormatException b) {
			Out.print("[console] ? " + b.getMessage());
		}
	}

	private void line(String cmd) {
		CraftPlayer p;
		WorldImpl w;
		switch (cmd) {
		case "join":
			boolean op = false;
			List<String> perms = new ArrayList<>();
			for (int i = 2; i < a.length; i++)
				if (a[i].equals("op"))
					op = true;
				else
					perms.addAll(Arrays.asList(a[i].split(",")));
			s.join(arg(1), op, perms);
			break;
		case "quit":
			s.quit(p(1));
			break;
		case "kick":
			s.kick(p(1), rest(2, "Kicked by an operator."));
			break;
		case "perm":
			p(1).addPermission(arg(2));
			Out.print("[console] " + a[1] + " has " + a[2]);
			break;
		case "unperm":
			p(1).removePermission(arg(2));
			Out.print("[console] " + a[1] + " lost " + a[2]);
			break;
		case "op":
		case "deop":
			s.setOp(s.uuidOf(arg(1)), a[1], cmd.equals("op"));
			Out.print("[console] " + (cmd.equals("op") ? "Opped " : "De-opped ") + a[1]);
			break;
		case "whitelist":
		case "unwhitelist":
			s.setWhitelisted(s.uuidOf(arg(1)), a[1], cmd.equals("whitelist"));
			Out.print("[console] " + (cmd.equals("whitelist") ? "Added " + a[1] + " to" : "Removed " + a[1] + " from") + " the whitelist");
			break;
		case "maxplayers":
			s.setMaxPlayers(Integer.parseInt(arg(1)));
			Out.print("[console] maxplayers " + a[1]);
			break;
		case "cmd":
			s.command(p(1), rest(2, "/"));
			break;
		case "chat":
			s.chat(p(1), rest(2, ""));
			break;
		case "console":
			s.runCommand(s.getConsoleSender(), rest(1, ""));
			break;
		case "slot":
			p = p(1);
			int slot = Integer.parseInt(arg(2));
			if (slot < 0 || slot > 8)
				throw new Bad("slot 0-8");
			p.getInventory().setHeldItemSlot(slot);
			Out.print("[console] " + p.getName() + " holds " + slot + " " + describe(p.getInventory().getItem(slot)));
			break;
		case "right":
		case "left":
			p = p(1);
			fire(new PlayerInteractEvent(p, cmd.equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR, hand(p), null, null));
			break;
		case "click":
			click(p(1), Integer.parseInt(arg(2)), a.length > 3 ? named(ClickType.class, a[3]) : ClickType.LEFT);
			break;
		case "close":
			p(1).closeInventory();
			break;
		case "step":
			p = p(1);
			fire(new PlayerInteractEvent(p, Action.PHYSICAL, null, new BlockImpl(mat(2, Material.GOLD_PLATE)), null));
			break;
		case "move":
			move(alive(p(1)));
			break;
		case "sneak":
			p = p(1);
			PlayerToggleSneakEvent sn = fire(new PlayerToggleSneakEvent(p, !p.isSneaking()));
			if (!sn.isCancelled())
				p.setSneaking(sn.isSneaking());
			Out.print("[console] " + p.getName() + " sneaking " + p.isSneaking());
			break;
		case "sprint":
			p = p(1);
			PlayerToggleSprintEvent sp = fire(new PlayerToggleSprintEvent(p, !p.isSprinting()));
			if (!sp.isCancelled())
				p.setSprinting(sp.isSprinting());
			Out.print("[console] " + p.getName() + " sprinting " + p.isSprinting());
			break;
		case "ground":
			p = p(1);
			p.setOnGround(Boolean.parseBoolean(arg(2)));
			Out.print("[console] " + p.getName() + " on ground " + p.isOnGround());
			break;
		case "hit":
			p = p(1);
			damage(alive(p(2)), new EntityDamageByEntityEvent(p, p(2), DamageCause.ENTITY_ATTACK, 1));
			break;
		case "interact":
			fire(new PlayerInteractEntityEvent(p(1), p(2)));
			break;
		case "mobhit":
			EntityType t = named(EntityType.class, arg(1));
			p = alive(p(2));
			damage(p, new EntityDamageByEntityEvent(p.getWorld().spawnEntity(beside(p), t), p, DamageCause.ENTITY_ATTACK, 2));
			break;
		case "damage":
			p = alive(p(1));
			damage(p, new EntityDamageEvent(p, named(DamageCause.class, arg(2)), a.length > 3 ? Double.parseDouble(a[3]) : 1));
			break;
		case "die":
			die(alive(p(1)));
			break;
		case "break":
			p = p(1);
			fire(new BlockBreakEvent(new BlockImpl(mat(2, Material.STONE)), p));
			break;
		case "place":
			p = p(1);
			fire(new BlockPlaceEvent(new BlockImpl(mat(2, Material.STONE)), p));
			break;
		case "drop":
			drop(p(1));
			break;
		case "pickup":
			p = p(1);
			w = (WorldImpl) p.getWorld();
			Mobs.ItemImpl item = w.add(new Mobs.ItemImpl(beside(p), new ItemStack(mat(2, Material.STONE))));
			if (!fire(new PlayerPickupItemEvent(p, item, 0)).isCancelled()) {
				PlayerInventory inv = p.getInventory();
				// The item goes only into the first empty slot of 0 to 35, without stacking onto a
				// matching stack as the server does; with no empty slot the item is still removed
				// here, while the server would not pick it up.
				for (int i = 0; i < 36; i++)
					if (inv.getItem(i) == null || inv.getItem(i).getType() == Material.AIR) {
						inv.setItem(i, item.getItemStack());
						break;
					}
				item.remove();
			}
			break;
		case "fill":
		case "empty":
			p = p(1);
			boolean fill = cmd.equals("fill");
			Event b = fill ? new PlayerBucketFillEvent(p, new BlockImpl(Material.AIR), Material.BUCKET, hand(p))
					: new PlayerBucketEmptyEvent(p, new BlockImpl(Material.AIR), Material.WATER_BUCKET, hand(p));
			if (!((Cancellable) fire(b)).isCancelled())
				p.getInventory().setItemInHand(new ItemStack(fill ? Material.WATER_BUCKET : Material.BUCKET));
			break;
		case "armorstand":
			p = p(1);
			fire(new PlayerArmorStandManipulateEvent(p, (ArmorStand) p.getWorld().spawnEntity(beside(p), EntityType.ARMOR_STAND)));
			break;
		case "painting":
		case "painting-by":
			Entity remover;
			World pw;
			if (cmd.equals("painting")) {
				remover = p(1);
				pw = remover.getWorld();
			} else {
				pw = s.getWorld(arg(2));
				remover = pw.spawnEntity(pw.getSpawnLocation(), named(EntityType.class, arg(1)));
			}
			Painting pt = (Painting) pw.spawnEntity(beside(remover), EntityType.PAINTING);
			if (!fire(new PaintingBreakByEntityEvent(pt, remover)).isCancelled())
				pt.remove();
			break;
		case "hunger":
			p = p(1);
			FoodLevelChangeEvent f = fire(new FoodLevelChangeEvent(p, a.length > 2 ? Integer.parseInt(a[2]) : Math.max(0, p.getFoodLevel() - 1)));
			if (!f.isCancelled())
				p.setFoodLevel(f.getFoodLevel());
			break;
		case "tab":
			p = p(1);
			String msg = rest(2, "");
			String token = msg.substring(msg.lastIndexOf(' ') + 1).toLowerCase(Locale.ROOT);
			List<String> names = new ArrayList<>();
			for (Player o : s.getOnlinePlayers())
				if (p.canSee(o) && o.getName().toLowerCase(Locale.ROOT).startsWith(token))
					names.add(o.getName());
			fire(new PlayerChatTabCompleteEvent(p, msg, names));
			Out.print("[tab] " + p.getName() + ": " + String.join(", ", names));
			break;
		case "ping":
			ServerListPingEvent ping = fire(new ServerListPingEvent(InetAddress.getLoopbackAddress(), "A Minecraft Server",
					s.getOnlinePlayers().size(), s.getMaxPlayers()));
			Out.print("[motd] " + ping.getMotd());
			break;
		case "weather":
			World ww = s.getWorld(arg(1));
			boolean storm = Boolean.parseBoolean(arg(2));
			if (!fire(new WeatherChangeEvent(ww, storm)).isCancelled())
				ww.setStorm(storm);
			break;
		case "mob":
			w = (WorldImpl) s.getWorld(arg(1));
			EntityImpl mob = w.create(w.getSpawnLocation(), named(EntityType.class, arg(2)));
			if (a.length > 3)
				mob.setCustomName(rest(3, null));
			if (!fire(new EntitySpawnEvent(mob)).isCancelled())
				w.add(mob);
			break;
		case "explode":
			World ew = s.getWorld(arg(1));
			Entity boom = ew.spawnEntity(ew.getSpawnLocation(), a.length > 2 ? named(EntityType.class, a[2]) : EntityType.PRIMED_TNT);
			// The event here always lists no blocks and nothing is destroyed, unlike a server
			// explosion, which lists the blocks it breaks.
			if (!fire(new EntityExplodeEvent(boom, boom.getLocation(), new ArrayList<Block>(), 4)).isCancelled())
				Out.print("[explosion] " + ew.getName() + ": at " + EntityImpl.xyz(boom.getLocation()));
			boom.remove();
			break;
		case "inv":
			p = p(1);
			PlayerInventory inv = p.getInventory();
			for (int i = 0; i < 36; i++)
				if (inv.getItem(i) != null && inv.getItem(i).getType() != Material.AIR)
					Out.print("[inv] " + p.getName() + ": " + i + " " + Items.describe(inv.getItem(i)));
			if (inv.getBoots() != null && inv.getBoots().getType() != Material.AIR)
				Out.print("[inv] " + p.getName() + ": boots " + Items.describe(inv.getBoots()));
			Out.print("[inv] " + p.getName() + ": held " + inv.getHeldItemSlot());
			break;
		case "players":
			Out.print("[console] " + s.getOnlinePlayers().size() + " online");
			for (Player o : s.getOnlinePlayers())
				Out.print("[player] " + o.getName() + ": " + o.getWorld().getName() + " " + EntityImpl.xyz(o.getLocation()));
			break;
		default:
			throw new Bad("?");
		}
	}

	private void click(CraftPlayer p, int raw, ClickType type) {
		InventoryView v = p.getOpenInventory();
		Inventory top = v.getTopInventory(), clicked;
		boolean crafting = "container.crafting".equals(top.getTitle());
		int slot = raw;
		if (raw >= 0 && raw < top.getSize())
			clicked = top;
		else {
			int i = raw - (crafting ? 9 : top.getSize());
			if (i < 0 || i >= 36)
				throw new Bad("no slot " + raw);
			clicked = v.getBottomInventory();
			slot = i < 27 ? i + 9 : i - 27;
		}
		InventoryClickEvent e = fire(new InventoryClickEvent(v, clicked, raw, slot, type));
		// An uncancelled left click on a top-inventory slot only deletes that item here, where the
		// server would move it to the cursor; other click types and bottom-inventory clicks change
		// nothing.
		if (!e.isCancelled() && type == ClickType.LEFT && clicked == top && p.getOpenInventory() == v && top.getItem(slot) != null)
			v.setItem(raw, null);
	}

	private void move(CraftPlayer p) {
		Location from = p.getLocation();
		double x = Double.parseDouble(arg(2)), y = Double.parseDouble(arg(3)), z = Double.parseDouble(arg(4));
		float yaw = from.getYaw(), pitch = from.getPitch();
		int i = 5;
		if (a.length > 6 && a[5].matches("-?[\\d.]+") && a[6].matches("-?[\\d.]+")) {
			yaw = Float.parseFloat(a[5]);
			pitch = Float.parseFloat(a[6]);
			i = 7;
		}
		Location to = new Location(a.length > i ? s.getWorld(a[i]) : from.getWorld(), x, y, z, yaw, pitch);
		PlayerMoveEvent e = fire(new PlayerMoveEvent(p, from, to));
		if (e.isCancelled())
			return;
		p.moveTo(e.getTo());
	}

	private void drop(CraftPlayer p) {
		ItemStack held = hand(p);
		if (held == null)
			throw new Bad(p.getName() + " holds nothing");
		p.getInventory().setItemInHand(null);
		Mobs.ItemImpl item = new Mobs.ItemImpl(beside(p), held);
		if (fire(new PlayerDropItemEvent(p, item)).isCancelled())
			p.getInventory().setItemInHand(held);
		else
			((WorldImpl) p.getWorld()).add(item);
	}
}
