/*
 * Plugin entry point that wires the hub PvP toggle together. On enable it writes the default
 * config, syncs message entries, and copies the sword slot and both countdown lengths into static
 * fields. It then registers the listeners and loads data for players already online. getItem
 * builds the diamond armour and sword from config; PlayerData equips players with them, and
 * PvPToggle recognises the sword by comparing against a freshly built copy. On disable, every
 * tracked player's armour slots are emptied.
 */
package net.lanvarel.hubpvp;

import java.util.List;

import net.lanvarel.hubpvp.listeners.PlayerListener;
import net.lanvarel.hubpvp.listeners.PvPListener;
import net.lanvarel.hubpvp.listeners.PvPToggle;
import net.lanvarel.hubpvp.manager.PlayerData;
import net.lanvarel.hubpvp.manager.PlayerDataManager;
import net.lanvarel.hubpvp.utilities.MessagesX;
import net.lanvarel.hubpvp.utilities.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentWrapper;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {

    private final PlayerDataManager pdataManager = new PlayerDataManager(this);

    /**
     * Shared with the listeners and manager. ENABLE_TIME and DISABLE_TIME are countdown lengths in
     * one-second steps. SWORD_SLOT is matched against hotbar selections, so only values 0 to 8 can
     * ever trigger a toggle.
     */
    public static int SWORD_SLOT, ENABLE_TIME, DISABLE_TIME;

    @Override
    public void onEnable() {

        // The config must exist before repairPaths and the getInt reads below, which otherwise
        // fall back to 0.
        saveDefaultConfig();
        MessagesX.repairPaths(this);

        SWORD_SLOT = getConfig().getInt("Options.sword-slot");
        ENABLE_TIME = getConfig().getInt("Options.cooldown-time.enable");
        DISABLE_TIME = getConfig().getInt("Options.cooldown-time.disable");

        // These reads come first because handlers read the static fields as soon as events arrive.
        Bukkit.getPluginManager().registerEvents(new PvPListener(this), this);

        Bukkit.getPluginManager().registerEvents(new PlayerListener(this), this);
        // The manager is also a listener, so joins, quits and kicks keep its player map in step.
        Bukkit.getPluginManager().registerEvents(pdataManager, this);
        Bukkit.getPluginManager().registerEvents(new PvPToggle(this), this);

        //Load players currently online
        pdataManager.loadAll();
    }

    /**
     * Used to retrieve an ItemStack based on the specified path
     *
     * @param path the path for the Item
     * @return the ItemStack responding to that path
     */
    public ItemStack getItem(String path) {

        ItemStack is = null;

        // The match is exact and case-sensitive; any other path returns null before the config is
        // touched.
        switch (path) {
            case "Helmet":
                is = new ItemStack(Material.DIAMOND_HELMET);
                break;
            case "Chestplate":
                is = new ItemStack(Material.DIAMOND_CHESTPLATE);
                break;
            case "Leggings":
                is = new ItemStack(Material.DIAMOND_LEGGINGS);
                break;
            case "Boots":
                is = new ItemStack(Material.DIAMOND_BOOTS);
                break;
            case "Sword":
                is = new ItemStack(Material.DIAMOND_SWORD);
                break;
            default:
                return null;
        }

        ItemMeta meta = is.getItemMeta();
        String name = getConfig().getString("Items." + path + ".name");
        List<String> lore = getConfig().getStringList("Items." + path + ".lore");

        meta.setDisplayName(Utils.colorize(name));
        meta.setLore(Utils.colorize(lore));

       /* For enchantments as shown in the config */
        if (getConfig().contains("Items." + path + ".enchants")
                && Utils.isList(getConfig(), "Items." + path + ".enchants")) {

            // Each entry is "key:level", looked up in the minecraft namespace. For example,
            // "sharpness:2" gives key "sharpness" and level 2. An entry without ":" or with a
            // non-numeric level throws here.
            List<String> enchants = getConfig().getStringList("Items." + path + ".enchants");
            for (String ench : enchants) {
                String[] split = ench.split(":");
                String key = split[0];
                int level = Integer.valueOf(split[1]);
                Enchantment enchantment = EnchantmentWrapper.getByKey(NamespacedKey.minecraft(key));
                // Unknown keys are skipped silently, so the rest of the list still applies.
                if (enchantment == null)
                    continue;
                // true lifts the vanilla level cap, so configured levels above the normal maximum
                // are kept.
                meta.addEnchant(enchantment, level, true);
            }

        }

        /* For ItemFlags */
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_UNBREAKABLE);

        // Only the sword is made unbreakable; the armour can still wear down.
        if (path.equals("Sword")) {
            meta.setUnbreakable(true);
        }

        // The meta from getItemMeta is a copy, so the changes only take effect once written back.
        is.setItemMeta(meta);

        return is;
    }

    @Override
    public void onDisable() {
        // This clears armour for every tracked player, whether or not their PvP mode is on.
        pdataManager.getMap().values().forEach(PlayerData::takePvP);
    }

    public PlayerDataManager getPdataManager() {
        return pdataManager;
    }
}
