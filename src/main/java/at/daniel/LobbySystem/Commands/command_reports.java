/*
 * Lists stored reports in one of two ways, depending on who runs the command. The console gets
 * every report from ReportUtils printed as text, each showing reporter name, target name and
 * reason between divider lines. A player needs the lobby.report.listreports permission and is
 * handed ReportUtils' paged report view, starting at page 1.
 */
package at.daniel.LobbySystem.Commands;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.Objects.Report;
import at.daniel.LobbySystem.Utils.ReportUtils;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command_reports implements CommandExecutor{

    private Main plugin;
    public command_reports(Main plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders such as the console cannot open an inventory view, so they get a text
        // dump of all reports instead.
        if (!(sender instanceof Player)){
            List<Report> reports = ReportUtils.getReports();
            sender.sendMessage("§6[]§m==============§4 Reports §m==============§6[]");
            sender.sendMessage(" ");
            sender.sendMessage("§7------------------------------");
            for (Report report : reports){
                String reporter = report.getOfflinePlayerReporter().getName();
                String target = report.getOfflinePlayerTarget().getName();
                String reason = report.getReason();
                sender.sendMessage("§bReporter: §6"+ reporter);
                sender.sendMessage("§bTarget: §6"+ target);
                sender.sendMessage("§bReason: §6"+ reason );
                sender.sendMessage("§7------------------------------");
            }
            sender.sendMessage(" ");
            sender.sendMessage("§6[]§m==============§4 Reports §m==============§6[]");
            return true;
        }

        Player p = (Player) sender;

        if (sender.hasPermission("lobby.report.listreports")) {
            ReportUtils.openReportList(p,1);
        }else{
            sender.sendMessage(plugin.NoPermissionReport);
        }
        // Returning true on every path keeps Bukkit from echoing the command's usage text.
        return true;
    }
}
