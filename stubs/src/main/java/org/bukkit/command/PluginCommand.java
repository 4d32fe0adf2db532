// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.command;

import java.util.List;
import org.bukkit.plugin.Plugin;

/** A command from plugin.yml; runs its executor and shows the usage when that returns false. */
public final class PluginCommand extends Command {
	private final Plugin owningPlugin;
	private CommandExecutor executor;

	public PluginCommand(String name, String description, String usage, List<String> aliases, Plugin owner) {
		super(name, description, usage, aliases);
		owningPlugin = owner;
	}

	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		boolean success = executor != null && executor.onCommand(sender, this, commandLabel, args);
		if (!success && usageMessage.length() > 0)
			for (String line : usageMessage.replace("<command>", commandLabel).split("\n"))
				sender.sendMessage(line);
		return success;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public Plugin getPlugin() {
		return owningPlugin;
	}
}
