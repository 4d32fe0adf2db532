// Stand-in for the Minecraft 1.8.8 server API: a stack of items; equal (and hashed) by value.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import standin.Items;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = Objects.requireNonNull(type);
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	public ItemMeta getItemMeta() {
		return meta != null ? meta.clone() : Items.newMeta(type);
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public boolean setItemMeta(ItemMeta m) {
		if (m == null || Items.isEmpty(m)) {
			meta = null;
			return true;
		}
		// Only AIR is refused here, while Bukkit asks its item factory whether the meta fits the
		// type.
		if (type == Material.AIR) return false;
		meta = m.clone();
		return true;
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack c = (ItemStack) super.clone();
			if (meta != null) c.meta = meta.clone();
			return c;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) return false;
		ItemStack s = (ItemStack) o;
		return type == s.type && amount == s.amount && durability == s.durability && Objects.equals(meta, s.meta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type.getId(), amount, durability, meta);
	}

	@Override
	public String toString() {
		return "ItemStack{" + Items.describe(this) + "}";
	}
}
