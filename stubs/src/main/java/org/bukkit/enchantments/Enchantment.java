// Stand-in for Bukkit's Enchantment: a short list of vanilla enchantments, looked up by key.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public abstract class Enchantment {

    private static final Map<NamespacedKey, Enchantment> BY_KEY = new HashMap<>();

    static {
        // Keys outside these seven give null here, though Bukkit knows them.
        for (String name : "protection feather_falling thorns sharpness knockback fire_aspect unbreaking".split(" "))
            BY_KEY.put(NamespacedKey.minecraft(name), new EnchantmentWrapper(NamespacedKey.minecraft(name)));
    }

    private final NamespacedKey key;

    protected Enchantment(NamespacedKey key) { this.key = key; }

    public static Enchantment getByKey(NamespacedKey key) { return BY_KEY.get(key); }

    @Override
    public String toString() { return key.toString(); }
}
