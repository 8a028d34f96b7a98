// Stand-in for Minecraft 1.20.1's EnderMan: the entity it targets.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EnderMan extends LivingEntity {
    private LivingEntity target;

    public EnderMan(Level level) {
        super(EntityType.ENDERMAN, level);
    }

    public void setTarget(LivingEntity target) {
        // Sets it directly; Forge first posts a cancelable target-change event.
        this.target = target;
    }

    public LivingEntity getTarget() {
        return target;
    }
}
