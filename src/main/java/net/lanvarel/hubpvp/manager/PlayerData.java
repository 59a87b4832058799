/*
 * Holds the PvP toggle state for one player: the mode flag, the remaining countdown, and the
 * scheduled task currently running it. attemptStart and attemptStop each schedule a repeating task
 * that announces and decrements the timer once per second. When the timer falls below 1, the task
 * equips or strips the armour, messages the player, flips the flag and cancels itself. Callers
 * must set the timer and cancel any previous task first, as PvPToggle does.
 */
package net.lanvarel.hubpvp.manager;

import com.google.common.collect.Maps;

import java.util.Map;

import net.lanvarel.hubpvp.Core;
import net.lanvarel.hubpvp.utilities.MessagesX;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class PlayerData {

    /**
     * Becomes true only when the enable countdown finishes, not when it starts.
     */
    private boolean pvp = false;
    private final Core core;
    private int timer = 0;
    private BukkitTask task;
    private final Player player;

    public PlayerData(Core core, Player player) {
        this.core = core;
        this.player = player;
    }

    public boolean isPvp() {
        return pvp;
    }

    public void setPvp(boolean pvp) {
        this.pvp = pvp;
    }

    /**
     * Used to begin the entrance process for entering pvp mode
     */
    public void attemptStart() {
        // One map is reused across runs, and %time% is overwritten on each run.
        Map<String, String> map = Maps.newHashMap();
        // With delay 0 and period 20 ticks, a timer of 3 shows 3 at once, then 2 and 1 a second
        // apart, and grants PvP at the fourth run. A timer of 0 or less grants it on the first
        // run.
        setTask(Bukkit.getScheduler().runTaskTimer(core, new Runnable() {
            @Override
            public void run() {
                if (getTimer() < 1) {
                    givePvP();
                    // This goes through the task field, so it relies on the field still holding
                    // this task.
                    getTask().cancel();
                    setTask(null);
                    MessagesX.JOIN_PVP.msg(player);
                    setPvp(true);
                    return;
                }
                map.put("%time%", timer+"");
                MessagesX.ENTERING_PVP.msg(player, map, false);
                setTimer(getTimer() - 1);
            }
        }, 0, 20));
    }

    /**
     * Used to begin the disabling process for leaving pvp mode
     */
    public void attemptStop() {
        Map<String, String> map = Maps.newHashMap();
        // This mirrors attemptStart, but counts down to removing the armour.
        setTask(Bukkit.getScheduler().runTaskTimer(core, new Runnable() {
            @Override
            public void run() {
                if (getTimer() < 1) {
                    takePvP();
                    getTask().cancel();
                    setTask(null);
                    MessagesX.QUIT_PVP.msg(player);
                    setPvp(false);
                    return;
                }
                map.put("%time%", timer+"");
                MessagesX.LEAVING_PVP.msg(player, map, false);
                setTimer(getTimer() - 1);
            }
        }, 0, 20));
    }

    /**
     * Used to set the player armor in the slots
     */
    public void givePvP() {
        // Items are rebuilt from the current config on every call.
        player.getInventory().setHelmet(core.getItem("Helmet"));
        player.getInventory().setChestplate(core.getItem("Chestplate"));
        player.getInventory().setLeggings(core.getItem("Leggings"));
        player.getInventory().setBoots(core.getItem("Boots"));
    }

    /**
     * Used to remove the armor from the player's armor slots
     */
    public void takePvP() {
        // This empties the armour slots whatever they hold, not just the plugin's items.
        player.getInventory().setHelmet(null);
        player.getInventory().setChestplate(null);
        player.getInventory().setLeggings(null);
        player.getInventory().setBoots(null);
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public BukkitTask getTask() {
        return task;
    }

    public void setTask(BukkitTask task) {
        this.task = task;
    }

    public Player getPlayer() {
        return player;
    }
}
