package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Out;

/**
 * Runs the stand-in server in-process with this plug-in (from target/classes, in a fresh class
 * loader per start), feeds it console lines and reads what it printed.
 */
abstract class LobbyTest {

	static final String MYSQL = "MySQL: {enabled: true, host: 127.0.0.1, port: '3306', database: test, username: root, password: ''}\n";

	@TempDir
	File dir;
	CraftServer server;

	/** Writes config.yml before the start; the plug-in adds every missing default. */
	void config(String yaml) throws IOException {
		File f = data("config.yml");
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	void start() {
		server = new CraftServer(dir);
		server.start(new File("target/classes"));
	}

	void restart() {
		server.shutdown();
		start();
	}

	@AfterEach
	void stopServer() {
		if (server != null) {
			server.shutdown();
		}
	}

	/** Runs the lines on the server's main thread and returns what they printed. */
	List<String> run(String... lines) {
		int mark = Out.mark();
		for (String line : lines) {
			server.console(line);
		}
		return Out.since(mark);
	}

	/** Waits up to ms for a line containing text, printed since mark, also by the plug-in's threads. */
	List<String> await(int mark, String text, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			if (Out.since(mark).stream().anyMatch(l -> l.contains(text))) {
				return Out.since(mark);
			}
			Thread.sleep(20);
		}
		fail("no line with '" + text + "' in " + Out.since(mark));
		return null;
	}

	static String id(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
	}

	/** A hub in "world", so the hotbar items work. */
	void hub() throws IOException {
		data("System").mkdirs();
		Files.write(data("System/Locations.yml").toPath(),
				"MainLocations:\n  Hub: {X: 0.5, Y: 64.0, Z: 0.5, PITCH: 0, YAW: 0, WORLD: world}\n".getBytes(StandardCharsets.UTF_8));
	}

	File data(String path) {
		return new File(dir, "plugins/LobbySystem/" + path);
	}

	YamlConfiguration yaml(String path) {
		return YamlConfiguration.loadConfiguration(data(path));
	}

	static boolean has(List<String> out, String text) {
		return out.stream().anyMatch(l -> l.contains(text));
	}

	static void assertHas(List<String> out, String... texts) {
		for (String text : texts) {
			assertTrue(has(out, text), "no line with '" + text + "' in " + out);
		}
	}

	static void assertNot(List<String> out, String... texts) {
		for (String text : texts) {
			assertTrue(!has(out, text), "a line with '" + text + "' in " + out);
		}
	}

	/** Drops the plug-in's tables in the local MariaDB, so a MySQL test starts empty. */
	static void dropTables() throws SQLException {
		sql("DROP TABLE IF EXISTS FriendSystem, FriendSystemRequests, SavedPlayers, SettingSystem, ReportSystem, CoinSystem, Shop");
	}

	/** Runs statements against the local MariaDB. */
	static void sql(String... lines) throws SQLException {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test", "root", ""); Statement s = c.createStatement()) {
			for (String l : lines)
				s.executeUpdate(l);
		}
	}

	/** The first column of the first row of a query against the local MariaDB, or null. */
	static String query(String sql) throws SQLException {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test", "root", "");
				Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}
}
