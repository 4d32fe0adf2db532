/*
 * Toggles three per-player settings from the settings menu, whose title is read from config on
 * every click with & turned into §. Each toggle item's name starts with "on" or "off", and its
 * trailing §1, §2 or §3 selects friend requests, inventory animation or jump pads. A click stores
 * the opposite value through PlayerSettingUtils and puts a new item in the same slot with the
 * opposite name and data value 10 for on or 1 for off, so the next click toggles back. A separate
 * close button shuts the menu.
 */
package at.daniel.LobbySystem.ClickListeners;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.PlayerSettingUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Listener für das Settings Inventory
 * 
 */
public class PlayerSettingClickListener implements Listener{

	private Main plugin;
	
	public PlayerSettingClickListener(Main plugin){
		this.plugin = plugin;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	
	@EventHandler
	public void onClick(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory() == null) return;
		// Only the exact configured title is handled; every other inventory click passes through
		// untouched.
		if(e.getInventory().getName().equals(plugin.getConfig().getString("Inventory.SettingInventory.Name").replaceAll("&", "§"))){
			// The click is cancelled before the try, so even a click that throws cannot move items
			// out of the menu.
			e.setCancelled(true);
				
			try {
			if(e.getCurrentItem() == null) return;
			if(e.getCurrentItem().getType().equals(Material.AIR)) return;
						
			// The close button, matched by its exact coloured name.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4✘")){
				p.closeInventory();
				p.playSound(p.getLocation(), Sound.FIZZ, 2, 2);
				return;
			}
						
			// "on" shows the current state, so clicking it turns the setting off.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aon§1")){
				PlayerSettingUtils.setSettingFriendRequests(p.getUniqueId().toString(), false);
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 2, 2);
				// The replacement keeps only the material and amount; any lore or other meta on
				// the old item is not carried over.
				ItemStack s = new ItemStack(e.getCurrentItem().getType(), e.getCurrentItem().getAmount(), (short)1);
				ItemMeta m = s.getItemMeta();
				m.setDisplayName("§4off§1");
				s.setItemMeta(m);
				e.getInventory().setItem(e.getSlot(), s);	
				return;
			}
						
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4off§1")){
				// Turns friend requests back on and shows the on item with data value 10.
				PlayerSettingUtils.setSettingFriendRequests(p.getUniqueId().toString(), true);
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 2, 2);
				ItemStack s = new ItemStack(e.getCurrentItem().getType(), e.getCurrentItem().getAmount(), (short)10);
				ItemMeta m = s.getItemMeta();
				m.setDisplayName("§aon§1");	
				s.setItemMeta(m);
				e.getInventory().setItem(e.getSlot(), s);	
				return;
			}	
						
						
			// The suffix §2 ties this pair of items to the inventory-animation setting.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aon§2")){
				PlayerSettingUtils.setSettingInventoryAnimation(p.getUniqueId().toString(), false);
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 2, 2);
				ItemStack s = new ItemStack(e.getCurrentItem().getType(), e.getCurrentItem().getAmount(), (short)1);
				ItemMeta m = s.getItemMeta();
				m.setDisplayName("§4off§2");
				s.setItemMeta(m);
				e.getInventory().setItem(e.getSlot(), s);	
				return;
			}
						
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4off§2")){
				PlayerSettingUtils.setSettingInventoryAnimation(p.getUniqueId().toString(), true);
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 2, 2);
				ItemStack s = new ItemStack(e.getCurrentItem().getType(), e.getCurrentItem().getAmount(), (short)10);
				ItemMeta m = s.getItemMeta();
				m.setDisplayName("§aon§2");	
				s.setItemMeta(m);
				e.getInventory().setItem(e.getSlot(), s);	
				return;
			}
						
						
			// The suffix §3 ties this pair of items to the jump-pad setting.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§aon§3")){
				PlayerSettingUtils.setSettingJumppads(p.getUniqueId().toString(), false);
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 2, 2);
				ItemStack s = new ItemStack(e.getCurrentItem().getType(), e.getCurrentItem().getAmount(), (short)1);
				ItemMeta m = s.getItemMeta();
				m.setDisplayName("§4off§3");
				s.setItemMeta(m);
				e.getInventory().setItem(e.getSlot(), s);	
				return;
			}
						
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4off§3")){
				PlayerSettingUtils.setSettingJumppads(p.getUniqueId().toString(), true);
				p.playSound(p.getLocation(), Sound.NOTE_PLING, 2, 2);
				ItemStack s = new ItemStack(e.getCurrentItem().getType(), e.getCurrentItem().getAmount(), (short)10);
				ItemMeta m = s.getItemMeta();
				m.setDisplayName("§aon§3");	
				s.setItemMeta(m);
				e.getInventory().setItem(e.getSlot(), s);	
				return;
			}
						
						
			} catch (Exception e2) {
				// A null display name or meta ends the handler quietly after the click has already
				// been cancelled.
				return;
			}
		}
		
	}
	
}
