/*
 * Builds a reward chest GUI from the plugin config and tracks when each player may open each
 * reward again. setUP creates the empty inventory from the name and row settings, then setItems
 * loads the three status items and the "slot,ITEMNAME" reward entries into three maps keyed by
 * slot. Each reward's permission, blacklist, coins, command, message and waiting days are read
 * live from RewardSystem.Settings.Reward.<itemname>. The next allowed open time is stored in epoch
 * seconds in the player's FileLoader under Reward.<itemname>.Date. setDefaults adds defaults for
 * two sample rewards.
 */
package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.Objects.FileLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class RewardUtils {
	static Main plugin = Main.getInstance();
	public static Inventory inv;
	public static ItemStack alreadyUsedToday = null;
	public static ItemStack noPermission = null;
	public static ItemStack hasBlacklistedPermission = null;
	/**
	 * All three maps use the slot number from the Items list as key; SavedDisplayNames holds null
	 * when the item has no display name.
	 */
	public static HashMap<Integer, ItemStack> SavedItems = new HashMap<>();
	public static HashMap<Integer, String> SavedDisplayNames = new HashMap<>();
	public static HashMap<Integer, String> SavedItemNames = new HashMap<>();
	public static String InventoryName = "";
	public static int InventoryRows = 0;

	public static void setItems() {
		alreadyUsedToday = LobbyItemUtils
				.getItem(plugin.getConfig().getString("Inventory.RewardInventory.Item.AlreadyUsedToday"));
		noPermission = LobbyItemUtils
				.getItem(plugin.getConfig().getString("Inventory.RewardInventory.Item.noPermission"));
		hasBlacklistedPermission = LobbyItemUtils.getItem(
				plugin.getConfig().getString("Inventory.RewardInventory.Item.PlayerHasBlacklistedPermission"));

		List<String> items = plugin.getConfig().getStringList("Inventory.RewardInventory.Items");
		for (String all : items) {
			// "10,REWARD1" yields slot 10 and item name REWARD1. A later entry with the same slot
			// replaces the earlier one in all three maps.
			int slot = Integer.parseInt(all.split(",")[0]);
			String itemname = all.split(",")[1];

			ItemStack s = LobbyItemUtils.getItem(itemname);
			if (s.hasItemMeta()) {
				if (s.getItemMeta().hasDisplayName()) {
					SavedDisplayNames.put(slot, s.getItemMeta().getDisplayName());
				} else {
					SavedDisplayNames.put(slot, null);
				}
			} else {
				SavedDisplayNames.put(slot, null);
			}
			SavedItemNames.put(slot, itemname);
			SavedItems.put(slot, s);
		}
	}

	public static String getPermission(String itemname) {
		return plugin.getConfig().getString("RewardSystem.Settings.Reward." + itemname + ".Neededpermission");
	}

	public static int daysToNextOpen(String itemname) {
		return plugin.getConfig().getInt("RewardSystem.Settings.Reward." + itemname + ".DaysToNextReward");
	}

	/**
	 *
	 * STATIC METHOD TO CHECK IF A PLAYER HAS THE PERMISSION, NEEDED FOR A REWARD
	 *
	 */
	public static boolean hasPermissionForItem(Player p, String itemname) {
		String permission = getPermission(itemname);
		// "default", in any letter case, means no permission is needed.
		if (permission.equalsIgnoreCase("default")) {
			return true;
		} else {
			return p.hasPermission(permission);
		}
	}

	public static void setTimeNextOpen(String itemname, Player p) {
		FileLoader fl = plugin.FileCache.get(p.getUniqueId().toString());
		// Waiting time is days times 86400 seconds; 10 days stores now plus 864000.
		int seconds = 86400 * daysToNextOpen(itemname);
		long cur = System.currentTimeMillis() / 1000;
		cur = cur + seconds;
		fl.fc.set("Reward." + itemname + ".Date", cur);
		fl.saveFile();
	}

	public static long getNextTimeOpened(String itemname, Player p) {
		FileLoader fl = plugin.FileCache.get(p.getUniqueId().toString());
		// A reward the player has never opened has no key and reads as 0, so hasOpened reports it
		// as available.
		return fl.fc.getLong("Reward." + itemname + ".Date");
	}

	/**
	 * Finds every stack in iv whose display name equals itemname and places alreadyUsedToday in
	 * the same slot of the player's open view; iv itself is only read.
	 */
	public static void updateInventory(Inventory iv, String itemname, Player p) {
		InventoryView i = p.getOpenInventory();
		for (int x = 0; x < iv.getSize(); x++) {
			ItemStack s = iv.getItem(x);
			if (s != null) {
				if (s.hasItemMeta()) {
					if (s.getItemMeta().hasDisplayName()) {
						if (s.getItemMeta().getDisplayName().equals(itemname)) {
							i.setItem(x, alreadyUsedToday);
						}
					}
				}
			}
		}
	}

	public static boolean hasOpened(String itemname, Player p) {
		long curtime = System.currentTimeMillis() / 1000;
		long opened = getNextTimeOpened(itemname, p);
		// Stays true while the stored time is still in the future; at the exact stored second it
		// turns false and the reward can be opened.
		return opened - curtime > 0;
	}

	/**
	 *
	 * STATIC METHOD TO CHECK IF A PLAYER HAS THE BLACKLISTED PERMISSION
	 *
	 */
	public static boolean hasBlacklistedPermission(String itemname, Player p) {
		String permission = getBlacklistedPermission(itemname);
		// A missing key or "none" means no blacklist applies.
		if (permission == null || permission.equalsIgnoreCase("none")) {
			return false;
		} else {
			return p.hasPermission(permission);
		}
	}

	public static void createInventory() {
		// '&' becomes the '§' colour code; the size is rows times 9, so the default 3 rows give 27
		// slots.
		InventoryName = plugin.getConfig().getString("Inventory.RewardInventory.Name").replaceAll("&", "§");
		InventoryRows = plugin.getConfig().getInt("Inventory.RewardInventory.Rows");
		inv = Bukkit.getServer().createInventory(null, (InventoryRows * 9), InventoryName);
	}

	public static void setUP() {
		createInventory();
		setItems();
	}

	public static void loadOptions() {

	}

	public static int getCoins(String itemname) {
		return plugin.getConfig().getInt("RewardSystem.Settings.Reward." + itemname + ".Coins");
	}

	public static String getCommand(String itemname, String player) {
		// Replaces %player% with the given name; a "none" value comes back unchanged.
		return plugin.getConfig().getString("RewardSystem.Settings.Reward." + itemname + ".Command").replaceAll("%player%", player);
	}

	public static String getBlacklistedPermission(String itemname) {
		return plugin.getConfig().getString("RewardSystem.Settings.Reward." + itemname + ".BlacklistedPermission");
	}
	
	public static String getRewardMessage(String itemname, Player p) {
		// %newcoins% reads the balance at call time, so calling this after the coins are credited
		// shows the new total.
		return plugin.getConfig().getString("RewardSystem.Settings.Reward." + itemname + ".RewardReceiveMessage")
				.replaceAll("&", "§").replaceAll("%prefix%", plugin.prefix).replaceAll("%player%", p.getName()).replaceAll("%newcoins%", "" + CoinSystem.getCoins(p.getUniqueId().toString()));
	}

	/**
	 * addDefault only fills keys missing from the config: slots 10 and 12 get REWARD1, and slots
	 * 14 and 16 get REWARD2.
	 */
	public static void setDefaults() {
		List<String> items = new ArrayList<>();
		items.add("10,REWARD1");
		items.add("12,REWARD1");
		items.add("14,REWARD2");
		items.add("16,REWARD2");

		plugin.getConfig().addDefault("Inventory.RewardInventory.Item.AlreadyUsedToday", "ALREADYUSED");
		plugin.getConfig().addDefault("Inventory.RewardInventory.Item.noPermission", "REWARDNOPERMISSION");
		plugin.getConfig().addDefault("Inventory.RewardInventory.Item.PlayerHasBlacklistedPermission", "PLAYERBLACKLISTEDPERMISSION");
		plugin.getConfig().addDefault("Inventory.RewardInventory.Items", items);
		plugin.getConfig().addDefault("Inventory.RewardInventory.Name", "&9Reward");

		plugin.getConfig().addDefault("Inventory.RewardInventory.Rows", 3);
		plugin.getConfig().addDefault("RewardSystem.Settings.Reward.REWARD1.Neededpermission", "default");
		plugin.getConfig().addDefault("RewardSystem.Settings.Reward.REWARD1.DaysToNextReward", 1);
		plugin.getConfig().addDefault("RewardSystem.Settings.Reward.REWARD1.BlacklistedPermission", "none");
		plugin.getConfig().addDefault("RewardSystem.Settings.Reward.REWARD1.Command", "none");
		plugin.getConfig().addDefault("RewardSystem.Settings.Reward.REWARD1.Coins", 20);
		plugin.getConfig().addDefault("RewardSystem.Settings.Reward.REWARD1.RewardReceiveMessage",
				"%prefix% &aHey, %player%! You got 20 Coins = &b%newcoins% Coins! &aOpen again &7tomorrow&a!");
		plugin.getConfig().addDefault("RewardSystem.Settings.Reward.REWARD2.Neededpermission", "lobby.rank.premium");
		plugin.getConfig().addDefault("RewardSystem.Settings.Reward.REWARD2.DaysToNextReward", 10);
		plugin.getConfig().addDefault("RewardSystem.Settings.Reward.REWARD2.BlacklistedPermission", "none");
		plugin.getConfig().addDefault("RewardSystem.Settings.Reward.REWARD2.Command", "msg %player% WUHUU :3");
		plugin.getConfig().addDefault("RewardSystem.Settings.Reward.REWARD2.Coins", 200);
		plugin.getConfig().addDefault("RewardSystem.Settings.Reward.REWARD2.RewardReceiveMessage",
				"%prefix% &aHey, %player%! You got 200 Coins = &b%newcoins% Coins! &aOpen again in &810 days&a!");
	}
}
