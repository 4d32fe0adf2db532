/*
 * Exercises the hotbar menus: the navigator and its warps, the info menu fed from
 * InfoMessages.yml, the player hider modes, and the setting that animates menus. Without the
 * animation a menu prints its slots at once. With it, a scheduled task sets the slots one by one
 * as [set] lines and stops when the menu closes. Clicks inside these menus are expected to be
 * cancelled.
 */
package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import standin.Out;

class LobbyMenuTest extends LobbyTest {

	void startWithHub() throws Exception {
		// A TeleportCooldown of 0 lets navigator warps teleport at once, and Alice joins as op so
		// she can save the hub and warps.
		config("Settings: {TeleportCooldown: 0}\n");
		start();
		run("join Alice op", "cmd Alice /setuplobby sethub");
	}

	@Test
	void navigatorWarpsAndInfosPrintTheirLines() throws Exception {
		// The info file is written before start so its TEAMSPEAK entry replaces the default
		// message, and %prefix% in its first line becomes the plug-in prefix.
		data("System").mkdirs();
		Files.write(data("System/InfoMessages.yml").toPath(), "Message: {TEAMSPEAK: ['%prefix%&9ts.example', '&7second']}\n".getBytes(StandardCharsets.UTF_8));
		startWithHub();
		// Only a known warp name such as DEFAULT1 is accepted, and NOPE gets the notfound reply.
		assertHas(run("move Alice 20 65 20", "cmd Alice /setuplobby setwarp DEFAULT1", "cmd Alice /setuplobby setwarp NOPE"),
				"The Warppoint DEFAULT1 has been set", "[msg] Alice: notfound");
		// Slot 4 holds the navigator, and slot 2 of its menu warps Bob to the point Alice saved.
		List<String> out = run("join Bob", "slot Bob 4", "right Bob", "click Bob 2");
		assertHas(out, "[open] Bob: §6Navigation (9)", "[slot] Bob: 2 GOLD_BLOCK:0", "[slot] Bob: 6 EMERALD_BLOCK:0", "[close] Bob",
				"[teleport] Bob: world 20.0 65.0 20.0", "InventoryClickEvent cancelled=true");
		assertNot(out, "[set]");
		// Clicks on empty slot 0, on slot 12 outside the nine-slot menu and on an unset warp never
		// teleport. Only the unset warp prints a notice.
		out = run("right Bob", "click Bob 0", "click Bob 12", "click Bob 6");
		assertHas(out, "[msg] Bob: §b[§9LobbySystem§b]§r  §cThis Location is currently §4not §cset!", "[close] Bob");
		assertNot(out, "[teleport]", "[set]", "cancelled=false");
		// Slot 2 holds the info item, and its TeamSpeak entry prints each configured line.
		out = run("slot Bob 2", "right Bob", "click Bob 4");
		assertHas(out, "[open] Bob: §8Infos (9)", "[slot] Bob: 4 NETHER_STAR:0 x1 \"§8TeamSpeak\"", "[close] Bob",
				"[msg] Bob: §b[§9LobbySystem§b]§r §9ts.example", "[msg] Bob: §7second", "InventoryClickEvent cancelled=true");
		assertNot(out, "[set]", "default - message");
	}

	@Test
	void playerHiderModesAndNewcomers() throws Exception {
		startWithHub();
		// Bob and Dave hold lobby.vip, and Alice's slot 6 opens the player hider.
		run("join Bob lobby.vip", "join Carl", "slot Alice 6");
		// Choice 4 hides only players without VIP, including Eve, who joins after the choice.
		List<String> out = run("right Alice", "click Alice 4", "join Dave lobby.vip", "join Eve");
		assertHas(out, "[open] Alice: §9PlayerHider (9)", "[close] Alice", "[hide] Alice: Carl", "[hide] Alice: Eve", "cancelled=true");
		assertNot(out, "[hide] Alice: Bob", "[hide] Alice: Dave", "[set]");
		// Choice 7 hides everyone, again including Finn, who joins later.
		out = run("right Alice", "click Alice 7", "join Finn");
		assertHas(out, "[hide] Alice: Bob", "[hide] Alice: Dave", "[hide] Alice: Finn");
		// Choice 1 shows everyone again.
		assertHas(run("right Alice", "click Alice 1"), "[show] Alice: Bob", "[show] Alice: Carl", "[show] Alice: Dave", "[show] Alice: Eve", "[show] Alice: Finn");
		run("right Alice", "click Alice 7");
		// Moving to another world shows the hidden players, and moving back to world hides them
		// again.
		assertHas(run("move Alice 0 64 0 other"), "[show] Alice: Bob", "[show] Alice: Finn");
		assertHas(run("move Alice 0 64 0 world"), "[hide] Alice: Bob", "[hide] Alice: Finn");
	}

	@Test
	void animationFillsTheMenuSlotBySlot() throws Exception {
		startWithHub();
		run("join Bob", "slot Bob 4");
		List<String> direct = new ArrayList<>();
		// Records the slot lines of a direct render, before the animation is on, for comparison
		// with the animated end state.
		for (String l : run("right Bob", "close Bob"))
			if (l.startsWith("[slot] Bob: "))
				direct.add(l.substring(12));
		String uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8)).toString();
		// Slot 20 of the settings menu switches the animation on, saved as TRUE in Bob's user
		// file.
		assertHas(run("slot Bob 7", "right Bob", "click Bob 20", "close Bob"), "[open] Bob: §cSettings (27)", "[set] Bob: 20 INK_SACK:10 x1 \"§aon§2\"");
		assertEquals("TRUE", yaml("Userdata/" + uuid + ".yml").getString("Setting.InventoryAnimation"));
		int m = Out.mark();
		// With the animation on, opening the menu prints no slot lines at once, because the items
		// come later as [set] lines.
		assertNot(run("slot Bob 4", "right Bob"), "[slot]");
		await(m, "[set] Bob: 4", 5000);
		// Gives the task time to finish after the last slot.
		Thread.sleep(300);
		List<Integer> order = new ArrayList<>();
		TreeMap<Integer, String> end = new TreeMap<>();
		for (String l : Out.since(m))
			if (l.startsWith("[set] Bob: ")) {
				String[] s = l.substring(11).split(" ", 2);
				order.add(Integer.parseInt(s[0]));
				end.put(Integer.parseInt(s[0]), l.substring(11));
			}
		// The fill works inward from both ends: 0 and 8, then 1 and 7, down to 4, which is set
		// twice.
		assertEquals(List.of(0, 8, 1, 7, 2, 6, 3, 5, 4, 4), order);
		// The TreeMap keeps the last line per slot in slot order. Empty slots are dropped because
		// the direct render printed none, so the remaining lines must equal the direct ones.
		end.values().removeIf(v -> v.endsWith(" empty"));
		assertEquals(direct, new ArrayList<>(end.values()));
		m = Out.mark();
		// Closes a menu while it is still animating, then waits to show that no more slots are set
		// once it is closed.
		run("close Bob", "slot Bob 1", "right Bob");
		await(m, "[set] Bob:", 5000);
		run("close Bob");
		Thread.sleep(200);
		m = Out.mark();
		Thread.sleep(300);
		assertNot(Out.since(m), "[set]");
	}
}
