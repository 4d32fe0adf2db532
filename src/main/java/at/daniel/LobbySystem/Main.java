/*
 * Bootstraps the lobby plugin. onEnable registers command executors and listeners, writes config
 * defaults, loads every message and setting into public fields, connects to MySQL when enabled,
 * builds the inventories and tables, and refreshes players who are already online. The fields are
 * shared state that the other classes read; until setMessages fills them, strings are empty and
 * flags are false. onDisable undoes per-player effects, clears items and some mobs from the hub
 * world, stops pending teleports and unregisters scoreboard teams. setDefaults must run before
 * setMessages so that every key read there has a value.
 */
package at.daniel.LobbySystem;

import at.daniel.LobbySystem.Boots.BootListener;
import at.daniel.LobbySystem.Boots.BootUtils;
import at.daniel.LobbySystem.ClickListeners.FriendClickListener;
import at.daniel.LobbySystem.ClickListeners.InfosInventoryClickListener;
import at.daniel.LobbySystem.ClickListeners.NavigationClickListener;
import at.daniel.LobbySystem.ClickListeners.PlayerHiderClickListener;
import at.daniel.LobbySystem.ClickListeners.PlayerSettingClickListener;
import at.daniel.LobbySystem.ClickListeners.ReportClickListener;
import at.daniel.LobbySystem.ClickListeners.RewardClickListener;
import at.daniel.LobbySystem.Commands.command_build;
import at.daniel.LobbySystem.Commands.command_chatclear;
import at.daniel.LobbySystem.Commands.command_coins;
import at.daniel.LobbySystem.Commands.command_friend;
import at.daniel.LobbySystem.Commands.command_hub;
import at.daniel.LobbySystem.Commands.command_maintenance;
import at.daniel.LobbySystem.Commands.command_reloadlobby;
import at.daniel.LobbySystem.Commands.command_report;
import at.daniel.LobbySystem.Commands.command_reports;
import at.daniel.LobbySystem.Commands.command_setcoins;
import at.daniel.LobbySystem.Commands.command_setuplobby;
import at.daniel.LobbySystem.Commands.command_spawn;
import at.daniel.LobbySystem.Commands.command_teamspeak;
import at.daniel.LobbySystem.Commands.command_webseite;
import at.daniel.LobbySystem.Inventorys.InfosInventory;
import at.daniel.LobbySystem.Inventorys.NavigationInventory;
import at.daniel.LobbySystem.Inventorys.PlayerHiderInventory;
import at.daniel.LobbySystem.Listeners.FriendListener;
import at.daniel.LobbySystem.Listeners.LobbyFunctionListener;
import at.daniel.LobbySystem.Listeners.NickListener;
import at.daniel.LobbySystem.Listeners.ProtectionListener;
import at.daniel.LobbySystem.Listeners.TeleportListener;
import at.daniel.LobbySystem.Shop.ShopClickListener;
import at.daniel.LobbySystem.Shop.ShopInventory;
import at.daniel.LobbySystem.Shop.ShopUtils;
import at.daniel.LobbySystem.Utils.ActionBarAPI;
import at.daniel.LobbySystem.Utils.CoinSystem;
import at.daniel.LobbySystem.Utils.FriendUtils;
import at.daniel.LobbySystem.Utils.LobbyInventoryUtils;
import at.daniel.LobbySystem.Utils.LobbyItemUtils;
import at.daniel.LobbySystem.Utils.LobbySystemUtils;
import at.daniel.LobbySystem.Utils.LocationUtils;
import at.daniel.LobbySystem.Utils.MySQL;
import at.daniel.LobbySystem.Utils.NickUtils;
import at.daniel.LobbySystem.Utils.Objects.FileLoader;
import at.daniel.LobbySystem.Utils.PacketUtils;
import at.daniel.LobbySystem.Utils.PlayerSettingUtils;
import at.daniel.LobbySystem.Utils.ProtectionUtils;
import at.daniel.LobbySystem.Utils.RankUtils;
import at.daniel.LobbySystem.Utils.ReportUtils;
import at.daniel.LobbySystem.Utils.RewardUtils;
import at.daniel.LobbySystem.Utils.Runnables.ShieldScheduler;
import at.daniel.LobbySystem.Utils.Runnables.TeleportScheduler;
import at.daniel.LobbySystem.Utils.TablistUtils;
import at.daniel.LobbySystem.Utils.TeleportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;

/**
 * Main plugin class loaded by the server. Its public mutable fields hold the configured text and
 * settings. Commands and listeners receive this instance in their constructors, and other code can
 * reach it through getInstance.
 */
public class Main extends JavaPlugin{

	public static Plugin plugin;
	
	/**
	 * Assigned as the first step of onEnable and returned by getInstance. It is null until the
	 * plugin has been enabled once.
	 */
	static Main instance;
	
	
    /**
     * Filled in setMessages with every & turned into §. For example, the default
     * "&b[&9LobbySystem&b]&r " becomes "§b[§9LobbySystem§b]§r ". Most message fields below are
     * built by putting this value in place of %prefix%.
     */
    public String prefix = "";                                                                     //Prefix for the Messages
    public String friendPrefix = "";                                                               //Prefix for the Messages of the Friend System
    /**
     * Converted like prefix, but it replaces %prefix% only in the report texts and in
     * NoPermissionReport, so report messages carry their own tag.
     */
    public String reportPrefix = "";
    public String TeleportMessageBeforeCooldown = "";                                              //Message when the Teleport started
    public String TeleportAbort = "";                                                              //Message when the Teleport got cancelled
    public String TeleportSuccess = "";                                                            //Message after a successful Teleport
    public String NoPlayer = "";                                                                   //Message when the Command cannot be used by the Console
    public String SetUpMessage = "";                                                               //Message when a locaiton has been set up
    public String NoPermission = "";                                                               //Message if the Player has no permission for a command
    /**
     * Built from the same config key as NoPermission, but with reportPrefix in place of %prefix%,
     * so one configured text serves both systems with different tags.
     */
    public String NoPermissionReport = "";
    public String NotSetup = "";                                                                   //Message when the Location has not been set
    public String ReloadMessageStart = "";                                                         //Message when the reload starts
    public String ReloadMessageFinished = "";                                                      //Message when the reload is finished
    public String MessageBuildActivated = "";                                                      //Message for a player when he activates the Build-Mode
    public String MessageBuildDeactivated = "";                                                    //Message for a Player when he deactivates the Build-Mode
    /**
     * Only %prefix% is substituted at load. The %player% placeholder from the default stays in the
     * text for the code that sends the broadcast.
     */
    public String BuildBroadcastActivated = "";                                                 //Message for all the Player if someone activates the Buildmode
    public String BuildBroadcastDeactivated = "";                                               //Message for all the Player if someone deactivates the Buildmode
	public String BuildListMessage = "";                                                            //Message if a Player wants the current List of Players that are able to build in the Lobby
	public String BuildMessageActivatedPlayer = "";                                                //Message if a player activated the build - mode of someone else
	public String BuildMessageDeactivatedPlayer = "";                                              //Message if a player deactivated the build - mode of someone else
	/**
	 * Keeps %player% and %coins% after loading; only the prefix and colour codes are resolved
	 * here.
	 */
	public String CoinMessage = "";                                                                //Message that contains the coins of a player
	public String TsMessage = "";                                                                  //Message to view the current TeamSpeak - IP
	public String HomepageMessage = "";                                                            //Message to view the link to the homepage
	/**
	 * Keeps the %page% placeholder from the default name, so the current page can be inserted when
	 * the inventory is opened.
	 */
	public String FriendInventoryName = "";                                                        //Name of the FriendSystem - InventorY
	public String FriendRequestInventoryName = "";                                                 //name of the FriendRequest - Inventory
	public String AlreadyFriend = "";                                                              //Message that contains an information that the Player is already a friend
	public String AlreadyRequested = "";                                                           //Message that contains an information that the Player requested already to the player
	public String FriendAddRequestSuccess = "";                                                    //Message that you sent a request successfully
	public String CurrentlyNotFriend = "";                                                         //Message you cannot delete a Friend that is not currently a friend of you
	public String FriendRemoveSuccess = "";                                                        //Message you have deleted successfully a friend
	public String PlayerNotPlayedBefore = "";                                                      //Message a player has never played on the server
	public String FriendRequestDenied = "";                                                        //Message a friend request of a player got denied    
	public String NoFriendRequestOfFriend = "";                                                    //Message you don't have any requests of a Player
	public String FriendRequestAccepted = "";                                                      //Message a friend request of a player got accepted
	public String FeedbackFriendRequestDenied = "";                                                //Message to a player that his friendrequest got denied
	public String FeedbackFriendRequestAccepted = "";                                              //Message to a player that his friendrequest got accepted
	public String RequestsNotActivated = "";                                                       //Message that the player who you wants to request has the request feature disabled
	public String AddHisself = "";                                                                 //Message a player add his self in the friendlist
	public String ShopMessageNotEnoughMoney = "";                                                  //NotEnough - Money - Message for the Shop
	public String ShopMessageNotEnoughMoneyActionBar = "";                                         //NotEnough - Money - ActionbarMessage
	public String OnlineFriendMessageOnJoin = "";                                                  //Message that shows up if a player joins the server --> shows which friends are currently online
	public String CurrentFriendRequestMessageOnJoin = "";                                          //Message that shows up if a player joins the server --> shows your current friendrequests
	public String FriendOfflineMessage = "";                                                       //Message when a friend goes offline
	public String FriendDeleted = "";                                                              //Message for the Deleted Friend!
	public String FriendOnlineMessage = "";                                                        //Message when a friend comes online
	public String defaultChatClearMessage = "";                                                    //Defaultmessage of the Chatclear Reason
	public String UnkownMessage = "";                                                              //Message that the entered Command is Unkown
	public String Motd = "";                                                                       //Default Motd
	public String ChatDisabledMessage = "";                                                        //Message that the chat ist currently disabled
	public String TablistHeader = "";                                                             //Tablist Header
	public String TablistFooter = "";                                                             //Tablist Footer
	public String CommandBlockedMessage = "";                                                      //Message that the command is blocked
	
