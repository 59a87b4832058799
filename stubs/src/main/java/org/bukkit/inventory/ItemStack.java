// Stand-in for Bukkit's ItemStack: a material and its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * No stack amount here, unlike Bukkit's ItemStack.
 */
public class ItemStack {

    private final Material type;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this.type = type; }

    public ItemMeta getItemMeta() { return meta.clone(); }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }

    public boolean isSimilar(ItemStack stack) { return stack != null && type == stack.type && meta.equals(stack.meta); }

    @Override
    public String toString() { return type + " {" + meta + "}"; }
}
