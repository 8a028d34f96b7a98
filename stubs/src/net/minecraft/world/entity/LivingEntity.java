// Stand-in for Minecraft 1.20.1's LivingEntity: health, and the rider that controls it.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    protected float health = 20.0F;

    public LivingEntity(EntityType type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    public LivingEntity m_6688_() {
        // Minecraft's base gives null, not the rider.
        return !passengers.isEmpty() && passengers.get(0) instanceof LivingEntity rider ? rider : null;
    }
}
