// Stand-in for the Minecraft 1.8.8 server (net.minecraft.server internals): the tab list header and footer packet; the footer is field b.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {
	private IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
		a = header;
	}

	void show(String p) {
		standin.Out.print("[tablist] " + p + ": header \"" + standin.Chat.text(a) + "\" footer \"" + standin.Chat.text(b) + "\"");
	}
}
