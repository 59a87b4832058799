package net.lanvarel.hubpvp.listeners;

import net.lanvarel.hubpvp.Core;
import net.lanvarel.hubpvp.manager.PlayerData;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Takes a dying player out of PvP mode, and gives the sword back on respawn.
 */
public class PlayerListener implements Listener {

    private final Core core;

    public PlayerListener(Core core) {
        this.core = core;
    }

    @EventHandler
    private void onDeath(PlayerDeathEvent e) {
        // Nothing drops, so the plugin's armor and sword can't be picked up by others.
        e.getDrops().clear();

        PlayerData data = core.getPdataManager().loadPlayer(e.getEntity());
        // A running countdown is stopped, so a pending enable cannot equip the player after death.
        if (data.getTask() != null) {
            data.getTask().cancel();
            data.setTask(null);
        }
        data.setPvp(false);
    }

    @EventHandler
    private void onRespawn(PlayerRespawnEvent e) {
        e.getPlayer().getInventory().setItem(Core.SWORD_SLOT, core.getItem("Sword"));
    }
}
