// Stand-in for the Minecraft 1.8.8 server (not the real server): scoreboards, objectives, teams, and printing them.
package standin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public final class Boards {
	private Boards() {
	}

	/** Prints what the player sees of the board: sidebar title and scores (highest first), then the teams. */
	public static void print(String p, Scoreboard board) {
		synchronized (Out.LOCK) {
			Board b = (Board) board;
			Obj o = b.slots.get(DisplaySlot.SIDEBAR);
			Out.print("[scoreboard] " + p + ": sidebar " + (o == null ? "none" : "\"" + o.display + "\""));
			if (o != null) {
				List<Map.Entry<String, Integer>> l = new ArrayList<>(o.scores.entrySet());
				l.sort((x, y) -> x.getValue().equals(y.getValue()) ? x.getKey().compareTo(y.getKey()) : y.getValue() - x.getValue());
				for (Map.Entry<String, Integer> e : l) Out.print("[sidebar] " + p + ": " + e.getValue() + " " + e.getKey());
			}
			for (T t : b.teams.values()) Out.print("[team] " + p + ": " + t.name + " prefix \"" + t.prefix + "\" " + t.members);
		}
	}

	static void check(boolean ok, String msg) {
		if (!ok) throw new IllegalArgumentException(msg);
	}

	static class Board implements Scoreboard {
		final Map<String, Obj> objectives = new LinkedHashMap<>();
		final Map<DisplaySlot, Obj> slots = new EnumMap<>(DisplaySlot.class);
		final Map<String, T> teams = new LinkedHashMap<>();

		public Objective registerNewObjective(String name, String criteria) {
			synchronized (Out.LOCK) {
				check(name != null && criteria != null, "Objective name and criteria cannot be null");
				check(name.length() <= 16, "The name '" + name + "' is longer than the limit of 16 characters");
				check(!objectives.containsKey(name), "An objective of name '" + name + "' already exists");
				Obj o = new Obj(this, name);
				objectives.put(name, o);
				return o;
			}
		}

		public Objective getObjective(DisplaySlot slot) {
			synchronized (Out.LOCK) {
				return slots.get(slot);
			}
		}

		public Team getTeam(String name) {
			synchronized (Out.LOCK) {
				return teams.get(name);
			}
		}

		public Set<Team> getTeams() {
			synchronized (Out.LOCK) {
				return new LinkedHashSet<Team>(teams.values());
			}
		}

		public Team registerNewTeam(String name) {
			synchronized (Out.LOCK) {
				check(name != null && name.length() <= 16, "Team name '" + name + "' is longer than the limit of 16 characters");
				check(!teams.containsKey(name), "Team name '" + name + "' is already in use");
				T t = new T(this, name);
				teams.put(name, t);
				return t;
			}
		}
	}

	static class Obj implements Objective {
		Board board;
		final String name;
		String display;
		final Map<String, Integer> scores = new LinkedHashMap<>();

		Obj(Board board, String name) {
			this.board = board;
			this.name = display = name;
		}

		Board live() {
			if (board == null) throw new IllegalStateException("Unregistered scoreboard component");
			return board;
		}

		public void setDisplayName(String d) {
			synchronized (Out.LOCK) {
				live();
				check(d != null && d.length() <= 32, "Display name '" + d + "' is longer than the limit of 32 characters");
				display = d;
			}
		}

		public void setDisplaySlot(DisplaySlot slot) {
			synchronized (Out.LOCK) {
				live().slots.values().remove(this);
				if (slot != null) board.slots.put(slot, this);
			}
		}

		public Score getScore(String entry) {
			check(entry != null && entry.length() <= 40, "Entry cannot be longer than 40 characters!");
			live();
			return s -> {
				synchronized (Out.LOCK) {
					live();
					scores.put(entry, s);
				}
			};
		}

		public void unregister() {
			synchronized (Out.LOCK) {
				live().objectives.remove(name);
				board.slots.values().remove(this);
				board = null;
			}
		}
	}

	static class T implements Team {
		final Board board;
		final String name;
		String prefix = "";
		final Set<String> members = new LinkedHashSet<>();

		T(Board board, String name) {
			this.board = board;
			this.name = name;
		}

		public void setPrefix(String p) {
			check(p != null && p.length() <= 32, "Prefix '" + p + "' is longer than the limit of 32 characters");
			synchronized (Out.LOCK) {
				prefix = p;
			}
		}

		public void addPlayer(OfflinePlayer p) {
			synchronized (Out.LOCK) {
				for (T t : board.teams.values()) t.members.remove(p.getName());
				members.add(p.getName());
			}
		}

		public boolean removePlayer(OfflinePlayer p) {
			synchronized (Out.LOCK) {
				return members.remove(p.getName());
			}
		}

		public boolean hasPlayer(OfflinePlayer p) {
			synchronized (Out.LOCK) {
				return members.contains(p.getName());
			}
		}

		public void unregister() {
			synchronized (Out.LOCK) {
				// Unlike CraftBukkit, which makes an unregistered team throw IllegalStateException
				// on later calls, this team stays usable after unregister and keeps its board
				// reference.
				board.teams.remove(name);
			}
		}
	}
}
