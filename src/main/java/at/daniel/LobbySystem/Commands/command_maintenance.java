/*
 * Switches maintenance mode on or off and reports it, for senders with lobby.maintenance.
 * setMaintenance writes the flag to the config key Settings.MaintenanceEnabled, saves the file and
 * updates the plugin's in-memory MaintenanceEnabled field. The on, off and status branches read
 * that field. Any argument count other than one, or an unknown word, shows the help.
 */
package at.daniel.LobbySystem.Commands;

import at.daniel.LobbySystem.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class command_maintenance
  implements CommandExecutor
{
  private Main plugin;
  
  public command_maintenance(Main instance)
  {
    this.plugin = instance;
  }
  
  private void sendHelp(CommandSender s, String label)
  {
    s.sendMessage("§6[] §b---------- §9§lLobbySystem §b---------- §6[]");
    s.sendMessage(" ");
    s.sendMessage("§6/" + label + " on");
    s.sendMessage("§6/" + label + " off");
    s.sendMessage("§6/" + label + " status");
    s.sendMessage(" ");
    s.sendMessage("§6[] §b---------- §9§lLobbySystem §b---------- §6[]");
  }
  
  /**
   * Writing and saving the config before setting the field keeps the stored value and the live
   * flag in step, and saving lets the setting outlive a restart.
   */
  private void setMaintenance(boolean value)
  {
    this.plugin.getConfig().set("Settings.MaintenanceEnabled", value);
    this.plugin.saveConfig();
    
    this.plugin.MaintenanceEnabled = value;
  }
  
  public boolean onCommand(CommandSender s, Command command, String label, String[] args)
  {
    if (s.hasPermission("lobby.maintenance"))
    {
      if (args.length == 1)
      {
        if (args[0].equalsIgnoreCase("on"))
        {
          // Asking for the state that is already set only sends a notice; nothing is written.
          if (this.plugin.MaintenanceEnabled)
          {
            s.sendMessage(this.plugin.MessageAlreadyInMaintenance);
          }
          else
          {
            setMaintenance(true);
            s.sendMessage(this.plugin.MessageMaintenanceOn);
          }
        }
        else if (args[0].equalsIgnoreCase("off"))
        {
          // Same guard for off: the config is only written when the mode actually changes.
          if (!this.plugin.MaintenanceEnabled)
          {
            s.sendMessage(this.plugin.MessageAlreadyNotInMaintenance);
          }
          else
          {
            setMaintenance(false);
            s.sendMessage(this.plugin.MessageMaintenanceOff);
          }
        }
        else if (args[0].equalsIgnoreCase("status"))
        {
          // Red "activated" when maintenance is on and green "deactivated" otherwise, put into
          // %status%.
          String status = "§adeactivated";
          if (this.plugin.MaintenanceEnabled) {
            status = "§cactivated";
          }
          s.sendMessage(this.plugin.MessageMaintenanceStatus.replaceAll("%status%", status));
        }
        else
        {
          sendHelp(s, label);
        }
      }
      else {
        sendHelp(s, label);
      }
    }
    else {
      // Senders without lobby.maintenance get NoPermission for every form, including status.
      s.sendMessage(this.plugin.NoPermission);
    }
    return true;
  }
}
