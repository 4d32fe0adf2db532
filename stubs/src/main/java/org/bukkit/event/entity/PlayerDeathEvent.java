// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends EntityEvent {
	private String deathMessage;
	private boolean keepLevel, keepInventory;

	/**
	 * Drops and experience are ignored; Bukkit keeps them for getDrops and getDroppedExp.
	 */
	public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage) {
		super(player);
		this.deathMessage = deathMessage;
	}

	public Player getEntity() { return (Player) entity; }

	public String getDeathMessage() { return deathMessage; }

	public void setDeathMessage(String deathMessage) { this.deathMessage = deathMessage; }

	public boolean getKeepLevel() { return keepLevel; }

	public void setKeepLevel(boolean keepLevel) { this.keepLevel = keepLevel; }

	public boolean getKeepInventory() { return keepInventory; }

	public void setKeepInventory(boolean keepInventory) { this.keepInventory = keepInventory; }
}
