/*
 * Keeps the navigation menu read-only and turns a click on one of its items into a warp. The
 * clicked stack is looked up in NavigationInventory.savedItemStacks, and the name found there
 * gives the location that TeleportUtils.TeleportPlayer receives.
 */
package at.daniel.LobbySystem.ClickListeners;

import at.daniel.LobbySystem.Inventorys.NavigationInventory;
import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.TeleportUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Listener für das Navigation Inventory
 * 
 */
public class NavigationClickListener implements Listener{

	private Main plugin;
	
	public NavigationClickListener(Main plugin){
		this.plugin = plugin;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onClickNavigation(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory() == null) return;
		if(e.getInventory().getName().equals(NavigationInventory.getNavigationName())){
			// The click is cancelled for any click in this menu, empty slots included, so no item
			// can be moved out of it.
			e.setCancelled(true);
			if(e.getCurrentItem() == null) return;
			if(e.getCurrentItem().getType().equals(Material.AIR)) return;
			// The warp is stored under the item's config name; an unset warp tells NotSetup.
			String name = NavigationInventory.savedItemStacks.get(e.getCurrentItem());
			// A stack that is not in savedItemStacks starts no teleport, and the menu stays open.
			if(name != null){
				p.closeInventory();
				TeleportUtils.TeleportPlayer(p, NavigationInventory.getLocation(name));
			}
		}
	}
	
}
