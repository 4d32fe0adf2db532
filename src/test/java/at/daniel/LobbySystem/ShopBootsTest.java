/*
 * Buys boots with coins, wears them and takes them off, then checks each boot type's ability on
 * nearby players. On the boots page the first click on a boot buys it, the next wears it and the
 * one after takes it off; wear runs that sequence for a new player given 100 coins. Pat wears
 * ProtectionBoots as the shielded target, while Tom wears none.
 */
package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class ShopBootsTest extends LobbyTest {

	/**
	 * Finds a boot's slot from the first [set] line for player p whose quoted name ends in that
	 * boot name; the slot is the third space-separated token, so "[set] Bob: 14 LEATHER_BOOTS..."
	 * gives "14".
	 */
	static String slotOf(List<String> out, String p, String boot) {
		for (String l : out)
			if (l.startsWith("[set] " + p + ": ") && l.contains(boot + "\""))
				return l.split(" ")[2];
		throw new AssertionError("no " + boot + " in " + out);
	}

	void wear(String p, String boot) {
		run("join " + p, "console setcoins add " + p + " 100", "slot " + p + " 1", "right " + p);
		// Slot 9 of the shop opens the boots page, whose [set] lines list each boot's slot.
		String s = slotOf(run("click " + p + " 9"), p, boot);
		assertHas(run("click " + p + " " + s, "click " + p + " " + s, "close " + p, "inv " + p), "[inv] " + p + ": boots LEATHER_BOOTS:0 x1 \"");
	}

	@Test
	void shopSellsBootsThatCanBeWornAndTakenOff() throws Exception {
		// LoveBoots costs 150 here and Bob gets exactly 150, so buying leaves him 0 coins.
		config("Shop: {Boots: {LoveBoots: {Price: 150}}}\n");
		start();
		run("join Alice op", "cmd Alice /setuplobby sethub", "join Bob", "console setcoins add Bob 150", "slot Bob 1");
		List<String> out = run("right Bob", "click Bob 9");
		assertHas(out, "[open] Bob: §2§lShop (54)", "[slot] Bob: 9 LEATHER_BOOTS:0 x1 \"§4Boots\"", "[slot] Bob: 0 BARRIER:0",
				"\"§4LoveBoots\" [§8Bought: §4✘|§6Price: §b150 Coins]", "\"§bSpeedBoots\" [§8Bought: §4✘|§6Price: §b100 Coins]", "\"§5RocketBoots\"");
		String love = slotOf(out, "Bob", "LoveBoots"), speed = slotOf(out, "Bob", "SpeedBoots");
		out = run("click Bob " + love);
		assertHas(out, "[set] Bob: " + love + " LEATHER_BOOTS:0 x1 \"§4LoveBoots\" [§8Bought: §a✔] glow", "[sound] Bob: LEVEL_UP",
				"[set] Bob: 8 GOLD_INGOT:0 x1 \"§6Coins§b» §40\"");
		// Coins.yml and the user file are keyed by the name-based UUID of "OfflinePlayer:" plus
		// the name.
		String uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8)).toString();
		assertEquals("0", yaml("System/Coins.yml").getString(uuid));
		assertEquals(true, yaml("Userdata/" + uuid + ".yml").getBoolean("Shop.Bought.&4LoveBoots"));
		// SpeedBoots costs 100 and Bob has 0, so the purchase is refused; during the wait the "Not
		// enough Coins!" action bar shows exactly twice.
		out = run("click Bob " + speed, "wait 65");
		assertHas(out, "[msg] Bob: §b[§9LobbySystem§b]§r  §cYou need §b100 Coins §cmore, for this purchase!", "[sound] Bob: GLASS");
		assertEquals(2, out.stream().filter(l -> l.equals("[actionbar] Bob: §4Not enough Coins!")).count());
		assertNot(out, "[set] Bob: " + speed);
		assertEquals(0, yaml("System/Coins.yml").getInt(uuid));
		out = run("click Bob " + love, "inv Bob", "move Bob 1 64 1");
		assertHas(out, "[sound] Bob: BURP", "[inv] Bob: boots LEATHER_BOOTS:0 x1 \"§4LoveBoots\" glow", "[particle] world: HEART at 0.5 64.0 0.5");
		// The third click takes the boots off: none are worn, moving leaves no hearts and the menu
		// slot is not redrawn.
		out = run("click Bob " + love, "inv Bob", "move Bob 2 64 1");
		assertHas(out, "[sound] Bob: CREEPER_DEATH");
		assertNot(out, "[inv] Bob: boots", "[particle]", "[set]");
	}

	@Test
	void bootAbilities() throws Exception {
		start();
		run("join Alice op", "cmd Alice /setuplobby sethub", "join Tom");
		wear("Pat", "ProtectionBoots");
		run("move Tom 2.5 64 0.5", "move Pat -1.5 64 0.5");
		wear("Love", "LoveBoots");
		assertHas(run("sneak Love"), "[particle] world: HEART at 1.5 66.0 0.5", "[particle] world: HEART at 2.5 66.0 1.5", "[sound] Tom: CAT_MEOW");
		// Sneaking again straight after gives no hearts.
		assertNot(run("sneak Love", "sneak Love"), "HEART");
		wear("Speed", "SpeedBoots");
		// The first sprint adds Speed and the second removes it.
		assertHas(run("sprint Speed", "sprint Speed"), "[potion+] Speed: SPEED 72000 5", "[potion-] Speed: SPEED");
		wear("Rider", "RiderBoots");
		// Rider mounts Tom by interacting with him, and a left click throws Tom off with a
		// velocity.
		assertHas(run("slot Rider 5", "interact Rider Tom", "left Rider"), "[ride] Tom -> Rider", "[actionbar] Rider: §9Leftclick to shoot",
				"[dismount] Tom", "[velocity] Tom: ", " 2.00 3.00", "[sound] world: WITHER_SHOOT");
		// Pat's ProtectionBoots stop the mount and only a sound plays.
		List<String> out = run("interact Rider Pat");
		assertHas(out, "[sound] Rider: ZOMBIE_METAL");
		assertNot(out, "[ride]");
		wear("Cloud", "CloudBoots");
		assertHas(run("sneak Cloud"), "[velocity] Cloud: ", " 3.00 2.00", "[particle] world: EXPLOSION_LARGE");
		// Further sneaks, also after Cloud is marked off the ground, give no second launch.
		assertNot(run("sneak Cloud", "ground Cloud false", "sneak Cloud"), "[velocity]");
		wear("Bat", "BatBoots");
		// Bat's first sneak spawns nothing; the second spawns a ridden bat and the third removes
		// it.
		assertNot(run("sneak Bat"), "[spawn]");
		assertHas(run("sneak Bat"), "[spawn] world: BAT", "[ride] Bat -> BAT #");
		assertHas(run("sneak Bat"), "[remove] BAT #");
		// Slime and Water boots spawn a ridden mob on one sneak and remove it on the next.
		wear("Slime", "SlimeBoots");
		assertHas(run("sneak Slime"), "[spawn] world: SLIME", "-> Slime");
		assertHas(run("sneak Slime"), "[remove] SLIME");
		wear("Water", "WaterBoots");
		assertHas(run("sneak Water"), "[spawn] world: GUARDIAN", "-> Water");
		assertHas(run("sneak Water"), "[remove] GUARDIAN");
		wear("Fight", "FightBoots");
		// The first hit knocks Tom back; a second hit straight after does not.
		assertHas(run("hit Fight Tom"), "[velocity] Tom: 5.00 3.00 0.00", "[particle] world: EXPLOSION_HUGE");
		assertNot(run("hit Fight Tom"), "[velocity]");
		// A FightBoots hit on Pat gives only a refusal sound, no knockback.
		wear("Max", "FightBoots");
		out = run("hit Max Pat");
		assertHas(out, "[sound] world: VILLAGER_NO");
		assertNot(out, "[velocity]");
		wear("Fire", "FireBoots");
		// Fire boots ignite Tom but not Pat.
		out = run("sneak Fire");
		assertHas(out, "[fire] Tom: 100");
		assertNot(out, "[fire] Pat");
		wear("Ghost", "GhostBoots");
		// Ghost boots blind Tom but not Pat, and a second sneak ends the invisibility.
		out = run("sneak Ghost", "wait 3");
		assertHas(out, "[potion+] Ghost: INVISIBILITY 72000 2", "[potion+] Tom: BLINDNESS 60 2");
		assertNot(out, "[potion+] Pat");
		assertHas(run("sneak Ghost"), "[potion-] Ghost: INVISIBILITY");
		wear("Rocket", "RocketBoots");
		assertHas(run("sneak Rocket", "sneak Rocket"), "[spawn] world: FIREWORK", "[ride] Rocket -> FIREWORK #");
	}
}
