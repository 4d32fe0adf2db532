/*
 * Checks the coin commands against both stores: System/Coins.yml by default and the CoinSystem
 * MySQL table under the MYSQL config. Coins are keyed by UUID, so players who have quit can still
 * be read and changed. The amounts must also survive /reloadlobby and a full restart.
 */
package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class CoinTest extends LobbyTest {

	@Test
	void coinsOfOwnOtherOfflineAndUnknownAfterSetAddRemove() {
		start();
		run("join Alice op", "join Bob", "join Carol", "quit Carol");
		// The second player gets set 30 and then add 5, which gives 35. Removing 7 from the player
		// who already quit starts from 0 and gives -7. The input ten is not a number, so it is
		// refused and the balance stays at 35.
		List<String> out = run("cmd Alice /setcoins set Bob 30", "cmd Alice /setcoins add Bob 5", "cmd Alice /setcoins remove Carol 7",
				"cmd Alice /setcoins set Bob ten", "cmd Alice /coins", "cmd Alice /coins Bob", "cmd Alice /coins Carol", "cmd Alice /coins Nobody");
		assertHas(out, "[msg] Alice: §b[§9LobbySystem§b]§r  §6Coins of Alice: §b0", "Coins of Bob: §b35", "Coins of Carol: §b-7",
				"[msg] Alice: §b[§9LobbySystem§b]§r §4Player not found!", "§4Error on input §3ten §4!");
		assertEquals(35, yaml("System/Coins.yml").getInt(id("Bob")));
	}

	@Test
	void setcoinsRefusalsAndCoinsKeptOverReloadAndRestart() {
		start();
		run("join Alice op", "join Bob");
		// Each of these calls is refused: one for a missing permission, one for an unknown player,
		// one for the unknown action give and one for a missing amount. That is why no coin key is
		// written for the player.
		List<String> out = run("cmd Bob /setcoins set Bob 5", "cmd Alice /setcoins set Nobody 3", "cmd Alice /setcoins give Bob 3",
				"cmd Alice /setcoins set Bob", "console coins");
		assertHas(out, "[msg] Bob: §b[§9LobbySystem§b]§r  §4§l§oAccess denied!", "§4Error! Player §cNobody §4could not be found!",
				"[console] §6Usage: §b/coins <Player>");
		assertNull(yaml("System/Coins.yml").getString(id("Bob")));
		// The usage block, which ends with the remove line, appears twice: once for give and once
		// for the missing amount.
		assertEquals(2, out.stream().filter(l -> l.contains("§6/setcoins remove <Player> <Coins>")).count());
		assertHas(run("cmd Alice /setcoins set Bob 12", "cmd Alice /reloadlobby", "cmd Alice /coins Bob"), "Coins of Bob: §b12");
		restart();
		run("join Alice");
		assertHas(run("cmd Alice /coins Bob"), "Coins of Bob: §b12");
	}

	@Test
	void mysqlKeepsCoinsInTheTable() throws Exception {
		// The tables are dropped first, so the row count below starts from an empty table.
		dropTables();
		config(MYSQL);
		start();
		run("join Alice op", "join Bob", "cmd Alice /setcoins set Bob 30", "cmd Alice /setcoins add Bob 5");
		assertEquals("35", query("SELECT Coins FROM CoinSystem WHERE UUID = '" + id("Bob") + "'"));
		// Set followed by add must update the single row rather than insert a second one.
		assertEquals("1", query("SELECT COUNT(*) FROM CoinSystem"));
		assertHas(run("cmd Alice /reloadlobby", "cmd Alice /coins Bob"), "Coins of Bob: §b35");
		restart();
		run("join Alice");
		assertHas(run("cmd Alice /coins Bob"), "Coins of Bob: §b35");
		// With MySQL on, the YAML coin file must never be created.
		assertFalse(data("System/Coins.yml").exists());
	}
}
