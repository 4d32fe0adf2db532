// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.player;

import java.util.Collection;
import org.bukkit.entity.Player;

public class PlayerChatTabCompleteEvent extends PlayerEvent {
	private final Collection<String> completions;

	public PlayerChatTabCompleteEvent(Player who, String message, Collection<String> completions) {
		super(who);
		this.completions = completions;
	}

	public Collection<String> getTabCompletions() { return completions; }
}
