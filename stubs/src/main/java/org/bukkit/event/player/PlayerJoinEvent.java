// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	private String joinMessage;

	public PlayerJoinEvent(Player playerJoined, String joinMessage) {
		super(playerJoined);
		this.joinMessage = joinMessage;
	}

	public String getJoinMessage() { return joinMessage; }

	public void setJoinMessage(String joinMessage) { this.joinMessage = joinMessage; }
}
