// Stand-in for the Minecraft 1.8.8 server (not the real server): a chest-like inventory; prints [set] to the players viewing it.
package standin;

import java.util.Objects;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryImpl implements Inventory {
	private final String title;
	private final ItemStack[] items;

	public InventoryImpl(int size, String title) {
		if (title == null || title.length() > 32) throw new IllegalArgumentException("Title must be between 0 and 32 characters");
		this.title = title;
		this.items = new ItemStack[size];
	}

	public int getSize() {
		return items.length;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int i) {
		synchronized (Out.LOCK) {
			return items[i];
		}
	}

	/**
	 * Where a real server sends the changed slot to viewers' clients, this stub prints one [set]
	 * line for each online player whose open view has this inventory on top.
	 */
	public void setItem(int i, ItemStack s) {
		synchronized (Out.LOCK) {
			items[i] = s == null || s.getType() == Material.AIR ? null : s.clone();
			if (Bukkit.getServer() == null) return;
			for (Player p : Bukkit.getOnlinePlayers()) {
				InventoryView v = p.getOpenInventory();
				if (v != null && v.getTopInventory() == this) Out.print("[set] " + p.getName() + ": " + i + " " + Items.describe(items[i]));
			}
		}
	}

	public ItemStack[] getContents() {
		synchronized (Out.LOCK) {
			return items.clone();
		}
	}

	public void setContents(ItemStack[] c) {
		if (c.length > items.length) throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
		synchronized (Out.LOCK) {
			for (int i = 0; i < items.length; i++) {
				ItemStack s = i < c.length && c[i] != null && c[i].getType() != Material.AIR ? c[i] : null;
				if (!Objects.equals(s, items[i])) setItem(i, s);
			}
		}
	}

	public void clear() {
		setContents(new ItemStack[0]);
	}
}
