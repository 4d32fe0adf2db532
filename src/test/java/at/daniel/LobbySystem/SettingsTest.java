/*
 * Checks the three toggles in slots 19 to 21 of the settings menu for both storage back ends. With
 * file storage they start off, turn on when clicked and are kept in the player's YAML file; with
 * MySQL they start on, turn off when clicked and are kept as table rows.
 */
package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import standin.Out;

class SettingsTest extends LobbyTest {

	@Test
	void settingsTogglesFlipAndAreKeptInTheUserFile() throws Exception {
		hub();
		start();
		run("join Alice", "slot Alice 7");
		assertHas(run("right Alice"), "[open] Alice: §cSettings (27)", "[slot] Alice: 19 INK_SACK:1 x1 \"§4off§1\"",
				"[slot] Alice: 20 INK_SACK:1 x1 \"§4off§2\"", "[slot] Alice: 21 INK_SACK:1 x1 \"§4off§3\"");
		// While the toggles are off a gold plate gives no launch; the later step, after they are
		// on, does.
		assertNot(run("step Alice GOLD_PLATE"), "[velocity]");
		assertHas(run("click Alice 19", "click Alice 20", "click Alice 21"), "[set] Alice: 19 INK_SACK:10 x1 \"§aon§1\"",
				"[set] Alice: 20 INK_SACK:10 x1 \"§aon§2\"", "[set] Alice: 21 INK_SACK:10 x1 \"§aon§3\"");
		assertEquals("TRUE", yaml("Userdata/" + id("Alice") + ".yml").getString("Setting.FriendRequests"));
		assertHas(run("close Alice", "step Alice GOLD_PLATE"), "[velocity] Alice:");
		restart();
		run("join Alice", "slot Alice 7");
		// Loaded toggles arrive as later [set] lines, so the output is marked and the test waits
		// up to 5000 ms for slot 13's update before checking.
		int m = Out.mark();
		run("right Alice");
		assertHas(await(m, "[set] Alice: 13 ", 5000), "[set] Alice: 19 INK_SACK:10 x1 \"§aon§1\"", "[set] Alice: 20 INK_SACK:10 x1 \"§aon§2\"",
				"[set] Alice: 21 INK_SACK:10 x1 \"§aon§3\"");
	}

	@Test
	void mysqlSettingsStartOnFlipAndAreKeptInTheTable() throws Exception {
		// Dropping the tables first makes the settings start from their defaults.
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
		// GROUP_CONCAT joins Alice's three stored values into one string.
		assertEquals("FALSE,FALSE,FALSE", query("SELECT GROUP_CONCAT(value) FROM SettingSystem WHERE UUID = '" + id("Alice") + "'"));
		restart();
		run("join Alice", "slot Alice 7");
		assertHas(run("right Alice"), "[slot] Alice: 19 INK_SACK:1 x1 \"§4off§1\"", "[slot] Alice: 20 INK_SACK:1 x1 \"§4off§2\"",
				"[slot] Alice: 21 INK_SACK:1 x1 \"§4off§3\"");
		run("click Alice 19");
		// FriendRequests flips back to TRUE, and the count of 3 shows the click updated its row
		// instead of adding another.
		assertEquals("TRUE", query("SELECT value FROM SettingSystem WHERE setting = 'FriendRequests'"));
		assertEquals("3", query("SELECT COUNT(*) FROM SettingSystem"));
	}
}
