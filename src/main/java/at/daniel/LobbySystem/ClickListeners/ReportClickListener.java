/*
 * Drives two report menus: a paged report list whose title holds the page number, and a detail
 * menu for one report. A head click in the list takes the Report from ReportUtils.savedSet by
 * slot, keeps it in moreOptions under the player's name, and builds a 27-slot detail menu that is
 * shown directly or through InventoryAnimation, depending on the player's setting. The detail
 * menu's back, delete and reason buttons then act on that stored report.
 */
package at.daniel.LobbySystem.ClickListeners;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.LobbyItemUtils;
import at.daniel.LobbySystem.Utils.Objects.Report;
import at.daniel.LobbySystem.Utils.PlayerSettingUtils;
import at.daniel.LobbySystem.Utils.ReportUtils;
import at.daniel.LobbySystem.Utils.Runnables.InventoryAnimation;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Listener für die Report Inventorys
 * 
 *
 */
public class ReportClickListener implements Listener{

	private Main plugin;
	
	public ReportClickListener(Main plugin){
		this.plugin = plugin;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * Keyed by player name, this holds the report last opened in the detail menu; an entry is
	 * removed only by the reason button.
	 */
	private HashMap<String, Report> moreOptions = new HashMap<>();
	
	
	@EventHandler
	public void onClick(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory() == null) return;
		// The title must match the player's current page exactly, e.g. page 3 gives "§4ReportList
		// §b#3".
		if(e.getInventory().getName().equals("§4ReportList §b#"+plugin.page.get(p.getName()))){
			e.setCancelled(true);
			if(e.getCurrentItem() == null) return;
			// Items without a display name, such as filler panes, are ignored after the cancel.
			if(e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()){
				if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§a>>")){
					ReportUtils.openReportList(p, plugin.page.get(p.getName())+1);
				}else if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§c<<")){
					ReportUtils.openReportList(p, plugin.page.get(p.getName())-1);
				}else if(e.getCurrentItem().getType().equals(Material.SKULL_ITEM)){
					p.playSound(p.getLocation(), Sound.CLICK, 2, 2);
					String name = e.getCurrentItem().getItemMeta().getDisplayName().substring(2);
					// savedSet maps each slot of the list to the report shown there, and the
					// player's entry is removed once a report has been taken from it.
					HashMap<Integer, Report> set = ReportUtils.savedSet.get(p.getName());
					int slot = e.getSlot();
					Report report = set.get(slot);
					moreOptions.put(p.getName(), report);
					ReportUtils.savedSet.remove(p.getName());
					// This title must match the string tested by the detail-menu branch below, or
					// clicks there would not be handled.
					Inventory inv = Bukkit.getServer().createInventory(null, 27, "§9Xx  -Report- xX");
					inv.setItem(7, LobbyItemUtils.createHead(name, "§6Player §b"+name, "", ""));
					inv.setItem(0, LobbyItemUtils.createItemStack(Material.ARROW, "§cback", (short)0, 1, "", "", "", ""));
					inv.setItem(10, LobbyItemUtils.createItemStack(Material.INK_SACK, "§4delete", (short)1, 1, "", "", "", ""));
					// Only the reporter's name and the reason come from the report; the head in
					// slot 7 shows the reported player named on the clicked head.
					inv.setItem(13, LobbyItemUtils.createItemStack(Material.DIAMOND_SWORD, "§bReported by §6"+report.getOfflinePlayerReporter().getName(), (short)0, 1, "", "", "", ""));
					inv.setItem(14, LobbyItemUtils.createItemStack(Material.GOLD_BLOCK, "§6Reason", (short)0, 1, "§7"+report.getReason(), "", "", ""));
					if(PlayerSettingUtils.hasSettingActivatedInventoryAnimation(p.getUniqueId().toString())){
						InventoryAnimation an = new InventoryAnimation(p, inv);
						an.start();
					}else{
					p.openInventory(inv);
					}
				}
			}
		}else if(e.getInventory().getName().equals("§9Xx  -Report- xX")){
			e.setCancelled(true);
			if(e.getCurrentItem() == null) return;
			if(e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()){
				if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§cback")){
					p.playSound(p.getLocation(), Sound.CLICK, 2, 2);
					// Returns to the list page stored for the player.
					ReportUtils.openReportList(p, plugin.page.get(p.getName()));
				}else if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4delete")){
					p.playSound(p.getLocation(), Sound.CLICK, 2, 2);
					Report report = moreOptions.get(p.getName());
					// The report is identified by reporter, reported player and reason together,
					// and afterwards the list restarts at page 1.
					ReportUtils.removeReport(report.getUUIDReporter(), report.getUUIDReported(), report.getReason());
					ReportUtils.openReportList(p, 1);
				}else if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Reason")){
					p.playSound(p.getLocation(), Sound.CLICK, 2, 2);
					Report report = moreOptions.get(p.getName());
					p.closeInventory();
					p.sendMessage(plugin.reportPrefix+"§6Reason: §b"+report.getReason());
					// Clearing the entry here means the stored report is gone once its reason has
					// been shown.
					moreOptions.remove(p.getName());
				}
			}
		}
	}
	
	
}
