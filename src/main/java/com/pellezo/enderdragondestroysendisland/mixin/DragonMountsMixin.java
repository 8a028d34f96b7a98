/*
 * Hooks the start and end of each tick of a Dragon Mounts dragon; the target is marked @Pseudo, so
 * the hooks apply only when that class exists. The start hook reads the rider's collision flag,
 * from persistent data on the server or from ClientCollisionCache on the client, and sets f_19794_
 * to match. The end hook runs on the server only and removes blocks around a flying dragon through
 * DragonBlockPhysics. Both hooks depend on isDragonMountsDragonFlying, which detects flight by
 * reflection.
 */
package com.pellezo.enderdragondestroysendisland.mixin;

import com.pellezo.enderdragondestroysendisland.DragonBlockPhysics;
import com.pellezo.enderdragondestroysendisland.client.ClientCollisionCache;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.github.kay9.dragonmounts.dragon.TameableDragon", remap = false)
public class DragonMountsMixin {

    @Inject(method = {"m_8119_", "tick"}, at = @At("HEAD"), remap = false)
    private void onTickStart(CallbackInfo ci) {
        if ((Object) this instanceof LivingEntity dragon) {
            if (dragon.m_6688_() instanceof Player player) {

                boolean isCollisionEnabled;

                // When m_5776_ on the level is false, the flag comes from the rider's persistent
                // data; otherwise the client cache supplies it.
                if (!dragon.m_9236_().m_5776_()) {
                    isCollisionEnabled = player.getPersistentData().m_128471_("isDragonCollisionEnabled");
                } else {
                    isCollisionEnabled = ClientCollisionCache.isDragonCollisionEnabled;
                }

                // f_19794_ is rewritten every tick, so it clears as soon as flight stops, the flag
                // is off or the rider is not a Player. While it holds, m_20301_ gets m_6062_'s
                // value and f_19789_ is set to zero on each tick.
                if (isCollisionEnabled && isDragonMountsDragonFlying(dragon)) {
                    dragon.f_19794_ = true;
                    dragon.m_20301_(dragon.m_6062_());
                    dragon.f_19789_ = 0.0f;
                } else {
                    dragon.f_19794_ = false;
                }
            } else {
                dragon.f_19794_ = false;
            }
        }
    }

    @Inject(method = {"m_8119_", "tick"}, at = @At("TAIL"), remap = false)
    private void onTickEnd(CallbackInfo ci) {
        if ((Object) this instanceof LivingEntity dragon) {

            if (dragon.m_9236_() instanceof ServerLevel serverLevel) {

                if (isDragonMountsDragonFlying(dragon) && dragon.m_6688_() instanceof Player player) {

                    // The end hook reads only persistent data, so the client cache never affects
                    // block removal.
                    if (!player.getPersistentData().m_128471_("isDragonCollisionEnabled")) {
                        return;
                    }

                    // The box grows by 1.5 on every side and both corners are floored, giving
                    // inclusive bounds. For example, x from 10.2 to 13.8 becomes 8.7 to 15.3, so
                    // columns 8 through 15 are scanned.
                    AABB vanillaStyleBox = dragon.m_20191_().m_82400_(1.5D);

                    int minX = Mth.m_14107_(vanillaStyleBox.f_82288_);
                    int minY = Mth.m_14107_(vanillaStyleBox.f_82289_);
                    int minZ = Mth.m_14107_(vanillaStyleBox.f_82290_);
                    int maxX = Mth.m_14107_(vanillaStyleBox.f_82291_);
                    int maxY = Mth.m_14107_(vanillaStyleBox.f_82292_);
                    int maxZ = Mth.m_14107_(vanillaStyleBox.f_82293_);

                    BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
                    boolean playedSound = false;

                    for (int x = minX; x <= maxX; x++) {
                        for (int y = minY; y <= maxY; y++) {
                            for (int z = minZ; z <= maxZ; z++) {

                                mutablePos.m_122178_(x, y, z);
                                BlockState state = serverLevel.m_8055_(mutablePos);

                                if (state.m_60795_() ||
                                        state.m_204336_(BlockTags.f_13069_) ||
                                        state.m_204336_(BlockTags.f_215822_)) {
                                    continue;
                                }

                                boolean destroyed = DragonBlockPhysics.removeWithPhysics(serverLevel, mutablePos, true, dragon, state);

                                // Only the first block reported destroyed in this tick triggers
                                // the level event, carrying that block's state id; later removals
                                // in the same tick add none.
                                if (destroyed && !playedSound) {
                                    serverLevel.m_5898_(null, 2001, mutablePos, Block.m_49956_(state));
                                    playedSound = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tries m_29443_ first as a public no-argument method on the runtime class. Any other
     * reflection failure, or failure of the fallback, yields false, so an unrecognised dragon is
     * treated as not flying.
     */
    private boolean isDragonMountsDragonFlying(Object dragonInstance) {
        try {
            Method method = dragonInstance.getClass().getMethod("m_29443_");
            return (boolean) method.invoke(dragonInstance);
        } catch (NoSuchMethodException e) {
            try {
                // Fall back to the unmapped name in a development environment
                Method method = dragonInstance.getClass().getMethod("isFlying");
                return (boolean) method.invoke(dragonInstance);
            } catch (Exception ex) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }
}
