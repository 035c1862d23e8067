// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private ItemMeta meta = new ItemMeta(null);

    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public Material getType() { return type; }
    // A copy, so changes land only through setItemMeta.
    public ItemMeta getItemMeta() { return type == Material.AIR ? null : new ItemMeta(meta); }
    /**
     * Returns void; Bukkit's version returns whether the meta applied.
     */
    public void setItemMeta(ItemMeta meta) { this.meta = new ItemMeta(meta); }
    @Override public String toString() { return type + " x" + amount + (meta.hasLore() ? " " + meta.getLore() : ""); }
}
