// Stand-in for Minecraft 1.20.1's Block: whether it has a block entity, whether it can hold water, and its tags.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class Block {
    private static final List<Block> REGISTRY = new ArrayList<>();

    public final boolean hasBlockEntity;
    public final Set<TagKey<Block>> tags;
    private final BlockState defaultState;

    @SafeVarargs
    public Block(boolean hasBlockEntity, boolean waterloggable, TagKey<Block>... tags) {
        this.hasBlockEntity = hasBlockEntity;
        this.tags = Set.of(tags);
        this.defaultState = new BlockState(this, waterloggable ? Map.of(BlockStateProperties.f_61362_, false) : Map.of());
        REGISTRY.add(this);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    /**
     * One id per block here, shared by all its states; the real id is per state.
     */
    public static int m_49956_(BlockState state) {
        return REGISTRY.indexOf(state.m_60734_());
    }
}
