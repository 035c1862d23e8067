// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] hotbar = new ItemStack[9];
    private int held;

    public ItemStack getItemInMainHand() { return hotbar[held] != null ? hotbar[held] : new ItemStack(Material.AIR, 0); }
    public void setItemInMainHand(ItemStack item) { hotbar[held] = item; }
    /**
     * Unchecked; Bukkit rejects slots outside 0-8.
     */
    public void setHeldItemSlot(int slot) { held = slot; }
}
