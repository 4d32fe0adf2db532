// Stand-in for the Minecraft 1.8.8 server (CraftBukkit internals): turns legacy text into chat components.
package org.bukkit.craftbukkit.v1_8_R3.util;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;

public final class CraftChatMessage {
	private CraftChatMessage() {
	}

	public static IChatBaseComponent[] fromString(String message) {
		return new IChatBaseComponent[] { standin.Chat.of(message) };
	}
}
