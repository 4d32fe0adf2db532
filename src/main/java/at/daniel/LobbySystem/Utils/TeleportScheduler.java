/*
 * Runs a delayed teleport on its own Thread: the constructor prepares the thread, start begins it,
 * and run sleeps, teleports, sends the optional message and then calls stop. stop removes the
 * player's entries, keyed by name, from Main.TeleportLocation and Main.SavedScheduler.
 */
package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class TeleportScheduler implements Runnable{
	Player p;
	String MessageTeleportSuccess;
	int cooldown;
	Thread thread;
	Location newLocation;
	
	public TeleportScheduler(Player p, String message, int cooldown, Location newLocation) {
		this.p = p;
		this.cooldown = cooldown;
		this.MessageTeleportSuccess = message;
		this.thread = new Thread(this);
		this.newLocation = newLocation;
	}
	public void start() {
		thread.start();
	}
	public void stop() {
		Main.getInstance().TeleportLocation.remove(p.getName());
		Main.getInstance().SavedScheduler.remove(p.getName());
		thread.stop();
	}
	@Override
	public void run() {
		try {
			// cooldown is in seconds, so 3 sleeps for 3000 ms. An interruption is printed and the
			// teleport then happens at once.
			Thread.sleep(1000 * cooldown);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		p.teleport(newLocation);
		if(MessageTeleportSuccess != null) {
			p.sendMessage(MessageTeleportSuccess);
		}
		stop();
	}
}
