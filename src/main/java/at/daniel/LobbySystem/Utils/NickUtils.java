/*
 * Gives players a random nickname from the plugin's pool of available names, with the skin of the
 * account that has that name, and takes it back on unnick or quit. NickPlayer removes the name
 * from the pool and records it in nickedPlayers and usedNicks. unnickPlayer reverses both and
 * returns the name to the pool. Both paths run a configured console command, reassign the rank
 * team, rewrite the game profile's properties and set the chat and tab names. The tab list helpers
 * fill private packet fields through the reflective getValue and setValue.
 */
package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.Objects.Rank;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.WorldSettings;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.util.CraftChatMessage;
import org.bukkit.entity.Player;

public class NickUtils {

	/**
	 * Maps each nicked player to the nick they hold; isNicked, formatCommand and unnickPlayer read
	 * it.
	 */
	public static HashMap<Player, String> nickedPlayers = new HashMap<Player, String>();
	/**
	 * Reverse of nickedPlayers, from nick to holder; both maps are written and cleared together.
	 */
	public static HashMap<String, Player> usedNicks = new HashMap<String, Player>();
	public static HashMap<Player, Rank> SavedRanksToNicks = new HashMap<Player, Rank>();

	 @SuppressWarnings("deprecation")
	public static String getRandomNick() {
			// An empty pool gives null, which NickPlayer reports to the player instead of nicking.
			if(Main.getInstance().avaibleNicknames.size() <= 0) {
				return null;
			}else {
			// nextInt(size) picks an index from 0 to size-1, e.g. 0, 1 or 2 for three names; the
			// name stays in the pool until NickPlayer removes it.
			return Main.getInstance().avaibleNicknames.get(new Random().nextInt(Main.getInstance().avaibleNicknames.size()));
			}
	 }

    /**
     * Only fields declared on the object's own runtime class are found, opened for writing even
     * when private; any exception is ignored and the field keeps its value.
     */
    public static void setValue(Object obj, String name, Object value){
        try{
            Field field = obj.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(obj, value);
        }catch(Exception e){}
    }

    /**
     * Same lookup as setValue; returns null when the field is missing or cannot be read.
     */
    public static Object getValue(Object obj, String name){
        try{
            Field field = obj.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(obj);
        }catch(Exception e){}
        return null;
    }
    
