/*
 * Declares the mod's settings as Forge config values on one shared builder. Each define call takes
 * the comment set just before it and records a key, a default and, for the four integers, an
 * allowed range. CONFIG_SPEC is built once all ten values are registered. A setting is read
 * through its value object's get method, and save writes the spec's current values to its file.
 */
package com.pellezo.enderdragondestroysendisland;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {
    /**
     * Java runs these static initializers from top to bottom, so every define call below reaches
     * the builder before BUILDER.build() at the end; a value declared after CONFIG_SPEC would not
     * belong to the spec.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Forge checks each loaded integer against its range and falls back to the default: for
     * example, debrisSpawnChance = 150 fails the 0–100 check and becomes 75.
     */
    public static final ForgeConfigSpec.IntValue DEBRIS_UPDATE_INTERVAL = BUILDER
            .comment("How often, in ticks, dragon debris is synced to clients")
            .defineInRange("debrisUpdateInterval", 4, 1, 20);
    public static final ForgeConfigSpec.IntValue DEBRIS_SPAWN_CHANCE = BUILDER
            .comment("Chance, in percent, that a block the dragon breaks is thrown as debris")
            .defineInRange("debrisSpawnChance", 75, 0, 100);
    public static final ForgeConfigSpec.IntValue DEBRIS_MAX_DAMAGE = BUILDER
            .comment("Most damage a falling debris block deals; 0 makes debris harmless")
            .defineInRange("debrisMaxDamage", 30, 0, 100);
    public static final ForgeConfigSpec.IntValue DEBRIS_DISTANCE_DAMAGE = BUILDER
            .comment("Fall distance at which debris deals its most damage")
            .defineInRange("debrisDistanceDamage", 15, 1, 60);
    public static final ForgeConfigSpec.BooleanValue STRONGER_DEBRIS_LAUNCH = BUILDER
            .comment("Throw debris sideways along the dragon's flight instead of straight away from it")
            .define("strongerDebrisLaunch", true);
    public static final ForgeConfigSpec.BooleanValue DRAGON_TRANSPARENT_FLUIDS = BUILDER
            .comment("The dragon flies through fluids without removing them")
            .define("dragonTransparentFluids", true);
    public static final ForgeConfigSpec.BooleanValue DESTROY_WATERLOGGED_BLOCKS = BUILDER
            .comment("The dragon breaks waterlogged blocks and leaves their water behind")
            .define("destroyWaterloggedBlocks", true);
    public static final ForgeConfigSpec.BooleanValue PROTECT_BLOCKS_WITH_NBT = BUILDER
            .comment("The dragon leaves blocks with a block entity (chests, furnaces, ...) in place")
            .define("protectBlocksWithNBT", true);
    public static final ForgeConfigSpec.BooleanValue PROTECT_DRAGON_FROM_ENDERMEN = BUILDER
            .comment("Endermen never target the ender dragon")
            .define("protectDragonFromEndermen", true);
    public static final ForgeConfigSpec.BooleanValue LOUD_DESTRUCTION = BUILDER
            .comment("The dragon's destruction is heard from far away")
            .define("loudDestruction", true);

    public static final ForgeConfigSpec CONFIG_SPEC = BUILDER.build();

    private Config() {
    }

    public static void save() {
        CONFIG_SPEC.save();
    }
}
