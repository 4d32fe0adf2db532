/*
 * Handles clicks in the player-hider menu, but only while the clicker is in the plugin's hub
 * world. The clicked item is looked up in PlayerHiderInventory.savedItemStacks to get its name,
 * and that name is tested as show-all, show-VIPs or hide-all. A match plays a sound, closes the
 * menu and calls setHideType with exactly one of its three flags set.
 */
package at.daniel.LobbySystem.ClickListeners;

import at.daniel.LobbySystem.Inventorys.PlayerHiderInventory;
import at.daniel.LobbySystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Listener für das Playerhider Inventory
 * 
 */
public class PlayerHiderClickListener implements Listener{

	private Main plugin;
	
	public PlayerHiderClickListener(Main plugin){
		this.plugin = plugin;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClickMain(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		// The world check comes before the title check, so clicks outside the hub world are never
		// cancelled here.
		if(e.getInventory() == null) return;
//----------------------------------------------------------------------------------------------------------------------------
//----------------------PlayerHiderInventory------------------------------------------------------------------------------------------
		if(!p.getWorld().equals(plugin.HubWorld)) return;
		if(e.getInventory().getName().equals(PlayerHiderInventory.getInventoryName())){
			e.setCancelled(true);
			if(e.getCurrentItem() == null) return;
			if(e.getCurrentItem().getType().equals(Material.AIR)) return;
			// The lookup uses the clicked ItemStack as the key, so it only hits when the clicked
			// stack equals a stored one; other items do nothing beyond the cancel.
			String name = PlayerHiderInventory.savedItemStacks.get(e.getCurrentItem());
			if(name != null){
				if(PlayerHiderInventory.isShowAll(name)){
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
					p.closeInventory();
					// The flag order is show all, show VIPs, hide all, matching the three
					// branches.
					PlayerHiderInventory.setHideType(p, true, false, false);
				}else if(PlayerHiderInventory.isShowVIPs(name)){
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
					p.closeInventory();
					PlayerHiderInventory.setHideType(p, false, true, false);
				}else if(PlayerHiderInventory.isHideAll(name)){
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
					p.closeInventory();
					PlayerHiderInventory.setHideType(p, false, false, true);
				}
			}
		}
	}
	
}
