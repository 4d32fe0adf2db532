/*
 * Player-only /report <Player> <reason>. It checks, in order, the cooldown from ReportUtils,
 * self-reporting, the online and bypass rules when reportOffline is off, the reason, and whether
 * the target has played before. Only then does it notify holders of lobby.report.receive, confirm
 * to the reporter, store the report by UUIDs and start the cooldown. Fewer than two arguments show
 * a clickable usage line.
 */
package at.daniel.LobbySystem.Commands;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.PacketUtils;
import at.daniel.LobbySystem.Utils.ReportUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command_report
  implements CommandExecutor
{
  private Main plugin;
  
  public command_report(Main instance)
  {
    this.plugin = instance;
  }
  
  public boolean onCommand(CommandSender s, Command command, String label, String[] args)
  {
    if ((s instanceof Player))
    {
      Player p = (Player)s;
      if (args.length >= 2)
      {
        if (!ReportUtils.canReportAgain(p))
        {
          p.sendMessage(ReportUtils.getMessageNextReport(p));
        }
        else
        {
          String target = args[0];
          // Names are compared ignoring case, like the player lookups below.
          if (target.equalsIgnoreCase(p.getName()))
          {
            p.sendMessage(this.plugin.ReportMessageReportNotYourself);
            return true;
          }
          Player t = Bukkit.getServer().getPlayer(target);
          // With offline reports disabled the target must be online, and the bypass permission is
          // only honoured when reportPermission is on; with offline reports enabled both checks
          // are skipped.
          if (!this.plugin.reportOffline) {
            if (t == null)
            {
              p.sendMessage(this.plugin.ReportErrorPlayerOffline.replace("%target%", target));
              return true;
            }
            if ((this.plugin.reportPermission) && (t.hasPermission("lobby.reportsystem.bypassreports")))
            {
              p.sendMessage(this.plugin.ReportErrorTargetHasPermission.replace("%target%", target));
              return true;
            }
          }
          String reason = "";
          if (!this.plugin.ReportReasons)
          {
            // Free-text reason: the words from index 1 on, each followed by a space, e.g. "/report
            // Bob hacking fly" gives "hacking fly ".
            for (int x = 1; x < args.length; x++) {
              reason = reason + args[x] + " ";
            }
          }
          else
          {
            // With predefined reasons exactly one reason word is allowed; extra words or an
            // unknown reason get ExistingReasons with <reason> removed.
            if (args.length > 2)
            {
              p.sendMessage(this.plugin.ExistingReasons.replaceAll("<reason>", ""));
              return true;
            }
            String curreason = args[1];
            if (!ReportUtils.isReasonAvaible(curreason))
            {
              p.sendMessage(this.plugin.ExistingReasons.replaceAll("<reason>", ""));
              return true;
            }
            reason = curreason;
          }
          // This check runs even when offline reports are allowed, and a name that never joined
          // gets the same offline error message.
          OfflinePlayer off = Bukkit.getServer().getOfflinePlayer(target);
          if (!off.hasPlayedBefore())
          {
            p.sendMessage(this.plugin.ReportErrorPlayerOffline.replace("%target%", target));
            return true;
          }
          for (Player all : Bukkit.getOnlinePlayers()) {
            if (all.hasPermission("lobby.report.receive")) {
              // Only staff holding lobby.report.receive are told; %reporter% is filled with
              // replaceAll and the other placeholders with literal replace.
              all.sendMessage(this.plugin.BroadcastReported.replaceAll("%reporter%", p.getName()).replace("%target%", target)
                .replace("%reason%", reason));
            }
          }
          p.sendMessage(this.plugin.reportsuccess.replace("%target%", target).replace("%reason%", reason));
          // Stored by reporter and target UUIDs rather than names.
          ReportUtils.addReport(p.getUniqueId().toString(), off.getUniqueId().toString(), reason);
          ReportUtils.addToCooldown(p);
        }
      }
      else {
        PacketUtils.sendClickableMessage(p, "", this.plugin.reportCommandUsage, "§bSelect command", "/report <Player> <Reason>");
      }
    }
    else
    {
      s.sendMessage(this.plugin.NoPlayer);
    }
    return true;
  }
}
