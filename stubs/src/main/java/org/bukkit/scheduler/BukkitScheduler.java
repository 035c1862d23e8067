// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private long now;

    /**
     * Returns no task to cancel.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.add(Map.entry(now + delay, task)); }
    public void tick() {
        now++;
        for (var t : List.copyOf(tasks)) if (t.getKey() <= now && tasks.remove(t)) t.getValue().run();
    }
}
