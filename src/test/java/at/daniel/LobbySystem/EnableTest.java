package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class EnableTest extends LobbyTest {

	@Test
	void enableWritesDefaultsAndAnEditSurvivesARestart() throws Exception {
		start();
		assertTrue(data("config.yml").isFile() && data("System/Locations.yml").isFile() && data("System/InfoMessages.yml").isFile());
		assertEquals("%prefix% &9TS-IP: &2Coming Soon", yaml("config.yml").getString("Messages.TsMessage"));
		assertEquals(2, yaml("System/InfoMessages.yml").getStringList("Message.TEAMSPEAK").size());
		server.shutdown();
		config("Messages:\n  TsMessage: 'TS: ts.example'\n");
		start();
		List<String> out = run("console teamspeak");
		assertHas(out, "[console] TS: ts.example");
		assertEquals("%prefix% &9Homepage: &2Coming Soon", yaml("config.yml").getString("Messages.HomepageMessage"));
	}
}
