/*
 * Checks that the hub world blocks building, weather, explosions, some mob spawns, damage, hunger
 * and death for players without build rights, while another world allows them. Also checks that
 * the build command lifts only the build rules, and only while AllowBulid is not false.
 */
package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ProtectionTest extends LobbyTest {

	/**
	 * Line templates with %s for a player or world name, each expected to fire exactly one event.
	 */
	static final String[] BUILD = { "break %s", "place %s", "fill %s", "empty %s", "painting %s", "armorstand %s", "step %s SOIL", "drop %s", "pickup %s",
			"click %s 12" };
	static final String[] WORLD = { "weather %s true", "explode %s", "mob %s WITHER", "mob %s ENDER_DRAGON Boss", "painting-by ZOMBIE %s" };

	List<String> each(String[] lines, String arg, boolean cancelled) {
		String[] l = new String[lines.length];
		for (int i = 0; i < l.length; i++)
			l[i] = String.format(lines[i], arg);
		List<String> out = run(l);
		// One event per line, and none with the opposite cancelled flag, so every event matches
		// the expected state.
		assertEquals(lines.length, out.stream().filter(x -> x.startsWith("[event]")).count(), out.toString());
		assertNot(out, "cancelled=" + !cancelled);
		return out;
	}

	@Test
	void hubIsProtectedButNotOtherWorlds() throws Exception {
		start();
		run("join Alice op", "move Alice 3 70 3", "cmd Alice /setuplobby sethub", "join Bob", "join Carl", "move Carl 5 70 3");
		each(BUILD, "Bob", true);
		each(WORLD, "world", true);
		// Of these six lines only the named wither spawn is allowed. Void damage sends Bob back to
		// the hub's saved point instead of harming him.
		List<String> out = run("hit Bob Carl", "mobhit ZOMBIE Bob", "damage Bob FALL", "hunger Bob 5", "mob world WITHER Boss", "damage Bob VOID");
		assertHas(out, "[event] EntityDamageByEntityEvent cancelled=true", "[event] EntityDamageEvent cancelled=true", "[event] FoodLevelChangeEvent cancelled=true",
				"[event] EntitySpawnEvent cancelled=false", "[teleport] Bob: world 3.0 70.0 3.0");
		assertNot(out, "[health] Bob", "[health] Carl", "[food]");
		assertEquals(1, out.stream().filter(x -> x.endsWith("cancelled=false")).count());
		// Death in the hub keeps the items and prints no death message, and after the wait Bob
		// respawns with the hotbar set again.
		out = run("die Bob", "inv Bob");
		assertHas(out, "[inv] Bob: 0 CHEST:0");
		assertNot(out, "Bob died");
		assertHas(run("wait 3", "inv Bob"), "[respawn] Bob", "[level] Bob: ", "[inv] Bob: 4 COMPASS:0");
		// Build rights for Bob lift the building rules, but his hit on Carl stays cancelled.
		run("console build Bob");
		each(BUILD, "Bob", false);
		assertHas(run("hit Bob Carl"), "EntityDamageByEntityEvent cancelled=true");
		// In the other world nothing is protected, so damage, hunger and death act normally with
		// no respawn or teleport.
		run("move Carl 0 64 0 other");
		each(BUILD, "Carl", false);
		each(WORLD, "other", false);
		out = run("mobhit ZOMBIE Carl", "damage Carl VOID", "hunger Carl 5", "die Carl", "wait 3", "inv Carl");
		assertHas(out, "[health] Carl: 18.0", "[health] Carl: 17.0", "[food] Carl: 5", "[msg] Alice: Carl died");
		assertNot(out, "cancelled=true", "[teleport]", "[respawn]", "[inv] Carl: 0");
		server.shutdown();
		// With AllowBulid false the build command no longer lets Bob break blocks.
		config("General: {AllowBulid: false}\n");
		start();
		run("join Bob", "console build Bob");
		each(new String[] { "break %s" }, "Bob", true);
	}
}
