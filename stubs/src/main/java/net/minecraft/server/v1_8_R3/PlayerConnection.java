// Stand-in for the Minecraft 1.8.8 server (net.minecraft.server internals): a player's connection; sendPacket prints what the client would show.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
	private final EntityPlayer player;

	PlayerConnection(EntityPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		String p = player.name;
		if (packet instanceof PacketPlayOutChat) ((PacketPlayOutChat) packet).show(p);
		else if (packet instanceof PacketPlayOutTitle) ((PacketPlayOutTitle) packet).show(p);
		else if (packet instanceof PacketPlayOutPlayerListHeaderFooter) ((PacketPlayOutPlayerListHeaderFooter) packet).show(p);
		else if (packet instanceof PacketPlayOutPlayerInfo) ((PacketPlayOutPlayerInfo) packet).show(p);
	}
}
