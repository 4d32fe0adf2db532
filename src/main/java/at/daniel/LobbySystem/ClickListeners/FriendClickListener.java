/*
 * Routes clicks in three friend menus (the request list, the friend list and the per-friend option
 * menu) by comparing the open inventory's title with configured names, where %page% is filled from
 * plugin.page for the clicking player. Each matched click is cancelled, and then the clicked
 * item's display name or material picks the action: page navigation, switching menus, accepting or
 * denying a request, or deleting a friend. A head click in the friend list stores that friend's
 * name and UUID in FriendUtils maps keyed by the viewer's name, and the option menu's delete
 * button reads them back, so delete depends on an earlier head click. Any exception, for example
 * from a null current item, is swallowed by the outer catch.
 */
package at.daniel.LobbySystem.ClickListeners;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.FriendUtils;
import at.daniel.LobbySystem.Utils.LobbyInventoryUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Listener für die Friend Inventorys
 * 
 */
public class FriendClickListener implements Listener{

	
	/**
	 * Supplies the configured menu titles and messages and the per-player page map that every
	 * branch reads.
	 */
	private Main plugin;
	
	public FriendClickListener(Main plugin){
		this.plugin = plugin;
		// Registering here means that constructing the listener is enough to start receiving
		// clicks; a second instance would handle each click twice.
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClickInventory(InventoryClickEvent e){
		// The cast assumes that only players click inventories.
		Player p = (Player) e.getWhoClicked();
		
		// A null current item or missing meta in any branch throws inside this try and ends the
		// handler silently.
		try {
			if(e.getInventory() == null) return;
		
//------------FriendRequestInventory---------------------------------------------------------------------------------------------------
		if(e.getInventory().getName().equals(plugin.FriendRequestInventoryName.replaceAll("%page%", plugin.page.get(p.getName())+""))){
			// The click is cancelled before any other check, so items stay in place even when a
			// later line throws.
			e.setCancelled(true);
			if(e.getCurrentItem().getType().equals(Material.AIR)) return;
							
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§a>>")){
				// Adds one to the stored page, e.g. page 2 opens page 3; any page bounds are left
				// to openFriendRequests.
				LobbyInventoryUtils.openFriendRequests(p, plugin.page.get(p.getName())+1);
				return;
			}
							
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§c<<")){
				LobbyInventoryUtils.openFriendRequests(p, plugin.page.get(p.getName())-1);
				return;
			}
							
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4<---")){
				LobbyInventoryUtils.openFriends(p, 1);
				return;
			}
							
			// A skull is a pending request; its display name without the leading two-character
			// colour code is the requester's name, e.g. "§aSteve" gives "Steve".
			if(e.getCurrentItem().getType().equals(Material.SKULL_ITEM)){
				
				// Shift-right-click denies the request, and any other click on the head accepts
				// it.
				if(e.getClick().equals(ClickType.SHIFT_RIGHT)){
				p.playSound(p.getLocation(), Sound.ZOMBIE_METAL, 2, 2);
				String name = e.getCurrentItem().getItemMeta().getDisplayName().substring(2);	
												
				// If the requester is online they are told the result; otherwise their UUID is
				// looked up by name and no message is sent.
				Player t = Bukkit.getPlayer(name);
				if(t != null){
					t.sendMessage(plugin.FeedbackFriendRequestDenied.replaceAll("%receiver%", p.getName()));
					// removeFriendRequest takes the requester's UUID first and the receiver's
					// second, the same order as in the accept branch.
					FriendUtils.removeFriendRequest(t.getUniqueId().toString(), p.getUniqueId().toString());
				}else{
					String uuid = FriendUtils.getUUIDOfName(name);
					FriendUtils.removeFriendRequest(uuid, p.getUniqueId().toString());
				}
				
				// Reopening the same page redraws the list without the handled request.
				LobbyInventoryUtils.openFriendRequests(p, plugin.page.get(p.getName()));
				return;
				
				}else{
				p.playSound(p.getLocation(), Sound.LEVEL_UP, 2, 2);
				String name = e.getCurrentItem().getItemMeta().getDisplayName().substring(2);	
				
				Player t = Bukkit.getPlayer(name);
				if(t != null){
					// The friendship is stored in both directions, once for each player as the
					// owner.
					FriendUtils.addFriend(p.getUniqueId().toString(), t.getUniqueId().toString());
					FriendUtils.addFriend(t.getUniqueId().toString(), p.getUniqueId().toString());
					t.sendMessage(plugin.FeedbackFriendRequestAccepted.replaceAll("%receiver%", p.getName()));
					FriendUtils.removeFriendRequest(t.getUniqueId().toString(), p.getUniqueId().toString());
				}else{
					String uuid = FriendUtils.getUUIDOfName(name);
					FriendUtils.addFriend(p.getUniqueId().toString(), uuid);
					FriendUtils.addFriend(uuid, p.getUniqueId().toString());
					FriendUtils.removeFriendRequest(uuid, p.getUniqueId().toString());
				}
				// Refreshes the current page so the accepted request disappears.
				LobbyInventoryUtils.openFriendRequests(p, plugin.page.get(p.getName()));
				
				}
			}
		}
//------------FriendInventory----------------------------------------------------------------------------------------------------------
		else if(e.getInventory().getName().equals(plugin.FriendInventoryName.replaceAll("%page%", plugin.page.get(p.getName())+""))){
			e.setCancelled(true);
			if(e.getCurrentItem().getType().equals(Material.AIR)) return;
				
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§a>>")){
				LobbyInventoryUtils.openFriends(p, plugin.page.get(p.getName())+1);
				return;
			}
				
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§c<<")){
				LobbyInventoryUtils.openFriends(p, plugin.page.get(p.getName())-1);
				return;
			}
				
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§5Friend Requests")){
				LobbyInventoryUtils.openFriendRequests(p, 1);
				return;
			}
				
			if(e.getCurrentItem().getType().equals(Material.SKULL_ITEM)){
				// Online heads start with "§b" and offline ones with "§8", so the two-character colour
				// code is dropped as in the requests branch.
				String name = e.getCurrentItem().getItemMeta().getDisplayName().substring(2);
				String uuid = FriendUtils.getUUIDOfName(name);
				// These entries, keyed by the viewer's name, are the only link between the head
				// that was clicked and the option menu that opens next.
				FriendUtils.FriendSetPlayername.put(p.getName(), name);
				FriendUtils.FriendSetUUID.put(p.getName(), uuid);
				FriendUtils.openFriendOptionInventory(p);
			}
