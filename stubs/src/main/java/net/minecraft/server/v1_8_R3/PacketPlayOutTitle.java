// Stand-in for the Minecraft 1.8.8 server (net.minecraft.server internals): the title packet (title, subtitle, or fade times).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	private EnumTitleAction a;
	private IChatBaseComponent b;
	private int c, d, e;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this(action, text, -1, -1, -1);
	}

	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		this(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut);
	}

	PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		a = action;
		b = text;
		c = fadeIn;
		d = stay;
		e = fadeOut;
	}

	void show(String p) {
		standin.Out.print("[title] " + p + ": " + (a == EnumTitleAction.TIMES ? "times " + c + " " + d + " " + e
				: String.valueOf(a).toLowerCase() + " \"" + standin.Chat.text(b) + "\""));
	}

	/**
	 * Only three actions exist in this stub; the 1.8 server's enum also has CLEAR and RESET.
	 */
	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}
}
