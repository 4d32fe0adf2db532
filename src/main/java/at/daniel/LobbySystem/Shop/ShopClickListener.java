/*
 * Handles clicks in the shop menu built by ShopInventory, which it recognises by the inventory
 * title. Every click there is cancelled so no item can be taken out. The clicked stack is then
 * compared with the static control items to choose an action: close, show the boot page, a refusal
 * sound on the page arrows, buy a boot set, or refresh the coin display in slot 8.
 */
package at.daniel.LobbySystem.Shop;

import at.daniel.LobbySystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ShopClickListener implements Listener {
      private Main plugin;
      public ShopClickListener(Main plugin) {
            this.plugin = plugin;
            Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
      }

      @EventHandler
      public void onClick(InventoryClickEvent e) {
            Player p = (Player) e.getWhoClicked();
            if (e.getInventory() == null) return;
            // Only players in the hub world are handled; a shop title seen elsewhere is ignored.
            if (!p.getWorld().equals(plugin.HubWorld)) return;

            if (e.getInventory().getName().equals(ShopInventory.getInventoryName())) {
                  // The click is cancelled before any further return, so even empty or
                  // lower-inventory clicks cannot move items.
                  e.setCancelled(true);
                  // The page is stored per player name. ShopInventory sets it to 0 when the shop
                  // opens and to 1 when the boots are shown.
                  int page = ShopUtils.page.get(p.getName());
                  if (e.getCurrentItem() == null || e.getCurrentItem().getType().equals(Material.AIR)) return;
                  // Clicks in the player's own inventory below the shop do nothing.
                  if (!e.getInventory().equals(e.getClickedInventory())) return;
                  // Controls are matched by equals against the stacks loaded by
                  // ShopInventory.setItems, so the type, amount and meta must all match.
                  if (e.getCurrentItem().equals(ShopInventory.close)) {
                        p.playSound(p.getLocation(), Sound.FIZZ, 2.0F, 2.0F);
                        p.closeInventory();
                  } else if (e.getCurrentItem().equals(ShopInventory.boots)) {
                        p.playSound(p.getLocation(), Sound.CLICK, 2.0F, 2.0F);
                        ShopInventory.setBoots(p);
                  } else if (e.getCurrentItem().equals(ShopInventory.nextPage)) {
                        // On page 0 or 1 the arrows only play a refusal sound.
                        if (page == 0 || page == 1) {
                              p.playSound(p.getLocation(), Sound.ITEM_BREAK, 2.0F, 2.0F);
                              return;
                        }
                  } else if (e.getCurrentItem().equals(ShopInventory.previousPage)) {
                        if (page == 0 || page == 1) {
                              p.playSound(p.getLocation(), Sound.ITEM_BREAK, 2.0F, 2.0F);
                              return;
                        }
                  } else {
                        if (e.getCurrentItem().getType().equals(Material.LEATHER_BOOTS)) {
                              // Leather boots item stack carrying the matching set name
                              ShopUtils.Buy(p, e.getCurrentItem().getItemMeta().getDisplayName(), e.getSlot(), e.getCurrentItem());
                        } else {
                              // Any other non-boot item counts only in slot 8, where setCoinItem
                              // redraws the coin balance.
                              if (e.getSlot() == 8) {
                                    p.playSound(p.getLocation(), Sound.FIREWORK_LARGE_BLAST, 2.0F, 2.0F);
                                    ShopInventory.setCoinItem(p);
                              }
                        }
                  }
            }
      }
}
