// Stand-in for Minecraft 1.20.1's FallingBlockEntity: the block it carries and how it hurts what it lands on.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Fields only: nothing here falls, lands or hurts anything, unlike Minecraft's ticking entity.
 */
public class FallingBlockEntity extends Entity {
    public boolean f_31943_ = true;
    public boolean hurtEntities;
    public float fallDamagePerDistance;
    public int fallDamageMax = 40;
    private final BlockState blockState;

    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        super(EntityType.FALLING_BLOCK, level);
        this.blockState = state;
        setPos(x, y, z);
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public void m_149656_(float fallDamagePerDistance, int fallDamageMax) {
        this.hurtEntities = true;
        this.fallDamagePerDistance = fallDamagePerDistance;
        this.fallDamageMax = fallDamageMax;
    }
}
