package at.daniel.LobbySystem.Utils;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.Objects.FileLoader;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class LobbySystemUtils {
	
	static Main plugin = Main.getInstance();
	
	/**
	 * Builds a FileLoader for every player the server knows, online or not, and runs its SetUP.
	 */
	public static void ResetFileLoaders() {
		
		for (OfflinePlayer all : Bukkit.getOfflinePlayers()) {
			
			FileLoader fl = new FileLoader(all);
			fl.SetUP();
			
		}
		
	}
	
	/**
	 * Pushes target away from p. The direction is scaled to length xs, then Y is replaced by ys. A
	 * target 3 blocks east with xs 2 and ys 0.5 gets a velocity of (2, 0.5, 0).
	 */
	public static void shootAway(Player p, Player target, double xs, double ys){
        // A player never pushes themself.
        if (!p.equals(target)){
          double Ax = target.getLocation().getX();
          double Ay = target.getLocation().getY();
          double Az = target.getLocation().getZ();
          double Bx = p.getLocation().getX();
          double By = p.getLocation().getY();
          double Bz = p.getLocation().getZ();
          
          double x = Ax - Bx;
          double y = Ay - By;
          double z = Az - Bz;
          
          // A target at the same position has no direction and is only pushed up.
          Vector v = (x == 0 && y == 0 && z == 0 ? new Vector(0, 0, 0) : new Vector(x, y, z).normalize().multiply(xs)).setY(ys);
          
          target.setVelocity(v);
        
        }
        
    }

}
