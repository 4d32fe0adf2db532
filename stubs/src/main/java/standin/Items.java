// Stand-in for the Minecraft 1.8.8 server (not the real server): item metas and the one-line item description.
package standin;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public final class Items {
	private static final Color LEATHER = Color.fromRGB(0xA06540);

	private Items() {
	}

	/** `MATERIAL:data xAmount "name" [lore1|lore2] glow`, or `empty`. */
	public static String describe(ItemStack s) {
		if (s == null || s.getType() == Material.AIR) return "empty";
		String d = s.getType() + ":" + s.getDurability() + " x" + s.getAmount();
		Meta m = (Meta) s.getItemMeta();
		if (m.hasDisplayName()) d += " \"" + m.name + "\"";
		if (m.lore != null) d += " [" + String.join("|", m.lore) + "]";
		return m.ench.isEmpty() ? d : d + " glow";
	}

	/** A fresh meta of the kind the material takes; null for AIR. */
	public static ItemMeta newMeta(Material type) {
		// Only SKULL_ITEM, LEATHER_BOOTS and FIREWORK get a special meta here; the server gives
		// leather meta to every leather armour piece and has its own metas for further materials
		// such as books and potions.
		switch (type) {
		case AIR: return null;
		case SKULL_ITEM: return new Skull();
		case LEATHER_BOOTS: return new Leather();
		case FIREWORK: return new Firework();
		default: return new Meta();
		}
	}

	public static boolean isEmpty(ItemMeta m) {
		return new Meta().equals(m);
	}

	static class Meta implements ItemMeta {
		String name, owner;
		List<String> lore;
		Map<Enchantment, Integer> ench = new LinkedHashMap<>();
		Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
		boolean unbreakable;
		Color color;
		int power;
		List<FireworkEffect> effects = new ArrayList<>();

		public boolean hasDisplayName() {
			return name != null && !name.isEmpty();
		}

		public String getDisplayName() {
			return name;
		}

		public void setDisplayName(String name) {
			this.name = name;
		}

		public void setLore(List<String> lore) {
			this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
		}

		public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) {
			// Every enchantment is held to levels 1 to 3 here, whereas the server checks each
			// enchantment's own start and maximum level.
			if (!ignoreLevelRestriction && (level < 1 || level > 3)) return false;
			Integer old = ench.put(e, level);
			return old == null || old != level;
		}

		public void addItemFlags(ItemFlag... f) {
			for (ItemFlag x : f) flags.add(x);
		}

		public ItemMeta.Spigot spigot() {
			return new ItemMeta.Spigot() {
				@Override
				public void setUnbreakable(boolean u) {
					unbreakable = u;
				}
			};
		}

		@Override
		public Meta clone() {
			try {
				Meta c = (Meta) super.clone();
				c.lore = lore == null ? null : new ArrayList<>(lore);
				c.ench = new LinkedHashMap<>(ench);
				c.flags = EnumSet.copyOf(flags);
				c.effects = new ArrayList<>(effects);
				return c;
			} catch (CloneNotSupportedException e) {
				throw new Error(e);
			}
		}

		private List<Object> key() {
			return java.util.Arrays.asList(hasDisplayName() ? name : null, owner, lore, ench, flags, unbreakable, color, power, effects);
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Meta && key().equals(((Meta) o).key());
		}

		@Override
		public int hashCode() {
			return key().hashCode();
		}
	}

	static class Skull extends Meta implements SkullMeta {
		public boolean setOwner(String owner) {
			if (owner != null && owner.length() > 16) return false;
			this.owner = owner;
			return true;
		}
	}

	static class Leather extends Meta implements LeatherArmorMeta {
		public void setColor(Color c) {
			color = c == null || c.equals(LEATHER) ? null : c;
		}
	}

	static class Firework extends Meta implements FireworkMeta {
		public void addEffect(FireworkEffect e) {
			effects.add(Objects.requireNonNull(e, "Effect cannot be null"));
		}

		public void setPower(int p) {
			if (p < 0 || p > 127) throw new IllegalArgumentException("Power cannot be " + p);
			power = p;
		}
	}
}
