/*
 * Handles clicks in the reward box menu. Two slot-indexed maps give the reward key and the display
 * name expected at each slot, and the reward is granted only when the clicked item's current name
 * equals the stored one; otherwise a break sound plays. Granting runs the configured console
 * command unless it is "none", adds coins, sends the reward message unless it is "none", records
 * the next open time and refreshes the inventory.
 */
package at.daniel.LobbySystem.ClickListeners;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.CoinSystem;
import at.daniel.LobbySystem.Utils.RewardUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Listener für die Box Rewards
 * 
 */
public class RewardClickListener implements Listener{

	
	private Main plugin;
	
	public RewardClickListener(Main plugin){
		this.plugin = plugin;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClickRewardInventory(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory() == null) return;
		if(e.getInventory().getName().equals(RewardUtils.InventoryName)){
			try {
				e.setCancelled(true);
				if(e.getCurrentItem() == null) return;
				if(e.getCurrentItem().getType().equals(Material.AIR)) return;
				// Items without a display name cannot match the stored names, so they are skipped
				// early.
				if(!e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName())return;
				// The slot alone picks the reward; a slot with no stored entry does nothing.
				String itemname = RewardUtils.SavedItemNames.get(e.getSlot());
				if(itemname == null) return;
				String display = RewardUtils.SavedDisplayNames.get(e.getSlot());
				if(display.equals(e.getCurrentItem().getItemMeta().getDisplayName())){
					int coins = RewardUtils.getCoins(itemname);
					String command = RewardUtils.getCommand(itemname, p.getName());
					if(!command.equalsIgnoreCase("none")){ //falls 'Command' = "none" ist, dann soll kein Command ausgeführt werden!
						// The command is dispatched as the console, not as the player.
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command);
					}
					if(coins != 0){
						// Coins are read, added to and written back, e.g. 50 held plus a reward of
						// 20 stores 70; a reward of 0 skips the write.
						CoinSystem.setCoins(p.getUniqueId().toString(), CoinSystem.getCoins(p.getUniqueId().toString()) + coins);
					}
					String message = RewardUtils.getRewardMessage(itemname, p);
					if(!message.equalsIgnoreCase("none")){
						p.sendMessage(message);
					}
					RewardUtils.setTimeNextOpen(itemname, p);
					RewardUtils.updateInventory(e.getInventory(), e.getCurrentItem().getItemMeta().getDisplayName(), p);
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
				}else{
					p.playSound(p.getLocation(), Sound.ITEM_BREAK, 2, 2);
				}
			} catch (Exception ex) {
				// Failures are printed to the log, and the click stays cancelled because
				// setCancelled runs first.
				ex.printStackTrace();
			}
		}
	}
	
}
