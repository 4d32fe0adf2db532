// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.command;

import java.util.List;

public abstract class Command {
	protected String usageMessage;

	protected Command(String name, String description, String usageMessage, List<String> aliases) {
		this.usageMessage = usageMessage;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
