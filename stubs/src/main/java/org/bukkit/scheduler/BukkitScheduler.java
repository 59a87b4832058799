// Stand-in for Bukkit's BukkitScheduler: repeating tasks, run as the server runs its ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * The plugin is ignored, so disabling it does not cancel its tasks as Bukkit does.
     */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask timer = new BukkitTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(timer);
        return timer;
    }

    public void tick() {
        currentTick++;
        tasks.removeIf(BukkitTask::isCancelled);
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (!task.isCancelled() && task.nextTick == currentTick) {
                task.nextTick += task.period;
                task.runnable.run();
            }
        }
    }
}
