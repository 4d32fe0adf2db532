// Stand-in for the Minecraft 1.8.8 server API: options of a file configuration.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	boolean copyDefaults;

	FileConfigurationOptions() {
	}

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
