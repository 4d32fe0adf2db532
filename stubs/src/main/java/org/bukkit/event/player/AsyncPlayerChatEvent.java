// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.player;

import java.util.Set;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private boolean cancel;

	public boolean isCancelled() { return cancel; }

	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private String message;
	/**
	 * Fixed here; Bukkit starts from this format but setFormat can replace it.
	 */
	private final String format = "<%1$s> %2$s";
	private final Set<Player> recipients;

	public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) {
		super(who);
		this.message = message;
		recipients = players;
	}

	public String getMessage() { return message; }

	public String getFormat() { return format; }

	public Set<Player> getRecipients() { return recipients; }
}
