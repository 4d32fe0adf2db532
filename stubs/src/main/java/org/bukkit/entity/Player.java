// Stand-in for the Minecraft 1.8.8 server API: an online player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
	String getDisplayName();
	void setDisplayName(String name);
	void setPlayerListName(String name);
	boolean isSneaking();
	void setSneaking(boolean sneak);
	boolean isSprinting();
	void setSprinting(boolean sprinting);
	void playSound(Location location, Sound sound, float volume, float pitch);
	void hidePlayer(Player player);
	void showPlayer(Player player);
	boolean canSee(Player player);
	void setLevel(int level);
	int getFoodLevel();
	void setFoodLevel(int value);
	void setScoreboard(Scoreboard scoreboard);
	Spigot spigot();

	class Spigot {
		public void respawn() {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
