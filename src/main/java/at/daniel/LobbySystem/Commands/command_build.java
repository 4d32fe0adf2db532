/*
 * Toggles names in the plugin's shared BuildList. With no arguments a player toggles their own
 * entry, "list" shows the list, and any other single argument toggles the entry for that typed
 * name. The console can use the list and name forms without permission checks. Every message text,
 * the broadcast switch and the list itself are read from the Main instance. Entries are plain name
 * strings, so an offline name can be added too, and the target gets a message only when they are
 * online.
 */
package at.daniel.LobbySystem.Commands;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.PacketUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command_build
  implements CommandExecutor
{
  /**
   * Owns the shared state this command changes (BuildList) and the configured message texts it
   * sends.
   */
  private Main plugin;
  
  public command_build(Main instance)
  {
    this.plugin = instance;
  }
  
  /**
   * Header and footer go to every sender; players get three clickable entries built through
   * PacketUtils with the hover text "Select command", while other senders get plain text lines.
   */
  public void sendHelp(CommandSender s, String label)
  {
    s.sendMessage("§6[] §b---------- §9§lLobbyProtection §b---------- §6[]");
    if ((s instanceof Player))
    {
      Player p = (Player)s;
      PacketUtils.sendClickableMessage(p, "", "§6/" + label + " list", "§bSelect command", "/" + label + " list");
      
      PacketUtils.sendClickableMessage(p, "", "§6/" + label + " [Player]", "§bSelect command", "/" + label + " <Player>");
      
      PacketUtils.sendClickableMessage(p, "", "§6/" + label, "§bSelect command", "/" + label);
    }
    else
    {
      s.sendMessage("§6/" + label + " info [Player]");
      s.sendMessage("§6/" + label + " [Player]");
    }
    s.sendMessage("§6[] §b---------- §9§lLobbyProtection §b---------- §6[]");
  }
  
  public boolean onCommand(CommandSender s, Command command, String label, String[] args)
  {
    if ((s instanceof Player))
    {
      Player p = (Player)s;
      // lobby.build gates every player form of the command before the argument count is looked at;
      // without it the player only gets NoPermission.
      if (p.hasPermission("lobby.build")) {
        if (args.length == 0)
        {
          // Whether the name is already present decides the direction: the first call adds the
          // player and the second removes them again.
          if (this.plugin.BuildList.contains(p.getName()))
          {
            this.plugin.BuildList.remove(p.getName());
            p.sendMessage(this.plugin.MessageBuildDeactivated.replaceAll("%player%", p.getName()));
            if (this.plugin.BroadcastBuildMessage) {
              // Bukkit.broadcast delivers only to senders holding lobby.build, so players without
              // build rights never see these notices.
              Bukkit.broadcast(this.plugin.BuildBroadcastDeactivated.replaceAll("%player%", p.getName()), "lobby.build");
            }
          }
          else
          {
            this.plugin.BuildList.add(p.getName());
            p.sendMessage(this.plugin.MessageBuildActivated.replaceAll("%player%", p.getName()));
            if (this.plugin.BroadcastBuildMessage) {
              Bukkit.broadcast(this.plugin.BuildBroadcastActivated.replaceAll("%player%", p.getName()), "lobby.build");
            }
          }
        }
        else if (args.length == 1)
        {
          if (args[0].equalsIgnoreCase("list"))
          {
            // Listing needs lobby.build.list on top of lobby.build.
            if (p.hasPermission("lobby.build.list"))
            {
              // Each entry gets a colour prefix and a trailing separator, e.g. entries A and B
              // give "§8A§b,§r §8B§b,§r "; an empty list puts an empty string into %list%.
              StringBuilder b = new StringBuilder();
              for (String player : this.plugin.BuildList) {
                b.append("§8" + player + "§b,§r ");
              }
              p.sendMessage(this.plugin.BuildListMessage.replaceAll("%list%", b.toString()));
            }
            else
            {
              p.sendMessage(this.plugin.NoPermission);
            }
          }
          else if (p.hasPermission("lobby.build.others"))
          {
            String target = args[0];
            if (this.plugin.BuildList.contains(target))
            {
              // The player is looked up only so they can be told; the list is changed by the typed
              // string even when this returns null.
              Player t = Bukkit.getServer().getPlayer(target);
              this.plugin.BuildList.remove(target);
              p.sendMessage(this.plugin.BuildMessageDeactivatedPlayer.replace("%player%", target));
              if (t != null) {
                // In the target's message %player% is filled with the executor's name, not the
                // target's; the broadcast below does the same.
                t.sendMessage(this.plugin.MessageBuildDeactivated.replaceAll("%player%", p.getName()));
              }
              if (this.plugin.BroadcastBuildMessage) {
                Bukkit.broadcast(this.plugin.BuildBroadcastDeactivated.replaceAll("%player%", p.getName()), "lobby.build");
              }
            }
            else
            {
              Player t = Bukkit.getServer().getPlayer(target);
              this.plugin.BuildList.add(target);
              p.sendMessage(this.plugin.BuildMessageActivatedPlayer.replace("%player%", target));
              if (t != null) {
                t.sendMessage(this.plugin.MessageBuildActivated.replaceAll("%player%", p.getName()));
              }
              if (this.plugin.BroadcastBuildMessage) {
                Bukkit.broadcast(this.plugin.BuildBroadcastActivated.replaceAll("%player%", p.getName()), "lobby.build");
              }
            }
          }
          else
          {
            p.sendMessage(this.plugin.NoPermission);
          }
        }
        else {
          sendHelp(s, label);
        }
      } else {
        p.sendMessage(this.plugin.NoPermission);
      }
    }
    else if (args.length == 1)
    {
      if (args[0].equalsIgnoreCase("list"))
      {
        StringBuilder b = new StringBuilder();
        for (String player : this.plugin.BuildList) {
          b.append("§8" + player + "§b,§r ");
        }
        s.sendMessage(this.plugin.BuildListMessage.replaceAll("%list%", b.toString()));
      }
      else
      {
        String target = args[0];
        if (this.plugin.BuildList.contains(target))
        {
          // Mirrors the player target branch, using the sender's name (s.getName()) in the target
          // message and the broadcast.
          Player t = Bukkit.getServer().getPlayer(target);
          this.plugin.BuildList.remove(target);
          s.sendMessage(this.plugin.BuildMessageDeactivatedPlayer.replace("%player%", target));
          if (t != null) {
            t.sendMessage(this.plugin.MessageBuildDeactivated.replaceAll("%player%", s.getName()));
          }
          if (this.plugin.BroadcastBuildMessage) {
            Bukkit.broadcast(this.plugin.BuildBroadcastDeactivated.replaceAll("%player%", s.getName()), "lobby.build");
          }
        }
        else
        {
          Player t = Bukkit.getServer().getPlayer(target);
          this.plugin.BuildList.add(target);
          s.sendMessage(this.plugin.BuildMessageActivatedPlayer.replace("%player%", target));
          if (t != null) {
            t.sendMessage(this.plugin.MessageBuildActivated.replaceAll("%player%", s.getName()));
          }
          if (this.plugin.BroadcastBuildMessage) {
            Bukkit.broadcast(this.plugin.BuildBroadcastActivated.replaceAll("%player%", s.getName()), "lobby.build");
          }
        }
      }
    }
    else {
      sendHelp(s, label);
    }
    // Every path returns true, so Bukkit never prints the command's usage text from the plugin
    // description.
    return true;
  }
}
