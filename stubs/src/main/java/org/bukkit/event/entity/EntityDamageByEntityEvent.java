// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Carries no victim or damage.
 */
public class EntityDamageByEntityEvent extends Event {
    private final Player damager;

    public EntityDamageByEntityEvent(Player damager) { this.damager = damager; }
    public Player getDamager() { return damager; }
}
