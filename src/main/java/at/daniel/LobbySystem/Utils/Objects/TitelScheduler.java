/*
 * Shows a player a sequence of titles on a thread of its own, which the constructor starts. Each
 * configured line has %online%, %player% and & replaced once, up front. The loop sends the first
 * line left, removes it and sleeps TitleIntervall milliseconds.
 */
package at.daniel.LobbySystem.Utils.Objects;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.Title;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TitelScheduler implements Runnable{

	List<String> lines = new ArrayList<>();
	private Thread thread;
	private Player p;
	
	public TitelScheduler(Player p) {
		thread = new Thread(this);
		for (String all : Main.getInstance().TitelLines) {
			all = all.replaceAll("%online%", Integer.toString(Bukkit.getOnlinePlayers().size())).replaceAll("%player%", p.getName()).replaceAll("&", "§");
			lines.add(all);
		}
		this.p = p;
		thread.start();
	}
	
	@Override
	public void run() {
		while (true) {
			// Ends the thread once the player is offline or every line has been shown.
			if (!p.isOnline() || lines.size() == 0) thread.stop();
			String line = lines.get(0);
			String titel = "";
			String subtitel = "";
			if (line.contains(";")) {
				// Text before the ';' is the title and text after it is the subtitle, so "A;B"
				// gives title A and subtitle B.
				String[] array = line.split(";");
				if (array.length > 1) {
					subtitel = array[1];
				}
				titel = array[0];
			}
			else titel = line;
			// Stay time in ticks is the interval over 50 ms plus 5, so 2000 ms gives 45 ticks.
			Title.sendFullTitle(p, 0, (Main.getInstance().TitleIntervall/50)+5, 0, titel, subtitel);
			lines.remove(0);
		try {
			Thread.sleep(Main.getInstance().TitleIntervall);
		} catch (InterruptedException e) { e.printStackTrace(); }
		}
	}

}
