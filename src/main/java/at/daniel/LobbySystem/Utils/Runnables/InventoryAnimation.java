/*
 * Reveals an inventory to a player from both ends inward. start opens an empty inventory with the
 * same size and title. A background thread then copies one slot from the front and one from the
 * back every 50 ms until the two indices cross, so a 27-slot inventory takes 14 steps and copies
 * the middle slot twice.
 */
package at.daniel.LobbySystem.Utils.Runnables;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryAnimation implements Runnable {

	private Thread thread;
	private Player player;
	private Inventory inv;
	/**
	 * stop clears this flag, and the loop checks it before each step.
	 */
	private boolean running = false;
	
	int currow = 0;
	int slot = -1;
	int slotmin = 0;
	int maxrow = 0;
	
	public InventoryAnimation(Player player, Inventory inv) {
		this.thread = new Thread(this);
		this.player = player;
		this.inv = inv;
	}
	
	public void start() {
		this.maxrow = (inv.getSize()/9);
		this.slot = (inv.getSize() - 1);
		Inventory iv = Bukkit.getServer().createInventory(null, inv.getSize(), inv.getName());
		player.openInventory(iv);
		running = true;
		thread.start();
	}
	
	public void stop() {
		running = false;
		thread.stop();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		while (running) {
			
			// Stops when the player is gone or the open view's title no longer matches.
			if (player == null || player.getOpenInventory() == null || !player.getOpenInventory().getTitle().equals(inv.getName()) || slot < 0) stop();
			
			boolean firstEmpty = false;
			boolean secondEmpty = false;
			ItemStack s1 = inv.getItem(slotmin);
			ItemStack s2 = inv.getItem(slot);
			
			if (s1 == null) {
				s1 = new ItemStack(Material.AIR);
				firstEmpty = true;
			}
			if (s2 == null) {
				s2 = new ItemStack(Material.AIR);
				secondEmpty = true;
			}
			
			player.getOpenInventory().setItem(slotmin, inv.getItem(slotmin));
			player.getOpenInventory().setItem(slot, inv.getItem(slot));
			slot = slot - 1;
			slotmin = slotmin + 1;
			
			// The note plays only when at least one of the two copied slots holds an item.
			if (!(firstEmpty && secondEmpty)) player.playSound(player.getLocation(), Sound.NOTE_PLING, 2, 2);
			
			if (slotmin > slot) stop();
			
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		}
	}
}
