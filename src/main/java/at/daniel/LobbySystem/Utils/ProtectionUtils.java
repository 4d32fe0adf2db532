/*
 * Lets a player build only while building is globally allowed and their name is on the build list.
 */
package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;

import org.bukkit.entity.Player;

public class ProtectionUtils {

	public static Main plugin = Main.getInstance();
	
	public static boolean CanPlayerBuild(Player p) {
		if(plugin.AllowBuild == false)
			return false;
		return plugin.BuildList.contains(p.getName());
	}
}
