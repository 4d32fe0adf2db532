/*
 * Checks the lobby commands as players and the console see them: /setuplobby writing warps to
 * System/Locations.yml and the chat switch to config.yml, /reloadlobby reading edited files, the
 * texts of /teamspeak and /webseite, /chatclear reaching all online players, and the command
 * blocker with its own unknown-command reply. Every scenario drives a started server through run
 * and asserts on its output lines.
 */
package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class CommandsTest extends LobbyTest {

	static final String P = "§b[§9LobbySystem§b]§r  ";

	@Test
	void setuplobbySetsHubWarpsAndChat() throws Exception {
		start();
		// The hub is saved at 3 65 4 and DEFAULT1 at 7 66 8. The name FOO gets no section in
		// Locations.yml, and the unknown subcommand foo answers notfound followed by the clickable
		// usage.
		List<String> out = run("join Alice op", "move Alice 3 65 4", "cmd Alice /setuplobby sethub", "move Alice 7 66 8",
				"cmd Alice /setuplobby setwarp DEFAULT1", "cmd Alice /setuplobby setwarp FOO", "cmd Alice /setuplobby foo");
		assertHas(out, "[msg] Alice: " + P + "§9The Warppoint Hub has been set successfully!",
				"[msg] Alice: " + P + "§9The Warppoint DEFAULT1 has been set successfully!", "[msg] Alice: notfound",
				"[json] Alice: §6/setuplobby sethub");
		YamlConfiguration loc = yaml("System/Locations.yml");
		assertEquals("world", loc.getString("MainLocations.Hub.WORLD"));
		assertEquals(4.0, loc.getDouble("MainLocations.Hub.Z"));
		assertEquals(7.0, loc.getDouble("MainLocations.DEFAULT1.X"));
		assertNull(loc.getString("MainLocations.FOO"));
		// Chat starts enabled, so the first on reports it as already enabled, and the second off
		// finds it already disabled.
		out = run("cmd Alice /setuplobby setchat on", "cmd Alice /setuplobby setchat off", "cmd Alice /setuplobby setchat off");
		assertHas(out, "§cThe Chat is already §aenabled§c!", "§cLobby - Chat §4disabled!", "§cThe Chat is already §4disabled§c!");
		assertTrue(yaml("config.yml").getBoolean("Settings.ChatDisabled"));
		assertHas(run("cmd Alice /setuplobby setchat on"), "§aLobby - Chat §2enabled!");
		assertFalse(yaml("config.yml").getBoolean("Settings.ChatDisabled"));
		// Neither refused call may move the hub, so its X stays 3.
		out = run("join Bob", "cmd Bob /setuplobby sethub", "console setuplobby sethub");
		assertHas(out, "[msg] Bob: " + P + "§4§l§oAccess denied!", "[console] " + P + "§4This command can only be executed by a player!");
		assertNot(out, "Warppoint");
		assertEquals(3.0, yaml("System/Locations.yml").getDouble("MainLocations.Hub.X"));
	}

	@Test
	void reloadlobbyReadsTheEditedConfig() throws Exception {
		start();
		run("join Op op", "cmd Op /setuplobby sethub", "join Alice");
		// The config is edited on disk while the plugin runs, so only a reload may pick up the
		// change.
		YamlConfiguration c = yaml("config.yml");
		c.set("Messages.TsMessage", "TS: new");
		c.set("Messages.ReloadMessageFinished", "Reloaded!");
		c.set("Items.SHIELD.Name", "&1Shield2");
		c.save(data("config.yml"));
		// Without lobby.reload the plain player is refused, and the console still sees the old
		// TsMessage.
		List<String> out = run("cmd Alice /reloadlobby", "console teamspeak");
		assertHas(out, "[msg] Alice: " + P + "§4§l§oAccess denied!", "§9TS-IP: §2Coming Soon");
		assertNot(out, "Reloading");
		out = run("console reloadlobby", "console teamspeak", "inv Alice");
		// After the console reload, the new finished text and the new TsMessage appear. The
		// player's inventory now holds 2 PAPER, and no inventory line starts with 3.
		assertHas(out, "[console] " + P + "§eReloading the config....", "[console] Reloaded!", "[console] TS: new", "[inv] Alice: 2 PAPER");
		assertNot(out, "[inv] Alice: 3 ");
	}

	@Test
	void teamspeakAndWebseiteShowTheirTexts() throws Exception {
		// %prefix% is replaced by the prefix. The default TsMessage keeps a space after it, while
		// this HomepageMessage has none.
		config("General: {prefix: '[L]'}\nMessages: {HomepageMessage: '%prefix%&aweb.example'}\n");
		start();
		assertHas(run("join Alice", "cmd Alice /teamspeak", "cmd Alice /webseite"),
				"[msg] Alice: [L] §9TS-IP: §2Coming Soon", "[msg] Alice: [L]§aweb.example");
	}

	@Test
	void chatclearReachesEveryPlayer() throws Exception {
		start();
		StringBuilder blank = new StringBuilder();
		// The expected clear text is 100 blank lines, with newlines escaped as in the output,
		// followed by the header, the who and why lines, and the header again.
		for (int i = 0; i < 100; i++)
			blank.append(" \\n");
		String h = "§6§m-----»§6§m-----»§6§m-----»§r §b[§3ChatClear§b] §6§m«-----§6§m«-----§6§m«-----\\n";
		// A player's reason words are joined with spaces, while the console gives no reason and
		// the text shows none. The non-op's /chatclear x is refused.
		List<String> out = run("join Alice op", "join Bob", "cmd Alice /chatclear spam bot", "console chatclear", "cmd Bob /chatclear x");
		for (String p : new String[] { "Alice", "Bob" })
			assertHas(out, "[msg] " + p + ": " + blank + h + "§9The has been cleared by §4Alice\\n§9ChatClear reason: §cspam bot \\n" + h,
					"[msg] " + p + ": " + blank + h + "§9The has been cleared by §4CONSOLE\\n§9ChatClear reason: §c§9none\\n" + h);
		assertHas(out, "[msg] Bob: " + P + "§4§l§oAccess denied!");
		// Two clears reaching two players give four reason lines, and the refused call adds none.
		assertEquals(4, out.stream().filter(l -> l.contains("ChatClear reason")).count());
	}

	@Test
	void blockedAndUnknownCommands() throws Exception {
		start();
		List<String> out = run("join Alice op", "cmd Alice /?", "cmd Alice /BUKKIT:HELP x");
		// Blocked commands are matched on their first word and in lower case, so /BUKKIT:HELP x is
		// reported as /bukkit:help.
		assertHas(out, "[msg] Alice: " + P + "§7The command §b/? §7is currently blocked!", "§7The command §b/bukkit:help §7is currently blocked!");
		assertNot(out, "Command not found", "PlayerCommandPreprocessEvent cancelled=false");
		out = run("cmd Alice /foo bar");
		// An unknown command is cancelled and answered with the plugin's own text, not the
		// server's default reply.
		assertHas(out, "[msg] Alice: " + P + "§cCommand not found!", "PlayerCommandPreprocessEvent cancelled=true");
		assertNot(out, "Unknown command");
		assertHas(run("cmd Alice /teamspeak"), "PlayerCommandPreprocessEvent cancelled=false", "TS-IP");
	}

	@Test
	void commandBlockerOffLetsThroughAndChatOffNeedsBypass() throws Exception {
		// With the blocker off, the listed /teamspeak still runs. With chat disabled, only holders
		// of lobby.bypasschat may talk, and their message still reaches the other players.
		config("Settings: {ChatDisabled: true, CommandBlocker: {enabled: false, List: [/teamspeak]}}\n");
		start();
		List<String> out = run("join Alice lobby.bypasschat", "join Bob", "cmd Bob /teamspeak", "chat Bob hi", "chat Alice hello");
		assertHas(out, "[msg] Bob: " + P + "§9TS-IP", "AsyncPlayerChatEvent cancelled=true",
				"[msg] Bob: " + P + "§cThe Chat is currently §4disabled §cYou can only chat with the permission §6lobby.bypasschat",
				"[msg] Bob: <Alice> hello");
		assertNot(out, "blocked", "<Bob> hi", "[msg] Alice: " + P + "§cThe Chat");
	}
}
