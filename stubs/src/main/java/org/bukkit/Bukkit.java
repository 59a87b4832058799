// Stand-in for Bukkit's static entry point: it hands out the parts of the running StandInServer.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    static StandInServer server;

    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }

    public static PluginManager getPluginManager() { return server.pluginManager; }

    public static BukkitScheduler getScheduler() { return server.scheduler; }
}
