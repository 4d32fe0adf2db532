/*
 * Exercises the plug-in's friend system end to end: add, accept, deny and remove, the friend and
 * request menus, join and quit notices, and both file and database storage. Each test seeds state
 * first, either by writing Userdata/<uuid>.yml before start() or by SQL after it. It then drives
 * players with run() and checks printed lines with assertHas and assertNot, and saved lists with
 * list() or query(). Files must exist before start(), and players must join before they can issue
 * commands.
 */
package at.daniel.LobbySystem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class FriendTest extends LobbyTest {

	/** Writes Userdata/<uuid>.yml before the start, as the plug-in keeps it. */
	void user(String name, String yaml) throws IOException {
		// mkdirs comes first because Files.write fails when the parent folder does not exist.
		data("Userdata").mkdirs();
		// The file name is the offline UUID from id(), so this file belongs to the player with
		// that name, and Playername heads every seeded file.
		Files.write(data("Userdata/" + id(name) + ".yml").toPath(), ("Playername: " + name + "\n" + yaml).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Reads a list such as Friends or FriendRequests straight from the player's file, so the
	 * assertions see what was saved to disk.
	 */
	List<String> list(String name, String key) {
		return yaml("Userdata/" + id(name) + ".yml").getStringList(key);
	}

	@Test
	void friendCommandsAddAcceptDenyRemove() throws Exception {
		// Only Bob's file turns FriendRequests on, and the refusal for Carol below shows that
		// Alice and Carol keep requests off by default.
		user("Bob", "Setting: {FriendRequests: 'TRUE'}\n");
		start();
		run("join Alice", "join Bob", "join Carol");
		// The commands in order are adding yourself, adding an unknown name, adding a player with
		// requests off, a first request to Bob and a duplicate one. Then a deny drops the request,
		// so the accept after it finds nothing.
		List<String> out = run("cmd Alice /friend add Alice", "cmd Alice /friend add Nobody", "cmd Alice /friend add Carol",
				"cmd Alice /friend add Bob", "cmd Alice /friend add Bob", "cmd Bob /friend deny Alice", "cmd Bob /friend accept Alice");
		assertHas(out, "[msg] Alice: §b[§9LobbySystem§b]§r  §cYou cannot add yourself to your friendlist!",
				"§cThe player Nobody has not played before or is not saved!", "§bCarol §chas requests §4deactivated!",
				"[msg] Alice: §b[§9LobbySystem§b]§r  §aYou have successfully sent a friend - request to §6Bob",
				"[msg] Alice: §b[§9LobbySystem§b]§r  §cYou have already sent a request to §bBob",
				"[msg] Bob: §b[§9LobbySystem§b]§r  §6You have successfully §cdenied §6the request of Alice",
				"[msg] Bob: §b[§9LobbySystem§b]§r  §cYou don't have any requests from §4Alice");
		// A fresh request and accept make the friendship, and the third command shows that
		// re-adding a friend is refused.
		out = run("cmd Alice /friend add Bob", "cmd Bob /friend accept Alice", "cmd Alice /friend add Bob");
		assertHas(out, "[msg] Bob: §b[§9LobbySystem§b]§r  §aYou have successfully accpted the request from §9Alice",
				"[msg] Alice: §b[§9LobbySystem§b]§r  §cBob is already your friend!");
		assertEquals(Arrays.asList(id("Bob")), list("Alice", "Friends"));
		assertEquals(Arrays.asList(id("Alice")), list("Bob", "Friends"));
		// Accepting also clears the request from the receiver's FriendRequests list.
		assertEquals(Collections.emptyList(), list("Bob", "FriendRequests"));
		// Remove checks that the name is known before checking friendship, and removing Bob
		// empties both players' lists, not only Alice's.
		out = run("cmd Alice /friend remove Nobody", "cmd Alice /friend remove Carol", "cmd Alice /friend remove Bob");
		assertHas(out, "§cThe player Nobody has not played before", "§cThe player Carol is currently not a friend!",
				"§aYou have successfully removed the friend §bBob");
		assertEquals(Collections.emptyList(), list("Alice", "Friends"));
		assertEquals(Collections.emptyList(), list("Bob", "Friends"));
	}

	@Test
	void joinAndQuitNoticesListRequestsAndHelp() throws Exception {
		user("Bob", "Setting: {FriendRequests: 'TRUE'}\n");
		start();
		// Alice and Bob become friends first, so Bob's quit and rejoin notify Alice, while Carol,
		// who is not a friend, must get no notice.
		run("join Alice", "join Bob", "join Carol", "cmd Alice /friend add Bob", "cmd Bob /friend accept Alice");
		// Carol's request is sent while Bob is offline, so it appears in the request summary Bob
		// gets on rejoining.
		List<String> out = run("quit Bob", "cmd Carol /friend add Bob", "join Bob");
		assertHas(out, "[msg] Alice: §b[§9LobbySystem§b]§r  §6Your friend §3Bob §6is now §4offline§c!",
				"[msg] Alice: §b[§9LobbySystem§b]§r  §6Your friend §3Bob §6is now §aonline!",
				"[msg] Bob: §b[§9LobbySystem§b]§r  §9Currently online friends: §b§6Alice§b,§r ",
				"[msg] Bob: §b[§9LobbySystem§b]§r  §9Your Friendrequests: §b§6Carol§b,§r ");
		assertNot(out, "[msg] Carol: §b[§9LobbySystem§b]§r  §6Your friend");
		// Each menu is closed before the next command opens another. A bare /friend prints the
		// help, and the console form is refused because only players may run it.
		out = run("cmd Bob /friend requests", "close Bob", "cmd Bob /friend list", "close Bob", "cmd Bob /friend", "console friend list");
		assertHas(out, "[open] Bob: §7FriendRequestSystem§1 (54)", "[slot] Bob: 9 SKULL_ITEM:1 x1 \"§bCarol\"",
				"[open] Bob: §7FriendSystem§1 (54)", "[slot] Bob: 9 SKULL_ITEM:3 x1 \"§bAlice\" [§9> §aonline §9<]",
				"[msg] Bob: §6[] §b---------- §9§lFriendSystem", "[json] Bob: §6/friend deny <Player>",
				"[console] §b[§9LobbySystem§b]§r  §4This command can only be executed by a player!");
	}

	@Test
	void fileModeRemovesAndAcceptsPlayersWhoHaveNotJoinedSinceTheStart() throws Exception {
		user("Bob", "Setting: {FriendRequests: 'TRUE'}\n");
		start();
		// The friendship and Carol's request are saved before restart(), so afterwards remove and
		// accept must edit the files of Alice and Carol, who have not rejoined.
		run("join Alice", "join Bob", "join Carol", "cmd Alice /friend add Bob", "cmd Bob /friend accept Alice", "cmd Carol /friend add Bob");
		restart();
		run("join Bob");
		List<String> out = run("cmd Bob /friend remove Alice", "cmd Bob /friend accept Carol");
		assertHas(out, "§aYou have successfully removed the friend §bAlice", "accpted the request from §9Carol");
		// Both sides change on disk: Carol gains Bob without rejoining, and Alice loses him.
		assertEquals(Arrays.asList(id("Carol")), list("Bob", "Friends"));
		assertEquals(Collections.emptyList(), list("Bob", "FriendRequests"));
		assertEquals(Collections.emptyList(), list("Alice", "Friends"));
		assertEquals(Arrays.asList(id("Bob")), list("Carol", "Friends"));
	}

	@Test
	void friendsMenuPages() throws Exception {
		// Seeds forty friends, F0 to F39, each with an empty user file so their names resolve, to
		// overflow the first menu page.
		StringBuilder friends = new StringBuilder("Friends:\n");
		for (int i = 0; i < 40; i++) {
			user("F" + i, "");
			friends.append("- ").append(id("F" + i)).append('\n');
		}
		user("Alice", friends.toString());
		start();
		run("join Alice");
		List<String> out = run("cmd Alice /friend list");
		// Page one fills slots 9 to 44, which is 36 entries, F0 to F35, and puts a next arrow in
		// slot 51. Every friend is offline, so every entry shows the offline lore.
		assertHas(out, "[slot] Alice: 9 SKULL_ITEM:0 x1 \"§8F0\" [§9> §4offline §9<]", "[slot] Alice: 44 SKULL_ITEM:0 x1 \"§8F35\"",
				"[slot] Alice: 51 ARROW:0 x1 \"§a>>\"");
		out = run("click Alice 51");
		// The remaining four, F36 to F39, fill slots 9 to 12 of page two. Slot 13 stays empty, and
		// only a back arrow in slot 47 appears because there is no third page.
		assertHas(out, "[open] Alice: §7FriendSystem§2 (54)", "[slot] Alice: 12 SKULL_ITEM:0 x1 \"§8F39\"", "[slot] Alice: 47 ARROW:0 x1 \"§c<<\"");
		assertNot(out, "[slot] Alice: 13 ", "[slot] Alice: 51 ARROW");
		// The back arrow rebuilds page one with the same layout.
		assertHas(run("click Alice 47"), "[open] Alice: §7FriendSystem§1 (54)", "[slot] Alice: 44 SKULL_ITEM:0 x1 \"§8F35\"");
	}

	@Test
	void requestsMenuAcceptsAndDeniesAndOptionMenuDeletes() throws Exception {
		user("Bob", "Setting: {FriendRequests: 'TRUE'}\n");
		start();
		// Carol quits after sending her request, so the menu must also list an offline requester.
		run("join Alice", "join Bob", "join Carol", "join Dan", "cmd Alice /friend add Bob", "cmd Carol /friend add Bob", "cmd Dan /friend add Bob",
				"quit Carol");
		// The first render puts Alice, Carol and Dan in slots 9 to 11. A shift-right-click on slot
		// 9 denies Alice, who is told, and the redraw moves Carol into slot 9.
		List<String> out = run("cmd Bob /friend requests", "click Bob 9 shift_right");
		assertHas(out, "[slot] Bob: 11 SKULL_ITEM:1 x1 \"§bDan\"", "[msg] Alice: §b[§9LobbySystem§b]§r  §cBob has §4denied §cyour friend - request!",
				"[slot] Bob: 9 SKULL_ITEM:1 x1 \"§bCarol\"");
		// A plain click accepts. The first click takes Carol from slot 9, the redraw moves Dan
		// there, and the second click takes him.
		out = run("click Bob 9", "click Bob 9");
		assertHas(out, "[msg] Dan: §b[§9LobbySystem§b]§r  §aBob has §2accepted §ayour friend - request!");
		assertEquals(Collections.emptyList(), list("Bob", "FriendRequests"));
		// Carol is offline, yet her file still gains Bob.
		assertEquals(Arrays.asList(id("Bob")), list("Carol", "Friends"));
		assertEquals(Collections.emptyList(), list("Alice", "Friends"));
		out = run("close Bob", "cmd Bob /friend list", "click Bob 10");
		// Dan fills slot 9 and Carol slot 10, although Carol was accepted first. Clicking her
		// opens a 27-slot option menu with delete in slot 12.
		assertHas(out, "[slot] Bob: 9 SKULL_ITEM:3 x1 \"§bDan\"", "[slot] Bob: 10 SKULL_ITEM:0 x1 \"§8Carol\"", "[open] Bob: §7FriendSystem§- (27)",
				"[slot] Bob: 12 STAINED_CLAY:0 x1 \"§4delete\"");
		// Delete closes the menu and removes the friendship from both files.
		assertHas(run("click Bob 12"), "[close] Bob", "[msg] Bob: §b[§9LobbySystem§b]§r  §6You have §cdeleted §6the friend §bCarol");
		assertEquals(Arrays.asList(id("Dan")), list("Bob", "Friends"));
		assertEquals(Collections.emptyList(), list("Carol", "Friends"));
	}

	@Test
	void mysqlFindsPlayersBySavedPlayersAndKeepsFriendsOverARestart() throws Exception {
		// The tables are dropped before start(), and the inserts run after it, once the plug-in
		// has created the tables again.
		dropTables();
		config(MYSQL);
		start();
		// Turns Alice's inventory animation off so menus render at once. Also registers Dave only
		// in SavedPlayers, without a join, and seeds his pending request to Alice.
		sql("INSERT INTO SettingSystem VALUES ('" + id("Alice") + "', 'InventoryAnimation', 'FALSE')",
				"INSERT INTO SavedPlayers VALUES ('" + id("Dave") + "', 'Dave')",
				"INSERT INTO FriendSystemRequests VALUES ('" + id("Alice") + "', '" + id("Dave") + "')");
		run("join Alice", "join Bob");
		List<String> out = run("cmd Alice /friend add Bob", "cmd Bob /friend accept Alice", "cmd Alice /friend add Bob", "cmd Alice /friend accept Dave",
				"cmd Alice /friend remove Nobody");
		assertHas(out, "sent a friend - request to §6Bob", "accpted the request from §9Alice", "§cBob is already your friend!",
				"accpted the request from §9Dave", "§cThe player Nobody has not played before");
		// Four rows for two friendships means each friendship is stored once in each direction.
		assertEquals("4", query("SELECT COUNT(*) FROM FriendSystem"));
		assertEquals("0", query("SELECT COUNT(*) FROM FriendSystemRequests"));
		restart();
		run("join Alice");
		// After the restart the list is rebuilt from the database, with offline Bob in slot 9 and
		// Dave in slot 10.
		out = run("cmd Alice /friend list", "click Alice 9");
		assertHas(out, "[slot] Alice: 9 SKULL_ITEM:0 x1 \"§8Bob\"", "[slot] Alice: 10 SKULL_ITEM:0 x1 \"§8Dave\"", "[open] Alice: §7FriendSystem§- (27)");
		assertHas(run("click Alice 12"), "§6You have §cdeleted §6the friend §bBob");
		// Deleting Bob removes both of his rows and leaves the two Alice and Dave rows.
		assertEquals("0", query("SELECT COUNT(*) FROM FriendSystem WHERE '" + id("Bob") + "' IN (playerUUID, friendUUID)"));
		assertEquals("2", query("SELECT COUNT(*) FROM FriendSystem"));
	}
}
