/*
 * Shows a coin balance by passing a UUID string to CoinSystem.getCoins and filling %player% and
 * %coins% into CoinMessage. A player without exactly one argument sees their own balance. With one
 * argument it tries an online player first and then a known offline player. The console must give
 * exactly one name, and no permission is checked.
 */
package at.daniel.LobbySystem.Commands;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.CoinSystem;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command_coins
  implements CommandExecutor
{
  private Main plugin;
  
  public command_coins(Main instance)
  {
    this.plugin = instance;
  }
  
  public void sendPoints(CommandSender s, String name, String uuid)
  {
    // The lookup uses only the UUID; the name is used only for display.
    int coins = CoinSystem.getCoins(uuid);
    s.sendMessage(this.plugin.CoinMessage.replace("%player%", name).replaceAll("%coins%", String.valueOf(coins)));
  }
  
  public boolean onCommand(CommandSender s, Command command, String label, String[] args)
  {
    if ((s instanceof Player))
    {
      Player p = (Player)s;
      // Zero or two or more arguments from a player fall through to their own balance.
      if (args.length == 1)
      {
        Player target = Bukkit.getServer().getPlayer(args[0]);
        if (target == null)
        {
          OfflinePlayer off = Bukkit.getServer().getOfflinePlayer(args[0]);
          // hasPlayedBefore keeps names that never joined from reaching the coin lookup; they get
          // "Player not found!" instead.
          if (off.hasPlayedBefore()) {
            sendPoints(s, args[0], off.getUniqueId().toString());
          } else {
            s.sendMessage(this.plugin.prefix + "§4Player not found!");
          }
        }
        else
        {
          sendPoints(s, target.getName(), target.getUniqueId().toString());
        }
      }
      else
      {
        sendPoints(s, p.getName(), p.getUniqueId().toString());
      }
    }
    else if (args.length == 1)
    {
      Player target = Bukkit.getServer().getPlayer(args[0]);
      if (target == null) {
        // Unlike the player branch, there is no hasPlayedBefore check here; the UUID that
        // getOfflinePlayer gives for the name goes straight to getCoins.
        sendPoints(s, args[0], Bukkit.getServer().getOfflinePlayer(args[0]).getUniqueId().toString());
      } else {
        sendPoints(s, target.getName(), target.getUniqueId().toString());
      }
    }
    else
    {
      s.sendMessage("§6Usage: §b/coins <Player>");
    }
    return true;
  }
}
