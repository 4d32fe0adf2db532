// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.plugin;

public interface Plugin {
	PluginDescriptionFile getDescription();

	void onEnable();

	void onDisable();
}
