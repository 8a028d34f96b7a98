// Stand-in for Minecraft 1.20.1's Blocks: air, the snow layer, and the few blocks the host builds with.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public class Blocks {
    public static final Block f_50016_ = new Block(false, false);
    public static final Block f_50125_ = new Block(false, false);
    public static final Block END_STONE = new Block(false, false);
    public static final Block WATER = new Block(false, false);
    public static final Block LANTERN = new Block(false, true);
    public static final Block CHEST = new Block(true, true);
    public static final Block BEDROCK = new Block(false, false, BlockTags.f_13069_);
    public static final Block FIRE = new Block(false, false, BlockTags.f_215822_);
}
