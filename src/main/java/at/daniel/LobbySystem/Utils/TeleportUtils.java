package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.Runnables.TeleportScheduler;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class TeleportUtils {
	static Main plugin = Main.getInstance();

	/**
	 * TELEPORTS A PLAYER TO A DESIRED LOCATION
	 *
	 */
	public static void TeleportPlayer(Player p, Location destination) {
		// A null destination means the location was never set, so the NotSetup message is sent
		// instead.
		if (destination == null) {
			p.sendMessage(plugin.NotSetup);
			return;
		}
		// The delayed path is taken when TeleportCooldown is above 0, except in the lobby while
		// TeleportCooldownInLobby is false.
		if (plugin.TeleportCooldown > 0) {
			if (p.getWorld().equals(LocationUtils.hub.getWorld())) {
				if (plugin.TeleportCooldownInLobby == false) {
					p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 5);
					p.teleport(destination);
					p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 5);
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 2.0F, 2.0F);
					if (plugin.TeleportMessages) {
						p.sendMessage(plugin.TeleportSuccess);
					}
					return;
				}
			}
			TeleportScheduler run = new TeleportScheduler(p, plugin.TeleportSuccess, plugin.TeleportCooldown, destination);
			run.start();
			// Records the starting location by player name after start, whose stop of an earlier
			// pending teleport clears that player's entry.
			plugin.TeleportLocation.put(p.getName(), p.getLocation());

		} else {
			// Teleports at once, with the ender effect played at both the origin and the
			// destination.
			p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 5);
			p.teleport(destination);
			p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 5);
			p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 2.0F, 2.0F);
			if (plugin.TeleportMessages) {
				p.sendMessage(plugin.TeleportSuccess);
			}
		}
	}
}
