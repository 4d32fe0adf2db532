/*
 * Handles /hub. A player is passed with LocationUtils.getHub to TeleportUtils.TeleportPlayer, and
 * any other sender, such as the console, gets only the NoPlayer message.
 */
package at.daniel.LobbySystem.Commands;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.LocationUtils;
import at.daniel.LobbySystem.Utils.TeleportUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command_hub implements CommandExecutor {

    private Main plugin;
    public command_hub(Main plugin){
        this.plugin = plugin;
    }

    /**
     * TeleportPlayer tells NotSetup when no hub is set and keeps the teleport cooldown.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player){
            TeleportUtils.TeleportPlayer((Player) sender, LocationUtils.getHub());
        }else{
            sender.sendMessage(plugin.NoPlayer);
        }
        // The method returns true on every path, so Bukkit never adds the command's usage text.
        return true;
    }
}
