/*
 * Shows a title and a subtitle to one player by writing three title packets straight to that
 * player's connection.
 */
package at.daniel.LobbySystem.Utils;

import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.util.CraftChatMessage;
import org.bukkit.entity.Player;

public class Title {

	/**
	 * Sends the times in ticks, then the title and the subtitle.
	 */
	public static void sendFullTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		PlayerConnection connection = ((CraftPlayer) p).getHandle().playerConnection;
		// The timing packet goes first, so the title and subtitle that follow use these fade-in,
		// stay and fade-out times.
		connection.sendPacket(new PacketPlayOutTitle(fadeIn, stay, fadeOut));
		// fromString turns the § colour-coded text into chat components, and only the first
		// component of the result is sent.
		connection.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, CraftChatMessage.fromString(title)[0]));
		connection.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, CraftChatMessage.fromString(subtitle)[0]));
	}
}
