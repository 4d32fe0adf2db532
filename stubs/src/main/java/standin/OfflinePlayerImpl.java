// Stand-in for the Minecraft 1.8.8 server: a player known by name and uuid who is not online.
package standin;

import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;

public final class OfflinePlayerImpl implements OfflinePlayer {
	private final UUID id;
	private final String name;

	public OfflinePlayerImpl(UUID id, String name) {
		this.id = id;
		this.name = name;
	}

	private static CraftServer s() {
		return (CraftServer) Bukkit.getServer();
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	public boolean hasPlayedBefore() {
		return s().hasPlayedBefore(id);
	}

	public boolean isOnline() {
		return getPlayer() != null;
	}

	public Player getPlayer() {
		return s().getPlayer(id);
	}

	public boolean isWhitelisted() {
		return s().isWhitelisted(id);
	}

	public boolean isOp() {
		return s().isOp(id);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof OfflinePlayer && id.equals(((OfflinePlayer) o).getUniqueId());
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
