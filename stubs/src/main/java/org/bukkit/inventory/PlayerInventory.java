// Stand-in for Bukkit's PlayerInventory: 36 slots, then boots, leggings, chestplate and helmet.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {

    /**
     * Forty slots, without Bukkit's off-hand slot at index 40.
     */
    private final ItemStack[] contents = new ItemStack[40];

    public ItemStack getItem(int index) { return contents[index]; }

    public void setItem(int index, ItemStack item) { contents[index] = item; }

    public ItemStack[] getContents() { return contents.clone(); }

    public ItemStack getBoots() { return contents[36]; }

    public void setBoots(ItemStack boots) { contents[36] = boots; }

    public ItemStack getLeggings() { return contents[37]; }

    public void setLeggings(ItemStack leggings) { contents[37] = leggings; }

    public ItemStack getChestplate() { return contents[38]; }

    public void setChestplate(ItemStack chestplate) { contents[38] = chestplate; }

    public ItemStack getHelmet() { return contents[39]; }

    public void setHelmet(ItemStack helmet) { contents[39] = helmet; }

    public void clear() { Arrays.fill(contents, null); }
}
