/*
 * Stops items being taken out of the info menu and, when a player clicks a listed item, looks that
 * stack up in InfosInventory.savedItemStacks and hands the player and the item's name to
 * InfosInventory.sendMessage. The menu is recognised by its inventory title.
 */
package at.daniel.LobbySystem.ClickListeners;

import at.daniel.LobbySystem.Inventorys.InfosInventory;
import at.daniel.LobbySystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Listener für das Infos Inventory
 * 
 */
public class InfosInventoryClickListener implements Listener{

	private Main plugin;
	
	public InfosInventoryClickListener(Main plugin){
		this.plugin = plugin;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onClickInfos(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory() == null) return;
		if(e.getInventory().getName().equals(InfosInventory.getInventoryName())){
			// The click is cancelled before the item checks, so empty slots and unknown stacks
			// can't move items in this menu either.
			e.setCancelled(true);
			if(e.getCurrentItem() == null) return;
			if(e.getCurrentItem().getType().equals(Material.AIR)) return;
			// sendMessage closes the menu and sends the item's lines from InfoMessages.yml.
			String name = InfosInventory.savedItemStacks.get(e.getCurrentItem());
			if(name != null){
				InfosInventory.sendMessage(p, name);
			}
		}
	}
	
}
