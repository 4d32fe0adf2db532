/*
 * Drives the daily reward menu with three players and checks coins, the console command, the
 * stored next-open time and the claimed state after a restart. Alice holds the premium rank
 * permission, Bob holds none, and Carol holds the permission the config blacklists for REWARD1.
 */
package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class RewardTest extends LobbyTest {

	@Test
	void dailyRewardsClaimOnceAndHonourPermissions() throws Exception {
		config("RewardSystem:\n  Settings:\n    Reward:\n      REWARD1: {BlacklistedPermission: lobby.noreward}\n");
		hub();
		start();
		run("join Alice lobby.rank.premium", "join Bob", "join Carol lobby.noreward");
		List<String> out = run("right Alice", "click Alice 14", "click Alice 16");
		assertHas(out, "[open] Alice: §9Reward (27)", "[slot] Alice: 16 STORAGE_MINECART:0 x1 \"§9Reward #2 §4OP\"", "[dispatch] CONSOLE: msg Alice WUHUU :3",
				"[msg] Alice: §b[§9LobbySystem§b]§r  §aHey, Alice! You got 200 Coins = §b200 Coins! §aOpen again in §810 days§a!",
				"[set] Alice: 14 MINECART:0 x1 \"§4You have already received this reward\"",
				"[set] Alice: 16 MINECART:0 x1 \"§4You have already received this reward\"", "[sound] Alice: ITEM_BREAK");
		// Both claiming clicks together dispatch the reward command only once.
		assertEquals(1, out.stream().filter(l -> l.startsWith("[dispatch]")).count());
		// The next-open time is stored in epoch seconds; ten days is 864000 seconds, and the lower
		// bound leaves ten seconds for the test to run.
		long next = yaml("Userdata/" + id("Alice") + ".yml").getLong("Reward.REWARD2.Date") - System.currentTimeMillis() / 1000;
		assertTrue(next > 863990 && next <= 864000, "next open in " + next);
		// This reward adds 20 coins to the 200 already held, giving the 220 checked in Coins.yml.
		out = run("close Alice", "right Alice", "click Alice 10");
		assertHas(out, "[slot] Alice: 14 MINECART:0 x1 \"§4You have already received this reward\"", "You got 20 Coins = §b220 Coins!");
		assertNot(out, "[dispatch]");
		assertEquals(220, yaml("System/Coins.yml").getInt(id("Alice")));
		out = run("right Bob", "click Bob 14", "right Carol", "click Carol 10");
		assertHas(out, "[slot] Bob: 10 STORAGE_MINECART:0 x1 \"§9Reward #1\"", "[slot] Bob: 14 BARRIER:0 x1 \"§4No Permission\"", "[sound] Bob: ITEM_BREAK",
				"[slot] Carol: 10 BARRIER:0 x1 \"§4You must not have this permission\"", "[sound] Carol: ITEM_BREAK");
		// A refused click creates no coin entry, so the key is missing rather than 0.
		assertNull(yaml("System/Coins.yml").getString(id("Bob")));
		assertNull(yaml("System/Coins.yml").getString(id("Carol")));
		// After the restart, claimed slots still show as received, so that state is read back from
		// storage.
		restart();
		run("join Alice lobby.rank.premium");
		assertHas(run("right Alice"), "[slot] Alice: 12 MINECART:0 x1 \"§4You have already received this reward\"",
				"[slot] Alice: 16 MINECART:0 x1 \"§4You have already received this reward\"");
	}
}
