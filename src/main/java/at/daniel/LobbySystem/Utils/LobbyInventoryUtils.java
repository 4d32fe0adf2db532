/*
 * Builds the lobby's chest menus and shows them to a player. The daily chest and both friend menus
 * are assembled on each call from RewardUtils and FriendUtils data. Navigation, infos and player
 * hider reuse inventories from their own classes, while settings and shop pass the call on. Every
 * menu opened here checks the player's inventory-animation setting: an InventoryAnimation gets the
 * finished inventory when it is on, otherwise the inventory opens directly.
 */
package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Inventorys.InfosInventory;
import at.daniel.LobbySystem.Inventorys.NavigationInventory;
import at.daniel.LobbySystem.Inventorys.PlayerHiderInventory;
import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Shop.ShopInventory;
import at.daniel.LobbySystem.Utils.Runnables.InventoryAnimation;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class LobbyInventoryUtils {

	static Main plugin = Main.getInstance();

	
	public static void openDailyChest(Player p) {
		// InventoryRows counts rows, so 3 rows give a 27-slot chest.
		Inventory inv = Bukkit.getServer().createInventory(null, RewardUtils.InventoryRows * 9, RewardUtils.InventoryName);

		// Only slots that have an entry in RewardUtils.SavedItems are filled; every other slot
		// stays empty.
		for (int slot : RewardUtils.SavedItems.keySet()) {

			ItemStack s = RewardUtils.SavedItems.get(slot);
			String itemname = RewardUtils.SavedItemNames.get(slot);

			// The checks run in a fixed order: a blacklisted permission wins over everything, then
			// a missing item permission, then a reward already opened. Only a player who passes
			// all three sees the saved reward item.
			if (RewardUtils.hasBlacklistedPermission(itemname, p) == false) {

				if (RewardUtils.hasPermissionForItem(p, itemname) == true) {

					if (RewardUtils.hasOpened(itemname, p) == true) {

						s = RewardUtils.alreadyUsedToday;

					}

				} else {

					s = RewardUtils.noPermission;

				}

			} else {

				s = RewardUtils.hasBlacklistedPermission;

			}

			inv.setItem(slot, s);

		}

		if (PlayerSettingUtils.hasSettingActivatedInventoryAnimation(p.getUniqueId().toString())) {

			InventoryAnimation an = new InventoryAnimation(p, inv);
			an.start();

		} else {

			p.openInventory(inv);

		}

	}

	public static void openFriendRequests(Player p, int page) {

		// Both friend menus write to the same plugin.page map under the player's name, so opening
		// either one replaces the page stored by the other.
		plugin.page.put(p.getName(), page);

		Inventory inv = Bukkit.getServer().createInventory(null, 6 * 9,
				plugin.FriendRequestInventoryName.replaceAll("%page%", page + ""));

		ItemStack g = LobbyItemUtils.createItemStack(Material.STAINED_GLASS_PANE, " ", (short) 4, 1, "", "", "", "");

		// The top row and the bottom row get the same glass pane, which leaves slots 9-44, 36 in
		// all, for entries.
		for (int x = 0; x < 9; x++) {

			inv.setItem(x, g);

		}

		for (int x = 45; x < 54; x++) {

			inv.setItem(x, g);

		}

		inv.setItem(4, LobbyItemUtils.createHead(p.getName(), "§4<---", "", ""));

		List<String> requests = FriendUtils.getFriendRequests(p.getUniqueId().toString());

		// The next arrow appears only when entries remain past this page. With 40 requests, page 1
		// shows it because 40 > 36, and page 2 does not because 40 ≤ 72.
		if (requests.size() > (page * 36)) {

			inv.setItem(51, LobbyItemUtils.createItemStack(Material.ARROW, "§a>>", (short) 0, 1, "", "", "", ""));

		}

		if (page != 1) {

			inv.setItem(47, LobbyItemUtils.createItemStack(Material.ARROW, "§c<<", (short) 0, 1, "", "", "", ""));

		}

		int sl = 9;

		// Page n reads list indices 36n-36 to 36n-1, so page 2 reads 36-71. The break stops early
		// on a last, partial page, and sl places each entry from slot 9 onward.
		for (int x = (36 * page) - 36; x < page * 36; x++) {

			if (x >= requests.size()) {

				break;

			}

			String name = FriendUtils.getNameOfPlayer(requests.get(x));

			inv.setItem(sl,
					LobbyItemUtils.createItemStack(Material.SKULL_ITEM, "§b" + name, (short) 1, 1,
							"§7Rightclick + Shift to §4deny §7the request", "§7Leftclick to §aaccept §7the request", "",
							""));

			sl++;

		}

		if (PlayerSettingUtils.hasSettingActivatedInventoryAnimation(p.getUniqueId().toString())) {

			InventoryAnimation an = new InventoryAnimation(p, inv);
			an.start();

		} else {

			p.openInventory(inv);

		}

	}

	public static void openNavigation(Player p) {

		Inventory inv = NavigationInventory.getInventory();

		if (PlayerSettingUtils.hasSettingActivatedInventoryAnimation(p.getUniqueId().toString())) {

			InventoryAnimation an = new InventoryAnimation(p, inv);
			an.start();

		} else {

			p.openInventory(inv);

		}

	}

	public static void openSettings(Player p) {

		PlayerSettingUtils.openSettinInventory(p);

	}

	@SuppressWarnings("deprecation")
	public static void openShop(Player p) {

		ShopInventory.openInventory(p);

	}

	public static void openInfos(Player p) {

		Inventory inv = InfosInventory.getInventory();

		if (PlayerSettingUtils.hasSettingActivatedInventoryAnimation(p.getUniqueId().toString())) {

			InventoryAnimation an = new InventoryAnimation(p, inv);
			an.start();

		} else {

			p.openInventory(inv);

		}

	}

	public static void openPlayerHider(Player p) {

		Inventory inv = PlayerHiderInventory.getInventory();

		if (PlayerSettingUtils.hasSettingActivatedInventoryAnimation(p.getUniqueId().toString())) {

			InventoryAnimation an = new InventoryAnimation(p, inv);
			an.start();

		} else {

			p.openInventory(inv);

		}

	}

	public static void openFriends(Player p, int page) {

		plugin.page.put(p.getName(), page);

		Inventory inv = Bukkit.getServer().createInventory(null, 6 * 9,
				plugin.FriendInventoryName.replaceAll("%page%", page + ""));

		ItemStack g = LobbyItemUtils.createItemStack(Material.STAINED_GLASS_PANE, " ", (short) 4, 1, "", "", "", "");

		for (int x = 0; x < 9; x++) {

			inv.setItem(x, g);

		}

		for (int x = 45; x < 54; x++) {

			inv.setItem(x, g);

		}

		// In this menu slot 4 holds a paper item labelled for friend requests; the requests menu
		// puts the player's own head there.
		inv.setItem(4, LobbyItemUtils.createItemStack(Material.PAPER, "§5Friend Requests", (short) 0, 1, "", "", "", ""));

		List<String> friends = FriendUtils.getFriends(p.getUniqueId().toString());

		if (friends.size() > (page * 36)) {

			inv.setItem(51, LobbyItemUtils.createItemStack(Material.ARROW, "§a>>", (short) 0, 1, "", "", "", ""));

		}

		if (page != 1) {

			inv.setItem(47, LobbyItemUtils.createItemStack(Material.ARROW, "§c<<", (short) 0, 1, "", "", "", ""));

		}

		int sl = 9;

		List<ItemStack> onlineFriends = new ArrayList<>();
		List<ItemStack> offlineFriends = new ArrayList<>();

		// Only the current page's 36 friends are looked up, so the online-first order below holds
		// within one page, not across the whole list.
		for (int x = (36 * page) - 36; x < page * 36; x++) {

			if (x >= friends.size()) {

				break;

			}

			String name = FriendUtils.getNameOfPlayer(friends.get(x));

			// A friend counts as online when Bukkit finds a player by that name. Online friends
			// get a head with their own skin; offline ones get a plain skull item.
			if (Bukkit.getPlayer(name) != null) {

				onlineFriends.add(LobbyItemUtils.createHead(name, "§b" + name, "§9> §aonline §9<", ""));

			} else {

				offlineFriends.add(LobbyItemUtils.createItemStack(Material.SKULL_ITEM, "§8" + name, (short) 0, 1, "§9> §4offline §9<", "", "", ""));

			}

		}
		
		// Online heads go first and offline skulls after them, both counting on from slot 9, so at
		// most 36 slots are used.
		for (ItemStack s : onlineFriends) {
			
			inv.setItem(sl, s);
			sl++;
			
		}
		
		for (ItemStack s : offlineFriends) {
			
			inv.setItem(sl, s);
			sl++;
			
		}

		if (PlayerSettingUtils.hasSettingActivatedInventoryAnimation(p.getUniqueId().toString())) {

			InventoryAnimation an = new InventoryAnimation(p, inv);
			an.start();

		} else {

			p.openInventory(inv);

		}

	}


}
