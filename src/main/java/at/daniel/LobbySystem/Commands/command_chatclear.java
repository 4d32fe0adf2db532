/*
 * Clears chat for every online player. It sends one message made of 100 blank lines followed by
 * the configured chatclearMessage lines, with placeholders filled in. The sender needs
 * lobby.chatclear, and any arguments are joined into the reason.
 */
package at.daniel.LobbySystem.Commands;

import at.daniel.LobbySystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command_chatclear
  implements CommandExecutor
{
  private Main plugin;
  
  public command_chatclear(Main instance)
  {
    this.plugin = instance;
  }
  
  private void clearChat(String reason, String player)
  {
    // The empty reason only occurs when no arguments were given, and it falls back to the
    // configured default.
    if (reason.equals("")) {
      reason = this.plugin.defaultChatClearMessage;
    }
    StringBuilder message = new StringBuilder();
    // One hundred " \n" lines push earlier chat out of the visible window.
    for (int x = 0; x < 100; x++) {
      message.append(" \n");
    }
    for (String all : this.plugin.chatclearMessage) {
      // Each configured line gets %reason%, %player% and %prefix% filled in, and & is turned into
      // § so colour codes apply.
      message.append(all.replace("%reason%", reason).replaceAll("&", "§").replaceAll("%player%", player).replaceAll("%prefix%", this.plugin.prefix) + "\n");
    }
    for (Player all : Bukkit.getOnlinePlayers()) {
      all.sendMessage(message.toString());
    }
  }
  
  public boolean onCommand(CommandSender s, Command command, String label, String[] args)
  {
    if (s.hasPermission("lobby.chatclear"))
    {
      String reason = "";
      if (args.length > 0)
      {
        StringBuilder b = new StringBuilder();
        for (int x = 0; x < args.length; x++) {
          // Each argument is followed by a space, e.g. "spam here" becomes "spam here ", so a
          // given reason is never empty.
          b.append(args[x] + " ");
        }
        reason = b.toString();
      }
      clearChat(reason, s.getName());
    }
    else
    {
      s.sendMessage(this.plugin.NoPermission);
    }
    return true;
  }
}
