// Stand-in for Minecraft 1.20.1's EnderDragonPart (Forge's PartEntity): a part of the dragon, not a LivingEntity.
package net.minecraft.world.entity.boss;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EnderDragonPart extends Entity {
    public final EnderDragon f_31010_;

    public EnderDragonPart(EnderDragon parent) {
        super(EntityType.ENDER_DRAGON, parent.m_9236_());
        this.f_31010_ = parent;
    }
}
