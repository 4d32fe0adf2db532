// Stand-in for the Minecraft 1.8.8 server (not the real server): an open view; setting a slot of the bottom part prints [set].
package standin;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class ViewImpl extends InventoryView {
	private final Inventory top, bottom;
	private final HumanEntity player;

	public ViewImpl(Inventory top, Inventory bottom, HumanEntity player) {
		this.top = top;
		this.bottom = bottom;
		this.player = player;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public Inventory getBottomInventory() {
		return bottom;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	@Override
	public void setItem(int slot, ItemStack item) {
		synchronized (Out.LOCK) {
			super.setItem(slot, item);
			if (slot >= top.getSize()) Out.print("[set] " + player.getName() + ": " + slot + " " + Items.describe(getItem(slot)));
		}
	}
}
