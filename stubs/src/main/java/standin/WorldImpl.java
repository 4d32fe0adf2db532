// Stand-in for the Minecraft 1.8.8 server (not the real server): a world holding entities and weather.
package standin;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Painting;
import org.bukkit.entity.Slime;

/**
 * Keeps entities in a plain list and prints lines for effects, sounds and weather rather than
 * simulating them.
 */
public class WorldImpl implements World {
	private static final Class<?>[] CLASSES = { Bat.class, Slime.class, Guardian.class, Firework.class, Painting.class, ArmorStand.class };
	private static final EntityType[] TYPES = { EntityType.BAT, EntityType.SLIME, EntityType.GUARDIAN, EntityType.FIREWORK,
			EntityType.PAINTING, EntityType.ARMOR_STAND };
	private final String name;
	/** The entities in this world (players while online); guarded by Out.LOCK. */
	public final List<EntityImpl> entities = new ArrayList<EntityImpl>();
	private boolean storm, thunder;

	public WorldImpl(String name) { this.name = name; }

	public String getName() { return name; }

	public List<Entity> getEntities() { synchronized (Out.LOCK) { return new ArrayList<Entity>(entities); } }

	/**
	 * The spawn point is fixed here, while Bukkit returns the world's configured spawn.
	 */
	public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }

	/** A new entity of that type here, not yet in the world (see add). */
	public EntityImpl create(Location l, EntityType type) {
		l = l.clone();
		l.setWorld(this);
		switch (type) {
		case PLAYER:
			throw new IllegalArgumentException("Cannot spawn a player");
		case BAT:
			return new Mobs.BatImpl(l);
		case SLIME:
			return new Mobs.SlimeImpl(l);
		case GUARDIAN:
			return new Mobs.GuardianImpl(l);
		case FIREWORK:
			return new Mobs.FireworkImpl(l);
		case PAINTING:
			return new Mobs.PaintingImpl(l);
		case ARMOR_STAND:
			return new Mobs.ArmorStandImpl(l);
		case DROPPED_ITEM:
			return new Mobs.ItemImpl(l, null);
		case PRIMED_TNT:
			return new EntityImpl(type, l);
		default:
			return new LivingImpl(type, l);
		}
	}

	/** Puts the entity into this world and prints [spawn]. */
	public <E extends EntityImpl> E add(E e) {
		synchronized (Out.LOCK) {
			entities.add(e);
			Out.print("[spawn] " + name + ": " + e.type + " #" + e.id + " at " + EntityImpl.xyz(e.loc));
			return e;
		}
	}

	public Entity spawnEntity(Location l, EntityType type) { return add(create(l, type)); }

	/**
	 * Only these six classes can be spawned; any other class throws, whereas Bukkit accepts many
	 * more entity classes.
	 */
	public <T extends Entity> T spawn(Location l, Class<T> clazz) {
		for (int i = 0; i < CLASSES.length; i++)
			if (CLASSES[i] == clazz) return clazz.cast(spawnEntity(l, TYPES[i]));
		throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
	}

	public void playEffect(Location l, Effect effect, int data) {
		if (l == null || effect == null) throw new IllegalArgumentException("Location and effect cannot be null");
		Out.print("[particle] " + name + ": " + effect + " at " + EntityImpl.xyz(l));
	}

	public void playSound(Location l, Sound sound, float volume, float pitch) {
		if (l == null || sound == null) return;
		Out.print("[sound] " + name + ": " + sound + " at " + EntityImpl.xyz(l));
	}

	public void setStorm(boolean storm) {
		synchronized (Out.LOCK) {
			if (this.storm != storm) Out.print("[weather] " + name + ": storm " + storm);
			this.storm = storm;
		}
	}

	public void setThundering(boolean thundering) {
		synchronized (Out.LOCK) {
			if (thunder != thundering) Out.print("[weather] " + name + ": thunder " + thundering);
			thunder = thundering;
		}
	}
}
