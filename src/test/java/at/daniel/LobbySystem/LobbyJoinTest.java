/*
 * Checks what a player gets on joining: the teleport to the saved hub, the tablist header and
 * footer, rank teams, the info sidebar, permission-gated hotbar items and a delayed title. Also
 * checks that the Tablist, TpOnJoin, InfoScoreboard and JoinTitle settings each switch their part
 * off.
 */
package at.daniel.LobbySystem;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Out;

class LobbyJoinTest extends LobbyTest {

	@Test
	void joinGivesItemsHubTablistTeamSidebarAndTitle() throws Exception {
		// Slot 5 holds the nick item, so only players with lobby.items.nick get it: Bob does and
		// Carl does not.
		config("Inventory: {Player: {Slot: {5: NICK}}}\nSettings: {JoinTitle: {intervallMS: 100}}\n");
		start();
		// No hub is saved yet, so this first join is not teleported.
		assertNot(run("join Alice op"), "[teleport] Alice");
		run("move Alice 10.5 70 -3.5", "cmd Alice /setuplobby sethub");
		// The title arrives later from another thread, so the mark taken here lets await() find it
		// after run() has returned.
		int m = Out.mark();
		List<String> out = run("join Bob lobby.rank.premium,lobby.items.nick", "inv Bob");
		assertHas(out, "[teleport] Bob: world 10.5 70.0 -3.5", "[tablist] Bob: header \"§cTablist \\n§9Header\" footer \"§cTablist \\n§9Footer\"",
				"[team] Bob: 001PREMIUM prefix \"§6Premium§e \" [Bob]", "[team] Bob: 000ADMIN prefix \"§4Admin§b \" [Alice]",
				"[scoreboard] Bob: sidebar \"§2InfoBoard\"", "[sidebar] Bob: 8 §9Info about the cooles Server!", "[sidebar] Bob: 7  §0",
				"[sidebar] Bob: 4  §1", "[sidebar] Bob: 1 §6Plugin by: §4§l§nexample_author", "[level] Bob: ",
				"[inv] Bob: 0 CHEST:0 x1 \"§6Daily - Reward\"", "[inv] Bob: 1 EMERALD:0", "[inv] Bob: 2 PAPER:0", "[inv] Bob: 4 COMPASS:0 x1 \"§6Navigation\"",
				"[inv] Bob: 5 NAME_TAG:0", "[inv] Bob: 6 BLAZE_ROD:0", "[inv] Bob: 7 REDSTONE:0", "[inv] Bob: 8 SKULL_ITEM:3");
		// Slot 3 stays empty for Bob, who lacks the shield permission, while Carl has it and gets
		// the shield there.
		assertNot(out, "[inv] Bob: 3 ");
		// With intervallMS at 100 the title and subtitle arrive well inside the 5000 ms wait.
		assertHas(await(m, "[title] Bob: subtitle", 5000), "[title] Bob: times 0 7 0", "[title] Bob: title \"§cWillkommen, §6§4Bob\"",
				"[title] Bob: subtitle \" §6Online: 2\"");
		out = run("join Carl lobby.items.shield.use", "inv Carl");
		assertHas(out, "[team] Carl: 002PLAYER prefix \"§7Player§a \" [Carl]", "[inv] Carl: 3 EYE_OF_ENDER:0 x1 \"§1Shield\"");
		assertNot(out, "[inv] Carl: 5 ");
	}

	@Test
	void titlesFollowJoinTitleSettingNotTablist() throws Exception {
		config("Settings: {Tablist: {enabled: false}, TpOnJoin: false, InfoScoreboard: {enabled: false}, JoinTitle: {intervallMS: 100, Titels: ['&aHi %player%']}}\n");
		start();
		run("join Alice op", "move Alice 5 64 5", "cmd Alice /setuplobby sethub");
		int m = Out.mark();
		List<String> out = run("join Bob");
		assertNot(out, "[tablist]", "[teleport]", "[sidebar]");
		assertHas(out, "[scoreboard] Bob: sidebar none");
		assertHas(await(m, "[title] Bob: subtitle", 5000), "[title] Bob: title \"§aHi Bob\"", "[title] Bob: subtitle \"\"");
		// Lets pending title output settle before the server is shut down and the config is
		// rewritten.
		Thread.sleep(200);
		server.shutdown();
		config("Settings: {JoinTitle: {enabled: false}}\n");
		start();
		m = Out.mark();
		// The hub saved in the first run persists, so with only JoinTitle disabled the join
		// teleports again and shows the tablist.
		assertHas(run("join Bob"), "[tablist] Bob", "[teleport] Bob: world 5.0 64.0 5.0");
		// Waits half a second to show that no title arrives later.
		Thread.sleep(500);
		assertNot(Out.since(m), "[title]");
	}
}
