/*
 * Keeps three per-player on/off settings, friend requests, inventory animations and jump pads,
 * keyed by the player's UUID string. Writes go through setSettingGeneral, which stores "TRUE" or
 * "FALSE" in the MySQL table SettingSystem or in the player's cached file config, then updates an
 * in-memory cache. hasSetting reads only that cache, so updateAllSettings must load a player's
 * stored values first, using the names createTable registers. openSettinInventory shows the cached
 * values as a menu.
 */
package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.Objects.FileLoader;
import at.daniel.LobbySystem.Utils.Runnables.InventoryAnimation;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayerSettingUtils {

	static Main plugin = Main.getInstance();
	/**
	 * Cache from UUID to a map from setting name to its value.
	 */
	static HashMap<String, HashMap<String, Boolean>> SavedSetting = new HashMap<>();
	/**
	 * Setting names updateAllSettings loads; filled by createTable.
	 */
	static List<String> SavedSettingNames = new ArrayList<>();
	static String JumpSetting = "JumpPads";
	static String InventoryAnimationSetting = "InventoryAnimation";
	static String FriendRequestSetting = "FriendRequests";
	public static int SlotJumpSetting = 0;
	public static int SlotInventoryAnimation = 0;
	public static int SlotFriendRequests = 0;


	public static void openSettinInventory(Player p) {
		// 27 slots form three rows of nine; & in the configured title becomes the § color prefix.
		Inventory inv = Bukkit.getServer().createInventory(null, 27, plugin.getConfig().getString("Inventory.SettingInventory.Name").replaceAll("&",
				"§"));
		inv.setItem(0, LobbyItemUtils.createItemStack(Material.BARRIER, "§4✘", (short)0, 1, "", "", "", ""));
		// Gray dye filler placed in slots 22 to 25.
		ItemStack not = LobbyItemUtils.createItemStack(Material.INK_SACK, " ", (short)8, 1, "", "", "", "");
		ItemStack set = null;
		// FriendRequests
		inv.setItem(10, LobbyItemUtils.createHead(p.getName(), "§6FriendRequests", "", ""));
		// Each setting has an icon in the middle row (10, 11, 12) with its toggle below (19, 20,
		// 21): lime dye (data 10) when on, red (data 1) when off; the trailing color code differs
		// per row, so the toggles carry distinct names.
		if(hasSettingActivatedFriendRequests(p.getUniqueId().toString())) {
			set = LobbyItemUtils.createItemStack(Material.INK_SACK, "§aon§1", (short)10, 1, "", "", "", "");
		} else {
			set = LobbyItemUtils.createItemStack(Material.INK_SACK, "§4off§1", (short)1, 1, "", "", "", "");
		}
		inv.setItem(19, set);
		// InventoryAnimation
		inv.setItem(11, LobbyItemUtils.createItemStack(Material.DISPENSER, "§6InventoryAnimations", (short)0, 1, "", "", "", ""));
		if(hasSettingActivatedInventoryAnimation(p.getUniqueId().toString())) {
			set = LobbyItemUtils.createItemStack(Material.INK_SACK, "§aon§2", (short)10, 1, "", "", "", "");
		} else {
			set = LobbyItemUtils.createItemStack(Material.INK_SACK, "§4off§2", (short)1, 1, "", "", "", "");
		}
		inv.setItem(20, set);
		
		// JumpItem
		inv.setItem(12, LobbyItemUtils.createItemStack(Material.GOLD_PLATE, "§6JumpPads", (short)0, 1, "", "", "", ""));
		if(hasSettingActivatedJumppads(p.getUniqueId().toString())) {
			set = LobbyItemUtils.createItemStack(Material.INK_SACK, "§aon§3", (short)10, 1, "", "", "", "");
		} else {
			set = LobbyItemUtils.createItemStack(Material.INK_SACK, "§4off§3", (short)1, 1, "", "", "", "");
		}
		inv.setItem(21, set);
		
		for(int x = 22; x < 26; x++) {
			inv.setItem(x, not);
		}
		
		// With animations on, the inventory goes to InventoryAnimation, which is started instead
		// of opening it directly.
		if(hasSettingActivatedInventoryAnimation(p.getUniqueId().toString())) {
			InventoryAnimation an = new InventoryAnimation(p, inv);
			an.start();
			
		} else {
			p.openInventory(inv);
		}
	}
	
	/**
	 * Storage is written first and the cache afterwards; a failed SQL write is only printed, so
	 * the cache still takes the new value.
	 */
	public static void setSettingGeneral(String uuid, boolean value, String setting) {
		String st = "FALSE";
		if(value)
			st = "TRUE";
		setValue(uuid, setting, st);
		SaveToCache(uuid, setting, value);
	}
	
	/**
	 * Returns false when the player has no cached settings or lacks this one, so an unloaded
	 * player reads as all off.
	 */
	public static boolean hasSetting(String uuid, String setting) {
		HashMap<String, Boolean> hash = SavedSetting.get(uuid);
		if(hash == null) {
			return false;
		}
		if(hash.get(setting) == null) {
			return false;
		}
		return hash.get(setting);
	}
	
	public static void setSettingJumppads(String uuid, boolean value) {
		setSettingGeneral(uuid, value, JumpSetting);
	}
	
	public static boolean hasSettingActivatedJumppads(String uuid) {
		return hasSetting(uuid, JumpSetting);
	}
	
	public static void setSettingInventoryAnimation(String uuid, boolean value) {
		setSettingGeneral(uuid, value, InventoryAnimationSetting);
	}
	
	public static boolean hasSettingActivatedInventoryAnimation(String uuid) {
		return hasSetting(uuid, InventoryAnimationSetting);
	}
	
	public static void setSettingFriendRequests(String uuid, boolean value) {
		setSettingGeneral(uuid, value, FriendRequestSetting);
	}
	
	public static boolean hasSettingActivatedFriendRequests(String uuid) {
		return hasSetting(uuid, FriendRequestSetting);
	}
	
	/**
	 * Creates the player's inner map on first write and reuses it later, keeping other cached
	 * settings.
	 */
	public static void SaveToCache(String uuid, String setting, boolean value) {
		HashMap<String, Boolean> set = new HashMap<>();
		if(SavedSetting.get(uuid) != null) {
			set = SavedSetting.get(uuid);
		}
		set.put(setting, value);
		SavedSetting.put(uuid, set);
	}
	
	public static void setValue(String uuid, String setting, String value) {
		if(plugin.MySQLEnabled == true) {
			try {
			// The lookup decides between updating the existing row and inserting one, keeping one
			// row per UUID and setting.
			PreparedStatement ps = MySQL.getConnection().prepareStatement("SELECT value FROM SettingSystem WHERE UUID = ? AND setting = ?");
			ps.setString(1, uuid);
			ps.setString(2, setting);
			ResultSet rs = ps.executeQuery();
				// Update the existing row, otherwise insert a new one
				if(rs.next()) {
					ps.close();
					ps = MySQL.getConnection().prepareStatement("UPDATE SettingSystem SET value = ? WHERE UUID = ? AND setting = ?");
					ps.setString(1, value);
					ps.setString(2, uuid);
					ps.setString(3, setting);
				} else {
					ps.close();
					ps = MySQL.getConnection().prepareStatement("INSERT INTO SettingSystem (UUID, setting, value) VALUES (?, ?, ?)");
					ps.setString(1, uuid);
					ps.setString(2, setting);
					ps.setString(3, value);
				}
				ps.executeUpdate();
				ps.close();
				return;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			// File mode needs the player's FileLoader already in FileCache; the value goes under
			// "Setting.<name>" and is saved at once.
			FileLoader fl = plugin.FileCache.get(uuid);
			fl.fc.set("Setting." + setting, value);
			fl.saveFile();
		}
	}
	
	public static boolean getValue(String uuid, String setting) {
		String value = "";
		if(plugin.MySQLEnabled == true) {
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("SELECT value FROM SettingSystem WHERE UUID = ? AND setting = ?")) {
				ps.setString(1, uuid);
				ps.setString(2, setting);
				ResultSet rs = ps.executeQuery();
					// If several rows match, the last one read wins.
					while(rs.next()) {
						 value = rs.getString(1);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
		}else {
			value = plugin.FileCache.get(uuid).fc.getString("Setting." + setting);
		}
		
		// Any value other than exactly "FALSE" counts as on. With MySQL a missing row leaves the
		// empty string, which counts as on; in file mode a missing key gives null, which counts as
		// off.
		return value != null && !value.equals("FALSE");
	}
	
	/**
	 * Copies each registered setting from storage into the cache; run it before hasSetting should
	 * return stored values.
	 */
	public static void updateAllSettings(String uuid) {
		for(String all : SavedSettingNames) {
			boolean value = getValue(uuid, all);
			SaveToCache(uuid, all, value);
		}
	}
	
	public static void createTable() {
		// Emptying the cache means every player's settings must be loaded again afterwards.
		SavedSetting.clear();
		// HOLD IT UP TO DATE!
		SavedSettingNames.add(FriendRequestSetting);
		SavedSettingNames.add(InventoryAnimationSetting);
		SavedSettingNames.add(JumpSetting);
		if(plugin.MySQLEnabled == true) {
			// Only MySQL mode needs a table; file mode keeps settings in each player's file.
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("CREATE TABLE IF NOT EXISTS SettingSystem (UUID VARCHAR(40), setting VARCHAR(200), value VARCHAR(30))")) {
				ps.executeUpdate();
			} catch (SQLException e) {
				// On failure the error is printed, framed by blank console lines, and the method
				// returns.
				e.printStackTrace();
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(plugin.prefix + "§4" + "Could not create CoinSystem - Table!");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				return;
			}
		} 
		
	}
	
}