	public String MessageMaintenanceStatus = "";                                                   //Message with the current Status (on/off)
	public String MessageMaintenanceOn = "";                                                       //Message that maintenance became activated
    public String MessageMaintenanceOff = "";                                                      //Message that maintenance became deactivated
    public String LoginCurrentlyInMaintenance = "";                                                //Message if someone tries to join and maintenance is activated
    public String MessageAlreadyInMaintenance = "";                                                //If maintenance already activated
    public String MessageAlreadyNotInMaintenance = "";                                             //If maintenance already deactivated
    public String MOTDMaintenance = "";                                                            //Motd while the server is in maintenance
    public String KickMessageServerFull = "";                                                      //Message that someone tries to join and the server is currently full
    public String ExistingReasons = "";                                                            //Message with a string of reasons whichs exists for a report
    public String ReportErrorPlayerOffline = "";                                                   //Message that the reported player is currently offline
    public String BroadcastReported = "";                                                          //Message which get's broadcasted if someone have been reported
    public String ReportErrorTargetHasPermission = "";                                             //Message that the reported player is immune versus reports
    public String reportsuccess = "";                                                             //Message you have reported successfully someone
    public String reportCommandUsage = "";                                                        //Message if a player executes the command /report without the correct usage
    public String reportCommandCooldownMessage = "";                                               //Message that you've got a cooldown on reporting
    public String ReportMessageReportNotYourself = "";                                             //Message that you are not be able to report yourself
    /**
     * Colour-converted title of the info sidebar, read from Settings.InfoScoreboard.Name.
     */
    public String ScoreboardName = "";
    /**
     * Permission node stored exactly as configured, with no colour conversion.
     */
    public String ShieldPermission = "";
    /**
     * Permission node for the nick feature, stored raw from Settings.NickSystem.permission.
     */
    public String NickPermission = "";
    /**
     * Stored raw: neither & nor %player% is replaced at load, so both stay as written in the
     * config.
     */
    public String NickCommandOnNick = "";
    public String NickCommandOnUnnick = "";
    /**
     * Address of the session server SkinChanger asks for skins, from Settings.NickSystem.SessionServer.
     */
    public String NickSessionServer = "";
    
    
    /**
     * Flags below are plain getBoolean reads in setMessages. A key missing from the config reads
     * as false, but setDefaults writes a value for each of them except the maintenance flag.
     */
    public boolean SpawnCommandEnabled = false;                                                    //Boolean for the Spawncommand
    public boolean 	TeleportCooldownInLobby = false;                                               //Boolean if the teleport cooldown is used in the lobby
    public boolean TeleportMessages = false;                                                       //If teleportmessages are enabled or not
    public boolean AllowBuild = false;                                                             //Boolean if the Buildmode is enabled in the whole Lobby
    public boolean BroadcastBuildMessage = false;                                                   //Boolean for the Broadcast-Message if someone let's/takes build to/from someone
    public boolean JumpPads = false;                                                               //Boolean for the Jump - Pads 
	public boolean MySQLEnabled = false;                                                           //Boolean for MySQL
	public boolean joinMessage = false;                                                            //Boolean for the Jointmessage
	public boolean QuitMessage = false;                                                            //Boolean for Quitmessage
	public boolean TpOnJoin = false;                                                               //Boolean for tp to Spawn
	public boolean MOTDenabled = false;                                                            //Boolean for Motd
	public boolean Chatdisabled = false;                                                           //Boolean for Chatdeactivation
	public boolean Tablistenabled = false;                                                         //boolean for Tablist
	public boolean CommandBlockerEnabled = false;                                                  //Boolean for the CommandBlocker
	public boolean MaintenanceEnabled = false;                                                     //Boolean that maintenance is enabled or not
	public boolean ReportReasons = false;                                                          //Boolean that players can only report with a reason
	public boolean reportOffline = false;                                                          //Boolean that if report offline players are allowed or not
	public boolean reportPermission = false;                                                       //Boolean if report system checks for Permissions
	/**
	 * Read from Settings.JoinTitle.enabled; it controls whether the titles in TitelLines are used.
	 */
	public boolean JoinTitel = false;
	/**
	 * Read from Settings.InfoScoreboard.enabled and paired with ScoreboardName and
	 * ScoreboardLines.
	 */
	public boolean SidebarBaordEnabled = false;
	
	/**
	 * Integer from Settings.Shield.radius, 5 by default.
	 */
	public int ShieldRadius = 0;
	/**
	 * Knockback values come from Settings.Shield.knockback.x and .y as doubles, 1.7 and 0.5 by
	 * default.
	 */
	public double ShieldShootX = 0;
	public double ShieldShootY = 0;
	public int JumpPadMultiply = 0;                                                                //Integer for the Multiplikator for the KnockBack
    public int JumpPadY = 0;                                                                       //Integer for the JumpPad - Multiplikator
	public int TeleportCooldown = 0;                                                               //Starter-Cooldown to teleport to the spawn
	public int reportcooldown = 0;                                                                 //Cooldown in seconds per player to report (anti spam)
	/**
	 * Integer from Settings.Shield.TestInMillis, 50 by default.
	 */
	public int ShieldTesterMillis = 0;
	/**
	 * Integer from Settings.Shield.BypassEntityID, 3000 by default.
	 */
	public int bypassEntityids = 0;
	/**
	 * Integer from Settings.JoinTitle.intervallMS, 1000 by default.
	 */
	public int TitleIntervall = 0;
	
	/**
	 * Replaced as a whole on every load by the config list. The %player% and %online% placeholders
	 * in each entry are left untouched.
	 */
	public List<String> TitelLines = new ArrayList<>();
	
	/**
	 * Raw config lines: & codes and <U> markers are not converted here.
	 */
	public List<String> ScoreboardLines = new ArrayList<>();
	
	/**
	 * Replaced on each load with Settings.NickSystem.NickNames, which defaults to five entries.
	 */
	public List<String> avaibleNicknames = new ArrayList<>();
	
	/**
	 * Keyed by player name, not UUID, so a lookup needs the exact name string.
	 */
	public HashMap<String,Location> TeleportLocation = new HashMap<>();                            //Current Location List for the Teleportprocess
	/**
	 * One scheduler per player name. onDisable stops every entry, and stop removes the entry from
	 * this map.
	 */
	public HashMap<String,TeleportScheduler> SavedScheduler = new HashMap<>();                   //Current existing ThreadScheduler of the Player
	/**
	 * Not assigned in this class. onEnable and onDisable check it for null before touching the
	 * world.
	 */
	public World HubWorld;                                                                         //World in which the Lobby is - World
	/**
	 * Holds player names. onDisable skips the hub teleport for anyone listed here.
	 */
	public List<String> BuildList = new ArrayList<>();                                             //BuildList which contains the names of the Player who are able to build in the lobby
	/**
	 * Derived in setMessages from an integer with GameMode.getByValue; a value with no matching
	 * mode leaves it null.
	 */
	public GameMode DefaultGamemode;                                                               //Default Gamemode each player have in the Lobby
	public HashMap<String, FileLoader> FileCache = new HashMap<>();                                //Filecache for getting always the same instances
	/**
	 * Keyed by player name; the value is the page number currently shown in that player's friend
	 * inventory.
	 */
	public HashMap<String, Integer> page = new HashMap<>();                                        //The current pagenumber of the friendlist inventory
	/**
	 * Taken raw from Messages.ChatClearMessageFormat. Each line keeps its & codes and its %player%
	 * and %reason% placeholders.
	 */
	public List<String> chatclearMessage = new ArrayList<>();                                      //Message what the whole Message of the ChatClearMessage is
	/**
	 * Replaced by the config list on each load. Entries include the leading slash, for example
	 * "/bukkit:help".
	 */
	public List<String> BlockedCommands = new ArrayList<>();                                       //List of the blocked commands 
	
	/**
	 * Keyed by player name. onDisable calls stop on the shield of each online player found here.
	 */
	public HashMap<String,ShieldScheduler> SavedShields = new HashMap<>();
	
