// Stand-in for Bukkit's Material: the items the plugin builds.
package org.bukkit;

public enum Material {
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS, DIAMOND_SWORD
}
