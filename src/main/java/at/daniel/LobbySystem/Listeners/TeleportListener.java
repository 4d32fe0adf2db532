package at.daniel.LobbySystem.Listeners;

import at.daniel.LobbySystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Cancels a pending teleport when its player walks away from the block it started on. Turning the
 * head alone keeps it.
 */
public class TeleportListener implements Listener {
      private Main plugin;
      public TeleportListener(Main plugin) {
            this.plugin = plugin;
            Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
      }

      @EventHandler
      public void onMove(PlayerMoveEvent e) {
            Player p = e.getPlayer();
            if (!plugin.SavedScheduler.containsKey(p.getName())) return;
            Location start = plugin.TeleportLocation.get(p.getName());
            Location to = e.getTo();
            if (start.getBlockX() != to.getBlockX() || start.getBlockY() != to.getBlockY() || start.getBlockZ() != to.getBlockZ()) {
                  // stop clears the player's entries in SavedScheduler and TeleportLocation.
                  plugin.SavedScheduler.get(p.getName()).stop();
                  p.sendMessage(plugin.TeleportAbort);
            }
      }
}
