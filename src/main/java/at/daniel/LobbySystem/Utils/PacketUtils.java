package at.daniel.LobbySystem.Utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PacketUtils {

	/**
	 * One chat line: before, then text, which shows hover when pointed at and puts command into
	 * the chat box when clicked. Gson escapes the texts, so quotes and backslashes keep the JSON
	 * valid.
	 */
	public static void sendClickableMessage(Player p, String before, String text, String hover, String command) {
		JsonObject click = new JsonObject();
		click.addProperty("action", "suggest_command");
		click.addProperty("value", command);
		JsonObject show = new JsonObject();
		show.addProperty("action", "show_text");
		show.addProperty("value", hover);
		JsonObject part = new JsonObject();
		part.addProperty("text", text);
		part.add("clickEvent", click);
		part.add("hoverEvent", show);
		JsonArray extra = new JsonArray();
		extra.add(part);
		JsonObject json = new JsonObject();
		json.addProperty("text", before);
		json.add("extra", extra);
		PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(json.toString()), (byte) 1);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}
}
