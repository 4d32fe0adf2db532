/*
 * Pairs a permission with a chat prefix and a scoreboard team on the shared RankUtils board. The
 * constructor cuts the team name and prefix to 16 characters and turns & into §. Call registerTeam
 * before the team methods, because sbTeam stays null until then.
 */
package at.daniel.LobbySystem.Utils.Objects;

import at.daniel.LobbySystem.Utils.RankUtils;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Rank {

	String permission = "";
	String prefix = "";
	String id = "0";
	String name = "";
	Team sbTeam = null;
	String teamname;
	Scoreboard board = RankUtils.board;
	
	public Rank(String name, String permission, String prefix, String ID) {
		this.name = name;
		this.permission = permission;
		this.id = ID;
		this.prefix = prefix;
		this.teamname = id+name;
		// For example, id "1" and name "Administrator" give "1Administrator", which has 14
		// characters and is kept whole.
		if (teamname.length() > 16)	teamname = teamname.substring(0, 16);
		if (this.prefix.length() > 16) this.prefix = this.prefix.substring(0, 16);
		this.prefix = this.prefix.replaceAll("&", "§");
		
		// The last rank built with the permission "default" becomes the default rank.
		if (this.permission.equalsIgnoreCase("default")) RankUtils.defaultRank = this;
	}
	
	public boolean isInTeam(Player p) {
		return sbTeam.hasPlayer(p);
	}
	
	public String getName() {
		return teamname;
	}
	
	public String getID() {
		return id;
	}
	
	public String getPermission() {
		return permission;
	}
	
	public Team getTeam() {
		return sbTeam;
	}
	
	public String getPrefix() {
		return prefix;
	}
	
	public void addPlayerToTeam(Player p) {
		sbTeam.addPlayer(p);
	}
	
	public void removePlayerFromTeam(Player p) {
		sbTeam.removePlayer(p);
	}
	
	public void registerTeam() {
		// An existing team of that name is reused, so registerNewTeam is not called for a name
		// that is already taken.
		sbTeam = board.getTeam(teamname);
		if (sbTeam == null) sbTeam = board.registerNewTeam(teamname);
		sbTeam.setPrefix(prefix);
	}
}
