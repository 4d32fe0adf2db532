// Stand-in for the Minecraft 1.8.8 server (not the real server): a player's inventory, 36 slots (0-8 hotbar) plus armour as slots 36-39 (boots first).
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class PlayerInventoryImpl extends InventoryImpl implements PlayerInventory {
	private final ItemStack[] armor = new ItemStack[4];
	private int held;

	public PlayerInventoryImpl() {
		super(36, "container.inventory");
	}

	@Override
	public ItemStack getItem(int i) {
		synchronized (Out.LOCK) {
			return i >= 36 ? armor[i - 36] : super.getItem(i);
		}
	}

	@Override
	public void setItem(int i, ItemStack s) {
		// Armour slots 36 to 39 are stored without printing a [set] line, unlike slots below 36,
		// which go through InventoryImpl.setItem.
		synchronized (Out.LOCK) {
			if (i < 36) super.setItem(i, s);
			else armor[i - 36] = s == null || s.getType() == Material.AIR ? null : s.clone();
		}
	}

	public ItemStack getBoots() {
		return getItem(36);
	}

	public void setBoots(ItemStack s) {
		setItem(36, s);
	}

	public void setArmorContents(ItemStack[] a) {
		if (a != null && a.length > 4) throw new IllegalArgumentException("Invalid inventory size; expected 4 or less");
		for (int i = 0; i < 4; i++) setItem(36 + i, a == null || i >= a.length ? null : a[i]);
	}

	public ItemStack getItemInHand() {
		ItemStack s = getItem(getHeldItemSlot());
		return s != null ? s : new ItemStack(Material.AIR);
	}

	public void setItemInHand(ItemStack s) {
		setItem(getHeldItemSlot(), s);
	}

	public int getHeldItemSlot() {
		synchronized (Out.LOCK) {
			return held;
		}
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not valid!");
		synchronized (Out.LOCK) {
			held = slot;
		}
	}
}