    public static void removeFromTablist(GameProfile gameprofile, boolean all, Player target) {       
    		  PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo();
    		  // Entry with ping 1, spectator mode and the profile name as display text, taken from
    		  // the first chat component CraftChatMessage produces.
    		  PacketPlayOutPlayerInfo.PlayerInfoData data = packet.new PlayerInfoData(gameprofile, 1, WorldSettings.EnumGamemode.SPECTATOR,  CraftChatMessage.fromString(gameprofile.getName())[0]);
    		  // The packet's action ("a") and entry list ("b") are private, so they are filled via reflection
    		  @SuppressWarnings("unchecked")
    		List<PacketPlayOutPlayerInfo.PlayerInfoData> players = (List<PacketPlayOutPlayerInfo.PlayerInfoData>) getValue(packet, "b");
    		  players.add(data);
    		  setValue(packet, "a", PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER);
    		  setValue(packet, "b", players);
    		  // With all set, every online player gets the packet and target is not used;
    		  // otherwise only target receives it.
    		  if(all == true) {
    		  for(Player player : Bukkit.getOnlinePlayers()){
    		    ((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);
    		  }
    		  } else {
    			 ((CraftPlayer)target).getHandle().playerConnection.sendPacket(packet);
    		  }
    }
    
    /**
     * Builds the same kind of entry as removeFromTablist, but in creative mode and with the
     * ADD_PLAYER action.
     */
    public static void addPlayerToTablist(GameProfile profile, boolean all, Player target) {       
  		  PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo();
  		  PacketPlayOutPlayerInfo.PlayerInfoData data = packet.new PlayerInfoData(profile, 1, WorldSettings.EnumGamemode.CREATIVE,  CraftChatMessage.fromString(profile.getName())[0]);
  		@SuppressWarnings("unchecked")
		List<PacketPlayOutPlayerInfo.PlayerInfoData> players = (List<PacketPlayOutPlayerInfo.PlayerInfoData>) getValue(packet, "b");
  		  players.add(data);
  		  setValue(packet, "a", PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER);
  		  setValue(packet, "b", players);
  		  if(all == true) {
  		  for(Player player : Bukkit.getOnlinePlayers()){
  		    ((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);
  		  }
  		  } else {
  			 ((CraftPlayer)target).getHandle().playerConnection.sendPacket(packet);
  		  }
  }

	 /**
	  * Replaces each nicked player's real name in the command with their nick, e.g. "/msg Steve
	  * hi" with Steve nicked as Alex becomes "/msg Alex hi".
	  */
	 public static String formatCommand(String command) {
		 for(Player x : nickedPlayers.keySet()) {
				 final String name = x.getName();
				 if(command.contains(name)) {
					 command = command.replaceAll(name, nickedPlayers.get(x));
				 }
		 }
		 return command;
	 }

	 /**
	  * Unnicking on quit returns the nick to the pool and clears the player's map entries.
	  */
	 public static void quitPlayer(Player p) {
		 if(isNicked(p)) {
			 unnickPlayer(p);
		 }
	 }

	 public static boolean isNicked(Player p) {
		 return nickedPlayers.containsKey(p);
	 }

	 
	@SuppressWarnings("deprecation")
	public static void hidePlayer(Player p, String nick) {
		// Only the chat display name and the tab list entry change. The prefix comes from the
		// player's permission rank while the rank system is on.
		p.setDisplayName(nick);
		p.setPlayerListName((RankUtils.SystemEnabled ? RankUtils.getRankOfPlayerOfPermission(p).getPrefix() : "") + nick);
		}
	
	public static void NickPlayer(Player p) {
		final String name = getRandomNick();
		if(name == null) {
			p.sendMessage("Keine Name ist mehr frei!");
			return;
		}
		// Runs the configured nick command from the console with the real name in place of
		// %player%.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Main.getInstance().NickCommandOnNick.replaceAll("%player%", p.getName()));
		RankUtils.setPlayerToTeam(p, true);
		RankUtils.updateScoreboardAll();
		// Resolves the UUID of the account named like the nick and strips the dashes, the same
		// form unnickPlayer passes to SkinChanger.
		final String uuid = Bukkit.getOfflinePlayer(name).getUniqueId().toString().replace("-", "");
		final SkinChanger skin = new SkinChanger(uuid);
		// Without a skin name the profile stays unchanged and only the names are swapped.
		if(skin.getSkinName() != null) {
			GameProfile profile = ((CraftPlayer) p).getProfile();
			// Old properties are cleared so the profile carries only the new skin entry, keyed by
			// the skin name.
			profile.getProperties().clear();
			profile.getProperties().put(skin.getSkinName(), new Property(skin.getSkinName(), skin.getSkinValue(), skin.getSkinSignatur()));
			// Hiding the player from everyone after one tick and showing them again after ten
			// makes clients receive the player anew with the changed profile.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				@Override
				public void run() {
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.hidePlayer(p);
					}
				}
			}, 1);
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				@Override
				public void run() {
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.showPlayer(p);
					}
				}
			}, 10);
		}
			System.gc();
			// Removing the name from the pool and recording it in both maps keeps one nick from
			// going to two players.
			Main.getInstance().avaibleNicknames.remove(name);
			nickedPlayers.put(p, name);
			usedNicks.put(name, p);
			hidePlayer(p, name);
			p.sendMessage("Du bist nun genickt! Name: " + name);
	}

	
	/**
	 * The player's own skin is fetched by their real UUID and written back into the profile when
	 * the session server answers.
	 */
	public static void unnickPlayer(Player p) {
		// Mirrors NickPlayer: the unnick console command, a team reset and a scoreboard refresh
		// come first.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Main.getInstance().NickCommandOnUnnick.replaceAll("%player%", p.getName()));
		RankUtils.setPlayerToTeam(p, true);
		RankUtils.updateScoreboardAll();
		SkinChanger skin = new SkinChanger(p.getUniqueId().toString().replace("-", ""));
		GameProfile profile = ((CraftPlayer)p).getProfile();
		// Properties are cleared even when no skin comes back, leaving the profile without a skin
		// entry then.
		profile.getProperties().clear();
		if(skin.getSkinName() != null)
			profile.getProperties().put(skin.getSkinName(), new Property(skin.getSkinName(), skin.getSkinValue(), skin.getSkinSignatur()));
		// The nick is read before the maps are cleared so it can be freed from usedNicks and
		// returned to the pool.
		String nick = nickedPlayers.get(p);
		p.setPlayerListName(p.getName());
		p.setDisplayName(p.getName());
		
		nickedPlayers.remove(p);
		usedNicks.remove(nick);
		SavedRanksToNicks.remove(p);
		Main.getInstance().avaibleNicknames.add(nick);
		// Adds the player to their permission rank's team again without a reset, then pushes the
		// board to everyone.
		RankUtils.setPlayerToTeam(p, false);
		RankUtils.updateScoreboardAll();
		p.sendMessage("Du bist nun nicht mehr genickt!");
	}
}
