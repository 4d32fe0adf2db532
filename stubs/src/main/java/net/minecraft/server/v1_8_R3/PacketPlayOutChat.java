// Stand-in for the Minecraft 1.8.8 server (net.minecraft.server internals): a chat message packet; type 2 is the action bar.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
	private IChatBaseComponent a;
	private byte b;

	public PacketPlayOutChat(IChatBaseComponent component, byte type) {
		a = component;
		b = type;
	}

	void show(String p) {
		standin.Out.print(b == 2 ? "[actionbar] " + p + ": " + standin.Chat.text(a) : "[json] " + p + ": " + standin.Chat.line(a));
	}
}
