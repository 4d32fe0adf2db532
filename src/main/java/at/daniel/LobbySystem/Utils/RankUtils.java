/*
 * Builds ranks from the RankSystem config section and puts players into per-rank teams on one
 * shared scoreboard, which can also carry a sidebar. setOptions reads the enabled flag and
 * blacklisted worlds and must run before setUPRankSystem, which registers the sidebar, loads the
 * rank list and then registers a team per rank. Rank lookup goes by permission in config list
 * order. Most methods return at once while the system is disabled.
 */
package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.Objects.Rank;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class RankUtils {
	
	static Main plugin = Main.getInstance();
	public static List<Rank> ranklist = new ArrayList<>();
	public static boolean SystemEnabled = false;
	public static Rank defaultRank = null;
	/**
	 * One scoreboard shared by every player outside the blacklisted worlds.
	 */
	public static Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
	public static List<String> BlacklistedWorlds = new ArrayList<>();

	
	/**
	 * Defaults apply only to keys missing from the config; the default list puts ADMIN first and
	 * PLAYER last.
	 */
	public static void addDefaults() {
		List<String> defaultlist = new ArrayList<String>();
		defaultlist.add("ADMIN");
		defaultlist.add("PREMIUM");
		defaultlist.add("PLAYER");
		
		// This local list only feeds the default; the static field is set from config in
		// setOptions.
		List<String> BlacklistedWorlds = new ArrayList<>();
		BlacklistedWorlds.add("world1");
		BlacklistedWorlds.add("world2");
		
		plugin.getConfig().addDefault("RankSystem.enabled", true);
		plugin.getConfig().addDefault("RankSystem.Rank.List", defaultlist);
		plugin.getConfig().addDefault("RankSystem.BlacklistedWorlds", BlacklistedWorlds);
		// PLAYER
		plugin.getConfig().addDefault("RankSystem.Rank.PLAYER.permission", "default");
		plugin.getConfig().addDefault("RankSystem.Rank.PLAYER.prefix", "&7Player&a ");
		plugin.getConfig().addDefault("RankSystem.Rank.PLAYER.ID", "002");
		// PREMIUM
		plugin.getConfig().addDefault("RankSystem.Rank.PREMIUM.permission", "lobby.rank.premium");
		plugin.getConfig().addDefault("RankSystem.Rank.PREMIUM.prefix", "&6Premium&e ");
		plugin.getConfig().addDefault("RankSystem.Rank.PREMIUM.ID", "001");
		// ADMIN
		plugin.getConfig().addDefault("RankSystem.Rank.ADMIN.permission", "lobby.rank.admin");
		plugin.getConfig().addDefault("RankSystem.Rank.ADMIN.prefix", "&4Admin&b ");
		plugin.getConfig().addDefault("RankSystem.Rank.ADMIN.ID", "000");
	}
	
	/**
	 * The first rank in list order whose permission the player has wins; with the defaults,
	 * holding lobby.rank.premium but not lobby.rank.admin gives PREMIUM. Players matching none get
	 * defaultRank.
	 */
	public static Rank getRankOfPlayerOfPermission(Player p) {
		for(Rank all : ranklist) {
			if(p.hasPermission(all.getPermission())) {
				return all;
			}
		}
		return defaultRank;
	}

	
	public static void resetTeams(Player p) {
		if(SystemEnabled == false) {
			return;
		}else {
			for(Rank all : ranklist) {
				if(all.isInTeam(p)) {
					all.removePlayerFromTeam(p);
				}
			}
		}
	}
	
	public static void updateScoreboardAll() {
		if(SystemEnabled == false) {
			return;
		}else {
			for(Player all : Bukkit.getOnlinePlayers()) {
				// Players in blacklisted worlds keep whatever scoreboard they have.
				if(!BlacklistedWorlds.contains(all.getWorld().getName())) {
					all.setScoreboard(board);
				}
			}
		}
	}

	public static void setPlayerToTeam(Player p, boolean reset) {
		 if(SystemEnabled == false) {
			return;
		} else {
			// Resetting first removes the player from every rank team, so a changed rank leaves no
			// stale team membership.
			if(reset == true) {
				resetTeams(p);
			}
			Rank r = getRankOfPlayerOfPermission(p);
			r.addPlayerToTeam(p);
		}
	}
	
	public static void RegisterScoreboardTeams() {
		if(SystemEnabled == false) {
			return;
		} else {
			for(Rank all : ranklist) {
				all.registerTeam();
			}
			
		}
	}

	public static void setOptions() {
		SystemEnabled = plugin.getConfig().getBoolean("RankSystem.enabled");
		BlacklistedWorlds = plugin.getConfig().getStringList("RankSystem.BlacklistedWorlds");
	}
	
	public static Rank getRank(String name) {
		String permission = plugin.getConfig().getString("RankSystem.Rank." + name + ".permission");
		String prefix = plugin.getConfig().getString("RankSystem.Rank." + name + ".prefix");
		String id = plugin.getConfig().getString("RankSystem.Rank." + name + ".ID");
		return new Rank(name, permission, prefix, id);
	}
	
	public static void setRankList() {
		if(SystemEnabled == false) {
			return;
		} else {
			ranklist.clear();
			List<String> list = plugin.getConfig().getStringList("RankSystem.Rank.List");	
			// An empty rank list switches the whole system off.
			if(list.size() == 0) {
				SystemEnabled = false;
				return;
			}
			for(String ranks : list) {
				ranklist.add(getRank(ranks));
			}
			// The last configured rank becomes the fallback, PLAYER with the defaults; once set it
			// is kept on later calls.
			if(defaultRank == null) {
				defaultRank = ranklist.get(ranklist.size() - 1);
			}
		}
	}
	
	public static void registerSidebar() {
		if(plugin.SidebarBaordEnabled == true) {
			// Unregistering the current sidebar objective lets "InfoBoard" be registered again on
			// a repeated call.
			if(board.getObjective(DisplaySlot.SIDEBAR) != null) {
				board.getObjective(DisplaySlot.SIDEBAR).unregister();
			}
			Objective obj = board.registerNewObjective("InfoBoard", "dummy");
			obj.setDisplaySlot(DisplaySlot.SIDEBAR);
			obj.setDisplayName(plugin.ScoreboardName);
			// Scores count down from the line count, so the first line gets the highest score and
			// shows on top; three lines get 3, 2 and 1.
			int slot = plugin.ScoreboardLines.size();
			int placeholder = 0;
			for(int x = 0; x < plugin.ScoreboardLines.size(); x++) {
				String line = plugin.ScoreboardLines.get(x);
				
				// "<U>" lines become unique blank entries built from color codes
				if(line.equals("<U>")) {
					StringBuilder pl = new StringBuilder();
					String plstring = Integer.toString(placeholder);
					for(char c : plstring.toCharArray()) {
						// Each digit of the counter gets a § prefix, e.g. placeholder 12 gives "
						// §1§2", so every blank line is a distinct entry.
						pl.append("§" + c);
					}
					line = " " + pl.toString();
					placeholder++;
				} else {
					line = line.replaceAll("&", "§");
					// Other lines are cut to 40 characters after color conversion.
					if(line.length() > 40) {
						line = line.substring(0, 40);
					}
				}
				obj.getScore(line).setScore(slot);
				slot--;
			}
		}
	}
	
	/**
	 * Teams are registered after setRankList so each loaded rank gets one.
	 */
	public static void setUPRankSystem() {
		registerSidebar();
		setRankList();
		RegisterScoreboardTeams();
	}
}
