/*
 * Checks the plugin's start and stop. Enabling writes config.yml, Locations.yml and
 * InfoMessages.yml with their defaults, and an edited file is read on the next start while missing
 * keys get their defaults back. Shutting down undoes nicks, shows hidden players again and cancels
 * pending teleports.
 */
package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Out;

class EnableTest extends LobbyTest {

	@Test
	void enableWritesDefaultsAndAnEditSurvivesARestart() throws Exception {
		start();
		assertTrue(data("config.yml").isFile() && data("System/Locations.yml").isFile() && data("System/InfoMessages.yml").isFile());
		assertEquals("%prefix% &9TS-IP: &2Coming Soon", yaml("config.yml").getString("Messages.TsMessage"));
		assertEquals(2, yaml("System/InfoMessages.yml").getStringList("Message.TEAMSPEAK").size());
		server.shutdown();
		// Only TsMessage is written before the second start, so HomepageMessage must be filled in
		// again from the defaults.
		config("Messages:\n  TsMessage: 'TS: ts.example'\n");
		start();
		List<String> out = run("console teamspeak");
		assertHas(out, "[console] TS: ts.example");
		assertEquals("%prefix% &9Homepage: &2Coming Soon", yaml("config.yml").getString("Messages.HomepageMessage"));
	}

	@Test
	void disableUnnicksStopsShieldsAbortsTeleportsAndShowsHidden() throws Exception {
		// A one-second cooldown keeps the teleports pending while the server stops. The session
		// server points at a closed local port, so the nick's skin lookup gets no profile.
		config("Settings: {TeleportCooldown: 1, JoinTitle: {enabled: false}, NickSystem: {SessionServer: 'http://127.0.0.1:1'}}\n"
				+ "Inventory: {Player: {Slot: {'5': NICK}}}\n");
		start();
		int m = Out.mark();
		List<String> out = run("join Alice op", "cmd Alice /setuplobby sethub", "join Bob", "slot Alice 5", "right Alice",
				"slot Alice 3", "right Alice", "slot Alice 6", "right Alice", "click Alice 7", "cmd Bob /hub", "cmd Alice /hub");
		assertHas(out, "[displayname] Alice: test", "[sound] Alice: ANVIL_USE", "[hide] Alice: Bob");
		await(m, "[msg] Bob: §b[§9LobbySystem§b]§r  §6Teleporting....", 5000);
		m = Out.mark();
		server.shutdown();
		assertHas(Out.since(m), "[dispatch] CONSOLE: pex user Alice prefix &4[Admin]", "[displayname] Alice: Alice",
				"[msg] Alice: Du bist nun nicht mehr genickt!", "[show] Alice: Bob", "[msg] Bob: §b[§9LobbySystem§b]§r  §cThe teleport has been cancelled!",
				"[msg] Alice: §b[§9LobbySystem§b]§r  §cThe teleport has been cancelled!");
		m = Out.mark();
		// The wait runs past the one-second cooldown and asserts that the cancelled teleports
		// never fire.
		Thread.sleep(1500);
		assertNot(Out.since(m), "ENDER_SIGNAL", "[teleport]");
	}
}
