// Stand-in for the Minecraft 1.8.8 server (not the real server): the scoreboard manager.
package standin;

import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreboardManagerImpl implements ScoreboardManager {
	public Scoreboard getNewScoreboard() {
		return new Boards.Board();
	}
}
