package at.daniel.LobbySystem.Utils.Runnables;

import at.daniel.LobbySystem.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class TeleportScheduler implements Runnable{

	Player p;
	String MessageTeleportSuccess;
	int cooldown;
	Thread thread;
	Location newLocation;
	
	public TeleportScheduler(Player p, String MessageTeleportSuccess, int cooldown, Location newLocation) {
		this.p = p;
		this.cooldown = cooldown;
		this.MessageTeleportSuccess = MessageTeleportSuccess;
		this.thread = new Thread(this);
		this.newLocation = newLocation;
	}
	
	public void start() {
		// A pending teleport for the same name is stopped with an abort message before this one is
		// registered.
		TeleportScheduler run = Main.getInstance().SavedScheduler.get(p.getName());
		if (run != null) {
			p.sendMessage(Main.getInstance().TeleportAbort);
			run.stop();
		} //So we don`t get multiple runnables at the same time
		Main.getInstance().SavedScheduler.put(p.getName(), this);
		thread.start();
	}
	
	public void stop() {
		// Stopping also drops the stored teleport location for this player.
		Main.getInstance().TeleportLocation.remove(p.getName());
		Main.getInstance().SavedScheduler.remove(p.getName());
		thread.stop();
	}
	
	public void sendMessage() {
		// Sends the same message that run sends after teleporting.
		if (MessageTeleportSuccess != null && Main.getInstance().TeleportMessages)
		p.sendMessage(MessageTeleportSuccess);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		
		p.sendMessage(Main.getInstance().TeleportMessageBeforeCooldown);
		
		try {
			// The cooldown is in seconds; for example, 3 waits 3000 ms.
			Thread.sleep(1000 * cooldown);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// The teleport and the map changes run on the server's main thread. A teleport cancelled
		// in the meantime no longer owns the player's entry and is skipped.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				if (Main.getInstance().SavedScheduler.get(p.getName()) != TeleportScheduler.this) return;
				p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 5); //Particle at the old player loc
				p.teleport(newLocation); //Teleport
				p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 2, 2); //Sound at the new loc
				p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 5); //Particle at the new player loc
				
				if (MessageTeleportSuccess != null && Main.getInstance().TeleportMessages) p.sendMessage(MessageTeleportSuccess);
				
				// Clears this player's map entries once the teleport is done.
				stop();
			}
		}, 0);
	}

}
