// Stand-in for Ice and Fire's EntityDragonBase: a rideable dragon that flies or walks, at a growth stage of 1 to 5.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EntityDragonBase extends LivingEntity {
    private static final EntityType TYPE = new EntityType(3, 4.0F, 4.0F);
    private final int stage;
    private boolean flying;

    public EntityDragonBase(Level level, int stage) {
        super(TYPE, level);
        this.stage = stage;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public int getDragonStage() {
        return stage;
    }
}
