/*
 * Sets a player's tab-list header and footer by building a 1.8 NMS header/footer packet and
 * sending it straight over the player's connection.
 */
package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class TablistUtils {
	static Main plugin = Main.getInstance();
	
	public static void setTablist(Player p) {
		if(plugin.Tablistenabled) {
			sendTablistpackets(p, plugin.TablistHeader, plugin.TablistFooter);
		}
	}
	
	
	public static void sendTablistpackets(Player p, String header, String footer) {
		// Each string becomes the text value of a JSON chat component; the header goes through the
		// constructor.
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + header + "\"}"));
		
		// The footer is stored in the packet's field "b" and set via reflection
		try {
            // If the reflective write fails, the exception is ignored and the packet is still sent
            // with only the header.
            Field field = packet.getClass().getDeclaredField("b");
            field.setAccessible(true);
            field.set(packet, IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + footer + "\"}"));
        } catch (Exception e) {
        	
        }

		
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}
}
