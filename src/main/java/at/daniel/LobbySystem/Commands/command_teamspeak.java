/*
 * Handles /teamspeak by sending the configured TsMessage to any sender, player or console, with no
 * permission check. It returns true, so no usage text follows.
 */
package at.daniel.LobbySystem.Commands;

import at.daniel.LobbySystem.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class command_teamspeak implements CommandExecutor {

    private Main plugin;
    public command_teamspeak(Main plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        sender.sendMessage(plugin.TsMessage);
        return true;
    }
}
