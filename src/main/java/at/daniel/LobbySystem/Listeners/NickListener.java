/*
 * Keeps nicknames consistent through the nick registry held statically in NickUtils. On join it
 * re-hides each nicked player, and on quit it hands the leaving player to NickUtils.quitPlayer.
 * Chat tab completion and typed commands are rewritten so that nicks appear in place of real
 * names.
 */
package at.daniel.LobbySystem.Listeners;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.NickUtils;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class NickListener implements Listener {
      private Main plugin;
      public NickListener(Main plugin) {
            this.plugin = plugin;
            Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
      }

      @EventHandler
      public void onJoin(PlayerJoinEvent e) {
            Player p = e.getPlayer();
            // The joining player is skipped even when it is itself in the nicked map; every other
            // nicked player is passed to hidePlayer with its stored entry.
            for (Player nicked : NickUtils.nickedPlayers.keySet()) {
                  if (!nicked.equals(p))
                        NickUtils.hidePlayer(nicked, NickUtils.nickedPlayers.get(nicked));
            }

      }

      @EventHandler
      public void onQuit(PlayerQuitEvent e) {
            Player p = e.getPlayer();
            NickUtils.quitPlayer(p);

      }

      @EventHandler
      public void onTabComplete(PlayerChatTabCompleteEvent e) {
            // The event's completion list is edited in place: each nicked player's real name is
            // removed first, then every nick is added, whatever the player has typed so far.
            Collection<String> coll = e.getTabCompletions();
            for (String nick : NickUtils.usedNicks.keySet()) {
                  String name = NickUtils.usedNicks.get(nick).getName();
                  if (coll.contains(name)) coll.remove(name);

            }
            for (String nick : NickUtils.usedNicks.keySet()) {
                  coll.add(nick);
            }
      }
      
      @EventHandler
      public void onCommand(PlayerCommandPreprocessEvent e) {
      		// The whole command line is replaced with what NickUtils.formatCommand returns before
      		// the server handles it.
      		e.setMessage(NickUtils.formatCommand(e.getMessage()));
      }
}
