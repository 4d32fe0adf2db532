/*
 * Exercises /report: its refusals and cooldown, storage in System/Reports.yml or the ReportSystem
 * table, and the /reports menu. Opening a report from that menu deletes it. In the file each
 * report is saved as reporter UUID, target UUID and reason joined by semicolons.
 */
package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ReportTest extends LobbyTest {

	List<String> reports() {
		// Reads the saved report lines straight from the file.
		return yaml("System/Reports.yml").getStringList("ReportList");
	}

	@Test
	void reportWithListedReasonAndItsRefusals() {
		start();
		// Carol is exempt from reports, Dan receives them, and Finn has played but is offline.
		run("join Alice op", "join Bob", "join Carol lobby.reportsystem.bypassreports", "join Dan lobby.report.receive", "join Eve", "join Finn",
				"quit Finn");
		// The commands in order are a missing reason, yourself, an offline target, an exempt
		// target, an unlisted reason and a reason with an extra word. Then come a valid report and
		// a second valid one that hits the cooldown.
		List<String> out = run("cmd Bob /report Eve", "cmd Bob /report Bob hacking", "cmd Bob /report Finn hacking", "cmd Bob /report Carol hacking",
				"cmd Bob /report Eve flying", "cmd Bob /report Eve hacking fast", "cmd Bob /report Eve hacking", "cmd Bob /report Eve bowspaming");
		assertHas(out, "[json] Bob: §b[§4Report§b]§r  §bUsage: §a/report <Player> <reason>",
				"[msg] Bob: §b[§4Report§b]§r  §cYou are not be able to report §4yourself§c!",
				"[msg] Bob: §b[§4Report§b]§r  §bFinn §6is currently §4offline§c, or has never played on this server!",
				"[msg] Bob: §b[§4Report§b]§r  §cYou are not be able to report §bCarol",
				"[msg] Dan: §b[§4Report§b]§r  §6The player §bEve §6has been reported by §aBob §6reason: §7hacking",
				"[msg] Alice: §b[§4Report§b]§r  §6The player §bEve §6has been reported by §aBob",
				"[msg] Bob: §b[§4Report§b]§r  §aYou have successfully reported §cEve §7for §9hacking",
				"[msg] Bob: §b[§4Report§b]§r  §6Please wait §b");
		// Targets and exempt players are never told, and the cooldown keeps bowspaming from being
		// reported.
		assertNot(out, "[msg] Eve:", "[msg] Carol:", "§7bowspaming");
		// The reason list prints twice, for flying and for hacking fast, so an extra word does not
		// make a listed reason.
		assertEquals(2, out.stream().filter(l -> l.contains("§6Existing reasons: §chacking bowspaming")).count());
		assertEquals(Arrays.asList(id("Bob") + ";" + id("Eve") + ";hacking"), reports());
		assertHas(run("console reports"), "[console] §bReporter: §6Bob", "[console] §bTarget: §6Eve", "[console] §bReason: §6hacking");
		assertHas(run("cmd Bob /reports"), "[msg] Bob: §b[§4Report§b]§r  §4§l§oAccess denied!");
		// Clicking Eve's entry in slot 9 opens the report's menu and removes the report from the
		// file.
		out = run("cmd Alice /reports", "click Alice 9", "click Alice 10");
		assertHas(out, "[slot] Alice: 9 SKULL_ITEM:3 x1 \"§aEve\" [§7Status: §aonline|§a§6Reported by §bBob]", "[open] Alice: §9Xx  -Report- xX (27)");
		assertEquals(Collections.emptyList(), reports());
		restart();
		run("join Bob");
		// The cooldown still applies after the restart.
		assertHas(run("cmd Bob /report Eve bowspaming"), "§6Please wait §b");
	}

	@Test
	void freeReasonsAndOfflineOrProtectedTargets() throws Exception {
		// Any reason is accepted and offline players may be reported, but a name that never played
		// is still refused.
		config("Settings:\n  ReportSystem: {OnlyReportWithReason: false, ReportOfflinePlayers: true}\n");
		start();
		run("join Bob", "join Carol lobby.reportsystem.bypassreports", "quit Carol");
		// The semicolon in the reason is saved as a comma, keeping the three-part line intact, and
		// the joined words end with a space.
		List<String> out = run("cmd Bob /report Nobody x", "cmd Bob /report Carol hack;fly now", "console reports");
		assertHas(out, "§bNobody §6is currently §4offline", "§aYou have successfully reported §cCarol §7for §9hack;fly now ",
				"[console] §bReason: §6hack,fly now ");
		assertEquals(Arrays.asList(id("Bob") + ";" + id("Carol") + ";hack,fly now "), reports());
	}

	@Test
	void mysqlReportsSurviveARestartAndTheMenuShowsAndDeletesThem() throws Exception {
		dropTables();
		config(MYSQL);
		start();
		// Alice's animation is off so the menus render at once.
		sql("INSERT INTO SettingSystem VALUES ('" + id("Alice") + "', 'InventoryAnimation', 'FALSE')");
		run("join Bob", "join Dan", "join Eve", "cmd Bob /report Eve hacking", "cmd Dan /report Eve bowspaming");
		assertEquals("2", query("SELECT COUNT(*) FROM ReportSystem"));
		restart();
		run("join Alice op");
		assertHas(run("console reports"), "[console] §bReporter: §6Bob", "[console] §bReason: §6bowspaming");
		List<String> out = run("cmd Alice /reports", "click Alice 9", "click Alice 14");
		// Both reports on Eve appear, in slots 9 and 10. In the report menu slot 13 names the
		// reporter, and slot 14 prints the reason and closes.
		assertHas(out, "[slot] Alice: 9 SKULL_ITEM:3 x1 \"§cEve\" [§7Status: §coffline|§a§6Reported by §bBob]",
				"[slot] Alice: 10 SKULL_ITEM:3 x1 \"§cEve\" [§7Status: §coffline|§a§6Reported by §bDan]", "[open] Alice: §9Xx  -Report- xX (27)",
				"[slot] Alice: 13 DIAMOND_SWORD:0 x1 \"§bReported by §6Bob\"", "[slot] Alice: 14 GOLD_BLOCK:0 x1 \"§6Reason\" [§7hacking]", "[close] Alice",
				"[msg] Alice: §b[§4Report§b]§r §6Reason: §bhacking");
		// Opening Dan's report deletes it and leaves only Bob's hacking row, and slot 0 of the
		// report menu leads to the 54-slot ReportList.
		out = run("cmd Alice /reports", "click Alice 10", "click Alice 0", "click Alice 10", "click Alice 10");
		assertHas(out, "[slot] Alice: 13 DIAMOND_SWORD:0 x1 \"§bReported by §6Dan\"", "[open] Alice: §4ReportList §b#1 (54)");
		assertEquals("hacking", query("SELECT GROUP_CONCAT(reason) FROM ReportSystem"));
	}
}
