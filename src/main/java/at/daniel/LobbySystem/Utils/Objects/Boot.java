/*
 * Describes one buyable boot set. The constructor builds its item stack, and initialize reads the
 * price from the plugin config and registers the stack, price, id and effect in the shared shop
 * and boot maps, which are keyed by name.
 */
package at.daniel.LobbySystem.Utils.Objects;

import at.daniel.LobbySystem.Boots.BootUtils;
import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Shop.ShopUtils;

import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.inventory.ItemStack;

public class Boot {
	
	String name;
	Color color;
	int price;
	ItemStack stack;
	int id;
	Effect effect;
	
	public Boot(String name, Color color, int id, Effect effect) {
		
		this.name = name;
		this.color = color;
		this.id = id;
		this.effect = effect;
		this.stack = BootUtils.createBoots(name, color, price);
		
	}
	
	public void initialize() {
		
		// The key drops the first two characters of the name, so a shorter name makes substring
		// throw.
		Main.getInstance().getConfig().addDefault("Shop.Boots."+name.substring(2)+".Price", 100);
        Main.getInstance().saveConfig();
        price = Main.getInstance().getConfig().getInt("Shop.Boots."+name.substring(2)+".Price");
		ShopUtils.SetNames.put(stack, name);
		ShopUtils.SetPrices.put(name, price);
		BootUtils.BootSetID.put(name, id);
		BootUtils.BootSetEffect.put(name, effect);
		
	}

}
