// Stand-in for the Minecraft 1.8.8 server (not the real server): a block of a material at a location.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class BlockImpl implements Block {
	private final Location loc;
	private final Material type;

	public BlockImpl(Location loc, Material type) {
		this.loc = loc.clone();
		this.type = type;
	}

	public Material getType() { return type; }

	public Location getLocation() { return loc.clone(); }

	public World getWorld() { return loc.getWorld(); }
}