//-----------FriendOptionInventory-----------------------------------------------------------------------------------------------------		
		}else if(e.getInventory().getName().equals(plugin.FriendInventoryName.replaceAll("%page%", "-"))){
			// The option menu's title is the friend-list title with "-" in place of the page
			// number, which keeps it apart from every numbered page.
			e.setCancelled(true);
			if(e.getCurrentItem().getType().equals(Material.AIR)) return;
							
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4<--§d§l")){
				// Goes back to the page still stored for the player, i.e. the one the friend was
				// picked from.
				LobbyInventoryUtils.openFriends(p, plugin.page.get(p.getName()));
				return;
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4delete")){
				// These values come from the player's most recent friend-head click in the friend
				// list.
				String uuid = FriendUtils.FriendSetUUID.get(p.getName());
				String name = FriendUtils.FriendSetPlayername.get(p.getName());
					
				// The friendship is removed in both directions, the reverse of the two addFriend
				// calls made on acceptance.
				FriendUtils.deleteFriend(uuid, p.getUniqueId().toString());
				FriendUtils.deleteFriend(p.getUniqueId().toString(), uuid);					
				p.closeInventory();
				p.sendMessage(plugin.FriendDeleted.replaceAll("%friend%", name));
				return;
			}				
		}
//-------------------------------------------------------------------------------------------------------------------------------
		} catch (Exception e2) {
			/*abfangen Null Pointer*/
		}
	}
}
