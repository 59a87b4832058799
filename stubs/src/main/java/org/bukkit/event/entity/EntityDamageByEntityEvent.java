// Stand-in for Bukkit's EntityDamageByEntityEvent: one entity hits another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {

    private final Entity damager, entity;
    private boolean cancelled;

    /**
     * No damage cause or amount, unlike Bukkit's constructor.
     */
    public EntityDamageByEntityEvent(Entity damager, Entity entity) {
        this.damager = damager;
        this.entity = entity;
    }

    public Entity getDamager() { return damager; }

    public Entity getEntity() { return entity; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
