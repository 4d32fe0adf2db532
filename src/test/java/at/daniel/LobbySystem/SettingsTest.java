package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import standin.Out;

class SettingsTest extends LobbyTest {

	static String id(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
	}

	/** A hub in "world", so the hotbar items work. */
	void hub() throws IOException {
		data("System").mkdirs();
		Files.write(data("System/Locations.yml").toPath(),
				"MainLocations:\n  Hub: {X: 0.5, Y: 64.0, Z: 0.5, PITCH: 0, YAW: 0, WORLD: world}\n".getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void settingsTogglesFlipAndAreKeptInTheUserFile() throws Exception {
		hub();
		start();
		run("join Alice", "slot Alice 7");
		assertHas(run("right Alice"), "[open] Alice: §cSettings (27)", "[slot] Alice: 19 INK_SACK:1 x1 \"§4off§1\"",
				"[slot] Alice: 20 INK_SACK:1 x1 \"§4off§2\"", "[slot] Alice: 21 INK_SACK:1 x1 \"§4off§3\"");
		assertNot(run("step Alice GOLD_PLATE"), "[velocity]");
		assertHas(run("click Alice 19", "click Alice 20", "click Alice 21"), "[set] Alice: 19 INK_SACK:10 x1 \"§aon§1\"",
				"[set] Alice: 20 INK_SACK:10 x1 \"§aon§2\"", "[set] Alice: 21 INK_SACK:10 x1 \"§aon§3\"");
		assertEquals("TRUE", yaml("Userdata/" + id("Alice") + ".yml").getString("Setting.FriendRequests"));
		assertHas(run("close Alice", "step Alice GOLD_PLATE"), "[velocity] Alice:");
		restart();
		run("join Alice", "slot Alice 7");
		int m = Out.mark();
		run("right Alice");
		assertHas(await(m, "[set] Alice: 13 ", 5000), "[set] Alice: 19 INK_SACK:10 x1 \"§aon§1\"", "[set] Alice: 20 INK_SACK:10 x1 \"§aon§2\"",
				"[set] Alice: 21 INK_SACK:10 x1 \"§aon§3\"");
	}

	@Test
	void mysqlSettingsStartOnFlipAndAreKeptInTheTable() throws Exception {
		dropTables();
		hub();
		config(MYSQL);
		start();
		run("join Alice", "slot Alice 7");
		int m = Out.mark();
		run("right Alice");
		assertHas(await(m, "[set] Alice: 13 ", 5000), "[set] Alice: 19 INK_SACK:10 x1 \"§aon§1\"", "[set] Alice: 20 INK_SACK:10 x1 \"§aon§2\"",
				"[set] Alice: 21 INK_SACK:10 x1 \"§aon§3\"");
		assertHas(run("click Alice 19", "click Alice 20", "click Alice 21"), "[set] Alice: 19 INK_SACK:1 x1 \"§4off§1\"",
				"[set] Alice: 20 INK_SACK:1 x1 \"§4off§2\"", "[set] Alice: 21 INK_SACK:1 x1 \"§4off§3\"");
		assertEquals("FALSE,FALSE,FALSE", query("SELECT GROUP_CONCAT(value) FROM SettingSystem WHERE UUID = '" + id("Alice") + "'"));
		restart();
		run("join Alice", "slot Alice 7");
		assertHas(run("right Alice"), "[slot] Alice: 19 INK_SACK:1 x1 \"§4off§1\"", "[slot] Alice: 20 INK_SACK:1 x1 \"§4off§2\"",
				"[slot] Alice: 21 INK_SACK:1 x1 \"§4off§3\"");
		run("click Alice 19");
		assertEquals("TRUE", query("SELECT value FROM SettingSystem WHERE setting = 'FriendRequests'"));
		assertEquals("3", query("SELECT COUNT(*) FROM SettingSystem"));
	}
}
