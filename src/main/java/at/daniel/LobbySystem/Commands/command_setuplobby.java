/*
 * Setup command for players with lobby.setup. sethub stores the current position as the hub
 * through LocationUtils, setwarp <ItemName> stores it as the location for a configured item, and
 * setchat on/off switches the lobby chat flag. The chat flag lives in the plugin field
 * Chatdisabled and is mirrored to Settings.ChatDisabled in the config, so the choice survives once
 * saveConfig runs. Any other argument count or subcommand falls back to sendHelp, and console
 * senders get the NoPlayer message.
 */
package at.daniel.LobbySystem.Commands;

import at.daniel.LobbySystem.Inventorys.NavigationInventory;
import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.LocationUtils;
import at.daniel.LobbySystem.Utils.PacketUtils;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class command_setuplobby implements CommandExecutor {

    private Main plugin;
    public command_setuplobby(Main plugin){
        this.plugin = plugin;
    }

    /**
     * The method is public and static so other classes can show the same help. Each command line
     * goes through PacketUtils.sendClickableMessage with the command text and a hover hint. The
     * footer reads the first author from the plugin description, so that list must contain at
     * least one entry.
     */
    public static void sendHelp(Player p, String label){
        p.playSound(p.getLocation(), Sound.NOTE_PLING, 2, 2);
        p.sendMessage("§6[] §b---------- §9§lLobbySystem §b---------- §6[]");
        p.sendMessage(" ");
        PacketUtils.sendClickableMessage(p, "", "§6/"+ label + " setchat on/off", "§bSelect command", "/" + label + " setchat on/off");
        PacketUtils.sendClickableMessage(p, "", "§6/"+ label + " sethub", "§bSelect command", "/" + label + " sethub");
        PacketUtils.sendClickableMessage(p, "", "§6/"+ label + " setwarp <ItemName>", "§bSelect command", "/" + label + " setwarp <ItemName>");
        p.sendMessage(" ");
        p.sendMessage("§8Plugin by " + Main.getInstance().getDescription().getAuthors().get(0));
        p.sendMessage("§6[] §b---------- §9§lLobbySystem §b---------- §6[]");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player){

            Player p = (Player) sender;

            if (p.hasPermission("lobby.setup")){
                if (args.length == 1){

                    // sethub takes no further argument, so it is the only one-argument subcommand;
                    // any other single argument shows help.
                    if (args[0].equalsIgnoreCase("sethub")){
                        LocationUtils.setHub(p.getLocation());
                        p.sendMessage(plugin.SetUpMessage.replaceAll("%location%", "Hub" ));
                    }else{
                        sendHelp(p,label);
                    }

                }else if (args.length == 2){

                    if (args[0].equalsIgnoreCase("setwarp")){
                        String itemname = args[1];
                        // getString returns null when no Items.<name> entry exists, so warps can
                        // only be set for items already defined in the config.
                        if (plugin.getConfig().getString("Items." + itemname) == null){
                            p.sendMessage("notfound");
                        }else{
                            // The location is stored under the item name, the same key that
                            // NavigationInventory.getLocation reads back.
                            NavigationInventory.setLocation(itemname, p.getLocation());
                            p.sendMessage(plugin.SetUpMessage.replaceAll("%location%", itemname));
                        }
                    }else if (args[0].equalsIgnoreCase("setchat")){
                        String value = args[1];

                        if (value.equalsIgnoreCase("on")){
                            //aktivieren
                            if (!plugin.Chatdisabled){
                                p.sendMessage(plugin.prefix + "§cThe Chat is already §aenabled§c!");
                            }else{
                                plugin.Chatdisabled = false;

                                // The value is written to the config and saved so it persists;
                                // changing the field alone affects only the running server.
                                plugin.getConfig().set("Settings.ChatDisabled", false);
                                plugin.saveConfig();

                                p.sendMessage(plugin.prefix + "§aLobby - Chat §2enabled!");
                            }
                        }else if (value.equalsIgnoreCase("off")){
                            //disablen
                            if (plugin.Chatdisabled){
                                p.sendMessage(plugin.prefix + "§cThe Chat is already §4disabled§c!");
                            }else{
                                plugin.Chatdisabled = true;

                                plugin.getConfig().set("Settings.ChatDisabled", true);
                                plugin.saveConfig();

                                p.sendMessage(plugin.prefix + "§cLobby - Chat §4disabled!");
                            }
                        }else{
                            sendHelp(p,label);
                        }

                    }else{
                        sendHelp(p,label);
                    }


                }else{
                    sendHelp(p,label);
                }
            }else{
                p.sendMessage(plugin.NoPermission);
            }
        }else{
            sender.sendMessage(plugin.NoPlayer);
        }
        return true;
    }
}
