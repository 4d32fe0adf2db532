// Stand-in for the Minecraft 1.8.8 server API: a world (entities, effects, weather).
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
	String getName();
	List<Entity> getEntities();
	Location getSpawnLocation();
	Entity spawnEntity(Location location, EntityType type);
	<T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;
	void playEffect(Location location, Effect effect, int data);
	void playSound(Location location, Sound sound, float volume, float pitch);
	void setStorm(boolean storm);
	void setThundering(boolean thundering);
}
