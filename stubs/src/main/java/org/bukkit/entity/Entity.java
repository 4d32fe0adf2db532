// Stand-in for the Minecraft 1.8.8 server API: an entity in a world.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {
	Location getLocation();
	World getWorld();
	EntityType getType();
	int getEntityId();
	boolean isOnGround();
	void setVelocity(Vector velocity);
	boolean teleport(Location location);
	List<Entity> getNearbyEntities(double x, double y, double z);
	void setFireTicks(int ticks);
	void remove();
	Entity getPassenger();
	boolean setPassenger(Entity passenger);
	boolean leaveVehicle();
	String getCustomName();
	void setCustomName(String name);
}
