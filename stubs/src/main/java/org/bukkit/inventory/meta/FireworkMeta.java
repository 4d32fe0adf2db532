// Stand-in for the Minecraft 1.8.8 server API: meta of a firework rocket.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
	void addEffect(FireworkEffect effect);

	void setPower(int power);
}