	/**
	 * Runs when the server enables the plugin. Order matters: instance first, then executors,
	 * listeners and helper objects, then config defaults and values, then database and
	 * inventories, and last the refresh of players already online.
	 */
	public void onEnable() //Default Method of every Plugin when loaded --> Registering Listeners and all useful stuff
	{
		Bukkit.getConsoleSender().sendMessage("§eActivating LobbySystem (by example_author)");
		// Set before anything else so that code constructed below can already call getInstance.
		instance = this;
		
		//------------------Registering of the Commands-----------------//
		
		getCommand("hub").setExecutor(new command_hub(this));
		
		// Each name must be declared in the plugin descriptor. getCommand returns null for an
		// undeclared name, and setExecutor would then throw a NullPointerException and abort
		// onEnable.
		getCommand("setuplobby").setExecutor(new command_setuplobby(this));
		
		getCommand("spawn").setExecutor(new command_spawn(this));
		
		getCommand("reloadlobby").setExecutor(new command_reloadlobby(this));
		
		getCommand("build").setExecutor(new command_build(this));
		
		getCommand("coins").setExecutor(new command_coins(this));
		
		getCommand("teamspeak").setExecutor(new command_teamspeak(this));
		
		getCommand("webseite").setExecutor(new command_webseite(this));
		
		getCommand("friend").setExecutor(new command_friend(this));
		
		getCommand("setcoins").setExecutor(new command_setcoins(this));
		
		getCommand("chatclear").setExecutor(new command_chatclear(this));
		
		getCommand("maintenance").setExecutor(new command_maintenance(this));
		
		getCommand("report").setExecutor(new command_report(this));
		
		getCommand("reports").setExecutor(new command_reports(this));
		
		//--------Registering of the Listeners-------------//
		
		new TeleportListener(this);
		
		// Each listener receives this plugin in its constructor. No reference is kept here, so the
		// constructor is responsible for whatever registration it needs.
		new ProtectionListener(this);
		
		new LobbyFunctionListener(this);
		
		new FriendClickListener(this);
		
		new NavigationClickListener(this);
		
		new RewardClickListener(this);
		
		new InfosInventoryClickListener(this);
		
		new FriendListener(this);
		
		new PlayerHiderClickListener(this);
		
		new ShopClickListener(this);
		
		new NickListener(this);
		
		new ReportClickListener(this);
		
		new BootListener(this);
		
		new PlayerSettingClickListener(this);
		//--------Registering of the Class - Objects--------//
		
		new LocationUtils();
		
		// These objects are created before any of their static setup methods are called further
		// down. Every static call below therefore runs after its class has been instantiated once.
		new ActionBarAPI();
		
		new TeleportUtils();
		
		new ReportUtils();
		
		new RewardUtils();
		
		new ProtectionUtils();
		
		new PacketUtils();
		
		new PlayerSettingUtils();
		
		new LobbyItemUtils();
		
		new RankUtils();
		
		new NavigationInventory();
		
		new CoinSystem();
		
		new MySQL();
		
		new LobbySystemUtils();
		
		new LobbyInventoryUtils();
		
		new FriendUtils();
		
		new TablistUtils();
		
		new NickUtils();
		
		new InfosInventory();
		
		new PlayerHiderInventory();
		
		new ShopInventory();
		
		new BootUtils();
		
		new ShopUtils();
		
		//--------------Registering of the Default stuff---------------//
		
		setDefaults();
		
		// Must follow setDefaults: every getString in setMessages is chained into replaceAll, so a
		// key without a value would yield null and a NullPointerException.
		setMessages();
		
		// Runs after setMessages so that location setup sees the loaded settings.
		LocationUtils.setUpLocations();
		
		
		// MySQLEnabled and the MySQL credentials were just set by setMessages. When a connection
		// is already open, it is closed and reopened so that credentials changed in the config
		// take effect.
		if(MySQLEnabled) {
			
			if(!(MySQL.isConnected())) {
				
				MySQL.connect(true);
			} else {
				MySQL.disconnect(true);
				MySQL.connect(true);
			}
			
			// The friend table is created only inside the MySQL branch. The settings and report
			// tables further down are requested whether or not MySQL is enabled.
			FriendUtils.createTable();
		
		}
		
		CoinSystem.SetUpCoinSystem();
		
		// Runs after defaults have been saved, so file loaders are rebuilt against the current
		// files.
		LobbySystemUtils.ResetFileLoaders();
		
		// Builds hotbar items from the Items.* and Inventory.Player.Slot.* keys that setDefaults
		// guaranteed to exist.
		LobbyItemUtils.SetUpHotbarItems();
		
		// The inventories are created once per enable from the loaded config. After editing the
		// config, a reload is needed for them to change.
		NavigationInventory.createInventory();
		
		InfosInventory.createInventory();
		
		PlayerHiderInventory.createInventory(); 
		
		ShopInventory.setUPShop();
		
		PlayerSettingUtils.createTable();
		
		
		// Rank setup runs after setMessages, which already called RankUtils.setOptions, so the
		// options are in place when the rank system is set up.
		RankUtils.setUPRankSystem();
		
		RewardUtils.setUP();
		
		ReportUtils.createTable();
		
		// Clears thunder and storm only when a hub world is known; with HubWorld null the weather
		// is left alone.
		if(HubWorld != null) {
			
			HubWorld.setThundering(false);
			
			HubWorld.setStorm(false);
		}
		
		// Players already online, for example during a reload, get no join event. Settings,
		// tablist and team are applied to them directly here.
		for(Player all : Bukkit.getOnlinePlayers()) {
			
			PlayerSettingUtils.updateAllSettings(all.getUniqueId().toString());
			
			TablistUtils.setTablist(all);
			
			RankUtils.setPlayerToTeam(all,true);
			
		}
		
		// Called once after the loop so the scoreboard is refreshed after every player has been
		// placed on a team.
		RankUtils.updateScoreboardAll();
		
		Bukkit.getConsoleSender().sendMessage("§aLobbySystem has been activated!");
		
	}
	
	/**
	 * Runs on shutdown and at the first step of reloadPlugin. It reverts per-player effects before
	 * the plugin state that tracks them goes away.
	 */
	public void onDisable() //Default Method of every plugin when shutdown or reload
	{
		Bukkit.getConsoleSender().sendMessage("§cDeactivating LobbySystem (by example_author)");
		
		// The database connection is closed before the per-player cleanup, so nothing after this
		// point in onDisable can use it.
		MySQL.disconnect(true);
		
		for(Player all : Bukkit.getOnlinePlayers()) {
			
			// Nicked players are reverted so they do not keep a nick the plugin can no longer
			// track once disabled.
			if(NickUtils.isNicked(all)) {
				
				NickUtils.unnickPlayer(all);
			}
			
			if(SavedShields.containsKey(all.getName())) {
				
				SavedShields.get(all.getName()).stop();
			}
			
			// Players in the hub world who are not in BuildList are moved to the hub location.
			// Builders stay where they are.
			if(all.getWorld().equals(HubWorld)) {
				
				if(!(BuildList.contains(all.getName()))) {
					
					all.teleport(LocationUtils.getHub());
				}
				
			}
			
			// The hide list is keyed by player name and is null for players who never hid anyone.
			// Each listed player is shown again so that no hide outlives the plugin.
			List<Player> list = PlayerHiderInventory.HiddenPlayers.get(all.getName());
			
			if(list != null) {
				
				for(Player x : list) {
					
					all.showPlayer(x);
					
				}
			}
		}
		
		// The entity sweep runs only when a hub world is known.
		if( 	HubWorld != null) {
	    for(Entity all : HubWorld.getEntities()) {
	    	
	    	// A player carrying another entity has that passenger dismounted before shutdown.
	    	if(all instanceof Player) {
	    		
	    		
	    		if((all.getPassenger()) != null) {
	    			
	    			all.getPassenger().leaveVehicle();
	    		}
	    	}
	    	
	    	// Dropped items are removed with a large explosion effect at their position. In the
	    	// following else-if, slimes, bats and guardians are killed by setting health to 0. The
	    	// cast to LivingEntity holds because all three types are living entities.
	    	if(all instanceof Item) {
	    		
	    		all.getWorld().playEffect(all.getLocation(), Effect.EXPLOSION_LARGE,10);
	    		
	    		all.remove();
	    		
	    	} else if((all.getType().equals(EntityType.SLIME)) || (all.getType().equals(EntityType.BAT)) || (all.getType().equals(EntityType.GUARDIAN))) {
	    		
	    		((LivingEntity) all).setHealth(0);
	    	}
	    	
	    }
		}
	    
	    // Every pending teleport is stopped. Its player, if online, receives TeleportAbort; for
	    // names no longer online only the message is skipped.
	    // stop removes the entry, so the loop walks a copy of the names.
	    for(String name : new ArrayList<>(SavedScheduler.keySet())) {
	    	
	    	// getPlayer returns null when no player with that name is online; in that case only
	    	// the abort message is skipped and the scheduler is still stopped.
	    	if(Bukkit.getServer().getPlayer(name) != null) {
	    		
	    		Bukkit.getServer().getPlayer(name).sendMessage(TeleportAbort);
	    		
	    	}
	    	
	    	SavedScheduler.get(name).stop();
	    }
		
	    // Any exception from unregistering the teams, including RankUtils.board not being set, is
	    // swallowed so the final console message is still sent.
	    try {
	    // Every team on RankUtils.board is unregistered, so the teams are rebuilt from scratch on
	    // the next enable.
	    for (Team t : RankUtils.board.getTeams()) t.unregister();
	    } catch(Exception e) {}
		Bukkit.getConsoleSender().sendMessage("§4LobbySystem has been deactivated!");
		
		
	}
	
	/**
	 * Disables and then re-enables this plugin, which runs onDisable and then onEnable with a
	 * fresh config read. It then refreshes the online players and the scoreboard once more.
	 */
	public void reloadPlugin() {
		
		// disablePlugin triggers onDisable and enablePlugin triggers onEnable, so the whole
		// startup sequence, including reloadConfig inside setDefaults, runs again.
		Bukkit.getPluginManager().disablePlugin(this);
		Bukkit.getPluginManager().enablePlugin(this);
		for(Player all : Bukkit.getOnlinePlayers()) {
			
			PlayerSettingUtils.updateAllSettings(all.getUniqueId().toString());
			
			TablistUtils.setTablist(all);
			
			RankUtils.setPlayerToTeam(all,true);
			
		}
		
		RankUtils.updateScoreboardAll();
		
	}
	
