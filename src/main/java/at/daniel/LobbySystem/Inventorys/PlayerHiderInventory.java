/*
 * Builds the player-hider menu from config and keeps, keyed by player name, each player's chosen
 * visibility mode and the list of players that mode has hidden from them. setHideType stores a new
 * mode and applies it at once, while updateHidden reapplies the stored mode later, for example
 * when someone joins. Because the list holds only hides made by these methods, switching back to
 * showing reveals just those players. createInventory must run first, or getInventory and
 * getInventoryName return null.
 */
package at.daniel.LobbySystem.Inventorys;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.Objects.HideType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerHiderInventory {
	static Main plugin = Main.getInstance();
	static Inventory inv;
	static int rows;
	static String InventoryName;
	/**
	 * Maps each built menu item to the config key it came from, so the key can be recovered from
	 * the item.
	 */
	public static HashMap<ItemStack, String> savedItemStacks = new HashMap<ItemStack, String>();
	/**
	 * Visibility mode per player name; a name with no entry is treated as SHOWALL by updateHidden.
	 */
	public static HashMap<String, HideType> SavedHideType = new HashMap<String, HideType>();
	/**
	 * Players hidden from each named viewer by this class, so later shows can undo exactly those
	 * hides.
	 */
	public static HashMap<String, List<Player>> HiddenPlayers = new HashMap<String, List<Player>>();

	/**
	 * Reads entries of the form "slot,key": for "4,ShowAll", slot 4 receives the item built from
	 * the Items.ShowAll section. The size is rows times 9, so 3 rows give 27 slots, and & is
	 * turned into the § colour prefix.
	 */
	public static void createInventory() {
		List<String> items = plugin.getConfig().getStringList("Inventory.PlayerHiderInventory.Items");
		rows = plugin.getConfig().getInt("Inventory.PlayerHiderInventory.Rows");
		InventoryName = plugin.getConfig().getString("Inventory.PlayerHiderInventory.Name").replaceAll("&", "§");
		inv = Bukkit.getServer().createInventory(null, rows * 9, InventoryName);

		for (String names : items) {
			int slot = Integer.parseInt(names.split(",")[0]);
			String inp = names.split(",")[1];
			ItemStack s = getItem(inp);
			savedItemStacks.put(s, inp);
			inv.setItem(slot, s);
		}
	}

	/**
	 * These three checks return true only when the string exactly matches, case-sensitively, the
	 * key configured for that mode.
	 */
	public static boolean isShowAll(String name) {
		String set = plugin.getConfig().getString("Items.Settings.PlayerHider.ShowAll");

		return set.equals(name);
	}

	public static boolean isShowVIPs(String name) {
		String set = plugin.getConfig().getString("Items.Settings.PlayerHider.ShowVIPs");

		return set.equals(name);
	}

	public static boolean isHideAll(String name) {
		String set = plugin.getConfig().getString("Items.Settings.PlayerHider.HideAll");

		return set.equals(name);
	}

	/**
	 * Reapplies p's stored mode against the current online players and saves p's hidden list
	 * again.
	 */
	@SuppressWarnings("deprecation")
	public static void updateHidden(Player p, Player joined) {

		HideType type = SavedHideType.get(p.getName());
		if (type == null) {
			// Standardmäßig ShowAll
			type = HideType.SHOWALL;
		}

		if (type.equals(HideType.SHOWALL)) {

			List<Player> hidden = HiddenPlayers.get(p.getName());

			if (hidden != null) {
				// Removing through the iterator lets entries leave the list while it is being
				// walked.
				Iterator<Player> iterator = hidden.iterator();
				while (iterator.hasNext()) {
					Player all = iterator.next();
					if (!all.equals(p)) {
						p.showPlayer(all);
						iterator.remove();

					}
				}

			}
			HiddenPlayers.put(p.getName(), hidden);

		} else if (type.equals(HideType.SHOWVIP)) {
			List<Player> hidden = HiddenPlayers.get(p.getName());
			if (hidden == null) {
				hidden = new ArrayList<Player>();
			}

			for (Player all : Bukkit.getOnlinePlayers()) {
				if (!all.equals(p)) {
					if (all.hasPermission("lobby.vip")) {
						// VIPs are shown only if this class hid them, and others are hidden only
						// if currently visible, so no player is added twice.
						if (hidden.contains(all)) {
							p.showPlayer(all);
							hidden.remove(all);
						}
					} else {
						if (p.canSee(all)) {
							p.hidePlayer(all);
							hidden.add(all);
						}
					}
				}
			}

			HiddenPlayers.put(p.getName(), hidden);

		} else if (type.equals(HideType.HIDEALL)) {
			List<Player> hidden = HiddenPlayers.get(p.getName());
			if (hidden == null) {
				hidden = new ArrayList<Player>();
			}
			for (Player all : Bukkit.getOnlinePlayers()) {
				if (!all.equals(p)) {
					if (p.canSee(all)) {
						p.hidePlayer(all);
						hidden.add(all);
					}
				}
			}

			HiddenPlayers.put(p.getName(), hidden);

		}

	}

	/**
	 * Flags are checked in the order showAll, ShowVIPs, HideAll, and the first true one wins. If
	 * all three are false, the mode stays unchanged and only the list is stored again.
	 */
	@SuppressWarnings("deprecation")
	public static void setHideType(Player p, boolean showAll, boolean ShowVIPs, boolean HideAll) {
		List<Player> hidden = new ArrayList<Player>();
		// When an entry exists, the stored list is edited in place; otherwise a new list is stored
		// by the final put.
		if (HiddenPlayers.get(p.getName()) != null) {
			hidden = HiddenPlayers.get(p.getName());
		}

		// Only players who are not visible and are in the list are shown, so hides made elsewhere
		// stay.
		if (showAll) {
			SavedHideType.put(p.getName(), HideType.SHOWALL);
			for (Player all : Bukkit.getOnlinePlayers()) {
				if (!all.equals(p)) {
					if (!p.canSee(all)) {
						if (hidden.contains(all)) {
							p.showPlayer(all);
							hidden.remove(all);
						}
					}
				}

			}
		} else if (ShowVIPs) {
			SavedHideType.put(p.getName(), HideType.SHOWVIP);
			for (Player all : Bukkit.getOnlinePlayers()) {
				if (!all.equals(p)) {
					if (all.hasPermission("lobby.vip")) {
						if (hidden.contains(all)) {
							p.showPlayer(all);
							hidden.remove(all);
						}
					} else {
						if (p.canSee(all)) {
							hidden.add(all);
							p.hidePlayer(all);
						}
					}
				}

			}
		} else if (HideAll) {
			SavedHideType.put(p.getName(), HideType.HIDEALL);
			for (Player all : Bukkit.getOnlinePlayers()) {
				if (!all.equals(p)) {
					if (p.canSee(all)) {
						p.hidePlayer(all);
						hidden.add(all);
					}
				}
			}
		}
		HiddenPlayers.put(p.getName(), hidden);
	}

	/**
	 * Builds an item from the Items.<key> section: an ID such as "1:0" splits on the colon into a
	 * numeric material id and a byte data value, and & in the lore and name becomes §.
	 */
	public static ItemStack getItem(String ItemName) {
		try {
			String IDset = plugin.getConfig().getString("Items." + ItemName + ".ID");
			List<String> lore = plugin.getConfig().getStringList("Items." + ItemName + ".Lore");
			String name = plugin.getConfig().getString("Items." + ItemName + ".Name");
			boolean glow = plugin.getConfig().getBoolean("Items." + ItemName + ".Glow");
			int ID = Integer.parseInt(IDset.split(":")[0]);
			byte data = Byte.parseByte(IDset.split(":")[1]);

			ItemStack s = new ItemStack(Material.getMaterial(ID), 1, data);
			ItemMeta m = s.getItemMeta();

			if (lore != null && !lore.isEmpty()) {
				List<String> loreSET = new ArrayList<String>();
				for (String all : lore) {
					loreSET.add(all.replaceAll("&", "§"));
				}
				m.setLore(loreSET);
			}

			if (name != null) {
				m.setDisplayName(name.replaceAll("&", "§"));
			}

			// Glow adds a hidden enchantment so the item shines; it is skipped for AIR.
			if (!Material.getMaterial(ID).equals(Material.AIR)) {
				if (glow) {
					m.addEnchant(Enchantment.DURABILITY, 10, true);
					m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				}
			}

			s.setItemMeta(m);
			return s;
		} catch (Exception ex) {
			// Any failure, such as a missing ID or one without a colon, yields null instead of an
			// item.
			return null;
		}
	}

	public static Inventory getInventory() {
		return inv;
	}

	public static String getInventoryName() {
		return InventoryName;
	}
}
