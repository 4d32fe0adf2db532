/*
 * Checks that a gold pressure plate launches a player along the look direction only while the
 * per-player jump pad setting is on and JumpPads is enabled.
 */
package at.daniel.LobbySystem;

import org.junit.jupiter.api.Test;

class JumpPadTest extends LobbyTest {

	@Test
	void goldPlateLaunchesAlongTheLookWhileTheSettingIsOn() throws Exception {
		config("Settings: {JumpPadDirectionBoost: 2, JumpPadYBoost: 1}\n");
		start();
		// The setting starts off and slot 21 of the settings menu toggles it. A yaw of 90 faces
		// negative X, so the boost of 2 gives -2.00 with a Y of 1.00.
		run("join Alice op", "cmd Alice /setuplobby sethub", "move Alice 0.5 64 0.5 90 0", "slot Alice 7", "right Alice");
		assertNot(run("step Alice GOLD_PLATE"), "[velocity]");
		assertNot(run("click Alice 21", "step Alice SOIL"), "[velocity]");
		assertHas(run("step Alice GOLD_PLATE"), "[velocity] Alice: -2.00 1.00 0.00", "PlayerInteractEvent cancelled=true");
		assertNot(run("click Alice 21", "step Alice GOLD_PLATE"), "[velocity]");
	}

	@Test
	void noLaunchWithJumpPadsOff() throws Exception {
		config("Settings: {JumpPads: false}\n");
		start();
		assertNot(run("join Alice op", "cmd Alice /setuplobby sethub", "slot Alice 7", "right Alice", "click Alice 21", "step Alice GOLD_PLATE"),
				"[velocity]");
	}
}
