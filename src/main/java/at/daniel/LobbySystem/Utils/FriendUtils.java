/*
 * Keeps friend lists, pending friend requests and name/UUID lookups, and builds the friend option
 * menu. Each storage method branches on plugin.MySQLEnabled. In MySQL mode it uses the
 * FriendSystem, FriendSystemRequests and SavedPlayers tables. Otherwise it reads the "Friends" and
 * "FriendRequests" string lists from the player's cached FileLoader, changes them in memory, sets
 * them back and saves. Tables must be created with createTable before the MySQL paths are used; it
 * creates SavedPlayers first.
 */
package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.Objects.FileLoader;
import at.daniel.LobbySystem.Utils.Runnables.InventoryAnimation;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class FriendUtils {

	static Main plugin = Main.getInstance();
	
	public static HashMap<String, String> FriendSetPlayername = new HashMap<>();
	public static HashMap<String, String> FriendSetUUID = new HashMap<>();

	public static void openFriendOptionInventory(Player player) {
		
		// Three rows of nine slots; the %page% placeholder in the title is filled with "-" because
		// this menu has no page number.
		Inventory inv = Bukkit.getServer().createInventory(null, 27, plugin.FriendInventoryName.replaceAll("%page%", "-"));
		
		inv.setItem(9, LobbyItemUtils.createItemStack(Material.WOOD_DOOR, "§4<--§d§l", (short) 0, 1, "", "", "", ""));
		
		inv.setItem(12, LobbyItemUtils.createItemStack(Material.STAINED_CLAY, "§4delete", (short) 0, 1, "", "", "", ""));
		// One ItemStack instance fills slots 13 to 16.
		ItemStack comingSoonItem = LobbyItemUtils.createItemStack(Material.REDSTONE_TORCH_ON, "§2§lComing Soon", (short) 0, 1, "", "", "", "");
		
		inv.setItem(13, comingSoonItem);
		inv.setItem(14, comingSoonItem);
		inv.setItem(15, comingSoonItem);
		inv.setItem(16, comingSoonItem);
		
		// With the animation setting on, InventoryAnimation is given the inventory instead of it
		// being opened here directly.
		if (PlayerSettingUtils.hasSettingActivatedInventoryAnimation(player.getUniqueId().toString())) {
			InventoryAnimation animation = new InventoryAnimation(player, inv);
			animation.start();
		} else {
			player.openInventory(inv);
		}
	}
	
	
	/**
	 * Adds only one direction: frienduuid joins uuid's list, and the reverse needs a second call
	 * with the arguments swapped.
	 */
	public static void addFriend(String uuid, String frienduuid) {
		
		if (plugin.MySQLEnabled == true) {
			// No existing-row check on this path, unlike the file path below.
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("INSERT INTO FriendSystem (playerUUID, friendUUID) VALUES (?,?)")) {
				ps.setString(1, uuid);
				ps.setString(2, frienduuid);
				ps.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			// The list from getFriends is changed and written back whole, so the read must come
			// before the set.
			List<String> friends = getFriends(uuid);
			if (!friends.contains(frienduuid)) {
				friends.add(frienduuid);
				FileLoader fl = plugin.FileCache.get(uuid);
				fl.fc.set("Friends", friends);
				fl.saveFile();
			}
		}

		
	}

	public static List<String> getFriends(String uuid) {
		
		if (plugin.MySQLEnabled == true) {

			// Created before the try, so a query failure returns an empty list, or the rows read
			// before the failure.
			List<String> list = new ArrayList<>();
			
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("SELECT * FROM FriendSystem WHERE playerUUID = ?")) {
				ps.setString(1, uuid);
				ResultSet rs = ps.executeQuery();
				
				while (rs.next()) {
					list.add(rs.getString("friendUUID"));
				}
				return list;
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return list;
		}
		// In file mode FileCache holds a loader for every player the server knows (ResetFileLoaders
		// on enable, the join handler). There is no fallback loader as in ShopUtils.
		return plugin.FileCache.get(uuid).fc.getStringList("Friends");
	}
	
	
	public static void deleteFriend(String uuid, String frienduuid) {
		
		if (plugin.MySQLEnabled == false) {
			FileLoader fl = plugin.FileCache.get(uuid);
			List<String> friends = getFriends(uuid);
			
			// List.remove(Object) drops only the first match, so the loop repeats until none
			// remain, e.g. [a, b, a] becomes [b].
			while (friends.contains(frienduuid)) {
				friends.remove(frienduuid);
			}
			
			fl.fc.set("Friends", friends);
			fl.saveFile();
			return;
		}
		
		// The SQL delete removes every matching row in one statement.
		try (PreparedStatement ps = MySQL.getConnection().prepareStatement("DELETE FROM FriendSystem WHERE playerUUID = ? AND friendUUID = ?")) {
			ps.setString(1, uuid);
			ps.setString(2, frienduuid);
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static boolean isUserExisting(String name) {
		if (plugin.MySQLEnabled == true) {
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("SELECT UUID FROM SavedPlayers WHERE Username = ?")) {
				ps.setString(1, name);
				ResultSet rs = ps.executeQuery();
				return rs.next();
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}
		}
		// Without MySQL, the server's own record of whether the name has joined before is used.
		return Bukkit.getServer().getOfflinePlayer(name).hasPlayedBefore();
	}
	
	public static String getNameOfPlayer(String uuid) {
		if (plugin.MySQLEnabled == true) {
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("SELECT Username FROM SavedPlayers WHERE UUID = ?")) {
				ps.setString(1, uuid);
				ResultSet rs = ps.executeQuery();
				String name = null;
				// If several rows match, the last one read wins; with no row the result stays
				// null.
				while (rs.next()) {
					name = rs.getString(1);
				}
				return name;
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		}
		// Reads the Userdata file straight from disk instead of FileCache, so it also works for
		// players without a cached loader; a missing "Playername" key gives null.
		File file = new File(plugin.getDataFolder(), "/Userdata/" + uuid + ".yml");
		FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
		return fc.getString("Playername");
	}
	
	public static String getUUIDOfName(String name) {
		
		if (plugin.MySQLEnabled == true) {
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("SELECT UUID FROM SavedPlayers WHERE Username = ?")) {
				ps.setString(1, name);
				ResultSet rs = ps.executeQuery();
				String uuid = null;
				while (rs.next()) {
					uuid = rs.getString(1);
				}
				return uuid;
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		}
		
		// Bukkit returns an OfflinePlayer object for any name, so this path gives a UUID string
		// even for a name that has never joined; isUserExisting is the check for that.
		return Bukkit.getServer().getOfflinePlayer(name).getUniqueId().toString();
	}
	
	
	public static void addFriendRequest(String uuidRequester, String uuidReceiver) {
		
		if (plugin.MySQLEnabled == true) {
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("INSERT INTO FriendSystemRequests (playerUUID, requesterUUID) VALUES (?,?)")) {
				// The receiver fills playerUUID, so requests are found by the player who must
				// answer them.
				ps.setString(1, uuidReceiver);
				ps.setString(2, uuidRequester);
				ps.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			FileLoader fl = plugin.FileCache.get(uuidReceiver);
			List<String> requests = getFriendRequests(uuidReceiver);
			// No contains check, so repeated requests add repeated entries; the loop in
			// removeFriendRequest clears all of them.
			requests.add(uuidRequester);
			fl.fc.set("FriendRequests", requests);
			fl.saveFile();
		}

		
	}

	public static List<String> getFriendRequests(String uuid) {
		
		if (plugin.MySQLEnabled == true) {

			List<String> list = new ArrayList<>();
			
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("SELECT * FROM FriendSystemRequests WHERE playerUUID = ?")) {
				ps.setString(1, uuid);
				ResultSet rs = ps.executeQuery();
				
				while (rs.next()) {
					list.add(rs.getString("requesterUUID"));
				}
				return list;
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return list;
		}
		return plugin.FileCache.get(uuid).fc.getStringList("FriendRequests");
	}
	
	
	/**
	 * The requester comes first in the arguments, but the owner's list or rows are the ones
	 * changed.
	 */
	public static void removeFriendRequest(String uuidRequester, String uuidOwner) {
		
		if (plugin.MySQLEnabled == false) {
			FileLoader fl = plugin.FileCache.get(uuidOwner);
			List<String> requests = getFriendRequests(uuidOwner);
			
			while (requests.contains(uuidRequester)) {
				requests.remove(uuidRequester);
			}
			
			fl.fc.set("FriendRequests", requests);
			fl.saveFile();
			return;
		}
		
		try (PreparedStatement ps = MySQL.getConnection().prepareStatement("DELETE FROM FriendSystemRequests WHERE playerUUID = ? AND requesterUUID = ?")) {
			ps.setString(1, uuidOwner);
			ps.setString(2, uuidRequester);
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Not guarded by the MySQL flag: it always asks MySQL for a connection and runs its statement.
	 */
	public static void createTableSaving() {
		try (PreparedStatement ps = MySQL.getConnection().prepareStatement("CREATE TABLE IF NOT EXISTS SavedPlayers (UUID VARCHAR(40), Username VARCHAR(40))")) {
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			Bukkit.getConsoleSender().sendMessage(" ");
			Bukkit.getConsoleSender().sendMessage(" ");
			Bukkit.getConsoleSender().sendMessage(" ");
			Bukkit.getConsoleSender().sendMessage(plugin.friendPrefix + "§4Could not create FriendSystem - Table!");
			Bukkit.getConsoleSender().sendMessage(" ");
			Bukkit.getConsoleSender().sendMessage(" ");
			Bukkit.getConsoleSender().sendMessage(" ");
		}
	}
	
	public static void createTable() {
		createTableSaving();
		// Each table is created in its own try, so a failure on one still lets the next be
		// attempted.
		if (plugin.MySQLEnabled == true) {
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("CREATE TABLE IF NOT EXISTS FriendSystem (playerUUID VARCHAR(40), friendUUID VARCHAR(40))")) {
				ps.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(plugin.friendPrefix + "§4Could not create FriendSystem - Table!");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
			}
			
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("CREATE TABLE IF NOT EXISTS FriendSystemRequests (playerUUID VARCHAR(40), requesterUUID VARCHAR(40))")) {
				ps.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(plugin.friendPrefix + "§4Could not create FriendSystemRequest - Table!");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
			}
			
		}
	}
}
