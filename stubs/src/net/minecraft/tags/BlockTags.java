// Stand-in for Minecraft 1.20.1's BlockTags.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13069_ = new TagKey<>();
    public static final TagKey<Block> f_215822_ = new TagKey<>();
}
