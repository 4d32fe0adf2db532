/*
 * Records and checks shop purchases and runs a purchase when a player clicks a shop item. Buy
 * first asks HasBought; an owned pair of leather boots is put on or taken off through BootUtils'
 * shared maps, and an item not yet owned is paid for from CoinSystem and recorded with setBought.
 * Both HasBought and setBought write to the MySQL Shop table when plugin.MySQLEnabled is set, and
 * otherwise to the player's YAML file under "Shop.Bought.<name>". Both convert the name the same
 * way, so their keys match.
 */
package at.daniel.LobbySystem.Shop;

import at.daniel.LobbySystem.Boots.BootUtils;
import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.ActionBarAPI;
import at.daniel.LobbySystem.Utils.CoinSystem;
import at.daniel.LobbySystem.Utils.MySQL;
import at.daniel.LobbySystem.Utils.Objects.FileLoader;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShopUtils {

	/**
	 * Resolved once, when the class is first loaded, so every static method here reads the MySQL
	 * flag, file cache and messages from that instance.
	 */
	static Main plugin = Main.getInstance();
	
	public static HashMap<String, Integer> page = new HashMap<>();

	public static HashMap<ItemStack, String> SetNames = new HashMap<>();
	/**
	 * Buy looks prices up with the raw name the caller passes, before any § to & conversion.
	 */
	public static HashMap<String, Integer> SetPrices = new HashMap<>();

	
	public static boolean HasBought(String uuid, String name) {
		

		// setBought applies the same conversion, so "§aSpeed" is stored and looked up as "&aSpeed"
		// in both modes.
		name = name.replaceAll("§", "&");
		
		if (plugin.MySQLEnabled == true) {
			
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("SELECT ItemName FROM Shop WHERE UUID = ? AND ItemName = ?")) {
				ps.setString(1, uuid);
				ps.setString(2, name);
				ResultSet rs = ps.executeQuery();
				
				// True as soon as one matching row exists, so duplicate rows still count as
				// bought.
				return rs.next();
				
				
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			}
			
		} else {
		
			FileLoader fl = plugin.FileCache.get(uuid);
			if (fl == null) {
				// A loader built here is read once and is not put into FileCache.
				fl = new FileLoader(Bukkit.getPlayer(UUID.fromString(uuid)));
				fl.SetUP();
			}
			// A missing key fails the null check, and a key that is present but false fails the
			// second check, so both return false.
			if (fl.fc.getString("Shop.Bought." + name) != null)
				if (fl.fc.getBoolean("Shop.Bought." + name) == true)
					return true;
			
			return false;
		}
	}
	
	public static void sendNotEnoughMoney(Player player, int price, int coins) {
		player.playSound(player.getLocation(), Sound.GLASS, 2, 2);
		player.playSound(player.getLocation(), Sound.GLASS, 2, 2);
		player.playSound(player.getLocation(), Sound.GLASS, 2, 2);
		
		player.sendMessage(plugin.ShopMessageNotEnoughMoney.replaceAll("%needed%", "" + (price-coins)));
		// 3*20 ticks is three seconds at the server's 20 ticks per second.
		ActionBarAPI.sendActionBarTime(player, plugin.ShopMessageNotEnoughMoneyActionBar.replaceAll("%needed%", "" + (price-coins)), 3*20);
	}
	
	public static void Buy(Player player, String name, int slot, ItemStack item) {
		
		
		// When the item is already owned, only leather boots get a reaction; other owned items do
		// nothing.
		if (HasBought(player.getUniqueId().toString(), name)) {
			/*
				Item got already bought
			*/
			if (item.getType().equals(Material.LEATHER_BOOTS)) {
				
				/*
					Remove lore
				*/
				ItemMeta meta = item.clone().getItemMeta();
				// The lore is cleared on clones, so the shop item passed in keeps its lore while
				// the worn copy has none.
				meta.setLore(null);
				ItemStack bootItem = item.clone();
				bootItem.setItemMeta(meta);
				
				/*
					Set Boots or remove boots
				*/
				if (BootUtils.boots.get(player.getName()) != null && BootUtils.boots.get(player.getName()).getItemMeta().getDisplayName().equals(name)) {
					// Clicking the boots the player is already wearing takes them off, so this
					// branch acts as a toggle.
					BootUtils.PlayerSetEffect.remove(player.getName());
					BootUtils.PlayerSetID.remove(player.getName());
					// Puts null rather than removing the key; the check above treats both cases as
					// no boots.
					BootUtils.boots.put(player.getName(), null);
					BootUtils.setBoots(player);
					player.playSound(player.getLocation(), Sound.CREEPER_DEATH, 2, 2);
				} else {
					// The effect is looked up with the raw display name, not the &-converted
					// storage key.
					BootUtils.PlayerSetEffect.put(player.getName(), BootUtils.BootSetEffect.get(name));
					BootUtils.boots.put(player.getName(), bootItem);
					BootUtils.setBoots(player);
					player.playSound(player.getLocation(), Sound.BURP, 2, 2);
				}
			}
		} else {
			/*
				Item did not get bought yet
			*/
			int price = SetPrices.get(name);
			int coins = CoinSystem.getCoins(player.getUniqueId().toString());
			
			// An exact amount is enough: with 250 coins and a price of 250, the balance becomes 0.
			if (coins >= price) {
				/*
					Has enough money
				*/
				/*
					Remove coins and set item as bought
				*/
				// The purchase is recorded first, and the coins are taken only once it is stored.
				if (!setBought(player.getUniqueId().toString(), name)) return;
				// Writes an absolute balance computed from the earlier read, e.g. 1000 - 250 =
				// 750.
				CoinSystem.setCoins(player.getUniqueId().toString(), coins-price);
				
				/*
					Update the item in the open inventory
				*/
				player.getOpenInventory().setItem(slot, BootUtils.setModifiers(item.clone(), player, price));
				
				/*
					Play sound
				*/
				player.playSound(player.getLocation(), Sound.LEVEL_UP, 2, 2);
				
				/*
					Set Coins
				*/
				ShopInventory.setCoinItem(player);
			} else {
				/*
					Not enough money
				*/
				sendNotEnoughMoney(player, price, coins);
			}
			
		}
		
		
		
	}

	/**
	 * Nothing here checks for an existing row, so callers check HasBought first. Returns false
	 * when the purchase could not be stored.
	 */
	public static boolean setBought(String uuid, String name) {
		
		name = name.replaceAll("§", "&");
		
		if (plugin.MySQLEnabled == true) {
			
			// A plain insert, so calling it twice stores two rows.
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("INSERT INTO Shop (UUID,ItemName) VALUES (?,?)")) {
				ps.setString(1, uuid);
				ps.setString(2, name);
				ps.executeUpdate();
				
			} catch (SQLException e) {
				e.printStackTrace();
				// Buy sees false and returns before any coins are taken.
				return false;
			}
			
			
		} else {
			FileLoader fl = plugin.FileCache.get(uuid);
			if (fl == null) {
				fl = new FileLoader(Bukkit.getPlayer(UUID.fromString(uuid)));
				fl.SetUP();
			}
			fl.fc.set("Shop.Bought." + name, true);
			fl.saveFile();
		}
		
		return true;
	}
	
	
	/**
	 * Runs only in MySQL mode; IF NOT EXISTS makes repeated calls harmless.
	 */
	public static void createTable() {
		if (plugin.MySQLEnabled == true) {
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("CREATE TABLE IF NOT EXISTS Shop (UUID VARCHAR(40), ItemName VARCHAR(100))")) {
				ps.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(plugin.prefix + "§4Could not create Shop - Table!");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
			}
		}
	}
}
