/*
 * Player-only friend commands. "list" and "requests" open inventory views on page 1 through
 * LobbyInventoryUtils. add, remove, deny and accept take a name, check it with
 * FriendUtils.isUserExisting, and turn it into a UUID string for every FriendUtils call. A
 * friendship is kept as two directed entries, one per player, and a request is looked up in the
 * recipient's request list. Any other input shows the clickable help, and non-players get
 * NoPlayer.
 */
package at.daniel.LobbySystem.Commands;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.FriendUtils;
import at.daniel.LobbySystem.Utils.LobbyInventoryUtils;
import at.daniel.LobbySystem.Utils.PacketUtils;
import at.daniel.LobbySystem.Utils.PlayerSettingUtils;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command_friend
  implements CommandExecutor
{
  private Main plugin;
  
  public command_friend(Main instance)
  {
    this.plugin = instance;
  }
  
  private void sendHelp(Player p, String label)
  {
    // A ping sound at volume 2 and pitch 2 draws attention before the header; each help line is a
    // clickable entry built through PacketUtils.
    p.playSound(p.getLocation(), Sound.NOTE_PLING, 2.0F, 2.0F);
    p.sendMessage("§6[] §b---------- §9§lFriendSystem §b---------- §6[]");
    p.sendMessage(" ");
    PacketUtils.sendClickableMessage(p, "", "§6/" + label + " add <Player>", "§bSelect command", "/" + label + " add <Player>");
    

    PacketUtils.sendClickableMessage(p, "", "§6/" + label + " remove <Player>", "§bSelect command", "/" + label + " remove <Player>");
    

    PacketUtils.sendClickableMessage(p, "", "§6/" + label + " list", "§bSelect command", "/" + label + " list");
    

    PacketUtils.sendClickableMessage(p, "", "§6/" + label + " requests", "§bSelect command", "/" + label + " requests");
    

    PacketUtils.sendClickableMessage(p, "", "§6/" + label + " accept <Player>", "§bSelect command", "/" + label + " accept <Player>");
    

    PacketUtils.sendClickableMessage(p, "", "§6/" + label + " deny <Player>", "§bSelect command", "/" + label + " deny <Player>");
    

    p.sendMessage(" ");
    p.sendMessage("§6[] §b---------- §9§lFriendSystem §b---------- §6[]");
  }
  
  public boolean onCommand(CommandSender s, Command command, String label, String[] args)
  {
    if ((s instanceof Player))
    {
      Player p = (Player)s;
      if (args.length == 1)
      {
        if (args[0].equalsIgnoreCase("list"))
        {
          // Always opens the first page; paging is left to the inventory view.
          LobbyInventoryUtils.openFriends(p, 1);
        }
        else if (args[0].equalsIgnoreCase("requests"))
        {
          LobbyInventoryUtils.openFriendRequests(p, 1);
        }
        else
        {
          sendHelp(p, label);
        }
      }
      else if (args.length == 2)
      {
        if (args[0].equalsIgnoreCase("add"))
        {
          String name = args[1];
          // The self-check compares the exact, case-sensitive string with the sender's name.
          if (name.equals(p.getName()))
          {
            p.sendMessage(this.plugin.AddHisself);
          }
          else if (FriendUtils.isUserExisting(name))
          {
            String uuid = FriendUtils.getUUIDOfName(name);
            if (!PlayerSettingUtils.hasSettingActivatedFriendRequests(uuid))
            {
              p.sendMessage(this.plugin.RequestsNotActivated.replace("%player%", name));
            }
            else if (FriendUtils.getFriends(p.getUniqueId().toString()).contains(uuid))
            {
              p.sendMessage(this.plugin.AlreadyFriend.replace("%friend%", name));
            }
            else if (FriendUtils.getFriendRequests(uuid).contains(p.getUniqueId().toString()))
            {
              p.sendMessage(this.plugin.AlreadyRequested.replace("%friend%", name));
            }
            else
            {
              // Arguments are (sender, recipient), the same order removeFriendRequest gets in deny
              // and accept.
              FriendUtils.addFriendRequest(p.getUniqueId().toString(), uuid);
              p.sendMessage(this.plugin.FriendAddRequestSuccess.replace("%friend%", name));
            }
          }
          else
          {
            p.sendMessage(this.plugin.PlayerNotPlayedBefore.replace("%player%", name));
          }
        }
        else if (args[0].equalsIgnoreCase("remove"))
        {
          String name = args[1];
          if (FriendUtils.isUserExisting(name))
          {
            String uuid = FriendUtils.getUUIDOfName(name);
            // Only the sender's own friend list is checked before deleting.
            if (!FriendUtils.getFriends(p.getUniqueId().toString()).contains(uuid))
            {
              p.sendMessage(this.plugin.CurrentlyNotFriend.replace("%friend%", name));
            }
            else
            {
              // Both directed entries are deleted so that neither player still lists the other.
              FriendUtils.deleteFriend(uuid, p.getUniqueId().toString());
              FriendUtils.deleteFriend(p.getUniqueId().toString(), uuid);
              p.sendMessage(this.plugin.FriendRemoveSuccess.replace("%friend%", name));
            }
          }
          else
          {
            p.sendMessage(this.plugin.PlayerNotPlayedBefore.replace("%player%", name));
          }
        }
        else if (args[0].equalsIgnoreCase("deny"))
        {
          String name = args[1];
          if (FriendUtils.isUserExisting(name))
          {
            String uuid = FriendUtils.getUUIDOfName(name);
            // Acts only if the named player is among the sender's incoming requests; deny removes
            // the request without adding a friend.
            if (FriendUtils.getFriendRequests(p.getUniqueId().toString()).contains(uuid))
            {
              FriendUtils.removeFriendRequest(uuid, p.getUniqueId().toString());
              p.sendMessage(this.plugin.FriendRequestDenied.replace("%friend%", name));
            }
            else
            {
              p.sendMessage(this.plugin.NoFriendRequestOfFriend.replace("%friend%", name));
            }
          }
          else
          {
            p.sendMessage(this.plugin.PlayerNotPlayedBefore.replace("%player%", name));
          }
        }
        else if (args[0].equalsIgnoreCase("accept"))
        {
          String name = args[1];
          if (FriendUtils.isUserExisting(name))
          {
            String uuid = FriendUtils.getUUIDOfName(name);
            if (FriendUtils.getFriendRequests(p.getUniqueId().toString()).contains(uuid))
            {
              // The request is removed first, then the friendship is added in both directions,
              // mirroring the two deletes in remove.
              FriendUtils.removeFriendRequest(uuid, p.getUniqueId().toString());
              
              FriendUtils.addFriend(p.getUniqueId().toString(), uuid);
              FriendUtils.addFriend(uuid, p.getUniqueId().toString());
              
              p.sendMessage(this.plugin.FriendRequestAccepted.replace("%friend%", name));
            }
            else
            {
              p.sendMessage(this.plugin.NoFriendRequestOfFriend.replace("%friend%", name));
            }
          }
          else
          {
            p.sendMessage(this.plugin.PlayerNotPlayedBefore.replace("%player%", name));
          }
        }
        else {
          sendHelp(p, label);
        }
      }
      else
      {
        // Zero or three or more arguments show the help.
        sendHelp(p, label);
      }
    }
    else
    {
      s.sendMessage(this.plugin.NoPlayer);
    }
    return true;
  }
}
