// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    public static BukkitScheduler getScheduler() { return server.scheduler; }
    /**
     * Exact name; Bukkit accepts prefixes.
     */
    public static Player getPlayer(String name) { return server.players.get(name); }
}
