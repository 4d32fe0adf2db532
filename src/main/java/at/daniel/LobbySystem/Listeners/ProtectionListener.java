/*
 * Locks down the hub world: each handler returns at once unless the event takes place in
 * plugin.HubWorld. Players that ProtectionUtils.CanPlayerBuild rejects cannot deal damage, use
 * buckets, change blocks, break paintings, edit armor stands or trample farmland. Some cases are
 * blocked for everyone, builders included: explosions, hits on players, damage or painting removal
 * by a non-player, and the spawning of unnamed withers or of any ender dragon. Two world-change
 * handlers put non-builders who arrive in the hub into plugin.DefaultGamemode.
 */
package at.daniel.LobbySystem.Listeners;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.ProtectionUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.painting.PaintingBreakByEntityEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ProtectionListener implements Listener {
      private Main plugin;
      public ProtectionListener(Main plugin) {
            this.plugin = plugin;
            Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
      }

      @EventHandler
      public void onDamage(EntityDamageByEntityEvent e) {
            // The world checked is the victim's. Outcomes: a non-player damager is cancelled, a
            // player without build rights is cancelled, and a builder hitting a player is
            // cancelled. Only a builder hitting a non-player entity gets through.
            if (!e.getEntity().getWorld().equals(plugin.HubWorld)) return;
            if (e.getDamager() instanceof Player) {
                  Player p = (Player)e.getDamager();
                  if (!ProtectionUtils.CanPlayerBuild(p)) {
                        e.setCancelled(true);
                   } else {
                        if (e.getEntity() instanceof Player) {
                              e.setCancelled(true);
                        }
                  }
            } else {
                   e.setCancelled(true);
            }
      }
      

      @EventHandler
      public void onBucketEmptyEvent(PlayerBucketEmptyEvent e) {
      	Player p = e.getPlayer();
            if (!p.getWorld().equals(plugin.HubWorld)) return;
            if (!ProtectionUtils.CanPlayerBuild(p)) {
            	e.setCancelled(true);
            }
      }
      
      @EventHandler
       public void onJoinGameMode(PlayerChangedWorldEvent e) {
            Player p = e.getPlayer();
            // At this event getWorld already returns the world entered, so only players arriving
            // in the hub are affected.
            if (!p.getWorld().equals(plugin.HubWorld)) return;
            if (!ProtectionUtils.CanPlayerBuild(p)) {
            	// Builders keep their current game mode; everyone else is set to the plugin's
            	// DefaultGamemode.
            	p.setGameMode(plugin.DefaultGamemode);
            }
       }
      
      @EventHandler
      public void onWorldChangeGameMode(PlayerChangedWorldEvent e) {
      	Player p = e.getPlayer();
            // This handler repeats the previous one's check on the same PlayerChangedWorldEvent.
            if (!p.getWorld().equals(plugin.HubWorld)) return;
            if (!ProtectionUtils.CanPlayerBuild(p)) {
            	p.setGameMode(plugin.DefaultGamemode);
            }
      }

      @EventHandler
      public void onBucketFillEvent(PlayerBucketFillEvent e) {
      	Player p = e.getPlayer();
            if (!p.getWorld().equals(plugin.HubWorld)) return;
            if (!ProtectionUtils.CanPlayerBuild(p)) {
            	e.setCancelled(true);
            }
      } 
      
      @EventHandler 
      public void onSpawn(EntitySpawnEvent e) {
            if (!e.getEntity().getWorld().equals(plugin.HubWorld)) return;
            // The condition groups as (no custom name AND wither) OR ender dragon. A named wither
            // may spawn, while an ender dragon is cancelled whatever its name.
            if ((e.getEntity().getCustomName() == null && e.getEntity().getType().equals(EntityType.WITHER)) || e.getEntity().getType().equals(EntityType.ENDER_DRAGON)) {
                   e.setCancelled(true);
            }
      }
      
      @EventHandler public void onExplode(EntityExplodeEvent e) {
            if (!e.getEntity().getWorld().equals(plugin.HubWorld)) return;
            // Every entity explosion in the hub is cancelled, with no exception for builders.
            e.setCancelled(true);
      }
      
      @EventHandler
      public void onPainting(PaintingBreakByEntityEvent e) {
            if (!e.getPainting().getWorld().equals(plugin.HubWorld)) return;
            // Removal by any non-player remover is always cancelled; a player needs build rights
            // to take a painting down.
            if (e.getRemover() instanceof Player) {
                  Player p = (Player)e.getRemover();
                  if (!ProtectionUtils.CanPlayerBuild(p)) {
                        e.setCancelled(true);
                  }
            }else {
                   e.setCancelled(true);
            }
      }
      
      @EventHandler
      public void onBlockBreak(BlockBreakEvent e) {
      	Player p = e.getPlayer();
            if (!p.getWorld().equals(plugin.HubWorld)) return;
            if (!ProtectionUtils.CanPlayerBuild(p)) {
            	e.setCancelled(true);
            }
      }
      
      @EventHandler
      public void onBlockPlace(BlockPlaceEvent e) {
      	Player p = e.getPlayer();
            if (!p.getWorld().equals(plugin.HubWorld)) return;
            if (!ProtectionUtils.CanPlayerBuild(p)) {
            	e.setCancelled(true);
            }
      }
      
      @EventHandler
      public void onArmorstandManipolate(PlayerArmorStandManipulateEvent e) {
      	Player p = e.getPlayer();
            if (!p.getWorld().equals(plugin.HubWorld)) return;
            if (!ProtectionUtils.CanPlayerBuild(p)) {
            	e.setCancelled(true);
            }
      }
      
      @EventHandler
      public void onInteractPlants(PlayerInteractEvent e) {
      	Player p = e.getPlayer();
            if (!p.getWorld().equals(plugin.HubWorld)) return;
            // PHYSICAL on SOIL is a player stepping or landing on farmland. Builders return on the
            // next line, and only non-builders are stopped from trampling it.
            if (e.getAction() == Action.PHYSICAL && e.getClickedBlock().getType() == Material.SOIL) {
                  if (ProtectionUtils.CanPlayerBuild(p)) return;
                  e.setCancelled(true);
            }
      }

}
