// Stand-in for the Minecraft 1.8.8 server API (not the real server).
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

public class PlayerArmorStandManipulateEvent extends PlayerInteractEntityEvent {
	public PlayerArmorStandManipulateEvent(Player who, ArmorStand clickedEntity) {
		super(who, clickedEntity);
	}
}
