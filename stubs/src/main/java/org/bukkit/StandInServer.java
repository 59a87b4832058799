// Stand-in for a Bukkit server: loads plugins/*.jar through plugin.yml and drives them from console lines.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<Player, Integer> heldSlots = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    /**
     * Each new server replaces the one Bukkit hands out, while Bukkit.setServer refuses a second
     * server.
     */
    public StandInServer() { Bukkit.server = this; }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars)
            server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); )
            if (!line.isBlank())
                server.command(line.trim().split("\\s+"));
        server.stop();
    }

    // Enables the plugin whose plugin.yml the class loader holds.
    public JavaPlugin enable(ClassLoader loader) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugins.add(plugin);
        plugin.onEnable();
        System.out.println("Enabled " + description.get("name"));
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
                case "quit", "kick" -> quit(words[1], words[0].equals("kick"));
                case "inv" -> inv(words[1]);
                default -> System.out.println("Unknown command: " + words[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println(String.join(" ", words) + ": " + e.getMessage());
        }
    }

    public Player getPlayer(String name) {
        if (!players.containsKey(name))
            throw new IllegalArgumentException("unknown player " + name);
        return players.get(name);
    }

    public void join(String name) {
        players.put(name, new Player(name));
        pluginManager.callEvent(new PlayerJoinEvent(players.get(name)));
    }

    public void hold(String name, int slot) {
        Integer previous = heldSlots.put(getPlayer(name), slot);
        pluginManager.callEvent(new PlayerItemHeldEvent(getPlayer(name), previous == null ? 0 : previous, slot));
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

    /**
     * Respawn follows death at once here, whereas a Bukkit server waits for the player to respawn.
     */
    public List<ItemStack> kill(String name) {
        Player player = getPlayer(name);
        List<ItemStack> drops = new ArrayList<>(Arrays.asList(player.getInventory().getContents()));
        drops.removeIf(Objects::isNull);
        pluginManager.callEvent(new PlayerDeathEvent(player, drops));
        player.getInventory().clear();
        System.out.println(name + " died and dropped " + drops);
        pluginManager.callEvent(new PlayerRespawnEvent(player));
        return drops;
    }

    public void quit(String name, boolean kick) {
        Player player = getPlayer(name);
        pluginManager.callEvent(kick ? new PlayerKickEvent(player) : new PlayerQuitEvent(player));
        players.remove(name);
    }

    public void inv(String name) {
        ItemStack[] contents = getPlayer(name).getInventory().getContents();
        System.out.println(name + " holds:");
        for (int i = 0; i < contents.length; i++)
            if (contents[i] != null)
                System.out.println("  " + (i < 36 ? "slot " + i : "boots leggings chestplate helmet".split(" ")[i - 36]) + ": " + contents[i]);
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        System.out.println("Stopped");
    }
}
