// Stand-in for the Minecraft 1.8.8 server (net.minecraft.server internals): world settings; only its game mode enum is used.
package net.minecraft.server.v1_8_R3;

public final class WorldSettings {
	public enum EnumGamemode {
		CREATIVE, SPECTATOR
	}
}
