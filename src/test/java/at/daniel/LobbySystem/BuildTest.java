/*
 * Checks /build, which switches whether a player may break blocks in the hub. Each scenario starts
 * the server, runs scripted actions through run and asserts on the output lines it collects.
 * breaks reports whether a break attempt went through.
 */
package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class BuildTest extends LobbyTest {

	static final String P = "§b[§9LobbySystem§b]§r  ";
	static final String DENIED = P + "§4§l§oAccess denied!";

	/**
	 * breaks lets player p try to break a block and is true only when the output shows the
	 * BlockBreakEvent as not cancelled.
	 */
	private boolean breaks(String p) {
		return has(run("break " + p), "BlockBreakEvent cancelled=false");
	}

	@Test
	void buildTogglesWhoMayBreakInTheHub() throws Exception {
		start();
		// The hub is set first. The four players get op, lobby.build, lobby.build plus
		// lobby.build.others, and no permission, in that order.
		List<String> out = run("join Alice op", "cmd Alice /setuplobby sethub", "join Bob lobby.build", "join Carl lobby.build,lobby.build.others",
				"join Dan", "cmd Dan /build", "cmd Bob /build list", "cmd Bob /build Dan");
		assertHas(out, "[msg] Dan: " + DENIED, "[msg] Bob: " + DENIED);
		assertNot(out, "Player who are able", "Dan is now");
		// Building starts off for everyone. The unpermitted player's own /build and the attempt to
		// switch someone else with only lobby.build were both refused, so neither player may break
		// blocks yet.
		assertFalse(breaks("Bob") || breaks("Dan"));
		assertHas(run("cmd Bob /build"), "[msg] Bob: " + P + "§aYou are now be able to build in the lobby!");
		assertTrue(breaks("Bob"));
		out = run("cmd Carl /build Dan", "cmd Alice /build list", "cmd Alice /build a b");
		assertHas(out, "[msg] Carl: " + P + "§aDan is now be able to build in the lobby!", "[msg] Dan: " + P + "§aYou are now be able to build",
				"[msg] Alice: " + P + "§9Player who are able to build in the lobby: §b§8Bob§b,§r §8Dan§b,§r ", "[json] Alice: §6/build list");
		assertTrue(breaks("Dan"));
		assertHas(run("cmd Bob /build"), "[msg] Bob: " + P + "§cYou no longer be able to build in the lobby!");
		assertFalse(breaks("Bob"));
		// From the console, naming a player switches that player off again. A list with nobody in
		// it ends right after its heading, and a bare /build gets the usage text, since the
		// console is no player.
		out = run("console build Dan", "console build list", "console build");
		assertHas(out, "[console] " + P + "§cDan is no longer be able to build in the lobby!", "[msg] Dan: " + P + "§cYou no longer be able",
				"[console] " + P + "§9Player who are able to build in the lobby: §b", "[console] §6/build info [Player]");
		assertNot(out, "§8Dan");
		assertFalse(breaks("Dan"));
	}

	@Test
	void allowBuildFalseStopsEveryone() throws Exception {
		// With General.AllowBulid set to false, /build still answers with its on message, but
		// every break stays cancelled.
		config("General: {AllowBulid: false}\n");
		start();
		assertHas(run("join Alice op", "cmd Alice /setuplobby sethub", "cmd Alice /build"), "§aYou are now be able to build in the lobby!");
		assertFalse(breaks("Alice"));
	}
}
