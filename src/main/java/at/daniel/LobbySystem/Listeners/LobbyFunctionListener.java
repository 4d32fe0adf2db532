/*
 * Enforces lobby rules in the hub world and handles joins, quits and world changes. In the hub it
 * blocks item pickup and drop, clicks in the player's own inventory unless ProtectionUtils allows
 * building, and blocks hunger, weather and player damage. Server-wide it applies maintenance login
 * checks, command blocking and the unknown-command reply, the server-list MOTD, and the tablist
 * and rank teams. It also drives the player hider through PlayerHiderInventory's shared maps,
 * toggles shields and nicks from lobby items, launches jump pads, and respawns dead players
 * instantly. All settings are read from fields on the plugin instance.
 */
package at.daniel.LobbySystem.Listeners;

import at.daniel.LobbySystem.Inventorys.PlayerHiderInventory;
import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.LobbyInventoryUtils;
import at.daniel.LobbySystem.Utils.LobbyItemUtils;
import at.daniel.LobbySystem.Utils.LocationUtils;
import at.daniel.LobbySystem.Utils.NickUtils;
import at.daniel.LobbySystem.Utils.Objects.FileLoader;
import at.daniel.LobbySystem.Utils.Objects.TitelScheduler;
import at.daniel.LobbySystem.Utils.PlayerSettingUtils;
import at.daniel.LobbySystem.Utils.ProtectionUtils;
import at.daniel.LobbySystem.Utils.RankUtils;
import at.daniel.LobbySystem.Utils.Runnables.ShieldScheduler;
import at.daniel.LobbySystem.Utils.TablistUtils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.help.HelpTopic;

public class LobbyFunctionListener implements Listener {

	private Main plugin;

