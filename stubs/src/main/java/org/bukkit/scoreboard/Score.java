// Stand-in for the Minecraft 1.8.8 server API: one entry's score in an objective.
package org.bukkit.scoreboard;

public interface Score {
	void setScore(int score);
}
