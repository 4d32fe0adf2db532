/*
 * Handles /spawn as a second way to the hub, switched by plugin.SpawnCommandEnabled. While the
 * switch is off, every sender is answered with UnkownMessage, as if the command did not exist.
 */
package at.daniel.LobbySystem.Commands;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.LocationUtils;
import at.daniel.LobbySystem.Utils.TeleportUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command_spawn implements CommandExecutor {

    private Main plugin;
    public command_spawn(Main plugin){
        this.plugin = plugin;
    }

    /**
     * Works as /hub while SpawnCommandEnabled is set; otherwise it answers as an unknown command.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The switch is checked before the sender type, so while it is off the console gets
        // UnkownMessage rather than NoPlayer.
        if (!plugin.SpawnCommandEnabled){
            sender.sendMessage(plugin.UnkownMessage);
        }else if (sender instanceof Player){
            TeleportUtils.TeleportPlayer((Player) sender, LocationUtils.getHub());
        }else{
            sender.sendMessage(plugin.NoPlayer);
        }
        return true;
    }
}
