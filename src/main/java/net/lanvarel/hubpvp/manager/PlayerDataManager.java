package net.lanvarel.hubpvp.manager;

import com.google.common.collect.Maps;

import java.util.Map;

import net.lanvarel.hubpvp.Core;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Tracks PlayerData for online players, keyed by the Player object. Entries are added on join and
 * removed on quit or kick.
 */
public class PlayerDataManager implements Listener {

    private final Map<Player, PlayerData> map = Maps.newHashMap();
    private final Core core;

    public Map<Player, PlayerData> getMap() {
        return map;
    }

    public PlayerDataManager(Core core) {
        this.core = core;
    }

    /**
     * Used to load a {@link PlayerData} to a specified player
     * @param p the player
     * @return the data
     */
    public PlayerData loadPlayer(Player p) {
        if (isRegistered(p))
            return map.get(p);
        PlayerData data = new PlayerData(core, p);
        map.put(p, data);
        return data;
    }

    /**
     * Used to unload a {@link PlayerData} from a player.
     * @param p the player
     */
    public void purgePlayer(Player p) {
        // An unregistered player gets an entry created and then removed. A kick followed by a quit
        // therefore just clears the armor twice.
        PlayerData data = loadPlayer(p);
        // The countdown is cancelled before the armor is removed, so a pending enable cannot equip
        // the player afterwards.
        if (data.getTask() != null) {
            data.getTask().cancel();
            data.setTask(null);
        }
        data.takePvP();
        map.remove(p);
    }

    public void loadAll() {
        Bukkit.getOnlinePlayers().forEach(player -> {
            loadPlayer(player);
            // Overwrites whatever is in the sword slot.
            player.getInventory().setItem(Core.SWORD_SLOT, core.getItem("Sword"));
        });
    }

    /**
     * Used to check if a Player is currently in the map, or has been registered.
     * @param p the player
     * @return if the player is in the map as a key
     */
    public boolean isRegistered(Player p) {
        // A null player counts as not registered.
        if (p == null || !map.containsKey(p))
            return false;
        return true;
    }

    @EventHandler
    private void onJoin(PlayerJoinEvent e) {
        loadPlayer(e.getPlayer());
        Player player = e.getPlayer();
        // The sword replaces the slot contents on every join.
        player.getInventory().setItem(Core.SWORD_SLOT, core.getItem("Sword"));
    }

    @EventHandler
    private void onQuit(PlayerQuitEvent e) {
        purgePlayer(e.getPlayer());
    }

    @EventHandler
    private void onKick(PlayerKickEvent e) {
        purgePlayer(e.getPlayer());
    }


}
