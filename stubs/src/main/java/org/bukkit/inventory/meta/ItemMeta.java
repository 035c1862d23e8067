// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.*;

/**
 * Bukkit's ItemMeta is an interface, not constructible.
 */
public class ItemMeta {
    private List<String> lore = List.of();

    public ItemMeta(ItemMeta from) { if (from != null) lore = from.lore; }
    public boolean hasLore() { return !lore.isEmpty(); }
    public List<String> getLore() { return hasLore() ? new ArrayList<>(lore) : null; }
    public void setLore(List<String> lore) { this.lore = lore == null ? List.of() : List.copyOf(lore); }
}
