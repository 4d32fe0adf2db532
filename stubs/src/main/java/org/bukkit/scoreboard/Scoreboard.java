// Stand-in for the Minecraft 1.8.8 server API: a scoreboard with objectives and teams.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {
	Objective registerNewObjective(String name, String criteria);

	Objective getObjective(DisplaySlot slot);

	Team getTeam(String name);

	Set<Team> getTeams();

	Team registerNewTeam(String name);
}
