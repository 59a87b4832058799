package net.lanvarel.hubpvp.listeners;

import net.lanvarel.hubpvp.Core;
import net.lanvarel.hubpvp.manager.PlayerDataManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Lets a player hurt another player only when both are in PvP mode.
 */
public class PvPListener implements Listener {

    private final Core core;

    public PvPListener(Core core) {
        this.core = core;
    }

    @EventHandler
    private void onDamage(EntityDamageByEntityEvent e) {
        // Damage that is not from one player to another is left alone.
        if (!(e.getDamager() instanceof Player) || !(e.getEntity() instanceof Player))
            return;

        PlayerDataManager manager = core.getPdataManager();
        if (!manager.loadPlayer((Player) e.getDamager()).isPvp() || !manager.loadPlayer((Player) e.getEntity()).isPvp())
            e.setCancelled(true);
    }
}
