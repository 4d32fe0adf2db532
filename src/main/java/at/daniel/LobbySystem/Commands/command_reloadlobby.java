/*
 * Handles /reloadlobby for senders with lobby.reload. It wraps plugin.reloadPlugin in a start
 * message and a finished message, and any other sender gets NoPermission.
 */
package at.daniel.LobbySystem.Commands;

import at.daniel.LobbySystem.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class command_reloadlobby implements CommandExecutor {

    private Main plugin;
    public command_reloadlobby(Main plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only this branch sends the start message, so a refused sender sees no reload text at
        // all.
        if (sender.hasPermission("lobby.reload")){
            sender.sendMessage(plugin.ReloadMessageStart);
            // The finished message is read after the reload, so it already shows the new config.
            plugin.reloadPlugin();
            sender.sendMessage(plugin.ReloadMessageFinished);
        }else{
            sender.sendMessage(plugin.NoPermission);
        }
        return true;
    }
}
