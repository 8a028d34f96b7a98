// Stand-in for Dragon Mounts' TameableDragon: a rideable dragon that flies or walks.
package com.github.kay9.dragonmounts.dragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class TameableDragon extends LivingEntity {
    private static final EntityType TYPE = new EntityType(3, 2.75F, 2.75F);
    private boolean flying;

    public TameableDragon(Level level) {
        super(TYPE, level);
    }

    /**
     * Only LivingEntity's tick runs here, unlike the real dragon's own tick.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    public boolean m_29443_() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }
}
