/*
 * Exposes the FallingBlockEntity constructor that takes a level, x, y, z and a block state as a
 * static factory. Mixin supplies the body at load, so the AssertionError surfaces only if that
 * step did not happen.
 */
package com.pellezo.enderdragondestroysendisland.mixin;

import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(FallingBlockEntity.class)
public interface FallingBlockEntityAccessorMixin {

    @Invoker("<init>")
    static FallingBlockEntity enderdragondestroysendisland$createFallingBlock(
            Level level,
            double x,
            double y,
            double z,
            BlockState state
    ) {
        throw new AssertionError("FallingBlockEntity constructor invoker was not applied");
    }
}
