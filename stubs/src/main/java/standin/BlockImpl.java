// Stand-in for the Minecraft 1.8.8 server (not the real server): a block of a material.
package standin;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class BlockImpl implements Block {
	private final Material type;

	public BlockImpl(Material type) {
		this.type = type;
	}

	public Material getType() { return type; }
}
