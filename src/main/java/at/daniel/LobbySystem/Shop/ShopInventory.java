/*
 * Builds one 54-slot shop template from the plugin config and gives each player a copy of it.
 * setUPShop fixes the order: the title and inventory come first, then the control items, then the
 * layout that places them. setItems must therefore run before setDefaultItems, or the placeholder
 * and the controls would be null. openInventory copies the template and records page 0 in
 * ShopUtils.page. setBoots later fills the twelve product slots from AvaibleSlots on the viewer's
 * open view and records page 1. The control stacks are public statics so that the click listener
 * can match clicks against them.
 */
package at.daniel.LobbySystem.Shop;

import at.daniel.LobbySystem.Boots.BootUtils;
import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.CoinSystem;
import at.daniel.LobbySystem.Utils.LobbyItemUtils;
import at.daniel.LobbySystem.Utils.PlayerSettingUtils;
import at.daniel.LobbySystem.Utils.Runnables.InventoryAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShopInventory {
	static Main plugin = Main.getInstance();
	static Inventory inventory;
	static String InventoryName;
	public static HashMap<ItemStack, String> savedItems = new HashMap<ItemStack, String>();
	public static ItemStack close, nextPage, previousPage, boots, PlaceHolder;
	public static List<Integer> AvaibleSlots = new ArrayList<Integer>();
	  
	public static void setUPShop() {
		ShopUtils.createTable();
		createInventory();
		setItems();
		setDefaultItems();
		setSlots();
		BootUtils.setBootList();
	}
	
	public static void setCoinItem(Player p) {
		  InventoryView inv = p.getOpenInventory();
		  if (inv.getTitle().equals(inventory.getName())) {
			  // The item is written only when the open view has the shop title, so the call does
			  // nothing otherwise. Its label shows the coin count looked up by the player's UUID
			  // string.
			  inv.setItem(8, LobbyItemUtils.createItemStack(Material.GOLD_INGOT, "§6Coins§b» §4" +CoinSystem.getCoins(p.getUniqueId().toString()), (short)0 , 1, "", "", "", ""));
		  }
		
	  }
	
	public static void setSlots() {
        // The list is cleared first so that a repeated setup does not list slots twice. These
        // twelve slots are the ones setDefaultItems leaves empty.
        AvaibleSlots.clear();
		AvaibleSlots.add(13);
		AvaibleSlots.add(14);
		AvaibleSlots.add(21);
		AvaibleSlots.add(22);
		AvaibleSlots.add(23);
		AvaibleSlots.add(24);
		AvaibleSlots.add(30);
		AvaibleSlots.add(31);
		AvaibleSlots.add(32);
		AvaibleSlots.add(33);
		AvaibleSlots.add(40);
		AvaibleSlots.add(41);
	}
	
	
	public static String getInventoryName() {
		return InventoryName;
	}
	
	public static void openInventory(Player p) {
        // The page is reset to 0 on every opening, before any animation runs, so click handling
        // starts on the main page.
        ShopUtils.page.put(p.getName(), 0);
        // Each opening gets a fresh inventory with the template's contents. This keeps one
        // player's boot page out of another player's shop, and the copied title lets the click
        // listener still recognise it.
        Inventory iv = Bukkit.createInventory(null, inventory.getSize(), inventory.getName());
        iv.setContents(inventory.getContents());
        // With the animation setting on, the prepared copy is handed to InventoryAnimation, which
        // is started instead of the inventory being opened directly.
        if (PlayerSettingUtils.hasSettingActivatedInventoryAnimation(p.getUniqueId().toString())) {
      		InventoryAnimation an = new InventoryAnimation(p, iv);
      		an.start();
 	}else {
       	 	p.openInventory(iv);
      	 }
	}
	
	public static void setBoots(Player p) {
		ShopUtils.page.put(p.getName(), 1);
		// Example: with 15 entries in ShopUtils.SetNames, 12 of them fill slots 13 to 41, and the
		// loop returns when the slot index reaches 12.
		int size = AvaibleSlots.size();
		int slot = 0;
		for (ItemStack key : ShopUtils.SetNames.keySet()) {
			// Each key is cloned so that setModifiers works on a copy rather than on the map key.
			// The price is looked up by the clone's display name.
			ItemStack s = key.clone();
			// stop once all free shop slots are filled
			if (slot >= size) return;
			p.getOpenInventory().setItem(AvaibleSlots.get(slot), BootUtils.setModifiers(s, p, ShopUtils.SetPrices.get(s.getItemMeta().getDisplayName())));
			slot++;
		}
	}
	
	public static void setItems() {
		// Each config value is an item key that getItem resolves under Items.<key>. A missing or
		// broken entry leaves the field null.
		String close = plugin.getConfig().getString("Inventory.ShopInventory.Items.CloseItem");
		String nextPage = plugin.getConfig().getString("Inventory.ShopInventory.Items.NextPageItem");
		String previousPage = plugin.getConfig().getString("Inventory.ShopInventory.Items.PreviousPageItem");
		String boots = plugin.getConfig().getString("Inventory.ShopInventory.Items.BootItem");
		String PlaceHolder = plugin.getConfig().getString("Inventory.ShopInventory.Items.PlaceholderItem");
		ShopInventory.close = getItem(close);
		ShopInventory.nextPage = getItem(nextPage);
		ShopInventory.previousPage = getItem(previousPage);
		ShopInventory.boots = getItem(boots);
		ShopInventory.PlaceHolder = getItem(PlaceHolder);
	}
	
	public static void createInventory() {
		// The & colour codes are turned into § so that the title matches what the click listener
		// compares.
		InventoryName = plugin.getConfig().getString("Inventory.ShopInventory.Name").replaceAll("&", "§");
		inventory = Bukkit.getServer().createInventory(null, 54, InventoryName);
	}
	
	public static void setDefaultItems() {
		ItemStack air = new ItemStack(Material.AIR);
		inventory.clear();
		// Every slot gets the placeholder first. The product slots and the left column from 18 to
		// 45 are then cleared, leaving the controls at 0, 9, 48 and 51.
		for (int x = 0; x < 54; x++) {
			inventory.setItem(x, PlaceHolder);
		}
		inventory.setItem(13, air);
		inventory.setItem(14, air);
		inventory.setItem(21, air);
		inventory.setItem(22, air);
		inventory.setItem(23, air);
		inventory.setItem(24, air);
		inventory.setItem(30, air);
		inventory.setItem(31, air);
		inventory.setItem(32, air);
		inventory.setItem(33, air);
		inventory.setItem(40, air);
		inventory.setItem(41, air);
		inventory.setItem(0, close);
		inventory.setItem(9, boots);
		inventory.setItem(18, air);
		inventory.setItem(27, air);
		inventory.setItem(36, air);
		inventory.setItem(45, air);
		inventory.setItem(48, previousPage);
		inventory.setItem(51, nextPage);
	}
	
	public static void setLeftDefaults(Player p) {
		// Restores only the left column and the page arrows on the open view, leaving the product
		// slots as they are.
		InventoryView inv = p.getOpenInventory();
		ItemStack air = new ItemStack(Material.AIR);
		inv.setItem(0, close);
		inv.setItem(9, boots);
		inv.setItem(18, air);
		inv.setItem(27, air);
		inv.setItem(36, air);
		inv.setItem(45, air);
		inv.setItem(48, previousPage);
		inv.setItem(51, nextPage);
	}
	
	public static ItemStack getItem(String ItemName) {
		try {
			String IDset = plugin.getConfig().getString("Items." + ItemName + ".ID");
			List<String> lore = plugin.getConfig().getStringList("Items." + ItemName + ".Lore");
			String name = plugin.getConfig().getString("Items." + ItemName + ".Name");
			boolean glow = plugin.getConfig().getBoolean("Items." + ItemName + ".Glow");
			// ID is stored as "id:data"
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
			// Glow adds an unbreaking enchant with its tooltip hidden, so the item shines; air is
			// skipped.
			if (!Material.getMaterial(ID).equals(Material.AIR) && glow) {
				m.addEnchant(Enchantment.DURABILITY, 10, true);
				m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			}
			s.setItemMeta(m);
			return s;
		} catch (Exception ex) {
			return null;
		}
	}
}
