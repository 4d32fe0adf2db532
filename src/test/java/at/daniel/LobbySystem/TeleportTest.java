/*
 * Checks /hub and /spawn: the message when no hub is set, a delayed teleport that moving cancels,
 * an instant one when TeleportCooldown is 0, the console refusal, and /spawn being unknown when
 * SpawnCommandEnabled is false.
 */
package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Out;

class TeleportTest extends LobbyTest {

	/**
	 * Prefix that starts every plugin chat message.
	 */
	static final String P = "§b[§9LobbySystem§b]§r  ";
	static final String TP = "[teleport] Alice: world 0.5 64.0 0.5";

	@Test
	void hubTeleportsAfterTheCooldownUnlessMoved() throws Exception {
		config("Settings: {TeleportCooldown: 1, JoinTitle: {enabled: false}}\n");
		start();
		assertHas(run("join Alice op", "cmd Alice /hub"), "[msg] Alice: " + P + "§cThis Location is currently §4not §cset!");
		run("cmd Alice /setuplobby sethub", "move Alice 10 64 10");
		int m = Out.mark();
		// The second /hub prints a cancellation and nothing teleports at once; later exactly one
		// teleport and one success appear.
		List<String> out = run("cmd Alice /hub", "cmd Alice /hub");
		assertHas(out, "[msg] Alice: " + P + "§cThe teleport has been cancelled!");
		assertNot(out, "[teleport]");
		await(m, "[msg] Alice: " + P + "§aTeleport success!", 5000);
		// The extra 300 ms lets a duplicate teleport show up before counting.
		Thread.sleep(300);
		out = Out.since(m);
		assertHas(out, "[msg] Alice: " + P + "§6Teleporting....");
		assertEquals(1, out.stream().filter(l -> l.contains(TP)).count());
		assertEquals(1, out.stream().filter(l -> l.contains("Teleport success")).count());
		run("move Alice 10 64 10", "cmd Alice /spawn", "cmd Alice /spawn");
		m = Out.mark();
		// Moving to 10.6 64.5 10.2 keeps block 10, 64, 10 and only turns the view, which cancels
		// nothing; the move to x 12 does.
		out = run("move Alice 10.6 64.5 10.2 90 10");
		assertNot(out, "cancelled!");
		assertHas(run("move Alice 12 64 10"), "[msg] Alice: " + P + "§cThe teleport has been cancelled!");
		Thread.sleep(1500);
		assertNot(Out.since(m), "[teleport]", "success");
		m = Out.mark();
		run("move Alice 10 64 10 0 0 game", "cmd Alice /hub");
		await(m, TP, 5000);
	}

	@Test
	void instantTeleportWithoutCooldownAndSpawnDisabled() throws Exception {
		config("Settings: {TeleportCooldown: 0, SpawnCommandEnabled: false}\n");
		start();
		List<String> out = run("join Alice op", "cmd Alice /setuplobby sethub", "move Alice 10 64 10", "cmd Alice /hub", "console hub");
		assertHas(out, TP, "[msg] Alice: " + P + "§aTeleport success!", "[console] " + P + "§4This command can only be executed by a player!");
		assertNot(out, "Teleporting");
		out = run("move Alice 10 64 10", "cmd Alice /spawn");
		assertHas(out, "[msg] Alice: " + P + "§cCommand not found!");
		assertNot(out, "[teleport]");
	}
}
