// Stand-in for the Minecraft 1.8.8 server (not the real server): base of every entity.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

public class EntityImpl implements Entity {
	private static int nextId = 1;
	protected final EntityType type;
	protected final int id;
	protected Location loc;
	protected EntityImpl passenger, vehicle;
	protected boolean dead, onGround = true;
	protected String customName;

	public EntityImpl(EntityType type, Location loc) {
		synchronized (Out.LOCK) {
			this.type = type;
			this.id = nextId++;
			this.loc = loc.clone();
		}
	}

	/** Entity ids start again at 1 (for a new server). */
	public static void resetIds() { synchronized (Out.LOCK) { nextId = 1; } }

	/** x y z with one decimal. */
	public static String xyz(Location l) { return String.format(Locale.ROOT, "%.1f %.1f %.1f", l.getX(), l.getY(), l.getZ()); }

	/** How output lines name this entity: a player's name, else TYPE #id. */
	public String label() { return type + " #" + id; }

	public WorldImpl world() { synchronized (Out.LOCK) { return (WorldImpl) loc.getWorld(); } }

	/** Moves silently, from one world's entity list to the other's if the world changes. */
	protected void relocate(Location to) {
		synchronized (Out.LOCK) {
			WorldImpl old = world();
			loc = to.clone();
			if (old != loc.getWorld() && old.entities.remove(this)) world().entities.add(this);
		}
	}

	public Location getLocation() { synchronized (Out.LOCK) { return loc.clone(); } }

	public World getWorld() { return world(); }

	public EntityType getType() { return type; }

	public int getEntityId() { return id; }

	public boolean isOnGround() { synchronized (Out.LOCK) { return onGround; } }

	public void setOnGround(boolean onGround) { synchronized (Out.LOCK) { this.onGround = onGround; } }

	/**
	 * Only prints the velocity and leaves the entity's motion unchanged, whereas the server sets
	 * the entity's velocity.
	 */
	public void setVelocity(Vector v) { Out.print(String.format(Locale.ROOT, "[velocity] %s: %.2f %.2f %.2f", label(), v.getX(), v.getY(), v.getZ())); }

	public boolean teleport(Location to) {
		synchronized (Out.LOCK) {
			if (dead) return false;
			String line = "[teleport] " + label() + ": " + to.getWorld().getName() + " " + xyz(to);
			leaveVehicle();
			relocate(to);
			Out.print(line);
			return true;
		}
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		synchronized (Out.LOCK) {
			List<Entity> r = new ArrayList<Entity>();
			for (EntityImpl e : world().entities)
				if (e != this && Math.abs(e.loc.getX() - loc.getX()) <= x && Math.abs(e.loc.getY() - loc.getY()) <= y
						&& Math.abs(e.loc.getZ() - loc.getZ()) <= z) r.add(e);
			return r;
		}
	}

	/**
	 * Only prints the tick count, unlike the server, which sets the entity burning for that many
	 * ticks.
	 */
	public void setFireTicks(int ticks) {
		synchronized (Out.LOCK) {
			Out.print("[fire] " + label() + ": " + ticks);
		}
	}

	public void remove() {
		synchronized (Out.LOCK) {
			if (dead) return;
			dead = true;
			if (passenger != null) passenger.leaveVehicle();
			if (vehicle != null) vehicle.passenger = null;
			vehicle = null;
			world().entities.remove(this);
			Out.print("[remove] " + type + " #" + id);
		}
	}

	public Entity getPassenger() { synchronized (Out.LOCK) { return passenger; } }

	public boolean setPassenger(Entity p) {
		synchronized (Out.LOCK) {
			if (!(p instanceof EntityImpl) || p == this) return false;
			EntityImpl e = (EntityImpl) p;
			if (e.vehicle == this) return true;
			e.leaveVehicle();
			if (passenger != null) passenger.leaveVehicle();
			e.vehicle = this;
			passenger = e;
			Out.print("[ride] " + e.label() + " -> " + label());
			return true;
		}
	}

	public boolean leaveVehicle() {
		synchronized (Out.LOCK) {
			if (vehicle == null) return false;
			vehicle.passenger = null;
			vehicle = null;
			Out.print("[dismount] " + label());
			return true;
		}
	}

	public String getCustomName() { synchronized (Out.LOCK) { return customName; } }

	public void setCustomName(String name) { synchronized (Out.LOCK) { customName = name; } }

	public String getName() {
		String n = getCustomName();
		return n != null ? n : type.name();
	}

	public void sendMessage(String message) {
	}

	public boolean hasPermission(String name) { return false; }

	public boolean isOp() { return false; }
}
