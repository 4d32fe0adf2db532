/*
 * Sends friend presence messages. When a player joins, each online friend is told, and the joiner
 * gets one summary of online friends and one of online players in their friend-request list. When
 * a player quits, every online player who lists the quitter as a friend is told. FriendUtils
 * supplies both lists as UUID strings.
 */
package at.daniel.LobbySystem.Listeners;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.FriendUtils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class FriendListener implements Listener {
	private Main plugin;

	public FriendListener(Main plugin) {
		this.plugin = plugin;
		// Registering in the constructor means creating the object is enough to make its handlers
		// live.
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onJoinFriendMessage(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		List<String> friend = FriendUtils.getFriends(p.getUniqueId().toString());
		List<String> friendRequests = FriendUtils.getFriendRequests(p.getUniqueId().toString());

		StringBuilder onlineFriends = new StringBuilder();
		StringBuilder requests = new StringBuilder();

		boolean friendsfound = false;
		boolean requestsfound = false;

		// A player in both lists counts only as a friend, because the request check is the else
		// branch.
		for (Player all : Bukkit.getOnlinePlayers()) {
			String uuid = all.getUniqueId().toString();
			if (friend.contains(uuid)) {
				all.sendMessage(plugin.FriendOnlineMessage.replaceAll("%friend%", p.getName()));

				// Each name adds "§6Name§b,§r ", so friends A and B give "§6A§b,§r §6B§b,§r ",
				// keeping the separator after the last name.
				onlineFriends.append("§6" + all.getName() + "§b,§r ");
				friendsfound = true;
			} else if (friendRequests.contains(uuid)) {
				requests.append("§6" + all.getName() + "§b,§r ");
				requestsfound = true;
			}
		}
		if (friendsfound) {
			p.sendMessage(plugin.OnlineFriendMessageOnJoin.replaceAll("%friends%", onlineFriends.toString()));
		}

		if (requestsfound) {
			p.sendMessage(plugin.CurrentFriendRequestMessageOnJoin.replaceAll("%requests%", requests.toString()));
		}

	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		for (Player all : Bukkit.getOnlinePlayers()) {
			// The friend list is loaded separately for each online player on every quit.
			List<String> friends = FriendUtils.getFriends(all.getUniqueId().toString());
			if (friends.contains(p.getUniqueId().toString())) {
				all.sendMessage(plugin.FriendOfflineMessage.replaceAll("%friend%", p.getName()));
			}
		}
	}
}
