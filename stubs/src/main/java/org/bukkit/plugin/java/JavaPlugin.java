// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import standin.PluginLoader;

/** Base of a plug-in; the stand-in loader hands it its description and data folder. */
public abstract class JavaPlugin implements Plugin {
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	public JavaPlugin() {
		// Outside this loader the fields stay null here, whereas Bukkit's constructor throws
		// IllegalStateException when the plug-in was not loaded by its plug-in class loader.
		if (getClass().getClassLoader() instanceof PluginLoader) {
			PluginLoader l = (PluginLoader) getClass().getClassLoader();
			description = l.description;
			dataFolder = l.dataFolder;
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public final PluginDescriptionFile getDescription() {
		return description;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return standin.Plugins.command(this, name);
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException ex) {
			standin.Out.print("[error] Could not save config to " + new File(dataFolder, "config.yml") + ": " + ex);
		}
	}
}
