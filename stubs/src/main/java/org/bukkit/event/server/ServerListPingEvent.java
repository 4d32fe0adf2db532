// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.server;

import java.net.InetAddress;
import org.bukkit.event.Event;

public class ServerListPingEvent extends Event {
	private String motd;

	public ServerListPingEvent(InetAddress address, String motd, int numPlayers, int maxPlayers) {
		this.motd = motd;
	}

	public String getMotd() { return motd; }

	public void setMotd(String motd) { this.motd = motd; }
}
