/*
 * Mod entry point that registers the common config, a client-only config screen and two mod-bus
 * listeners, and mirrors config values into public static fields read elsewhere. The static
 * defaults apply until the config Loading event calls updateConfig, which copies each Config value
 * into its field and derives the per-distance damage and the hurts-entities switch. Network
 * messages are registered during common setup through enqueued work.
 */
package com.pellezo.enderdragondestroysendisland;

import com.pellezo.enderdragondestroysendisland.client.EnderDragonDestroysEndIslandConfigScreen;
import com.pellezo.enderdragondestroysendisland.network.ModMessages;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(EnderDragonDestroysEndIsland.MOD_ID)
public final class EnderDragonDestroysEndIsland {
    public static final String MOD_ID = "enderdragondestroysendisland";

    /**
     * Defaults used until the config loads; updateConfig overwrites each of them.
     */
    public static int debrisUpdateInterval = 4;
    public static int debrisSpawnChance = 75;

    public static int debrisMaxDamage = 30;
    public static float debrisDamagePerDistance = 2.0F;

    public static boolean shouldSetHurtsEntitiesRun = true;

    public static boolean strongerDebrisLaunch = true;
    public static boolean dragonTransparentFluids = true;
    public static boolean destroyWaterloggedBlocks = true;
    public static boolean protectBlocksWithNBT = true;
    public static boolean protectDragonFromEndermen = true;
    public static boolean loudDestruction = true;

    public EnderDragonDestroysEndIsland() {
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON,
                Config.CONFIG_SPEC
        );

        // The screen factory is registered only on the client dist, so a dedicated server does not
        // build the config screen.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ModLoadingContext.get().registerExtensionPoint(
                    ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, screen) -> new EnderDragonDestroysEndIslandConfigScreen(screen))
            );
        }

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::onConfigLoading);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers ModMessages.register to the main thread instead of running it during
        // parallel mod setup.
        event.enqueueWork(ModMessages::register);
    }

    /**
     * Only the Loading event is handled here; updateConfig is public and can also be called
     * directly to refresh the fields.
     */
    private void onConfigLoading(ModConfigEvent.Loading event) {
        updateConfig();
    }

    public static void updateConfig() {
        debrisUpdateInterval = Config.DEBRIS_UPDATE_INTERVAL.get().intValue();
        debrisSpawnChance = Config.DEBRIS_SPAWN_CHANCE.get().intValue();

        debrisMaxDamage = Config.DEBRIS_MAX_DAMAGE.get().intValue();
        // Max damage divided by the configured distance, cast to float first so it is not
        // truncated: 30 / 15 gives 2.0 per block. A distance of 0 gives Infinity, or NaN when max
        // damage is also 0, rather than throwing.
        debrisDamagePerDistance = (float) debrisMaxDamage / Config.DEBRIS_DISTANCE_DAMAGE.get().intValue();

        // Hurting entities turns off when either value is zero or negative; a NaN ratio also fails
        // the comparison and turns it off.
        if (debrisMaxDamage > 0 && debrisDamagePerDistance > 0) {
            shouldSetHurtsEntitiesRun = true;
        } else {
            shouldSetHurtsEntitiesRun = false;
        }

        strongerDebrisLaunch = Config.STRONGER_DEBRIS_LAUNCH.get();
        dragonTransparentFluids = Config.DRAGON_TRANSPARENT_FLUIDS.get();
        destroyWaterloggedBlocks = Config.DESTROY_WATERLOGGED_BLOCKS.get();
        protectBlocksWithNBT = Config.PROTECT_BLOCKS_WITH_NBT.get();
        protectDragonFromEndermen = Config.PROTECT_DRAGON_FROM_ENDERMEN.get();
        loudDestruction = Config.LOUD_DESTRUCTION.get();
    }
}
