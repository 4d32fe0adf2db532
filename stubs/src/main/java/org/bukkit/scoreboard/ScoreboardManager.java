// Stand-in for the Minecraft 1.8.8 server API: hands out scoreboards.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
	Scoreboard getNewScoreboard();
}
