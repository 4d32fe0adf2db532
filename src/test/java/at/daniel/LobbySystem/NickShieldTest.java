/*
 * Tests the nick item and the shield item. The nick item gives a player a free name from NickNames
 * and, when the session server answers, that name's skin. The shield item repeatedly pushes nearby
 * players away while it is on. The session server is either a local SessionServer or a port with
 * nothing listening, and the profile's texture property is decoded to see which skin is applied.
 */
package at.daniel.LobbySystem;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.properties.Property;

import standin.Out;
import standin.SessionServer;

class NickShieldTest extends LobbyTest {

	void nickServer(int port, String yaml) throws Exception {
		// Offers the single nick name Nicky, so a second player trying to nick finds no free name.
		config(yaml + "Inventory: {Player: {Slot: {5: NICK}}}\nSettings: {NickSystem: {NickNames: [Nicky], SessionServer: 'http://127.0.0.1:" + port + "'}}\n");
		start();
		run("join Alice op", "cmd Alice /setuplobby sethub", "join Bob lobby.items.nick", "join Carl lobby.items.nick", "slot Bob 5", "slot Carl 5");
	}

	static String hex(String name) {
		// A UUID without dashes, in the form profileId takes inside the texture JSON.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8)).toString().replace("-", "");
	}

	String textures(String p) {
		// Takes the first textures property of the player's profile and Base64-decodes its value
		// into JSON text.
		Property t = server.getPlayerExact(p).getProfile().getProperties().get("textures").iterator().next();
		return new String(Base64.getDecoder().decode(t.getValue()), UTF_8);
	}

	@Test
	void nickTakesAFreeNameWithItsSkinAndUnnickGivesItBack() throws Exception {
		// Port 0 lets the system pick a free port, which port() reports back.
		SessionServer ss = SessionServer.start(0);
		try {
			nickServer(ss.port(), "");
			assertHas(run("tab Alice B"), "[tab] Alice: Bob");
			// After the wait, Bob's rank prefix has been swapped, and he is hidden from Alice and
			// shown again with Nicky's skin.
			List<String> out = run("right Bob", "wait 12");
			assertHas(out, "[dispatch] CONSOLE: pex user Bob prefix &6[Premium]", "[msg] Bob: Du bist nun genickt! Name: Nicky", "[displayname] Bob: Nicky",
					"[listname] Bob: §7Player§a Nicky", "[hide] Alice: Bob", "[show] Alice: Bob skin Skin-" + hex("Nicky").substring(0, 8));
			assertTrue(textures("Bob").contains("\"profileId\":\"" + hex("Nicky") + "\""));
			assertHas(run("tab Alice B"), "[tab] Alice: Nicky");
			// Tab completion and other commands now use Nicky instead of Bob.
			assertHas(run("cmd Alice /build Bob"), "[msg] Alice: §b[§9LobbySystem§b]§r  §aNicky is now be able to build");
			assertHas(run("join Dave"), "[listname] Bob: §7Player§a Nicky");
			// The only name is taken, so Carl is refused.
			assertHas(run("right Carl"), "[msg] Carl: Keine Name ist mehr frei!");
			// Unnicking sets the admin prefix, restores Bob's names and brings back his own
			// profileId in the textures.
			out = run("right Bob");
			assertHas(out, "[dispatch] CONSOLE: pex user Bob prefix &4[Admin]", "[msg] Bob: Du bist nun nicht mehr genickt!", "[displayname] Bob: Bob",
					"[listname] Bob: Bob");
			assertTrue(textures("Bob").contains("\"profileId\":\"" + hex("Bob") + "\""));
			// Once Bob has freed the name Carl can take it, and Carl's quit while nicked sets his
			// prefix back.
			assertHas(run("tab Alice B", "right Carl", "quit Carl"), "[tab] Alice: Bob", "[msg] Carl: Du bist nun genickt! Name: Nicky",
					"[dispatch] CONSOLE: pex user Carl prefix &4[Admin]");
			// Without the permission the item only plays a break sound and dispatches nothing.
			out = run("unperm Bob lobby.items.nick", "right Bob");
			assertHas(out, "[sound] Bob: ITEM_BREAK");
			assertNot(out, "[dispatch]", "genickt");
		} finally {
			ss.stop();
		}
	}

	@Test
	void nickWorksWithoutSkinServer() throws Exception {
		int port;
		// Binds and closes a socket to get a port with nothing listening, so skin lookups fail.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// With RankSystem off the list name carries no rank prefix.
		nickServer(port, "RankSystem: {enabled: false}\n");
		List<String> out = run("right Bob", "wait 12");
		assertHas(out, "[msg] Bob: Du bist nun genickt! Name: Nicky", "[displayname] Bob: Nicky", "[listname] Bob: Nicky");
		// No skin is fetched, so there is no hide and show, no error, and the profile keeps no
		// properties.
		assertNot(out, "[hide]", "[show]", "[error]");
		assertTrue(server.getPlayerExact("Bob").getProfile().getProperties().isEmpty());
		assertHas(run("right Bob"), "[msg] Bob: Du bist nun nicht mehr genickt!");
		assertTrue(server.getPlayerExact("Bob").getProfile().getProperties().isEmpty());
	}

	@Test
	void shieldPushesNearbyPlayersUntilToggledOff() throws Exception {
		config("Settings: {Shield: {TestInMillis: 20}}\n");
		start();
		run("join Alice op", "cmd Alice /setuplobby sethub", "join Bob", "join Carl lobby.bypassshield", "join Dave", "join Eve lobby.items.shield.use");
		// Only Bob is expected to be pushed: Carl holds the bypass permission, and Dave and Eve
		// stand farther away.
		run("move Bob 3.5 64 0.5", "move Carl -2.5 64 0.5", "move Dave 10.5 64 0.5", "move Eve 0.5 64 20", "slot Alice 3", "slot Eve 3");
		int m = Out.mark();
		assertHas(run("right Alice"), "[sound] Alice: ANVIL_USE");
		// The push comes from a repeating task, so await() waits for Bob's velocity. The explosion
		// effects are played at his position.
		List<String> out = await(m, "[velocity] Bob: 1.70 0.50 0.00", 5000);
		assertHas(out, "[particle] world: EXPLOSION_LARGE at 3.5 64.0 0.5", "[sound] world: EXPLODE at 3.5 64.0 0.5");
		Thread.sleep(100);
		assertNot(Out.since(m), "[velocity] Carl", "[velocity] Dave", "[velocity] Eve", "[velocity] Alice");
		// A second use turns the shield off, and after a short settle no more pushes arrive.
		assertHas(run("right Alice"), "[sound] Alice: FIZZ");
		Thread.sleep(100);
		m = Out.mark();
		Thread.sleep(200);
		assertNot(Out.since(m), "[velocity]");
		m = Out.mark();
		run("right Alice");
		await(m, "[velocity] Bob", 5000);
		// Quitting also stops a running shield.
		run("quit Alice");
		Thread.sleep(100);
		m = Out.mark();
		Thread.sleep(200);
		assertNot(Out.since(m), "[velocity]");
		// Without the permission Eve's shield item only plays a break sound.
		out = run("unperm Eve lobby.items.shield.use", "right Eve");
		assertHas(out, "[sound] Eve: ITEM_BREAK");
		assertNot(out, "ANVIL_USE");
	}
}
