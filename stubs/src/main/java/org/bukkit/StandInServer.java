// Stand-in for a Bukkit server: loads plugins/*.jar through plugin.yml and drives them from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private static final String[] ARMOUR = {"boots", "leggings", "chestplate", "helmet"};

    final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<Player, Integer> heldSlots = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public StandInServer() {
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars)
            server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null && !line.trim().equals("stop"))
            server.command(line.trim().split("\\s+"));
        server.stop();
    }

    public JavaPlugin enable(ClassLoader loader) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugins.add(plugin);
        plugin.onEnable();
        System.out.println("Enabled " + description.get("name") + " " + description.get("version"));
        return plugin;
    }

    private void command(String[] words) {
        try {
            switch (words[0]) {
                case "join" -> join(words[1]);
                case "hold" -> hold(words[1], Integer.parseInt(words[2]));
                case "wait" -> waitTicks(Integer.parseInt(words[1]));
                case "attack" -> attack(words[1], words[2]);
                case "kill" -> kill(words[1]);
                case "quit" -> quit(words[1]);
                case "kick" -> kick(words[1]);
                case "inv" -> inv(words[1]);
                default -> System.out.println("Unknown command: " + words[0]);
            }
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            System.out.println("Missing arguments for " + words[0]);
        }
    }

    public Player getPlayer(String name) {
        Player player = players.get(name);
        if (player == null)
            throw new IllegalArgumentException("Unknown player: " + name);
        return player;
    }

    public void join(String name) {
        Player player = new Player(name);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public void hold(String name, int slot) {
        Player player = getPlayer(name);
        Integer previous = heldSlots.put(player, slot);
        pluginManager.callEvent(new PlayerItemHeldEvent(player, previous == null ? 0 : previous, slot));
    }

    public void waitTicks(int ticks) {
        for (int i = 0; i < ticks; i++)
            scheduler.tick();
    }

    public boolean attack(String damager, String entity) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(getPlayer(damager), getPlayer(entity));
        pluginManager.callEvent(event);
        System.out.println(damager + " hits " + entity + ": " + (event.isCancelled() ? "cancelled" : "landed"));
        return !event.isCancelled();
    }

    public List<ItemStack> kill(String name) {
        Player player = getPlayer(name);
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : player.getInventory().getContents())
            if (item != null)
                drops.add(item);
        pluginManager.callEvent(new PlayerDeathEvent(player, drops));
        player.getInventory().clear();
        System.out.println(name + " died and dropped " + drops);
        pluginManager.callEvent(new PlayerRespawnEvent(player));
        return drops;
    }

    public void quit(String name) {
        pluginManager.callEvent(new PlayerQuitEvent(getPlayer(name)));
        heldSlots.remove(players.remove(name));
    }

    public void kick(String name) {
        pluginManager.callEvent(new PlayerKickEvent(getPlayer(name)));
        heldSlots.remove(players.remove(name));
    }

    public void inv(String name) {
        ItemStack[] contents = getPlayer(name).getInventory().getContents();
        System.out.println("Inventory of " + name + ":");
        for (int i = 0; i < contents.length; i++)
            if (contents[i] != null)
                System.out.println("  " + (i < 36 ? "slot " + i : ARMOUR[i - 36]) + ": " + contents[i]);
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        System.out.println("Stopped");
    }
}
