/*
 * Keeps the static boot tables and builds boot items. setBootList clears the shop and boot tables,
 * then refills them by calling initialize on twelve Boot objects; the integer given to each lines
 * up with the IDs BootListener checks, such as 9 for ProtectionBoots. setBoots looks up a player's
 * stored item by its display name and records the ID and particle that BootListener reads.
 * createBoots and setModifiers build items for display.
 */
package at.daniel.LobbySystem.Boots;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Shop.ShopUtils;
import at.daniel.LobbySystem.Utils.Objects.Boot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class BootUtils {
	static Main plugin = Main.getInstance();
	/**
	 * Keyed by player name, holding the boot item that setBoots equips.
	 */
	public static HashMap<String,ItemStack> boots = new HashMap<String,ItemStack>();
	public static HashMap<String,Effect> PlayerSetEffect = new HashMap<>();
	/**
	 * BootSetEffect and BootSetID are keyed by the full display name, colour codes included, so
	 * items must keep that exact name for lookups to match.
	 */
	public static HashMap<String,Effect> BootSetEffect = new HashMap<>();
	public static HashMap<String,Integer> PlayerSetID = new HashMap<>();
	public static HashMap<String,Integer> BootSetID = new HashMap<>();
	public static void setBoots(Player p){
		if(BootUtils.boots.get(p.getName())!=null){
			p.getInventory().setBoots(BootUtils.boots.get(p.getName()));
			// An unknown display name stores null, which BootListener treats as having no boot
			// ability.
			PlayerSetID.put(p.getName(), BootSetID.get(BootUtils.boots.get(p.getName()).getItemMeta().getDisplayName()));
			PlayerSetEffect.put(p.getName(), BootSetEffect.get(BootUtils.boots.get(p.getName()).getItemMeta().getDisplayName()));
		}else{
			// With no stored boot, the boots slot is emptied with AIR, but the player's old ID and
			// effect entries are left as they were.
			p.getInventory().setBoots(new ItemStack(Material.AIR));
		}
	}
	public static void setBootList(){
		// Clearing first keeps repeated reloads from leaving stale names or prices behind.
		ShopUtils.SetNames.clear();
		ShopUtils.SetPrices.clear();
		BootSetID.clear();
		BootUtils.BootSetEffect.clear();
		Boot b1 = new Boot("§4LoveBoots",Color.RED,1,Effect.HEART);
		b1.initialize();
		Boot b2 = new Boot("§bSpeedBoots",Color.YELLOW,2,Effect.COLOURED_DUST);
		b2.initialize();
		Boot b3 = new Boot("§dRiderBoots",Color.PURPLE,3,Effect.INSTANT_SPELL);
		b3.initialize();
		Boot b4 = new Boot("§bCloudBoots",Color.WHITE,4,Effect.CLOUD);
		b4.initialize();
		Boot b5 = new Boot("§eBatBoots",Color.BLACK,5,Effect.PORTAL);
		b5.initialize();
		Boot b6 = new Boot("§2SlimeBoots",Color.GREEN,6,Effect.SLIME);
		b6.initialize();
		Boot b7 = new Boot("§3WaterBoots",Color.BLUE,7,Effect.WATERDRIP);
		b7.initialize();
		Boot b8 = new Boot("§4FightBoots",Color.MAROON,8,Effect.CRIT);
		b8.initialize();
		Boot b9 = new Boot("§8ProtectionBoots",Color.GRAY,9,Effect.EXPLOSION);
		b9.initialize();
		Boot b10 = new Boot("§9FireBoots",Color.ORANGE,10,Effect.MOBSPAWNER_FLAMES);
		b10.initialize();
		Boot b11 = new Boot("§4GhostBoots",Color.SILVER,11,Effect.PARTICLE_SMOKE);
		b11.initialize();
		Boot b12 = new Boot("§5RocketBoots",Color.MAROON,12,Effect.SPELL);
		b12.initialize();
	}
	public static ItemStack createBoots(String name, Color color,int price) {
		// Builds leather boots with the given display name and dye colour.
		ItemStack s = new ItemStack(Material.LEATHER_BOOTS, 1,(short)0);
		LeatherArmorMeta m = (LeatherArmorMeta)s.getItemMeta();
			m.setDisplayName(name);
			m.setColor(color);
			s.setItemMeta(m);
		return s;
	}
	public static ItemStack setModifiers(ItemStack s,Player p,int price){
		List<String> lore = new ArrayList<>();
		ItemMeta m = s.getItemMeta();
		// The changed meta goes on a clone, which is returned. Bought items, looked up by UUID
		// string and display name, get a hidden enchantment for the glint; unbought ones list
		// their price.
		ItemStack x = s.clone();
		if(ShopUtils.HasBought(p.getUniqueId().toString(), x.getItemMeta().getDisplayName())){
        	lore.add("§8Bought: §a✔");
        	m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        	m.addEnchant(Enchantment.DURABILITY, 10, true);
        }
        else{
        	lore.add("§8Bought: §4✘");
        	lore.add("§6Price: §b" + price + " Coins");
        }
		m.setLore(lore);
		x.setItemMeta(m);
		return x;
	}
}
