/*
 * Stores named locations in System/Locations.yml under MainLocations.<name> and keeps the hub
 * location cached. setUpLocations has to run first, because reloadFile sets file and fc. After
 * that, SetLocation writes and saves an entry, getLocation rebuilds it, and setting the hub also
 * updates plugin.HubWorld.
 */
package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LocationUtils {
	
	static Main plugin = Main.getInstance();
	static Location hub;
	static File file;
	static FileConfiguration fc;
	
	/**
	 * Saving right after loading writes the file back, which creates it if it does not exist yet.
	 */
	public static void reloadFile() {
		file = new File(plugin.getDataFolder(), "System/Locations.yml");
		fc = YamlConfiguration.loadConfiguration(file);
		saveFile();
	}
	
	public static void saveFile() {
		
		try {
			fc.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void setHub(Location loc) {
		
		SetLocation("Hub", loc);
		// Reads the hub back instead of keeping loc, so the cached hub matches a reload.
		hub = getLocation("Hub");
		plugin.HubWorld = hub.getWorld();
		
	}
	
	public static Location getHub() {
		return hub;
	}
	
	public static void SetLocation(String LocationName, Location loc) {
		
		double x = loc.getX();
		double y = loc.getY();
		double z = loc.getZ();
		float pitch = loc.getPitch();
		float yaw = loc.getYaw();
		String world = loc.getWorld().getName();
		
		fc.set("MainLocations." + LocationName + ".X", x);
		fc.set("MainLocations." + LocationName + ".Y", y);
		fc.set("MainLocations." + LocationName + ".Z", z);
		fc.set("MainLocations." + LocationName + ".PITCH", pitch);
		fc.set("MainLocations." + LocationName + ".YAW", yaw);
		fc.set("MainLocations." + LocationName + ".WORLD", world);
		saveFile();
		
	}
	
	/**
	 * Missing coordinates read as 0. If looking up the world throws, null is returned instead of a
	 * location.
	 */
	public static Location getLocation(String LocationName) {
		
		double x = fc.getDouble("MainLocations." + LocationName + ".X");
		double y = fc.getDouble("MainLocations." + LocationName + ".Y");
		double z = fc.getDouble("MainLocations." + LocationName + ".Z");
		float pitch = (float) fc.getDouble("MainLocations." + LocationName + ".PITCH");
		float yaw = (float) fc.getDouble("MainLocations." + LocationName + ".YAW");
		
		try {
			
			World w = Bukkit.getServer().getWorld(fc.getString("MainLocations." + LocationName + ".WORLD"));
			Location l = new Location(w, x, y, z);
			l.setPitch(pitch);
			l.setYaw(yaw);
			return l;
			
		} catch (Exception ex) {
			
			return null;
			
		}
		
	}
	
	
	
	/**
	 * When getLocation returns null, hub.getWorld() throws, and the catch prints the hint to set a
	 * hub with /setuplobby sethub.
	 */
	public static void setUpLocations() {
		
		try {
			
			reloadFile();
			
			hub = getLocation("Hub");
			
			plugin.HubWorld = hub.getWorld();
			
		} catch (Exception ex) {
			
			Bukkit.getConsoleSender().sendMessage(plugin.prefix + "§cA Error occured while setting up the locations!");
			Bukkit.getConsoleSender().sendMessage(plugin.prefix + "§cHave you set a Hub? [/setuplobby sethub]");
			
		}
		
	}

}
