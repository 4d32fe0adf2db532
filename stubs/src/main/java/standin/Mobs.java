// Stand-in for the Minecraft 1.8.8 server (not the real server): the entity kinds the plug-in casts to.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Bat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Item;
import org.bukkit.entity.Painting;
import org.bukkit.entity.Slime;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public final class Mobs {
	private Mobs() {
	}

	public static class BatImpl extends LivingImpl implements Bat {
		public BatImpl(Location l) { super(EntityType.BAT, l); }
	}

	public static class GuardianImpl extends LivingImpl implements Guardian {
		public GuardianImpl(Location l) { super(EntityType.GUARDIAN, l); }
	}

	public static class ArmorStandImpl extends LivingImpl implements ArmorStand {
		public ArmorStandImpl(Location l) { super(EntityType.ARMOR_STAND, l); }
	}

	public static class PaintingImpl extends EntityImpl implements Painting {
		public PaintingImpl(Location l) { super(EntityType.PAINTING, l); }
	}

	public static class SlimeImpl extends LivingImpl implements Slime {
		public SlimeImpl(Location l) { super(EntityType.SLIME, l); }

		/**
		 * Empty here, so the size is ignored, whereas the server resizes the slime.
		 */
		public void setSize(int size) {
		}
	}

	public static class ItemImpl extends EntityImpl implements Item {
		private final ItemStack stack;

		public ItemImpl(Location l, ItemStack stack) {
			super(EntityType.DROPPED_ITEM, l);
			this.stack = stack;
		}

		public ItemStack getItemStack() { return stack; }
	}

	public static class FireworkImpl extends EntityImpl implements Firework {
		public FireworkImpl(Location l) { super(EntityType.FIREWORK, l); }

		/**
		 * Empty here, so the meta is dropped, whereas the server stores it on the firework entity.
		 */
		public void setFireworkMeta(FireworkMeta meta) {
		}
	}
}
