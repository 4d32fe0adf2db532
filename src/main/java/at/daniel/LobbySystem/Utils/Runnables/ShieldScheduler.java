/*
 * Pushes nearby players away from a shielded player at a fixed interval. start records this
 * scheduler in SavedShields under the player's name and launches a background thread, and stop
 * removes that entry. The thread sleeps ShieldTesterMillis between sweeps and schedules each sweep
 * onto the main thread.
 */
package at.daniel.LobbySystem.Utils.Runnables;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.LobbySystemUtils;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class ShieldScheduler implements Runnable{

	private Player p;
	private Thread thread;
	/**
	 * The radius is read once, at construction, so a later config change does not affect a running
	 * shield.
	 */
	private int r = Main.getInstance().ShieldRadius;
	
	public ShieldScheduler(Player p) {
		this.p = p;
		this.thread = new Thread(this);
	}
	
	public void start() {
		Main.getInstance().SavedShields.put(p.getName(), this);
		thread.start();
	}
	
	public void stop() {
		Main.getInstance().SavedShields.remove(p.getName());
		thread.stop();
	}
	
	@Override
	public void run() {
		while (true) {
			
			// Each sweep reads and changes the world, so it runs on the server's main thread.
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				@Override
				public void run() {
					p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 4);
					
					for(Entity all : p.getNearbyEntities(r, r, r)){
						if (all instanceof Player) {
							// Only players whose entity id is below bypassEntityids are pushed,
							// and players with lobby.bypassshield are skipped as well.
							if (all.getEntityId() < Main.getInstance().bypassEntityids) {
								if (!all.hasPermission("lobby.bypassshield")) {
									all.getWorld().playSound(all.getLocation(), Sound.EXPLODE, 4, 4); //Sound of explosion
									all.getWorld().playEffect(all.getLocation(), Effect.EXPLOSION_LARGE, 4);
									LobbySystemUtils.shootAway(p, (Player) all, Main.getInstance().ShieldShootX, Main.getInstance().ShieldShootY);
								}
							}
						}
					}
				}
			}, 0);
			
			try {
				Thread.sleep(Main.getInstance().ShieldTesterMillis);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		}
	}

}