	/**
	 * Returns the instance stored by onEnable, or null if the plugin has never been enabled.
	 */
	public static Main getInstance() {
		
		return instance;
	}
	
	/**
	 * Re-reads the config file, registers a default for every key the plugin reads, then copies
	 * missing defaults into the file and saves it. Values already present in the file are kept.
	 */
	public void setDefaults() //Writes the default values into the config
	{
		// Reloads from disk first so that edits made to the file since the last load are seen by
		// setMessages after a reload.
		reloadConfig();
		// One list object is used as the default lore for most Items entries.
		List<String> defaultLore = new ArrayList<>();
		defaultLore.add("&7This is the default - lore"); //Default Lore of each Item
		defaultLore.add("&9Editable in the config ^^");
		
		// This local list only supplies the config default. The field of the same name is set from
		// the config in setMessages.
		List<String> BlockedCommands = new ArrayList<>();
		BlockedCommands.add("/?");
		BlockedCommands.add("/bukkit:?");
		BlockedCommands.add("/bukkit:help");
		
		// Each entry is a number, a comma and a key that matches an Items.<key> section defined
		// below, for example "2,DEFAULT1" refers to Items.DEFAULT1.
		List<String> NavigationItems = new ArrayList<>(); //List with the Items in the NavigationInventory
		NavigationItems.add("2,DEFAULT1");
		NavigationItems.add("6,DEFAULT2");
		
		// Same format as the navigation list: "4,TEAMSPEAK" pairs 4 with the Items.TEAMSPEAK
		// section.
		List<String> InfoItems = new ArrayList<>();
		InfoItems.add("4,TEAMSPEAK");
		
		// Its three keys SHOWALL, SHOWVIPS and HIDEALL are also the values given to
		// Items.Settings.PlayerHider further down.
		List<String> HiderItems = new ArrayList<>();
		HiderItems.add("1,SHOWALL");
		HiderItems.add("4,SHOWVIPS");
		HiderItems.add("7,HIDEALL");
		
		// Default chat clear text. Its %player% and %reason% placeholders survive loading because
		// setMessages stores this list raw.
		List<String> ChatClearMSG = new ArrayList<>();
		ChatClearMSG.add("&6&m-----»&6&m-----»&6&m-----»&r &b[&3ChatClear&b] &6&m«-----&6&m«-----&6&m«-----");
		ChatClearMSG.add("&9The has been cleared by &4%player%");
		ChatClearMSG.add("&9ChatClear reason: &c%reason%");
		ChatClearMSG.add("&6&m-----»&6&m-----»&6&m-----»&r &b[&3ChatClear&b] &6&m«-----&6&m«-----&6&m«-----");
		// Default lines for the info scoreboard; "<U>" entries are kept as literal text in
		// ScoreboardLines.
		List<String> lines = new ArrayList<>();
		lines.add("&9Info about the cooles Server!");
		lines.add("<U>");
		lines.add("&6Teamspeak: &aComming Soon");
		lines.add("&6Homepage: &awww.server.example");
		lines.add("<U>");
		lines.add("&6Owner - Skype: &aSkypename");
		lines.add("&6Vote: &awww.yourvotepage.com");
		// Needs at least one author in the plugin descriptor; with an empty author list, get(0)
		// throws IndexOutOfBoundsException and setDefaults stops before saving.
		lines.add("&6Plugin by: &4&l&n" + getDescription().getAuthors().get(0));
		
		// Default entries for Settings.NickSystem.NickNames.
		List<String> avnicks = new ArrayList<>();
		avnicks.add("test1");
		avnicks.add("test2");
		avnicks.add("test3");
		avnicks.add("test4");
		avnicks.add("test5");
		
		// Default join titles. %player% and %online% are not resolved at load, because TitelLines
		// is read raw.
		List<String> jointitles = new ArrayList<>();
		jointitles.add("&cWillkommen, &6&4%player%; &6Online: %online%");
		jointitles.add("&6Willkommen, &c&4%player%; &6Online: %online%");
		jointitles.add("&6Willkommen, &6&4%player%; &cOnline: %online%");
		// addDefault only registers a fallback in memory. Nothing is written until copyDefaults
		// and saveConfig run at the end of this method.
		getConfig().addDefault("General.prefix", "&b[&9LobbySystem&b]&r ");
		
		// setMessages reads this exact key into AllowBuild; the two spellings must stay identical
		// or getBoolean returns false.
		getConfig().addDefault("General.AllowBulid",true);
		
		getConfig().addDefault("General.FriendPrefix", "&b[&4Friends&b]&r "); 
		
		getConfig().addDefault("General.ReportPrefix", "&b[&4Report&b]&r ");
		
		getConfig().addDefault("Messages.TeleportMessageBeforeCooldown", "%prefix% &6Teleporting....");
		
		getConfig().addDefault("Messages.TeleportAbort", "%prefix% &cThe teleport has been cancelled!");
		
		getConfig().addDefault("Messages.TeleportSuccess", "%prefix% &aTeleport success!");
		
		getConfig().addDefault("Messages.NoPlayer", "%prefix% &4This command can only be executed by a player!");
		
		getConfig().addDefault("Messages.SetUpMessage", "%prefix% &9The Warppoint %location% has been set successfully!");
		
		// setMessages reads this key twice, once with prefix and once with reportPrefix.
		getConfig().addDefault("Messages.NoPermissionMessage", "%prefix% &4&l&oAccess denied!");
		
		getConfig().addDefault("Messages.LocationNotSet", "%prefix% &cThis Location is currently &4not &cset!");
		
		getConfig().addDefault("Messages.ReloadMessageStart", "%prefix% &eReloading the config....");
	
		getConfig().addDefault("Messages.ReloadMessageFinished", "%prefix% &aThe config has been reloaded!");
		
		getConfig().addDefault("Messages.CommandBuildActivated", "%prefix% &aYou are now be able to build in the lobby!");
		
		getConfig().addDefault("Messages.CommandBuildDeactivated", "%prefix% &cYou no longer be able to build in the lobby!");
		
		getConfig().addDefault("Messages.CommandBuildActivatedOther", "%prefix% &a%player% is now be able to build in the lobby!");
		
		getConfig().addDefault("Messages.CommandBuildDeactivatedOther", "%prefix% &c%player% is no longer be able to build in the lobby!");
	
		getConfig().addDefault("Messages.BuildBroadcastActivated", "%prefix% &2The player &b%player% &eis now be able to build in the lobby!");
		
		getConfig().addDefault("Messages.BuildBroadcastDeativated", "%prefix% &4The player &b%player% &eis no longer be able to build in the lobby!");
		
		getConfig().addDefault("Messages.BuildListMessage", "%prefix% &9Player who are able to build in the lobby: &b%list%");
		
		getConfig().addDefault("Messages.CoinInfoMessage", "%prefix% &6Coins of %player%: &b%coins%");
		
		getConfig().addDefault("Messages.TsMessage", "%prefix% &9TS-IP: &2Coming Soon");
		
		getConfig().addDefault("Messages.HomepageMessage", "%prefix% &9Homepage: &2Coming Soon");
		
		getConfig().addDefault("Messages.AlreadyFriend", "%prefix% &c%friend% is already your friend!");
		
		getConfig().addDefault("Messages.AlreadyRequested", "%prefix% &cYou have already sent a request to &b%friend%");
		
		getConfig().addDefault("Messages.FriendRequestSuccess", "%prefix% &aYou have successfully sent a friend - request to &6%friend%");
		
		getConfig().addDefault("Messages.CurrentlyNotAFriend", "%prefix% &cThe player %friend% is currently not a friend!");
		
		getConfig().addDefault("Messages.FriendRemoveSuccess", "%prefix% &aYou have successfully removed the friend &b%friend%");
		
		getConfig().addDefault("Messages.PlayerNotFound", "%prefix% &cThe player %player% has not played before or is not saved!");
		
		getConfig().addDefault("Messages.FriendRequestDenied", "%prefix% &6You have successfully &cdenied &6the request of %friend%"); 
		
		getConfig().addDefault("Messages.CurrentlyNoRequestOfPlayer", "%prefix% &cYou don't have any requests from &4%friend%");
		
		getConfig().addDefault("Messages.FriendRequestAccepted", "%prefix% &aYou have successfully accpted the request from &9%friend%");
		
		getConfig().addDefault("Messages.FeedbackFriendRequestDenied", "%prefix% &c%receiver% has &4denied &cyour friend - request!");
		
		getConfig().addDefault("Messages.FeedbackFriendRequestAccepted", "%prefix% &a%receiver% has &2accepted &ayour friend - request!");
		
		getConfig().addDefault("Messages.RequestsNotActivated", "%prefix% &b%player% &chas requests &4deactivated!");
		
		getConfig().addDefault("Messages.AddHisselfError", "%prefix% &cYou cannot add yourself to your friendlist!");
		
		getConfig().addDefault("Messages.ShopMessageNotEnoughMoney", "%prefix% &cYou need &b%needed% Coins &cmore, for this purchase!");
		
		getConfig().addDefault("Messages.ShopMessageNotEnoughMoneyActionBar", "&4Not enough Coins!");
		
		getConfig().addDefault("Messages.JoinOnlineFriendMessage", "%prefix% &9Currently online friends: &b%friends%");
		
		getConfig().addDefault("Messages.JoinCurrentFriendRequests", "%prefix% &9Your Friendrequests: &b%requests%");
		
		getConfig().addDefault("Messages.QuitFriendMessage", "%prefix% &6Your friend &3%friend% &6is now &4offline&c!");
		
		getConfig().addDefault("Messages.JoinFriendMessage", "%prefix% &6Your friend &3%friend% &6is now &aonline!");
		
		getConfig().addDefault("Messages.FriendDeleted", "%prefix% &6You have &cdeleted &6the friend &b%friend%");
		
		getConfig().addDefault("Messages.ChatClearMessageFormat",ChatClearMSG);
		
		getConfig().addDefault("Messages.UnkownCommand", "%prefix% &cCommand not found!");
		
		getConfig().addDefault("Messages.MOTD", "&9This is the default MOTD <U> &4Edit this in the config!");
		
		getConfig().addDefault("Messages.MOTDMaintenance", "&4The Server is currently in §9maintenance!");       
		
		getConfig().addDefault("Messages.ChatCurrentlyDisabled", "%prefix% &cThe Chat is currently &4disabled &cYou can only chat with the permission &6lobby.bypasschat");
		
		getConfig().addDefault("Messages.CommandBlockedMessage", "%prefix% &7The command &b%command% &7is currently blocked!");       
		
		getConfig().addDefault("Messages.MessageMaintenanceStatus", "%prefix% &cServer - Maintenance: &9%status%");       
		
		getConfig().addDefault("Messages.MessageMaintenanceOn", "%prefix% &cThe Server - Maintenancemode is now &4activated");       
		
		getConfig().addDefault("Messages.MessageMaintenanceOff", "%prefix% &cThe Server - Maintenancemode is now &adeactivated");       
		
		getConfig().addDefault("Messages.LoginCurrentlyInMaintenance", "%prefix% &4Error! &cPlease note, this server is currently in maintenance! <U> &8Lobbyplugin by &8example_author :3");
		
		getConfig().addDefault("Messages.MessageAlreadyInMaintenance", "%prefix% &6The server is already in maintenance!");       
		
		getConfig().addDefault("Messages.MessageAlreadyNotInMaintenance", "%prefix% &6The server is already not in maintenance!");       
		
		getConfig().addDefault("Messages.KickMessageServerFull", "&4Warning! &6The Server is currently full!");
		
		// The <reason> markers and <U> are kept in this text; setMessages converts only <U>, & and
		// %prefix%.
		getConfig().addDefault("Messages.ReportSystem.ExistingReasons", "%prefix% &6Existing reasons: &c<reason>hacking <reason>bowspaming");    
		
		getConfig().addDefault("Messages.ReportSystem.ReportTargetCurrentlyOffine", "%prefix% &b%target% &6is currently &4offline&c, or has never played on this server!"); 
		
		getConfig().addDefault("Messages.ReportSystem.ReportBroadcast", "%prefix% &6The player &b%target% &6has been reported by &a%reporter% &6reason: &7%reason%");    
		
		getConfig().addDefault("Messages.ReportSystem.ReportFailedTargetHasPermission", "%prefix% &cYou are not be able to report &b%target%");
		
		getConfig().addDefault("Messages.ReportSystem.ReportSuccess", "%prefix% &aYou have successfully reported &c%target% &7for &9%reason%");
		
		getConfig().addDefault("Messages.ReportSystem.ReportCommandUsage", "%prefix% &bUsage: &a/report <Player> <reason>");
		
		getConfig().addDefault("Messages.ReportSystem.ReportCooldownMessage", "%prefix% &6Please wait &b%remaining% seconds &6until next report!");
		
		getConfig().addDefault("Messages.ReportSystem.MessageReportHimself", "%prefix% &cYou are not be able to report &4yourself&c!");
		
		// The MySQL values are copied into the MySQL class only when enabled is true. The port is
		// stored as the string "3306", not as a number.
		getConfig().addDefault("MySQL.enabled", false);
		
		getConfig().addDefault("MySQL.host", "localhost");
		
		getConfig().addDefault("MySQL.port", "3306");
		
		getConfig().addDefault("MySQL.database", "DATABASENAME");
		
		getConfig().addDefault("MySQL.username", "USERNAME");
		
		getConfig().addDefault("MySQL.password", "PASSWORD");
		
		getConfig().addDefault("Settings.SpawnCommandEnabled",true);
		
		// Integer stored into TeleportCooldown.
		getConfig().addDefault("Settings.TeleportCooldown",3);
		
		getConfig().addDefault("Settings.TeleportCooldownInLobby",true);
		
		getConfig().addDefault("Settings.TeleportMessage",true);
		
		getConfig().addDefault("Settings.BroadcastBuildMessage", false);
		
		getConfig().addDefault("Settings.JumpPads", true);
		
		getConfig().addDefault("Settings.BroadcastBuildMessage", false);
		
		// 0 is passed to GameMode.getByValue and gives SURVIVAL.
		getConfig().addDefault("Settings.DefaultGamemode", 0);
		
		getConfig().addDefault("Settings.JumpPadDirectionBoost", 3);
		
		getConfig().addDefault("Settings.JumpPadYBoost", 2);
		
		getConfig().addDefault("Settings.JoinMessage", false);
		
		getConfig().addDefault("Settings.QuitMessage", false);
		
		getConfig().addDefault("Settings.TpOnJoin", true);
		
		getConfig().addDefault("Settings.ChatClearDefaultReason", "&9none");
		
		getConfig().addDefault("Settings.MOTD", true);
		
		getConfig().addDefault("Settings.ChatDisabled", false);
		
		getConfig().addDefault("Settings.Tablist.enabled", true);
		
		getConfig().addDefault("Settings.Tablist.Header", "&cTablist <U>&9Header");
		
		getConfig().addDefault("Settings.Tablist.Footer", "&cTablist <U>&9Footer");
		
		getConfig().addDefault("Settings.CommandBlocker.enabled", true);
		
		getConfig().addDefault("Settings.CommandBlocker.List", BlockedCommands);
		
		getConfig().addDefault("Settings.ReportSystem.OnlyReportWithReason", true);
		
		getConfig().addDefault("Settings.ReportSystem.ReportOfflinePlayers", false);
		
		getConfig().addDefault("Settings.ReportSystem.BlockReportsIfTargetHasPermission", true);
		
		// Read into reportcooldown.
		getConfig().addDefault("Settings.ReportSystem.ReportCooldownInSeconds", 60);
		
		getConfig().addDefault("Settings.InfoScoreboard.enabled", true);
		
		getConfig().addDefault("Settings.InfoScoreboard.Name", "&2InfoBoard");
		
		getConfig().addDefault("Settings.InfoScoreboard.lines", lines);
		
		getConfig().addDefault("Settings.Shield.permission", "lobby.items.shield.use");
		
		getConfig().addDefault("Settings.Shield.radius", 5);
		
		getConfig().addDefault("Settings.Shield.knockback.x", 1.7);
		
		getConfig().addDefault("Settings.Shield.knockback.y", 0.5);
		
		getConfig().addDefault("Settings.Shield.TestInMillis", 50);
		
		getConfig().addDefault("Settings.Shield.BypassEntityID", 3000);
		
		getConfig().addDefault("Settings.JoinTitle.enabled", true);
		
		getConfig().addDefault("Settings.JoinTitle.Titels", jointitles);
		
		// Read into TitleIntervall.
		getConfig().addDefault("Settings.JoinTitle.intervallMS", 1000); 
		
		getConfig().addDefault("Settings.NickSystem.permission", "lobby.items.nick");
		
		getConfig().addDefault("Settings.NickSystem.NickNames", avnicks);
		
		// The %player% placeholder and & codes stay as written, because setMessages stores these
		// commands without conversion.
		getConfig().addDefault("Settings.NickSystem.CommandOnNick", "pex user %player% prefix &6[Premium]");
		
		getConfig().addDefault("Settings.NickSystem.CommandOnUnnick", "pex user %player% prefix &4[Admin]");
		
		getConfig().addDefault("Settings.NickSystem.SessionServer", "https://sessionserver.mojang.com");
		
		// Nine keys, Slot.0 to Slot.8. Each value names an Items.<key> section; Slot.5 uses AIR,
		// whose name default is a single space.
		getConfig().addDefault("Inventory.Player.Slot.0", "DAILY");
		
		getConfig().addDefault("Inventory.Player.Slot.1", "SHOP");
		
		getConfig().addDefault("Inventory.Player.Slot.2", "INFOS");
		
		getConfig().addDefault("Inventory.Player.Slot.3", "SHIELD");
		
		getConfig().addDefault("Inventory.Player.Slot.4", "NAVIGATOR");
		
		getConfig().addDefault("Inventory.Player.Slot.5", "AIR");
		
		getConfig().addDefault("Inventory.Player.Slot.6", "HIDEPLAYERS");
		
		getConfig().addDefault("Inventory.Player.Slot.7", "SETTINGS");
		
		getConfig().addDefault("Inventory.Player.Slot.8", "FRIENDS");
		
		
		// The %page% placeholder survives into FriendInventoryName and FriendRequestInventoryName.
		getConfig().addDefault("Inventory.Friend.Name", "&7FriendSystem&%page%");
		
		getConfig().addDefault("Inventory.FriendRequest.Name", "&7FriendRequestSystem&%page%");
		
		getConfig().addDefault("Inventory.Navigator.Name", "&6Navigation");
		
		// Row count for the navigation inventory; the default is 1.
		getConfig().addDefault("Inventory.Navigator.Rows", 1);
		
		getConfig().addDefault("Inventory.Navigator.Items", NavigationItems);
		getConfig().addDefault("Inventory.InfoInventory.Name", "&8Infos");
		
		getConfig().addDefault("Inventory.InfoInventory.Rows", 1);
		
		getConfig().addDefault("Inventory.InfoInventory.Items", InfoItems);
		
		getConfig().addDefault("Inventory.PlayerHiderInventory.Name", "&9PlayerHider");
		
		getConfig().addDefault("Inventory.PlayerHiderInventory.Rows", 1);
		
		getConfig().addDefault("Inventory.PlayerHiderInventory.Items", HiderItems);
		
		getConfig().addDefault("Inventory.ShopInventory.Name","&2&lShop");
		
		getConfig().addDefault("Inventory.ShopInventory.Items.CloseItem","SHOPCLOSE");
		
		getConfig().addDefault("Inventory.ShopInventory.Items.NextPageItem","SHOPNEXTPAGE");
		
		getConfig().addDefault("Inventory.ShopInventory.Items.PreviousPageItem","SHOPPREVIOUSPAGE");
		
		getConfig().addDefault("Inventory.ShopInventory.Items.BootItem","BOOTITEM");
		
		getConfig().addDefault("Inventory.ShopInventory.Items.PlaceholderItem","SHOPPLACEHOLDER");
		
		getConfig().addDefault("Inventory.SettingInventory.Name","&cSettings");
		
		//------ITEM SETTINGS--------//
		
		getConfig().addDefault("Items.NAVIGATOR.ID","345:0");
		
		// Each Items.<key> section has ID, Lore, Name and Glow. ID is a string of two numbers
		// joined by a colon.
		getConfig().addDefault("Items.NAVIGATOR.Lore",defaultLore);
		
		getConfig().addDefault("Items.NAVIGATOR.Name", "&6Navigation");
		
		getConfig().addDefault("Items.NAVIGATOR.Glow", true);
		
		getConfig().addDefault("Items.SHOP.ID", "388:0");
		
		getConfig().addDefault("Items.SHOP.Lore",defaultLore);
		
		getConfig().addDefault("Items.SHOP.Name","&2Shop");
		
		getConfig().addDefault("Items.SHOP.Glow", false);
		
		getConfig().addDefault("Items.INFOS.ID","339:0");
		
		getConfig().addDefault("Items.INFOS.Lore",defaultLore);
		
		getConfig().addDefault("Items.INFOS.Name","&2Infos");
		
		getConfig().addDefault("Items.INFOS.Glow", false);
		
		getConfig().addDefault("Items.HIDEPLAYERS.ID","369:0");
		
		getConfig().addDefault("Items.HIDEPLAYERS.Lore",defaultLore);
		
		getConfig().addDefault("Items.HIDEPLAYERS.Name","&2Player - Hider");
		
		getConfig().addDefault("Items.HIDEPLAYERS.Glow", false);
		
		getConfig().addDefault("Items.SETTINGS.ID","331:0");
		
		getConfig().addDefault("Items.SETTINGS.Lore",defaultLore);
		
		getConfig().addDefault("Items.SETTINGS.Name","&2Settings");
		
		getConfig().addDefault("Items.SETTINGS.Glow", false);
		
		getConfig().addDefault("Items.AIR.ID","0:0");
		
		getConfig().addDefault("Items.AIR.Lore",null);
		
		getConfig().addDefault("Items.AIR.Name"," ");
		
		getConfig().addDefault("Items.AIR.Glow", false);
		
		getConfig().addDefault("Items.FRIENDS.ID","397:3");
		
		getConfig().addDefault("Items.FRIENDS.Lore",defaultLore);
		
		getConfig().addDefault("Items.FRIENDS.Name","&4Friends");
		
		getConfig().addDefault("Items.FRIENDS.Glow",false);
		
		getConfig().addDefault("Items.DEFAULT1.ID","41:0");
		
		getConfig().addDefault("Items.DEFAULT1.Lore",defaultLore);
		
		getConfig().addDefault("Items.DEFAULT1.Name","&8This plugin had been coded by &4&l&n&oexample_author");
		
		getConfig().addDefault("Items.DEFAULT1.Glow",true);
		
		getConfig().addDefault("Items.DEFAULT2.ID","133:0");
		
		getConfig().addDefault("Items.DEFAULT2.Lore",defaultLore);
		
		getConfig().addDefault("Items.DEFAULT2.Name","&8Dieses Plugin wurde von &4&l&n&oexample_author &8programmiert");
		
		getConfig().addDefault("Items.DEFAULT2.Glow",true);
		
		getConfig().addDefault("Items.TEAMSPEAK.ID","399:0");
		
		getConfig().addDefault("Items.TEAMSPEAK.Lore",defaultLore);
		
		getConfig().addDefault("Items.TEAMSPEAK.Name","&8TeamSpeak");
		
		getConfig().addDefault("Items.TEAMSPEAK.Glow",false);
		
		getConfig().addDefault("Items.SHOWALL.ID","351:10");
		
		getConfig().addDefault("Items.SHOWALL.Lore",defaultLore);
		
		getConfig().addDefault("Items.SHOWALL.Name","&aShow all");
		
		getConfig().addDefault("Items.SHOWALL.Glow",false);
		
		getConfig().addDefault("Items.SHOWVIPS.ID","351:14");
		
		getConfig().addDefault("Items.SHOWVIPS.Lore",defaultLore);
		
		getConfig().addDefault("Items.SHOWVIPS.Name","&5Show VIPs");
	
		getConfig().addDefault("Items.SHOWVIPS.Glow",false);
		
		getConfig().addDefault("Items.HIDEALL.ID","351:1");
		
		getConfig().addDefault("Items.HIDEALL.Lore",defaultLore);
		
		getConfig().addDefault("Items.HIDEALL.Name","&4Hide all");
		
		getConfig().addDefault("Items.HIDEALL.Glow",false);
		
		getConfig().addDefault("Items.SHOPCLOSE.ID","166:0");
		
		getConfig().addDefault("Items.SHOPCLOSE.Lore",defaultLore);
		
		getConfig().addDefault("Items.SHOPCLOSE.Name","&cclose");
		
		getConfig().addDefault("Items.SHOPCLOSE.Glow",false);
		
		getConfig().addDefault("Items.SHOPNEXTPAGE.ID","262:0");
		
		getConfig().addDefault("Items.SHOPNEXTPAGE.Lore",defaultLore);
		
		getConfig().addDefault("Items.SHOPNEXTPAGE.Name","&9next page");
		
		getConfig().addDefault("Items.SHOPNEXTPAGE.Glow",false);
		
		getConfig().addDefault("Items.SHOPPREVIOUSPAGE.ID","262:0");
		
		getConfig().addDefault("Items.SHOPPREVIOUSPAGE.Lore",defaultLore);
		
		getConfig().addDefault("Items.SHOPPREVIOUSPAGE.Name","&9previous page");
		
		getConfig().addDefault("Items.SHOPPREVIOUSPAGE.Glow",false);
		
		getConfig().addDefault("Items.BOOTITEM.ID","301:0");
		
		getConfig().addDefault("Items.BOOTITEM.Lore",defaultLore);
		
		getConfig().addDefault("Items.BOOTITEM.Name","&4Boots");
		
		getConfig().addDefault("Items.BOOTITEM.Glow",true);
		
		getConfig().addDefault("Items.SHOPPLACEHOLDER.ID","160:0");
		
		getConfig().addDefault("Items.SHOPPLACEHOLDER.Lore",null);
		
		getConfig().addDefault("Items.SHOPPLACEHOLDER.Name"," ");
		
		getConfig().addDefault("Items.SHOPPLACEHOLDER.Glow",false);
		
		getConfig().addDefault("Items.DAILY.ID","54:0");
		
		getConfig().addDefault("Items.DAILY.Lore",defaultLore);
		
		getConfig().addDefault("Items.DAILY.Name","&6Daily - Reward");
		
		getConfig().addDefault("Items.DAILY.Glow",false);
		
		getConfig().addDefault("Items.ALREADYUSED.ID","328:0");
		
		getConfig().addDefault("Items.ALREADYUSED.Lore",defaultLore);
		
		getConfig().addDefault("Items.ALREADYUSED.Name","&4You have already received this reward");
		
		getConfig().addDefault("Items.ALREADYUSED.Glow",false);
		
		getConfig().addDefault("Items.REWARD1.ID","342:0");
		
		getConfig().addDefault("Items.REWARD1.Lore",defaultLore);
		
		getConfig().addDefault("Items.REWARD1.Name","&9Reward #1");
		
		getConfig().addDefault("Items.REWARD1.Glow",true);
		
		getConfig().addDefault("Items.REWARD2.ID","342:0");
		
		getConfig().addDefault("Items.REWARD2.Lore",defaultLore);
		
		getConfig().addDefault("Items.REWARD2.Name","&9Reward #2 &4OP");
		
		getConfig().addDefault("Items.REWARD2.Glow",true);
		
		getConfig().addDefault("Items.REWARDNOPERMISSION.ID","166:0");
		
		getConfig().addDefault("Items.REWARDNOPERMISSION.Lore",defaultLore);
		
		getConfig().addDefault("Items.REWARDNOPERMISSION.Name","&4No Permission");
		
		getConfig().addDefault("Items.REWARDNOPERMISSION.Glow",false);
		
		getConfig().addDefault("Items.PLAYERBLACKLISTEDPERMISSION.ID","166:0");
		
		getConfig().addDefault("Items.PLAYERBLACKLISTEDPERMISSION.Lore",defaultLore);
		
		getConfig().addDefault("Items.PLAYERBLACKLISTEDPERMISSION.Name","&4You must not have this permission");
		
		getConfig().addDefault("Items.PLAYERBLACKLISTEDPERMISSION.Glow",false);
		
		getConfig().addDefault("Items.NICK.ID","421:0");
		
		getConfig().addDefault("Items.NICK.Lore",defaultLore);
		
		getConfig().addDefault("Items.NICK.Name","&5Nick");
		
		getConfig().addDefault("Items.NICK.Glow",false);
		
		getConfig().addDefault("Items.SHIELD.ID","381:0");
		
		getConfig().addDefault("Items.SHIELD.Lore",defaultLore);
		
		getConfig().addDefault("Items.SHIELD.Name","&1Shield");
		
		getConfig().addDefault("Items.SHIELD.Glow",false);
		
		// Maps fixed item roles to Items.<key> sections by name, so the item for a role can be
		// changed by editing the value alone.
		getConfig().addDefault("Items.Settings.NICKITEM","NICK");
		
		getConfig().addDefault("Items.Settings.SHIELDITEM","SHIELD");
		
		getConfig().addDefault("Items.Settings.NAVIGATIONINVENTORY","NAVIGATOR");
		
		getConfig().addDefault("Items.Settings.SETTINGINVENTORY","SETTINGS");
		
		getConfig().addDefault("Items.Settings.SHOPINVENTORY","SHOP");
		
		getConfig().addDefault("Items.Settings.INFOINVENTORY","INFOS");
		
		getConfig().addDefault("Items.Settings.PLAYERHIDERINVENTORY","HIDEPLAYERS");
		
		getConfig().addDefault("Items.Settings.FRIENDINVENTORY","FRIENDS");
		
		getConfig().addDefault("Items.Settings.DAILYCHEST","DAILY");
		
		getConfig().addDefault("Items.Settings.PlayerHider.ShowAll","SHOWALL");
		
		getConfig().addDefault("Items.Settings.PlayerHider.ShowVIPs","SHOWVIPS");
		
		getConfig().addDefault("Items.Settings.PlayerHider.HideAll","HIDEALL");
		
		// Both helpers run before copyDefaults and saveConfig, so any defaults they register are
		// written in the same save.
		RankUtils.addDefaults();
		
		RewardUtils.setDefaults();
		
		// copyDefaults(true) puts registered defaults into the live config only where a key is
		// missing; saveConfig then writes the merged result to the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}
	
	/**
	 * Copies config values into the public fields, converting & to § and replacing %prefix% for
	 * most texts. It ends by updating the maintenance flag and the rank and reward options.
	 */
	public void setMessages() {
		
		// prefix is computed first because nearly every message below inserts it.
		prefix = getConfig().getString("General.prefix").replaceAll("&", "§");
		
		AllowBuild = getConfig().getBoolean("General.AllowBulid");
		
		friendPrefix = getConfig().getString("General.FriendPrefix").replaceAll("&", "§");
		
		reportPrefix = getConfig().getString("General.ReportPrefix").replaceAll("&", "§");
		
		// & is converted before %prefix% is replaced, and the prefix is already converted. For
		// example, "%prefix% &6Teleporting...." becomes "§b[§9LobbySystem§b]§r
		// §6Teleporting....", with two spaces: one from the prefix and one from the template.
		TeleportMessageBeforeCooldown = getConfig().getString("Messages.TeleportMessageBeforeCooldown").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		TeleportAbort = getConfig().getString("Messages.TeleportAbort").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		TeleportSuccess = getConfig().getString("Messages.TeleportSuccess").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		NoPlayer = getConfig().getString("Messages.NoPlayer").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		SetUpMessage = getConfig().getString("Messages.SetUpMessage").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		NoPermission = getConfig().getString("Messages.NoPermissionMessage").replaceAll("&", "§").replaceAll("%prefix%", prefix);
	
		// Same config key as NoPermission, but it uses reportPrefix. With defaults the result is
		// "§b[§4Report§b]§r  §4§l§oAccess denied!".
		NoPermissionReport = getConfig().getString("Messages.NoPermissionMessage").replaceAll("&", "§").replaceAll("%prefix%", reportPrefix);
		
		NotSetup = getConfig().getString("Messages.LocationNotSet").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		ReloadMessageFinished = getConfig().getString("Messages.ReloadMessageFinished").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		ReloadMessageStart = getConfig().getString("Messages.ReloadMessageStart").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		MessageBuildActivated = getConfig().getString("Messages.CommandBuildActivated").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		MessageBuildDeactivated = getConfig().getString("Messages.CommandBuildDeactivated").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		BuildBroadcastActivated = getConfig().getString("Messages.BuildBroadcastActivated").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		BuildBroadcastDeactivated = getConfig().getString("Messages.BuildBroadcastDeativated").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		BuildListMessage = getConfig().getString("Messages.BuildListMessage").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		BuildMessageActivatedPlayer = getConfig().getString("Messages.CommandBuildActivatedOther").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		BuildMessageDeactivatedPlayer = getConfig().getString("Messages.CommandBuildDeactivatedOther").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		CoinMessage = getConfig().getString("Messages.CoinInfoMessage").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		TsMessage = getConfig().getString("Messages.TsMessage").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		HomepageMessage = getConfig().getString("Messages.HomepageMessage").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		RequestsNotActivated = getConfig().getString("Messages.RequestsNotActivated").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		AlreadyFriend = getConfig().getString("Messages.AlreadyFriend").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		AlreadyRequested = getConfig().getString("Messages.AlreadyRequested").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		FriendAddRequestSuccess = getConfig().getString("Messages.FriendRequestSuccess").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		CurrentlyNotFriend = getConfig().getString("Messages.CurrentlyNotAFriend").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		FriendRemoveSuccess = getConfig().getString("Messages.FriendRemoveSuccess").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		PlayerNotPlayedBefore = getConfig().getString("Messages.PlayerNotFound").replaceAll("&", "§").replaceAll("%prefix%", prefix);
	
		FriendRequestDenied = getConfig().getString("Messages.FriendRequestDenied").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		NoFriendRequestOfFriend = getConfig().getString("Messages.CurrentlyNoRequestOfPlayer").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		FriendRequestAccepted = getConfig().getString("Messages.FriendRequestAccepted").replaceAll("&", "§").replaceAll("%prefix%", prefix);
	
		FeedbackFriendRequestDenied = getConfig().getString("Messages.FeedbackFriendRequestDenied").replaceAll("&", "§").replaceAll("%prefix%", prefix);
	
		FeedbackFriendRequestAccepted = getConfig().getString("Messages.FeedbackFriendRequestAccepted").replaceAll("&", "§").replaceAll("%prefix%", prefix);
	
		AddHisself = getConfig().getString("Messages.AddHisselfError").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		ShopMessageNotEnoughMoney = getConfig().getString("Messages.ShopMessageNotEnoughMoney").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		ShopMessageNotEnoughMoneyActionBar = getConfig().getString("Messages.ShopMessageNotEnoughMoneyActionBar").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		// Stored without colour or placeholder conversion, unlike the surrounding texts.
		this.chatclearMessage = getConfig().getStringList("Messages.ChatClearMessageFormat");
		
		// %prefix% is replaced before & is converted. Because prefix no longer contains &, the
		// result matches the other order: "§b[§9LobbySystem§b]§r  §cCommand not found!".
		UnkownMessage = getConfig().getString("Messages.UnkownCommand").replaceAll("%prefix%", prefix).replaceAll("&", "§");
		
		// <U> becomes a line break and no prefix is inserted. The default gives "§9This is the
		// default MOTD \n §4Edit this in the config!", with spaces around the break.
		Motd = getConfig().getString("Messages.MOTD").replaceAll("&", "§").replaceAll("<U>", "\n");
		
		MOTDMaintenance = getConfig().getString("Messages.MOTDMaintenance").replaceAll("&", "§").replaceAll("<U>", "\n");
		
		// Same order as UnkownMessage: prefix first, then colour codes. The permission name inside
		// the default text is plain text and has no effect on any check.
		ChatDisabledMessage = getConfig().getString("Messages.ChatCurrentlyDisabled").replaceAll("%prefix%", prefix).replaceAll("&", "§");
	
		TablistHeader = getConfig().getString("Settings.Tablist.Header").replaceAll("&", "§").replaceAll("<U>", "\n");
		
		TablistFooter = getConfig().getString("Settings.Tablist.Footer").replaceAll("&", "§").replaceAll("<U>", "\n");
	    
		CommandBlockedMessage = getConfig().getString("Messages.CommandBlockedMessage").replaceAll("&", "§").replaceAll("%prefix%", prefix);
	    
		MessageMaintenanceStatus = getConfig().getString("Messages.MessageMaintenanceStatus").replaceAll("&", "§").replaceAll("%prefix%", prefix);
	    
		MessageMaintenanceOn = getConfig().getString("Messages.MessageMaintenanceOn").replaceAll("&", "§").replaceAll("%prefix%", prefix);
	    
		MessageMaintenanceOff = getConfig().getString("Messages.MessageMaintenanceOff").replaceAll("&", "§").replaceAll("%prefix%", prefix);
	    
		// <U> becomes a line break, so the default text appears on two lines.
		LoginCurrentlyInMaintenance = getConfig().getString("Messages.LoginCurrentlyInMaintenance").replaceAll("&", "§").replaceAll("%prefix%", prefix).replaceAll("<U>", "\n");
	
		MessageAlreadyInMaintenance = getConfig().getString("Messages.MessageAlreadyInMaintenance").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		MessageAlreadyNotInMaintenance = getConfig().getString("Messages.MessageAlreadyNotInMaintenance").replaceAll("&", "§").replaceAll("%prefix%", prefix);
	
		OnlineFriendMessageOnJoin = getConfig().getString("Messages.JoinOnlineFriendMessage").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		CurrentFriendRequestMessageOnJoin = getConfig().getString("Messages.JoinCurrentFriendRequests").replaceAll("&", "§").replaceAll("%prefix%", prefix);
	
		FriendOfflineMessage = getConfig().getString("Messages.QuitFriendMessage").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		FriendOnlineMessage = getConfig().getString("Messages.JoinFriendMessage").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		FriendDeleted = getConfig().getString("Messages.FriendDeleted").replaceAll("&", "§").replaceAll("%prefix%", prefix);
		
		KickMessageServerFull = getConfig().getString("Messages.KickMessageServerFull").replaceAll("&", "§").replaceAll("%prefix%", prefix).replaceAll("<U>", "\n");
		
		// Report texts use reportPrefix for %prefix%. Placeholders such as %target%, %reporter%,
		// %reason% and %remaining% are left for the report code.
		ExistingReasons = getConfig().getString("Messages.ReportSystem.ExistingReasons").replaceAll("&", "§").replaceAll("%prefix%", reportPrefix).replaceAll("<U>", "\n");
		
		ReportErrorPlayerOffline = getConfig().getString("Messages.ReportSystem.ReportTargetCurrentlyOffine").replaceAll("&", "§").replaceAll("%prefix%", reportPrefix).replaceAll("<U>", "\n");
	
		BroadcastReported = getConfig().getString("Messages.ReportSystem.ReportBroadcast").replaceAll("&", "§").replaceAll("%prefix%", reportPrefix).replaceAll("<U>", "\n");
		
		ReportErrorTargetHasPermission = getConfig().getString("Messages.ReportSystem.ReportFailedTargetHasPermission").replaceAll("&", "§").replaceAll("%prefix%", reportPrefix).replaceAll("<U>", "\n");
		
		reportsuccess = getConfig().getString("Messages.ReportSystem.ReportSuccess").replaceAll("&", "§").replaceAll("%prefix%", reportPrefix).replaceAll("<U>", "\n");
		
		reportCommandUsage = getConfig().getString("Messages.ReportSystem.ReportCommandUsage").replaceAll("&", "§").replaceAll("%prefix%", reportPrefix).replaceAll("<U>", "\n");
		
		reportCommandCooldownMessage = getConfig().getString("Messages.ReportSystem.ReportCooldownMessage").replaceAll("&", "§").replaceAll("%prefix%", reportPrefix).replaceAll("<U>", "\n");
		
		ReportMessageReportNotYourself = getConfig().getString("Messages.ReportSystem.MessageReportHimself").replaceAll("&", "§").replaceAll("%prefix%", reportPrefix).replaceAll("<U>", "\n");
		
		// Join title settings are read raw; TitelLines keeps & codes and placeholders.
		JoinTitel = getConfig().getBoolean("Settings.JoinTitle.enabled");
		
		TitelLines = getConfig().getStringList("Settings.JoinTitle.Titels");
		
		TitleIntervall = getConfig().getInt("Settings.JoinTitle.intervallMS");
		
		// Read before the credential block below, which depends on it.
		MySQLEnabled = getConfig().getBoolean("MySQL.enabled");
	
		// When MySQL is disabled, the static MySQL fields keep whatever values they already had.
		if(MySQLEnabled) { 
			MySQL.host = getConfig().getString("MySQL.host");
		
			MySQL.port = getConfig().getString("MySQL.port");	
			
			MySQL.database = getConfig().getString("MySQL.database");
			
			MySQL.username = getConfig().getString("MySQL.username");
			
			MySQL.password = getConfig().getString("MySQL.password");
		}
		
		// Only colour codes are converted; %page% stays in both inventory names.
		FriendInventoryName = getConfig().getString("Inventory.Friend.Name").replaceAll("&", "§");
		
		FriendRequestInventoryName = getConfig().getString("Inventory.FriendRequest.Name").replaceAll("&", "§"); 
		
		MOTDenabled = getConfig().getBoolean("Settings.MOTD");
		
		TpOnJoin = getConfig().getBoolean("Settings.TpOnJoin");
		
		JumpPadMultiply = getConfig().getInt("Settings.JumpPadDirectionBoost");
		
		JumpPadY = getConfig().getInt("Settings.JumpPadYBoost");
		
		// An integer with no matching game mode gives null here instead of an exception.
		DefaultGamemode = GameMode.getByValue(getConfig().getInt("Settings.DefaultGamemode"));
		
		SpawnCommandEnabled = getConfig().getBoolean("Settings.SpawnCommandEnabled");
		
		TeleportCooldownInLobby = getConfig().getBoolean("Settings.TeleportCooldownInLobby");
		
		TeleportMessages = getConfig().getBoolean("Settings.TeleportMessage");
		
		BroadcastBuildMessage = getConfig().getBoolean("Settings.BroadcastBuildMessage");
		
		JumpPads = getConfig().getBoolean("Settings.JumpPads");
		
		joinMessage = getConfig().getBoolean("Settings.JoinMessage");
		
		QuitMessage = getConfig().getBoolean("Settings.QuitMessage");
		
		// %prefix% is replaced here as well, although the default reason "&9none" contains none.
		defaultChatClearMessage = getConfig().getString("Settings.ChatClearDefaultReason").replaceAll("&", "§").replaceAll("%prefix%",prefix);
		
		Chatdisabled = getConfig().getBoolean("Settings.ChatDisabled");
	
		Tablistenabled = getConfig().getBoolean("Settings.Tablist.enabled");
		
		// Replaces the whole list with the configured entries; an empty config list leaves no
		// blocked commands.
		BlockedCommands = getConfig().getStringList("Settings.CommandBlocker.List");
		
		CommandBlockerEnabled = getConfig().getBoolean("Settings.CommandBlocker.enabled");
		
		// Plain integer; the default is 3.
		TeleportCooldown = getConfig().getInt("Settings.TeleportCooldown");
		
		ReportReasons = getConfig().getBoolean("Settings.ReportSystem.OnlyReportWithReason");
		
		reportOffline = getConfig().getBoolean("Settings.ReportSystem.ReportOfflinePlayers");
		
		reportPermission = getConfig().getBoolean("Settings.ReportSystem.BlockReportsIfTargetHasPermission");
		
		// Plain integer; the default is 60.
		reportcooldown = getConfig().getInt("Settings.ReportSystem.ReportCooldownInSeconds");
		
		// Lines are stored as written, with & codes and <U> markers unconverted.
		ScoreboardLines = getConfig().getStringList("Settings.InfoScoreboard.lines");
		
		SidebarBaordEnabled = getConfig().getBoolean("Settings.InfoScoreboard.enabled");
		
		// Only colour codes are converted; the default "&2InfoBoard" becomes "§2InfoBoard".
		ScoreboardName = getConfig().getString("Settings.InfoScoreboard.Name").replaceAll("&", "§");
		
		ShieldPermission = getConfig().getString("Settings.Shield.permission");
		
		ShieldRadius = getConfig().getInt("Settings.Shield.radius");
		
		bypassEntityids = getConfig().getInt("Settings.Shield.BypassEntityID");
		
		ShieldTesterMillis = getConfig().getInt("Settings.Shield.TestInMillis");
		
		// getDouble reads both knockback components, so fractional values such as 1.7 are kept.
		ShieldShootX = getConfig().getDouble("Settings.Shield.knockback.x");
		
		ShieldShootY = getConfig().getDouble("Settings.Shield.knockback.y");
		
		NickPermission = getConfig().getString("Settings.NickSystem.permission");
		
		// The field is replaced by the list the config returns for Settings.NickSystem.NickNames.
		avaibleNicknames = getConfig().getStringList("Settings.NickSystem.NickNames");
		
		// Both commands are stored raw; %player% and & codes stay as written.
		NickCommandOnNick = getConfig().getString("Settings.NickSystem.CommandOnNick");
		
		NickCommandOnUnnick = getConfig().getString("Settings.NickSystem.CommandOnUnnick");
		
		// Stored exactly as configured, with no colour or placeholder conversion.
		NickSessionServer = getConfig().getString("Settings.NickSystem.SessionServer");
		
	    // Called for its side effect of updating MaintenanceEnabled; the returned value is not
	    // used here.
	    IsServerInMaintenance();
	    
	    // Runs after all fields are set, so the rank and reward helpers read the values just
	    // loaded.
	    RankUtils.setOptions();
	    
	    RewardUtils.loadOptions();
	}
	
	/**
	 * Re-reads Settings.MaintenanceEnabled on every call, stores it in MaintenanceEnabled and
	 * returns it.
	 */
	public boolean IsServerInMaintenance() {
		// When the key is absent, getBoolean yields false, so maintenance counts as off.
		MaintenanceEnabled = getConfig().getBoolean("Settings.MaintenanceEnabled");
		return MaintenanceEnabled;
	}
	
}
