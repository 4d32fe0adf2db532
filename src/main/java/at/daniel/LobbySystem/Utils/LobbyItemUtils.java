/*
 * Turns config entries into item stacks and equips lobby players with them. getItem reads one item
 * definition under Items.<name>. SetUpHotbarItems caches the nine templates via setClickableNames,
 * fills SavedHotbarItems from the nine Inventory.Player.Slot keys, and then re-equips online
 * players in the hub. SetItems resets a player's state and then lays out that hotbar through
 * setHotbarItems, which leaves out the shield and nick items for players without their
 * permissions.
 */
package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Boots.BootUtils;
import at.daniel.LobbySystem.Main;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;

public class LobbyItemUtils {

	static Main plugin = Main.getInstance();
	/**
	 * Maps hotbar slots 0-8 to the item set up for each. It stays empty until SetUpHotbarItems
	 * runs, and a slot whose item failed to load holds null.
	 */
	static HashMap<Integer, ItemStack> SavedHotbarItems = new HashMap<Integer, ItemStack>();

	/**
	 * Templates filled by setClickableNames; each one is null if its config entry could not be
	 * read.
	 */
	public static ItemStack NavigationItem;
	public static ItemStack ShopItem;
	public static ItemStack InfoItem;
	public static ItemStack PlayerhiderItem;
	public static ItemStack SettingItem;
	public static ItemStack FriendItem;
	public static ItemStack DailyChestItem;
	public static ItemStack NickItem;
	public static ItemStack ShieldItem;

	public static void setClickableNames() {

		String navigationName = plugin.getConfig().getString("Items.Settings.NAVIGATIONINVENTORY");
		NavigationItem = getItem(navigationName);

		String shopName = plugin.getConfig().getString("Items.Settings.SHOPINVENTORY");
		ShopItem = getItem(shopName);

		String infoName = plugin.getConfig().getString("Items.Settings.INFOINVENTORY");
		InfoItem = getItem(infoName);

		String playerHiderName = plugin.getConfig().getString("Items.Settings.PLAYERHIDERINVENTORY");
		PlayerhiderItem = getItem(playerHiderName);

		String settingName = plugin.getConfig().getString("Items.Settings.SETTINGINVENTORY");
		SettingItem = getItem(settingName);

		String friendName = plugin.getConfig().getString("Items.Settings.FRIENDINVENTORY");
		FriendItem = getItem(friendName);

		String dailyChestName = plugin.getConfig().getString("Items.Settings.DAILYCHEST");
		DailyChestItem = getItem(dailyChestName);

		String nickName = plugin.getConfig().getString("Items.Settings.NICKITEM");
		NickItem = getItem(nickName);

		String shieldName = plugin.getConfig().getString("Items.Settings.SHIELDITEM");
		ShieldItem = getItem(shieldName);

	}

	/**
	 * Builds a player head (skull data 3) owned by the named player. Empty lore strings are
	 * skipped, and the second lore line gets a §a colour prefix.
	 */
	public static ItemStack createHead(String player, String name, String lore_line1, String lore_line2) {

		ArrayList<String> lore = new ArrayList<>();

		if (!lore_line1.equals("")) {
			lore.add(lore_line1);
		}

		if (!lore_line2.equals("")) {
			lore.add("§a" + lore_line2);
		}

		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);

		SkullMeta meta = (SkullMeta) item.getItemMeta();

		meta.setOwner(player);

		meta.setLore(lore);
		meta.setDisplayName(name);
		item.setItemMeta(meta);

		return item;
	}

	/**
	 * Clearing comes first so that the hotbar items and boots set afterwards are not wiped. The XP
	 * level then shows the current calendar year.
	 */
	public static void SetItems(Player p) {

		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		p.resetMaxHealth();
		p.setFoodLevel(20);
		p.setHealth(20.0);
		p.setGameMode(plugin.DefaultGamemode);

		for (PotionEffect all : p.getActivePotionEffects()) {

			p.removePotionEffect(all.getType());

		}

		setHotbarItems(p);

		BootUtils.setBoots(p);

		Calendar cal = Calendar.getInstance();

		p.setLevel(cal.get(Calendar.YEAR));

	}

	@SuppressWarnings("deprecation")
	public static void setHotbarItems(Player p) {

		for (int x = 0; x < 9; x++) {

			ItemStack s = SavedHotbarItems.get(x);

			if (s == null) {

				s = new ItemStack(Material.AIR);

			}

			// ItemStack.equals matches a slot only when its item equals the shield or nick
			// template, for example when both come from the same config entry. Without the needed
			// permission that slot is set to air.
			if (s.equals(ShieldItem)) {

				if (!p.hasPermission(plugin.ShieldPermission)) {

					s = new ItemStack(Material.AIR);

				}

			} else if (s.equals(NickItem)) {

				if (!p.hasPermission(plugin.NickPermission)) {

					s = new ItemStack(Material.AIR);

				}

			}

			p.getInventory().setItem(x, s);

		}

	}

	public static void SetUpHotbarItems() {

		// The re-equip loop below compares against ShieldItem and NickItem, so they are loaded first.
		setClickableNames();

		for (int x = 0; x < 9; x++) {

			String ItemName = plugin.getConfig().getString("Inventory.Player.Slot." + x);

			SavedHotbarItems.put(x, getItem(ItemName));

		}

		for (Player all : Bukkit.getOnlinePlayers()) {

			// Only players standing in the hub world and not listed in BuildList are re-equipped;
			// all others keep their current inventory.
			if (all.getWorld().equals(plugin.HubWorld)) {

				if (!plugin.BuildList.contains(all.getName())) {

					SetItems(all);

				}

			}

		}

	}

	/**
	 * Each non-empty lore argument becomes one lore line, in order. The item is made unbreakable,
	 * and its attributes, unbreakable tag and enchantments are hidden.
	 */
	public static ItemStack createItemStack(Material mat, String name, short data, int amount, String lore1, String lore2, String lore3, String lore4) {

		ArrayList<String> lore = new ArrayList<String>();

		if (lore1 != "") {
			lore.add(lore1);
		}

		if (lore2 != "") {
			lore.add(lore2);
		}

		if (lore3 != "") {
			lore.add(lore3);
		}

		if (lore4 != "") {
			lore.add(lore4);
		}

		ItemStack item = new ItemStack(mat, amount, data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);

		meta.spigot().setUnbreakable(true);

		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);

		item.setItemMeta(meta);

		return item;
	}

	/**
	 * IDset must have the form id:data, so "35:14" splits into ID 35 and data 14. A missing ID, a
	 * value without a colon, or any other exception thrown inside makes the method return null.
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

			if (lore != null && lore.isEmpty() == false) {

				List<String> loreSET = new ArrayList<>();

				for (String all : lore) {

					// Every & becomes the § colour sign in lore and name, so the config can write
					// &a for §a.
					loreSET.add(all.replaceAll("&", "§"));

				}

				m.setLore(loreSET);

			}

			if (name != null) {

				m.setDisplayName(name.replaceAll("&", "§"));

			}

			// Glow is made with a hidden level-10 durability enchantment, and it is not applied to
			// air.
			if (!Material.getMaterial(ID).equals(Material.AIR)) {

				if (glow == true) {

					m.addEnchant(Enchantment.DURABILITY, 10, true);
					m.addItemFlags(ItemFlag.HIDE_ENCHANTS);

				}

			}

			s.setItemMeta(m);

			return s;

		} catch (Exception ex) {

			return null;

		}

	}

}
