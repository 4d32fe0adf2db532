/*
 * Checks the maintenance command's toggles and status replies, its persistence in config.yml
 * across a restart, and who may still join during maintenance. Also checks the MOTD and the
 * full-server kick message.
 */
package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class MaintenanceTest extends LobbyTest {

	/**
	 * Prefix that every console reply starts with, kept here to shorten the assertions.
	 */
	static final String P = "[console] §b[§9LobbySystem§b]§r  ";

	@Test
	void maintenanceRefusesOthersAndSetsTheMotd() throws Exception {
		start();
		// Bob lacks permission. Repeating on and off shows the already-in-that-state replies, and
		// the two pings capture the MOTD before and during maintenance.
		List<String> out = run("join Bob", "cmd Bob /maintenance on", "console maintenance status", "console maintenance off", "ping",
				"console maintenance on", "console maintenance on", "console maintenance status", "ping");
		assertHas(out, "[msg] Bob: §b[§9LobbySystem§b]§r  §4§l§oAccess denied!", P + "§cServer - Maintenance: §9§adeactivated",
				P + "§6The server is already not in maintenance!", "[motd] §9This is the default MOTD \\n §4Edit this in the config!",
				P + "§cThe Server - Maintenancemode is now §4activated", P + "§6The server is already in maintenance!",
				P + "§cServer - Maintenance: §9§cactivated", "[motd] §4The Server is currently in §9maintenance!");
		assertTrue(yaml("config.yml").getBoolean("Settings.MaintenanceEnabled"));
		restart();
		// After the restart maintenance is still on, so only the op Olga and the whitelisted Wendy
		// get in, and Carl is refused.
		out = run("whitelist Wendy", "join Carl", "join Olga op", "join Wendy");
		assertHas(out, "[refused] Carl: KICK_OTHER §b[§9LobbySystem§b]§r  §4Error! §cPlease note, this server is currently in maintenance! \\n §8Lobbyplugin");
		assertNot(out, "[refused] Olga", "[refused] Wendy");
		out = run("console maintenance off", "join Carl");
		assertHas(out, P + "§cThe Server - Maintenancemode is now §adeactivated", "[event] PlayerJoinEvent");
		assertNot(out, "[refused]");
	}

	@Test
	void fullServerGetsTheCustomKickAndMotdCanBeOff() throws Exception {
		config("Settings: {MOTD: false}\n");
		start();
		// A limit of 1 is filled by Alice, so Bob gets the custom full message, and with MOTD off
		// the server's own MOTD shows.
		List<String> out = run("maxplayers 1", "join Alice", "join Bob", "ping");
		assertHas(out, "[refused] Bob: KICK_OTHER §4Warning! §6The Server is currently full!", "[motd] A Minecraft Server");
		assertNot(out, "[refused] Alice");
	}
}
