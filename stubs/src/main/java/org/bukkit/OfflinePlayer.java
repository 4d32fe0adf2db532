// Stand-in for the Minecraft 1.8.8 server API: a player who may or may not be online.
package org.bukkit;

import java.util.UUID;
import org.bukkit.entity.Player;

public interface OfflinePlayer {
	String getName();
	UUID getUniqueId();
	boolean hasPlayedBefore();
	boolean isOnline();
	boolean isWhitelisted();
	Player getPlayer();
	boolean isOp();
}