	public LobbyFunctionListener(Main plugin) {
		this.plugin = plugin;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * Outside the hub nothing is blocked; inside, pickup is refused unless the player may build.
	 */
	@EventHandler
	public void onPickupLobby(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();
		if (!p.getWorld().equals(plugin.HubWorld)) {
			return;
		}
		if (!ProtectionUtils.CanPlayerBuild(p)) {
			e.setCancelled(true);
		}
	}

	/**
	 * Runs at the lowest priority, so it acts first and later listeners can still change the
	 * result. During maintenance only whitelisted players and operators get in. Otherwise a
	 * full-server refusal is kept but given the configured message.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onLoginMaintenance(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		if (plugin.MaintenanceEnabled) {
			if (!p.isWhitelisted() && !p.isOp()) {
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, plugin.LoginCurrentlyInMaintenance);
			}

		} else {
			if (e.getResult().equals(PlayerLoginEvent.Result.KICK_FULL)) {
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, plugin.KickMessageServerFull);
			}
		}
	}

	/**
	 * The first word is lower-cased, so "/Spawn now" is checked as "/spawn"; list entries must
	 * match that form, slash included. Running at the lowest priority lets the unknown-command
	 * check below skip commands this handler already cancelled.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onBlockedCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		if (!plugin.CommandBlockerEnabled) {
			return;
		}
		if (e.isCancelled()) {
			return;
		}
		String command = e.getMessage().toLowerCase().split(" ")[0];
		if (plugin.BlockedCommands.contains(command)) {
			e.setCancelled(true);
			p.sendMessage(plugin.CommandBlockedMessage.replaceAll("%command%", command));
		}

	}

	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e) {
		TablistUtils.setTablist(e.getPlayer());

		RankUtils.setPlayerToTeam(e.getPlayer(), false);
		RankUtils.updateScoreboardAll();
	}

	/**
	 * Updates the tablist and rank team for the joiner, then rescores everyone, and starts a join
	 * title when enabled.
	 */
	@EventHandler
	public void onJoinTablist(PlayerJoinEvent e) {
		TablistUtils.setTablist(e.getPlayer());

		RankUtils.setPlayerToTeam(e.getPlayer(), true);
		RankUtils.updateScoreboardAll();

		if (plugin.JoinTitel) {
			new TitelScheduler(e.getPlayer());
		}
	}

	@EventHandler
	public void onWeatherChange(WeatherChangeEvent e) {
		if (e.getWorld().equals(plugin.HubWorld)) {
			e.setCancelled(true);
		}
	}

	/**
	 * Already cancelled messages are left alone; with chat disabled, only holders of
	 * lobby.bypasschat can speak.
	 */
	@EventHandler
	public void onChatLobby(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (e.isCancelled()) {
			return;
		}
		if (plugin.Chatdisabled && !p.hasPermission("lobby.bypasschat")) {
			p.sendMessage(plugin.ChatDisabledMessage);
			e.setCancelled(true);
		}
	}

	/**
	 * The MOTD is changed only when enabled, and maintenance chooses the maintenance text.
	 */
	@EventHandler
	public void onServerlistPing(ServerListPingEvent e) {
		if (!plugin.MOTDenabled) {
			return;
		}
		if (plugin.MaintenanceEnabled) {
			e.setMotd(plugin.MOTDMaintenance);
		} else {
			e.setMotd(plugin.Motd);
		}

	}

	/**
	 * Leaving the hub undoes every hide recorded for the player and drops their list, so hiding
	 * applies only in the hub. The stored mode is kept, so coming back and calling updateHidden
	 * for every online player restores it.
	 */
	@EventHandler
	public void onWorldChangeVisible(PlayerChangedWorldEvent e) {
		Player p = e.getPlayer();
		if (e.getFrom().equals(plugin.HubWorld)) {
			List<Player> hidden = PlayerHiderInventory.HiddenPlayers.get(p.getName());

			if (hidden != null) {

				for (Player all : hidden) {
					p.showPlayer(all);

				}
				PlayerHiderInventory.HiddenPlayers.remove(p.getName());
			}
		} else {
			if (p.getWorld().equals(plugin.HubWorld)) {
				// Coming to the hub from another world
				LobbyItemUtils.SetItems(p);

				for (Player all : Bukkit.getOnlinePlayers()) {
					PlayerHiderInventory.updateHidden(all, e.getPlayer());
				}
			}
		}

	}

	/**
	 * Kick and quit both stop a running shield, so its effect does not outlive the player's
	 * session.
	 */
	@EventHandler
	public void onKick(PlayerKickEvent e) {
		if (plugin.SavedShields.containsKey(e.getPlayer().getName())) {
			plugin.SavedShields.get(e.getPlayer().getName()).stop();
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// A null quit message suppresses the broadcast.
		if (!plugin.QuitMessage) {
			e.setQuitMessage(null);
		}
		if (plugin.SavedShields.containsKey(e.getPlayer().getName())) {
			plugin.SavedShields.get(e.getPlayer().getName()).stop();
		}
	}

	@EventHandler
	public void onDropLobby(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if (!p.getWorld().equals(plugin.HubWorld)) {
			return;
		}
		if (!ProtectionUtils.CanPlayerBuild(p)) {
			e.setCancelled(true);
		}

	}

	/**
	 * Runs at the highest priority, after the command blocker, and skips cancelled events so a
	 * blocked command gets one message. A first word with no help topic, such as "/foo", is
	 * cancelled and answered with the unknown-command text; case is not changed here.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onUnkownCommand(PlayerCommandPreprocessEvent e) {
		Player player = e.getPlayer();
		if (!e.isCancelled()) {
			String msg = e.getMessage().split(" ")[0];
			HelpTopic topic = Bukkit.getServer().getHelpMap().getHelpTopic(msg);

			if (topic == null) {
				e.setCancelled(true);
				player.sendMessage(plugin.UnkownMessage);
			}
		}
	}

	/**
	 * Only clicks in the player's own inventory are blocked, so menus opened on top stay
	 * clickable.
	 */
	@EventHandler
	public void onClickOwnInventory(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (!p.getWorld().equals(plugin.HubWorld)) {
			return;
		}
		if (e.getClickedInventory() == null) {
			return;
		}
		if (e.getClickedInventory().equals(p.getInventory())) {
			if (!ProtectionUtils.CanPlayerBuild(p)) {
				e.setCancelled(true);
			}
		}

	}

	@EventHandler
	public void onJoinTeleport(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		// Without a saved hub location, joining players are not moved.
		if (LocationUtils.getHub() == null) {
			return;
		}
		if (plugin.TpOnJoin) {
			p.teleport(LocationUtils.getHub());
		}

	}

	@EventHandler
	public void onInteractLobbyItems(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		if (!p.getWorld().equals(plugin.HubWorld)) {
			return;
		}
		// Items without meta or a display name are skipped before matching. Each match uses
		// ItemStack equality with the stored lobby item, so type, amount and meta must all agree.
		// Errors are printed and the event continues.
		try {
			if (e.getItem() == null || e.getItem().getType().equals(Material.AIR) || e.getItem().getItemMeta() == null
					|| e.getItem().getItemMeta().getDisplayName() == null)
				return;
			if (e.getItem().equals(LobbyItemUtils.NavigationItem)) {
				e.setCancelled(true);
				LobbyInventoryUtils.openNavigation(p);
			} else if (e.getItem().equals(LobbyItemUtils.InfoItem)) {
				e.setCancelled(true);
				LobbyInventoryUtils.openInfos(p);
			} else if (e.getItem().equals(LobbyItemUtils.PlayerhiderItem)) {
				e.setCancelled(true);
				LobbyInventoryUtils.openPlayerHider(p);
			} else if (e.getItem().equals(LobbyItemUtils.SettingItem)) {
				e.setCancelled(true);
				LobbyInventoryUtils.openSettings(p);
			} else if (e.getItem().equals(LobbyItemUtils.ShopItem)) {
				e.setCancelled(true);
				LobbyInventoryUtils.openShop(p);
			} else if (e.getItem().equals(LobbyItemUtils.FriendItem)) {
				e.setCancelled(true);
				LobbyInventoryUtils.openFriends(p, 1);
			} else if (e.getItem().equals(LobbyItemUtils.DailyChestItem)) {
				e.setCancelled(true);
				LobbyInventoryUtils.openDailyChest(p);
			} else if (e.getItem().equals(LobbyItemUtils.NickItem)) {
				e.setCancelled(true);
				if (p.hasPermission(plugin.NickPermission)) {
					if (NickUtils.isNicked(p)) {
						NickUtils.unnickPlayer(p);
					} else {
						NickUtils.NickPlayer(p);
					}
				} else {
					// Without permission, the item only plays a break sound.
					p.playSound(p.getLocation(), Sound.ITEM_BREAK, 2, 2);
				}
			} else if (e.getItem().equals(LobbyItemUtils.ShieldItem)) {
				e.setCancelled(true);
				if (p.hasPermission(plugin.ShieldPermission)) {
					// A stored shield means it is running, so the click stops it; otherwise a new
					// one is started.
					if (plugin.SavedShields.containsKey(p.getName())) {
						final ShieldScheduler s = plugin.SavedShields.get(p.getName());
						s.stop();
						p.playSound(p.getLocation(), Sound.FIZZ, 2, 2);
					} else {
						ShieldScheduler s = new ShieldScheduler(p);
						s.start();
						p.playSound(p.getLocation(), Sound.ANVIL_USE, 2, 2);
					}

				} else {
					p.playSound(p.getLocation(), Sound.ITEM_BREAK, 2, 2);
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Hunger is frozen for any entity in the hub.
	 */
	@EventHandler
	public void onFoodChange(FoodLevelChangeEvent e) {
		if (e.getEntity().getWorld().equals(plugin.HubWorld)) {
			e.setCancelled(true);
		}
	}

	/**
	 * Sets up the player's file before handing out lobby items.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		final Player p = e.getPlayer();
		FileLoader fl = new FileLoader(p);
		fl.SetUP();

		LobbyItemUtils.SetItems(p);

		if (!plugin.joinMessage) {
			e.setJoinMessage(null);
		}

		// Refresh everything
		for (Player all : Bukkit.getOnlinePlayers()) {
			PlayerSettingUtils.updateAllSettings(e.getPlayer().getUniqueId().toString());
			PlayerHiderInventory.updateHidden(all, e.getPlayer());

		}
	}

	/**
	 * In the hub, void damage sends a player back to the hub, and all other damage to players is
	 * cancelled; other entities are unaffected.
	 */
	@EventHandler
	public void onPlayerDamage(EntityDamageEvent e) {
		if (!e.getEntity().getWorld().equals(plugin.HubWorld)) {
			return;
		}
		if (e.getCause().equals(EntityDamageEvent.DamageCause.VOID) && (e.getEntity() instanceof Player)) {
			((Player) e.getEntity()).teleport(LocationUtils.getHub());
			e.setCancelled(true);
		} else {
			if (e.getEntity() instanceof Player) {
				e.setCancelled(true);
			}
		}

	}

	/**
	 * Keeps inventory and level and hides the death message. Respawn is delayed one tick so it
	 * runs after the death event finishes, then lobby items are given again.
	 */
	@EventHandler
	public void onDeathInstantRespawn(PlayerDeathEvent e) {
		final Player p = e.getEntity();
		if (!p.getWorld().equals(plugin.HubWorld)) {
			return;
		}
		e.setKeepInventory(true);
		e.setDeathMessage(null);
		e.setKeepLevel(true);
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

			@Override
			public void run() {
				p.spigot().respawn();
				LobbyItemUtils.SetItems(p);

			}
		}, 1);
	}

	/**
	 * Only stepping on a gold pressure plate in the hub, with jump pads enabled both globally and
	 * in the player's settings, triggers a launch.
	 */
	@EventHandler
	public void onInteractJumppad(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (!p.getWorld().equals(plugin.HubWorld)) {
			return;
		}
		if (!plugin.JumpPads) {
			return;
		}
		if (!e.getAction().equals(Action.PHYSICAL)) {
			return;
		}
		if (!e.getClickedBlock().getType().equals(Material.GOLD_PLATE)) {
			return;
		}
		if (!PlayerSettingUtils.hasSettingActivatedJumppads(p.getUniqueId().toString())) {
			return;
		}
		p.getWorld().playEffect(p.getLocation(), Effect.BLAZE_SHOOT, 3);
		// The look direction is scaled and then Y is replaced: facing (0.6, -0.2, 0.8) with
		// multiplier 2 and JumpPadY 1.0 gives (1.2, 1.0, 1.6).
		p.setVelocity(p.getLocation().getDirection().multiply(plugin.JumpPadMultiply).setY(plugin.JumpPadY));
		p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 5, 5);
		// Cancelling keeps the plate from being pressed as usual.
		e.setCancelled(true);

	}

}
