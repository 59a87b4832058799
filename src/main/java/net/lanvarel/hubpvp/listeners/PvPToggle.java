/*
 * Starts the PvP countdowns when a player moves onto or off the sword slot, but only while that
 * slot holds the configured sword. A running countdown is cancelled before anything else. So, for
 * example, leaving the slot halfway through the enable countdown aborts it, and the player stays
 * out of PvP.
 */
package net.lanvarel.hubpvp.listeners;

import net.lanvarel.hubpvp.Core;
import net.lanvarel.hubpvp.manager.PlayerData;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;

public class PvPToggle implements Listener {

    private final Core core;

    public PvPToggle(Core core) {
        this.core = core;
    }

    @EventHandler
    private void onChange(PlayerItemHeldEvent e) {
        Player player = e.getPlayer();

        // The hotbar slot compared here is the one the sword is put in, Options.sword-slot.
        int pvpSlot = Core.SWORD_SLOT;
        // Creates the player's data if none is registered yet.
        PlayerData data = core.getPdataManager().loadPlayer(player);

        ItemStack slotItem = player.getInventory().getItem(Core.SWORD_SLOT);

        if (slotItem == null)
            return;

        // isSimilar ignores stack size but compares meta, so a renamed sword in the slot is not
        // recognised.
        if (!slotItem.isSimilar(core.getItem("Sword")))
            return;

        // Changes between two other slots are ignored.
        if (pvpSlot != e.getNewSlot() && pvpSlot != e.getPreviousSlot())
            return;

        //Cancel the current task that has been set.
        if (data.getTask() != null && !data.getTask().isCancelled()) {
            data.getTask().cancel();
            data.setTask(null);
        }

        if (e.getNewSlot() == pvpSlot) { //If they're entering the slot
            data.setTimer(Core.ENABLE_TIME);
            tryActivate(player, data);
        } else if (e.getPreviousSlot() == pvpSlot) { //If they're leaving the slot
            data.setTimer(Core.DISABLE_TIME);
            tryDisable(player, data);
        }
    }

    private void tryActivate(Player player, PlayerData data) {
        // Re-entering the slot while already in PvP starts nothing.
        if (data.isPvp())
            return;
        data.attemptStart();
    }

    private void tryDisable(Player player, PlayerData data) {
        // Leaving while not in PvP starts nothing; any unfinished enable countdown has already
        // been cancelled above.
        if (!data.isPvp())
            return;
        data.attemptStop();
    }
}
