/*
 * Builds the navigator inventory from config.yml and links each of its items to a stored location.
 * createInventory reads Inventory.Navigator.Items entries of the form "slot,ItemName" and creates
 * one shared inventory of rows times 9 slots. In each slot it places the item getItem builds from
 * Items.<ItemName>, recording the item-to-name pair in savedItemStacks. setLocation and
 * getLocation pass an item name straight to LocationUtils, so that name is the key tying a placed
 * item to its location.
 */
package at.daniel.LobbySystem.Inventorys;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.LocationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class NavigationInventory {

    static Main plugin = Main.getInstance();

    static Inventory inv;
    static int rows;
    static String InventoryName;
    public static HashMap<ItemStack, String> savedItemStacks = new HashMap<ItemStack, String>();

    public static void createInventory(){
        List<String> items = plugin.getConfig().getStringList("Inventory.Navigator.Items");
        rows = plugin.getConfig().getInt("Inventory.Navigator.Rows");
        // getString returns null if Inventory.Navigator.Name is missing, and replaceAll then
        // throws, so the config must define the name.
        InventoryName = plugin.getConfig().getString("Inventory.Navigator.Name").replaceAll("&", "§");

        inv = Bukkit.getServer().createInventory(null, rows*9, InventoryName);

        for (String names : items){
            int slot = Integer.parseInt(names.split(",")[0]);
            String inp = names.split(",")[1];

            ItemStack s = getItem(inp);
            savedItemStacks.put(s,inp);
            inv.setItem(slot,s);
        }
    }

    /**
     * Builds one item from Items.<ItemName>: an ID as "id:data", optional Lore and Name with &
     * color codes, and a Glow flag. Any exception along the way, such as an ID without a colon,
     * makes the method return null.
     */
    public static ItemStack getItem(String ItemName){
        try{
            String IDset = plugin.getConfig().getString("Items." + ItemName + ".ID");
            List<String> lore = plugin.getConfig().getStringList("Items." + ItemName + ".Lore");
            String name = plugin.getConfig().getString("Items."+ ItemName + ".Name");
            boolean glow = plugin.getConfig().getBoolean("Items."+ ItemName + ".Glow");

            int ID = Integer.parseInt(IDset.split(":")[0]);
            byte data = Byte.parseByte(IDset.split(":")[1]);
            ItemStack s = new ItemStack(Material.getMaterial(ID), 1, data);

            ItemMeta m = s.getItemMeta();
            if (lore != null && !lore.isEmpty()){
                List<String> loreSET = new ArrayList<String>();
                for (String all : lore){
                    loreSET.add(all.replaceAll("&","§"));
                }
                m.setLore(loreSET);
            }
            if (name != null){
                m.setDisplayName(name.replaceAll("&","§"));
            }
            if (!Material.getMaterial(ID).equals(Material.AIR)){
                if (glow){
                    m.addEnchant(Enchantment.DURABILITY, 10, true);
                    m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                }
            }
            s.setItemMeta(m);

            return s;
        }catch (Exception ex){

        }
        return null;
    }


    public static Inventory getInventory(){
        return inv;
    }

    public static String getNavigationName(){
        return InventoryName;
    }

    /**
     * The setwarp subcommand of command_setuplobby stores warps through this method, keyed by the
     * same item name used in the config.
     */
    public static void setLocation(String ItemName, Location loc){
        LocationUtils.SetLocation(ItemName, loc);
    }

    public static Location getLocation(String ItemName){
        return LocationUtils.getLocation(ItemName);
    }
}
