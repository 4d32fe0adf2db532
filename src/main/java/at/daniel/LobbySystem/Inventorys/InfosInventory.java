/*
 * Builds the info inventory from config.yml and sends per-item text messages kept in
 * System/InfoMessages.yml. createInventory must run first: it loads that file, fills in a default
 * message for each configured item, then creates one shared inventory of rows times 9 slots with
 * an item from getItem in each configured slot. savedItemStacks maps each placed ItemStack to its
 * item name, and sendMessage takes such a name and prints the lines stored under Message.<name>.
 */
package at.daniel.LobbySystem.Inventorys;

import at.daniel.LobbySystem.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InfosInventory {

    /**
     * The plugin is taken from Main once, when the class is first loaded, so Main's instance has
     * to exist before this class is used.
     */
    static Main plugin = Main.getInstance();

    static Inventory inv;
    static int rows;
    static String InventoryName;
    /**
     * Lets code holding one of the placed items find the config item name it was built from; the
     * HashMap lookups rely on ItemStack equals and hashCode.
     */
    public static HashMap<ItemStack, String> savedItemStacks = new HashMap<ItemStack, String>();

    public static File file;
    public static FileConfiguration fc;

    public static void saveFile(){
        try {
            fc.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void sendMessage(Player p, String ItemName){
        p.closeInventory();
        p.playSound(p.getLocation(), Sound.ANVIL_LAND, 2,2);

        // getStringList yields an empty list for a missing key, so an item without a message sends
        // nothing but still closes the inventory and plays the sound.
        List<String> message = fc.getStringList("Message." + ItemName);
        for (String l : message){
            p.sendMessage(l.replaceAll("&", "§").replaceAll("%prefix%", plugin.prefix));
        }
    }

    public static void setDefaultMessages(){
        List<String> items = plugin.getConfig().getStringList("Inventory.InfoInventory.Items");
        List<String> defaultMessage = new ArrayList<String>();
        defaultMessage.add("&7This is the default - message :3");
        defaultMessage.add("&8oh am this plugin is by sample_builder ;D");
        for (String n : items){
            // Entries have the form "slot,ItemName", so index 1 is the name. addDefault with
            // copyDefaults only fills keys that are absent and leaves already edited messages
            // untouched.
            fc.addDefault("Message." + n.split(",")[1], defaultMessage);
        }
        fc.options().copyDefaults(true);
        saveFile();
    }

    public static void createFile(){
        file = new File(plugin.getDataFolder(), "/System/InfoMessages.yml");
        fc = YamlConfiguration.loadConfiguration(file);
        saveFile();
        setDefaultMessages();
    }

    public static void createInventory(){
        createFile();
        List<String> items = plugin.getConfig().getStringList("Inventory.InfoInventory.Items");
        rows = plugin.getConfig().getInt("Inventory.InfoInventory.Rows");
        InventoryName = plugin.getConfig().getString("Inventory.InfoInventory.Name").replaceAll("&", "§");

        // Each row holds 9 slots, so Rows 3 gives a 27-slot inventory.
        inv = Bukkit.getServer().createInventory(null, rows*9, InventoryName);

        for (String names : items){
            // An entry like "4,Rules" puts the item named Rules into slot 4; a non-numeric slot
            // throws NumberFormatException out of createInventory.
            int slot = Integer.parseInt(names.split(",")[0]);
            String inp = names.split(",")[1];

            ItemStack s = getItem(inp);
            savedItemStacks.put(s,inp);
            inv.setItem(slot,s);
        }
    }

    public static ItemStack getItem(String ItemName){
        try{
            String IDset = plugin.getConfig().getString("Items." + ItemName + ".ID");
            List<String> lore = plugin.getConfig().getStringList("Items." + ItemName + ".Lore");
            String name = plugin.getConfig().getString("Items."+ ItemName + ".Name");
            boolean glow = plugin.getConfig().getBoolean("Items."+ ItemName + ".Glow");

            // ID has the form "number:data", so "7:2" gives material ID 7 with data value 2. A
            // missing colon or a bad number raises an exception, which the catch turns into a null
            // return.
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
                // Glow adds a hidden enchantment so the item shows the enchantment shimmer without
                // an enchantment line; it is applied only when the material is not AIR.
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

    public static String getInventoryName(){
        return InventoryName;
    }
}
