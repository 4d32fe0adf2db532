// Stand-in for the Minecraft 1.8.8 server (net.minecraft.server internals): a chat component, parsed from JSON.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {
	class ChatSerializer {
		/** Parses chat JSON (leniently, as Gson does); invalid JSON throws a JsonParseException. */
		public static IChatBaseComponent a(String json) {
			return standin.Chat.parse(json);
		}
	}
}
