/*
 * Sets, adds to or removes from a player's coin balance as /<label> <set|add|remove> <Player>
 * <Coins>, for senders with the lobby.setcoins permission. The amount is parsed first, and then
 * the player is looked up by name and must be online or have joined before. The current balance is
 * read from CoinSystem, and the new one is computed and written back by UUID. A wrong argument
 * count or an unknown action shows the three usage lines.
 */
package at.daniel.LobbySystem.Commands;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.CoinSystem;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class command_setcoins implements CommandExecutor {

    private Main plugin;
    public command_setcoins(Main plugin){
        this.plugin = plugin;
    }

    private void sendHelp(CommandSender sender, String label){
        sender.sendMessage(plugin.prefix + "§6/" + label + " set <Player> <Coins>");
        sender.sendMessage(plugin.prefix + "§6/" + label + " add <Player> <Coins>");
        sender.sendMessage(plugin.prefix + "§6/" + label + " remove <Player> <Coins>");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender.hasPermission("lobby.setcoins")){
            if (args.length == 3){

                try{
                    // The amount is parsed before the player lookup, so a non-numeric amount such
                    // as "abc" is reported even when the player name is also wrong.
                    int value = Integer.parseInt(args[2]);
                    OfflinePlayer off = Bukkit.getServer().getOfflinePlayer(args[1]);

                    // getOfflinePlayer returns an object even for names that never joined, so this
                    // check decides whether the name belongs to a known player.
                    if (off.hasPlayedBefore() || off.isOnline()){

                        String uuid = off.getUniqueId().toString();
                        int coins = CoinSystem.getCoins(uuid);
                        // The old balance is kept so the failure message can show both it and the
                        // attempted value; for example, "remove <Player> 30" on a balance of 100
                        // shows 100 >> 70.
                        int cur = coins;

                        if (args[0].equalsIgnoreCase("set")){
                            coins = value;

                        }else if (args[0].equalsIgnoreCase("add")){
                            coins = coins + value;
                        }else if (args[0].equalsIgnoreCase("remove")){
                            coins = coins - value;
                        }else{
                            // An unknown action returns here, before anything is written to
                            // CoinSystem.
                            sendHelp(sender,label);
                            return true;
                        }
                        try{
                            CoinSystem.setCoins(uuid, coins);
                        }catch (Exception ex){
                            sender.sendMessage(plugin.prefix + "§cEs ist ein Fehler aufgetreten!");
                            sender.sendMessage(plugin.prefix + "§6Coins: §c"+ cur + " §a>>§c " + coins);
                        }

                    }else{
                        sender.sendMessage(plugin.prefix + "§4Error! Player §c" + args[1] + " §4could not be found!");
                    }


                }catch (NumberFormatException ex){
                    sender.sendMessage(plugin.prefix + "§4Error on input §3" + args[2]+ " §4!");
                }
            }else{
                sendHelp(sender,label);
            }
        }else{
            sender.sendMessage(plugin.NoPermission);
        }


        return true;
    }
}
