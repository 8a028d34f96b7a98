// Stand-in for Minecraft 1.20.1's FluidState: no fluid, or water.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    public static final FluidState EMPTY = new FluidState();
    public static final FluidState WATER = new FluidState();

    public boolean m_76178_() {
        return this == EMPTY;
    }

    /**
     * Carries no fluid level into the block here.
     */
    public BlockState m_76188_() {
        return (this == EMPTY ? Blocks.f_50016_ : Blocks.WATER).m_49966_();
    }
}
