// Stand-in for the Minecraft 1.8.8 server API: a scoreboard team (name prefix in chat and tab list).
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Team {
	void setPrefix(String prefix);

	void addPlayer(OfflinePlayer player);

	boolean removePlayer(OfflinePlayer player);

	boolean hasPlayer(OfflinePlayer player);

	void unregister();
}
