// Bukkit API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.inventory.ItemStack;

public class World {
    public final List<ItemStack> items = new ArrayList<>();

    /**
     * Ignores the location.
     */
    public void dropItemNaturally(Location at, ItemStack item) { items.add(item); }
}
