package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;

import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.util.CraftChatMessage;
import org.bukkit.entity.Player;

public class ActionBarAPI {

	static Main plugin = Main.getInstance();

	/**
	 * Shows message in the action bar for the given ticks. The client fades an action bar after
	 * about two seconds, so the packet is sent again every 30 ticks until the time is up, and not
	 * after the player left.
	 */
	public static void sendActionBarTime(final Player p, String message, int ticks) {
		final PacketPlayOutChat packet = new PacketPlayOutChat(CraftChatMessage.fromString(message)[0], (byte) 2);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
		for (int x = 30; x < ticks; x += 30) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					if (p.isOnline()) {
						((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
					}
				}
			}, x);
		}
	}
}
