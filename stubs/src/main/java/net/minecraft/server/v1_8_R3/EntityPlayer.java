// Stand-in for the Minecraft 1.8.8 server (net.minecraft.server internals): the server-side player, holding its connection.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public PlayerConnection playerConnection;
	final String name;

	public EntityPlayer(String playerName) {
		name = playerName;
		playerConnection = new PlayerConnection(this);
	}
}
