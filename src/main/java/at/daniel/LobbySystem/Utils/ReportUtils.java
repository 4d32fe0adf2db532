/*
 * Stores player reports either in a MySQL table or in a YAML file, chosen by plugin.MySQLEnabled,
 * and shows them in a paged chest GUI. createTable has to run first: with MySQL it creates the
 * table, and otherwise it sets the static file and fc that addReport, removeReport, getReports and
 * saveFile use. Report cooldowns are kept per player as an expiry timestamp in the FileLoader that
 * plugin.FileCache holds under the player's UUID. openReportList stores the page in plugin.page
 * and a slot-to-report map in savedSet, both keyed by player name, so a later click can be
 * resolved.
 */
package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.Objects.FileLoader;
import at.daniel.LobbySystem.Utils.Objects.Report;
import at.daniel.LobbySystem.Utils.Runnables.InventoryAnimation;

import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ReportUtils {
	static Main plugin = Main.getInstance();

	/**
	 * Saves an absolute expiry in epoch seconds, now plus plugin.reportcooldown; for example, now
	 * 1000 with a cooldown of 60 stores 1060. The method expects the player's FileLoader to
	 * already be in FileCache.
	 */
	public static void addToCooldown(Player p) {
		FileLoader fl = plugin.FileCache.get(p.getUniqueId().toString());
		long time = (System.currentTimeMillis() / 1000) + plugin.reportcooldown;
		fl.fc.set("ReportCooldown", time);
		fl.saveFile();
	}

	public static boolean canReportAgain(Player p) {
		FileLoader fl = plugin.FileCache.get(p.getUniqueId().toString());
		long time = fl.fc.getLong("ReportCooldown");
		long curtime = System.currentTimeMillis() / 1000;

		// A missing ReportCooldown reads as 0, so a player who has never reported passes. With an
		// expiry of 1060, reporting is allowed again from second 1060 on, because 0 counts as
		// expired.
		return time - curtime <= 0;
	}

	public static String getMessageNextReport(Player p) {
		String message = plugin.reportCommandCooldownMessage;
		FileLoader fl = plugin.FileCache.get(p.getUniqueId().toString());
		long time = fl.fc.getLong("ReportCooldown");
		long curtime = System.currentTimeMillis() / 1000;
		// Gives the seconds left; an expiry of 1060 at now 1000 puts 60 into %remaining%.
		int seconds = (int) (time - curtime);
		message = message.replaceAll("%remaining%", "" + seconds);
		return message;
	}

	public static void addReport(String UUIDreporter, String UUIDreported, String reason) {
		// Semicolons become commas because file mode joins the fields with ';' and getReports
		// splits them on it again.
		reason = reason.replaceAll(";", ",");

		if(plugin.MySQLEnabled) {
			// Only MySQL truncates, to match the VARCHAR(255) column from createTable; a
			// 300-character reason keeps its first 255 characters.
			if(reason.length() > 255 ) {
				reason = reason.substring(0, 255);
			}
		}

		if (plugin.MySQLEnabled) {
			try (PreparedStatement ps = MySQL.getConnection()
						.prepareStatement("INSERT INTO ReportSystem (UUIDReporter,UUIDTarget,reason) VALUES (?,?,?)")) {
				ps.setString(1, UUIDreporter);
				ps.setString(2, UUIDreported);
				ps.setString(3, reason);
				ps.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			// File entries have the form "reporter;target;reason" and are appended, so an
			// identical report can be stored more than once.
			String add = UUIDreporter + ";" + UUIDreported + ";" + reason;
			List<String> fclist = fc.getStringList("ReportList");
			fclist.add(add);
			fc.set("ReportList", fclist);
			saveFile();

		}
	}

	/**
	 * In MySQL every row matching all three fields is deleted, and the reason is compared exactly
	 * as passed. In file mode the reason gets the same ';' to ',' replacement as addReport so the
	 * rebuilt entry matches, and List.remove drops only the first equal entry.
	 */
	public static void removeReport(String UUIDreporter, String UUIDreported, String reason) {
		if (plugin.MySQLEnabled) {
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement(
						"DELETE FROM ReportSystem WHERE UUIDReporter = ? AND UUIDTarget = ? AND reason = ?")) {
				ps.setString(1, UUIDreporter);
				ps.setString(2, UUIDreported);
				ps.setString(3, reason);
				ps.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			String delete = UUIDreporter + ";" + UUIDreported + ";" + reason.replaceAll(";", ",");
			List<String> fclist = fc.getStringList("ReportList");
			fclist.remove(delete);
			fc.set("ReportList", fclist);
			saveFile();
		}
	}

	/**
	 * Player name to a map of inventory slot to Report, rebuilt by each openReportList call.
	 */
	public static HashMap<String, HashMap<Integer, Report>> savedSet = new HashMap<>();

	/**
	 * page is 1-based, and each page holds up to 36 reports in slots 9–44, between glass rows 0–8
	 * and 45–53. With 40 reports, page 1 shows indices 0–35 plus the next arrow in slot 51,
	 * because 40 > 36. Page 2 shows indices 36–39 and only the back arrow in slot 47.
	 */
	public static void openReportList(Player p, int page) {
		List<Report> list = getReports();
		plugin.page.put(p.getName(), page);
		Inventory inv = Bukkit.getServer().createInventory(null, 54, "§4ReportList §b#" + page);
		ItemStack g = LobbyItemUtils.createItemStack(Material.STAINED_GLASS_PANE, " ", (short) 4, 1, "", "", "", "");

		for (int x = 0; x < 9; x++) {
			inv.setItem(x, g);
		}
		for (int x = 45; x < 54; x++) {
			inv.setItem(x, g);
		}

		if (list.size() > (page * 36)) {
			inv.setItem(51, LobbyItemUtils.createItemStack(Material.ARROW, "§a>>", (short) 0, 1, "", "", "", ""));
		}
		if (page != 1) {
			inv.setItem(47, LobbyItemUtils.createItemStack(Material.ARROW, "§c<<", (short) 0, 1, "", "", "", ""));
		}

		// sl starts at the first slot under the glass row and moves up once per report, so the
		// keys in set are the same as the inventory slots.
		int sl = 9;
		HashMap<Integer, Report> set = new HashMap<>();
		for (int x = (page * 36) - 36; (x < (page * 36)) && x < list.size(); x++) {

			Report report = list.get(x);
			ItemStack stack = null;

			// The head's name colour and status line depend on whether the target is online at the
			// moment the list is built.
			if (report.getOfflinePlayerTarget().isOnline()) {
				stack = LobbyItemUtils.createHead(report.getOfflinePlayerTarget().getName(),
						"§a" + report.getOfflinePlayerTarget().getName(), "§7Status: §aonline",
						"§6Reported by §b" + report.getOfflinePlayerReporter().getName());
			} else {
				stack = LobbyItemUtils.createHead(report.getOfflinePlayerTarget().getName(),
						"§c" + report.getOfflinePlayerTarget().getName(), "§7Status: §coffline",
						"§6Reported by §b" + report.getOfflinePlayerReporter().getName());
			}

			set.put(sl, report);
			inv.setItem(sl, stack);
			sl++;
		}
		savedSet.put(p.getName(), set);

		// With the animation setting on, InventoryAnimation gets the finished inventory to show;
		// otherwise it opens at once.
		if (PlayerSettingUtils.hasSettingActivatedInventoryAnimation(p.getUniqueId().toString())) {
			InventoryAnimation an = new InventoryAnimation(p, inv);
			an.start();
		} else {
			p.openInventory(inv);
		}
	}

	/**
	 * Splits ExistingReasons on "<reason>" and skips element 0, which is the text before the first
	 * marker. Spaces are removed, and the check is exact and case-sensitive.
	 * "<reason>Hacking<reason>Spam" gives ["", "Hacking", "Spam"], so "Spam" matches. A string
	 * made only of markers splits into an empty array, and then every reason is accepted.
	 */
	public static boolean isReasonAvaible(String reason) {
		String[] array = plugin.ExistingReasons.split("<reason>");
		List<String> list = new ArrayList<>();
		if (array.length == 0) {
			return true;
		}
		for (int x = 1; x < array.length; x++) {
			String existingReason = array[x];
			existingReason = existingReason.replaceAll(" ", "");
			list.add(existingReason);
		}
		return list.contains(reason);
	}

	/**
	 * Builds a new list on every call. File entries are split on ';' into reporter, target and
	 * reason. MySQL reads columns 1–3 of SELECT *, in the column order set by createTable.
	 */
	public static List<Report> getReports() {
		List<Report> list = new ArrayList<>();
		if (!plugin.MySQLEnabled) {
			List<String> fclist = fc.getStringList("ReportList");
			for (String all : fclist) {
				String reporter = all.split(";")[0];
				String target = all.split(";")[1];
				String reason = all.split(";")[2];
				Report report = new Report(reporter, target, reason);
				list.add(report);
			}
			return list;

		} else {
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("SELECT * FROM ReportSystem")) {
				ResultSet rs = ps.executeQuery();

				while (rs.next()) {
					String reporter = rs.getString(1);
					String target = rs.getString(2);
					String reason = rs.getString(3);
					Report report = new Report(reporter, target, reason);
					list.add(report);
				}
				return list;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public static File file;
	public static FileConfiguration fc;

	/**
	 * Writes the shared fc to file; the file-mode add and remove methods call it after each
	 * change.
	 */
	public static void saveFile() {
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void createTable() {
		if(plugin.MySQLEnabled) {
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("CREATE TABLE IF NOT EXISTS ReportSystem (UUIDReporter VARCHAR(40), UUIDTarget VARCHAR(40), reason VARCHAR(255))")) {
				ps.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(plugin.prefix + "§4Could not create CoinSystem - Table!");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage(" ");
			}
		} else {
			// Loads System/Reports.yml under the plugin data folder; if the file is missing this
			// gives an empty configuration, and the save right after creates the file on disk.
			file = new File(plugin.getDataFolder(), "/System/Reports.yml");
			fc = YamlConfiguration.loadConfiguration(file);

			try {
				fc.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
