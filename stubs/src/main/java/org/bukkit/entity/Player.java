// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player extends CommandSender {
    public final List<PotionEffect> effects = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private double health = 20;

    public Player(String name, boolean op) { super(name, op); }
    public PlayerInventory getInventory() { return inventory; }
    public double getHealth() { return health; }
    /**
     * Accepts any value; Bukkit throws outside 0 to max health.
     */
    public void setHealth(double health) { this.health = health; }
    /**
     * Fixed at 20.
     */
    public double getMaxHealth() { return 20; }
    public void addPotionEffect(PotionEffect effect) { effects.add(effect); }
    @Override public String toString() { return getName() + " " + messages + " health " + health + ", " + inventory.getItemInMainHand() + ", " + effects; }
}
