/*
 * Turns blocks removed during dragon destruction into launched falling-block debris, or into plain
 * removals, according to the mod's config flags. Each removeWithPhysics overload first settles
 * fluids, waterlogging and block entities, then rolls debrisSpawnChance. Only on a successful roll
 * does it place the replacement state, spawn a marked FallingBlockEntity and give it a launch
 * velocity from one of two calculators. The debris marker is later read by
 * adjustTrackingUpdateInterval, and playDebrisSound rate-limits its sound through a static
 * game-time field shared by every level.
 */
package com.pellezo.enderdragondestroysendisland;

import com.pellezo.enderdragondestroysendisland.mixin.FallingBlockEntityAccessorMixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

/**
 * Static utility holder; the private constructor keeps it from being instantiated.
 */
public final class DragonBlockPhysics {
    /**
     * Squared-length threshold, so 1.0E-4 equals a plain length of 0.01, the same cutoff
     * calculateLaunchVelocity uses on an unsquared length.
     */
    private static final double MIN_DIRECTION_LENGTH_SQUARED = 1.0E-4D;
    private static final double MIN_DRAGON_MOTION_LENGTH_SQUARED = 1.0E-4D;

    /**
     * Advanced launch speeds are base plus a random fraction of the extra: horizontal spans 0.48
     * to 1.06 and upward spans 0.34 to 0.76 blocks per tick.
     */
    private static final double BASE_HORIZONTAL_SPEED = 0.48D;
    private static final double RANDOM_HORIZONTAL_SPEED = 0.58D;
    private static final double BASE_UPWARD_SPEED = 0.34D;
    private static final double RANDOM_UPWARD_SPEED = 0.42D;

    private static final double FORWARD_DRIFT_SCALE = 0.06D;

    /**
     * Sideways deflection from the travel direction, picked uniformly between 45 and 60 degrees
     * and then mirrored to a random side.
     */
    private static final double MIN_LAUNCH_ANGLE = Math.toRadians(45.0D);
    private static final double MAX_LAUNCH_ANGLE = Math.toRadians(60.0D);
    private static final double LAUNCH_ANGLE_RANGE = MAX_LAUNCH_ANGLE - MIN_LAUNCH_ANGLE;

    private static final long DEBRIS_SOUND_INTERVAL_TICKS = 10L;

    /**
     * Starts at minus the interval so a first call at game time 0 passes the check, because 0 -
     * (-10) = 10. It is static, so every level shares one throttle.
     */
    private static long prevGameTime = -DEBRIS_SOUND_INTERVAL_TICKS;

    private static final BlockState AIR = Blocks.f_50016_.m_49966_();

    private DragonBlockPhysics() {
    }

    // Dragon debris uses its own tracking update interval from the config
    public static int adjustTrackingUpdateInterval(Entity entity, int originalInterval) {
        // Only falling blocks carrying the debris marker get the configured interval; every other
        // entity keeps the interval it was given.
        if (entity instanceof FallingBlockEntity fallingBlock
                && ((DragonDebrisMarker) fallingBlock).enderdragondestroysendisland$isDragonDebris()) {
            return EnderDragonDestroysEndIsland.debrisUpdateInterval;
        }

        return originalInterval;
    }

    /**
     * Returns whether the block at pos was removed or replaced; false means the world was left as
     * it was.
     */
    public static boolean removeWithPhysics(ServerLevel level, BlockPos pos, boolean isMoving, EnderDragon dragon) {
        BlockState blockToRemove = level.m_8055_(pos);

        // This check runs before any world change, so a block that needs no work reports false
        // without side effects.
        if (blockToRemove.m_60795_()) {
            return false;
        }

        BlockState fallingState = blockToRemove;
        BlockState replacementState = AIR;

        FluidState fluidState = blockToRemove.m_60819_();

        // Blocks that hold fluid branch here. A state with fluid that is not waterlogged, such as
        // a bare fluid, is either skipped when fluids are dragon-transparent or replaced with air
        // and never becomes debris.
        if (!fluidState.m_76178_()) {
            boolean hasWaterloggedProperty = blockToRemove.m_61138_(BlockStateProperties.f_61362_);
            boolean isWaterlogged = hasWaterloggedProperty && blockToRemove.m_61143_(BlockStateProperties.f_61362_);
            boolean dragonTransparentFluids = EnderDragonDestroysEndIsland.dragonTransparentFluids;
            if (!isWaterlogged) {
                if (dragonTransparentFluids) return false;
                return level.m_7731_(pos, AIR, 3);
            }

            // Waterlogged blocks with a block entity never become debris. Unprotected ones are
            // replaced by the fluid's own block state, or by air when fluids are not transparent.
            // Protected ones are kept but lose their water, or are left untouched when fluids are
            // transparent.
            if (blockToRemove.m_155947_()) {
                if (!EnderDragonDestroysEndIsland.protectBlocksWithNBT) {
                    return level.m_7731_(pos, dragonTransparentFluids? fluidState.m_76188_() : AIR, 3);
                }
                return dragonTransparentFluids? false : level.m_7731_(pos, blockToRemove.m_61124_(BlockStateProperties.f_61362_, false), 3);
            }

            // With transparent fluids the water stays in place as the replacement, and the whole
            // block is skipped unless destroyWaterloggedBlocks is set.
            if (dragonTransparentFluids) {
                if (!EnderDragonDestroysEndIsland.destroyWaterloggedBlocks) return false;

                replacementState = fluidState.m_76188_();
            }

            // The flying copy never carries the water, so a waterlogged block's debris is the dry
            // version of the same state.
            fallingState = blockToRemove.m_61124_(BlockStateProperties.f_61362_, false);
        }

        // Only dry blocks with a block entity reach this point, because the waterlogged ones
        // returned above. They are removed outright unless protection is on, and never become
        // debris.
        if (blockToRemove.m_155947_()) {
            return !EnderDragonDestroysEndIsland.protectBlocksWithNBT && level.m_7471_(pos, isMoving);
        }

        RandomSource random = level.f_46441_;

        // The roll is 0 to 99, so a chance of 30 spawns debris on rolls 0 to 29, which is 30
        // percent of the time. A chance of 0 never spawns debris and 100 or more always does.
        if (random.m_188503_(100) >= EnderDragonDestroysEndIsland.debrisSpawnChance) {
            return level.m_7731_(pos, replacementState, 3);
        }

        // This one block type passed the roll but goes through the level's own removal call
        // instead of becoming debris.
        if (blockToRemove.m_60713_(Blocks.f_50125_)) {
            return level.m_7471_(pos, isMoving);
        }

        // The replacement is placed before the entity is created, so if placement fails, no debris
        // copy appears beside the block that is still there.
        if (!level.m_7731_(pos, replacementState, 3)) {
            return false;
        }

        // Centred on the block horizontally at its base height, carrying fallingState and not the
        // original.
        FallingBlockEntity fallingBlock = FallingBlockEntityAccessorMixin.enderdragondestroysendisland$createFallingBlock(
                level,
                pos.m_123341_() + 0.5D,
                pos.m_123342_(),
                pos.m_123343_() + 0.5D,
                fallingState
        );

        fallingBlock.f_31943_ = false;

        ((DragonDebrisMarker) fallingBlock).enderdragondestroysendisland$setDragonDebris(true);

        // Damage settings are applied only when the config enables them. The LivingEntity overload
        // below never applies them.
        if (EnderDragonDestroysEndIsland.shouldSetHurtsEntitiesRun) {
            fallingBlock.m_149656_(EnderDragonDestroysEndIsland.debrisDamagePerDistance, EnderDragonDestroysEndIsland.debrisMaxDamage);
        }

        // The advanced launch uses the dragon's own motion and a sideways deflection. The simple
        // launch pushes straight away from the dragon's position.
        if (EnderDragonDestroysEndIsland.strongerDebrisLaunch) {
            fallingBlock.m_20256_(calculateLaunchVelocityAdvanced(pos, dragon, random));
        } else {
            fallingBlock.m_20256_(calculateLaunchVelocity(pos, dragon, random));
        }

        // The entity is added only after its velocity is set, so it enters the world already
        // moving.
        level.m_7967_(fallingBlock);
        spawnDebrisParticles(level, pos, random);

        return true;
    }

    /**
     * Same steps as the dragon overload, but the caller supplies the state to remove and any
     * LivingEntity as the source. This overload has no early return for a state that the
     * world-read path would skip.
     */
    public static boolean removeWithPhysics(ServerLevel level, BlockPos pos, boolean isMoving, LivingEntity user, BlockState blockToRemove) {
        BlockState fallingState = blockToRemove;
        BlockState replacementState = AIR;

        FluidState fluidState = blockToRemove.m_60819_();

        if (!fluidState.m_76178_()) {
            boolean hasWaterloggedProperty = blockToRemove.m_61138_(BlockStateProperties.f_61362_);
            boolean isWaterlogged = hasWaterloggedProperty && blockToRemove.m_61143_(BlockStateProperties.f_61362_);
            boolean dragonTransparentFluids = EnderDragonDestroysEndIsland.dragonTransparentFluids;
            if (!isWaterlogged) {
                if (dragonTransparentFluids) return false;
                return level.m_7731_(pos, AIR, 3);
            }

            if (blockToRemove.m_155947_()) {
                if (!EnderDragonDestroysEndIsland.protectBlocksWithNBT) {
                    return level.m_7731_(pos, dragonTransparentFluids? fluidState.m_76188_() : AIR, 3);
                }
                return dragonTransparentFluids? false : level.m_7731_(pos, blockToRemove.m_61124_(BlockStateProperties.f_61362_, false), 3);
            }

            if (dragonTransparentFluids) {
                if (!EnderDragonDestroysEndIsland.destroyWaterloggedBlocks) return false;

                replacementState = fluidState.m_76188_();
            }

            fallingState = blockToRemove.m_61124_(BlockStateProperties.f_61362_, false);
        }

        if (blockToRemove.m_155947_()) {
            return !EnderDragonDestroysEndIsland.protectBlocksWithNBT && level.m_7471_(pos, isMoving);
        }

        RandomSource random = level.f_46441_;

        if (random.m_188503_(100) >= EnderDragonDestroysEndIsland.debrisSpawnChance) {
            return level.m_7731_(pos, replacementState, 3);
        }

        if (blockToRemove.m_60713_(Blocks.f_50125_)) {
            return level.m_7471_(pos, isMoving);
        }

        if (!level.m_7731_(pos, replacementState, 3)) {
            return false;
        }

        FallingBlockEntity fallingBlock = FallingBlockEntityAccessorMixin.enderdragondestroysendisland$createFallingBlock(
                level,
                pos.m_123341_() + 0.5D,
                pos.m_123342_(),
                pos.m_123343_() + 0.5D,
                fallingState
        );

        fallingBlock.f_31943_ = false;

        ((DragonDebrisMarker) fallingBlock).enderdragondestroysendisland$setDragonDebris(true);

        // Velocity is derived from the user's motion and position in the same way as for the
        // dragon.
        if (EnderDragonDestroysEndIsland.strongerDebrisLaunch) {
            fallingBlock.m_20256_(calculateLaunchVelocityAdvanced(pos, user, random));
        } else {
            fallingBlock.m_20256_(calculateLaunchVelocity(pos, user, random));
        }

        level.m_7967_(fallingBlock);
        spawnDebrisParticles(level, pos, random);

        return true;
    }

    /**
     * Picks a base direction from the dragon's horizontal motion. If that is too small it falls
     * back to the offset from the dragon to the block centre, and if that is also too small it
     * uses a random unit vector. It then deflects the direction 45 to 60 degrees to one side and
     * scales it by a random speed.
     */
    private static Vec3 calculateLaunchVelocityAdvanced(BlockPos pos, EnderDragon dragon, RandomSource random) {
        Vec3 dragonMotion = dragon.m_20184_();

        double directionX = dragonMotion.f_82479_;
        double directionZ = dragonMotion.f_82481_;
        double directionLengthSquared = directionX * directionX + directionZ * directionZ;

        if (directionLengthSquared < MIN_DIRECTION_LENGTH_SQUARED) {
            directionX = pos.m_123341_() + 0.5D - dragon.m_20185_();
            directionZ = pos.m_123343_() + 0.5D - dragon.m_20189_();
            directionLengthSquared = directionX * directionX + directionZ * directionZ;
        }

        // Random direction is already unit length, so only the other branches need normalizing.
        if (directionLengthSquared < MIN_DIRECTION_LENGTH_SQUARED) {
            double randomAngle = random.m_188500_() * Math.PI * 2.0D;

            directionX = Math.cos(randomAngle);
            directionZ = Math.sin(randomAngle);
        } else {
            double inverseLength = 1.0D / Math.sqrt(directionLengthSquared);

            directionX *= inverseLength;
            directionZ *= inverseLength;
        }

        // Rotate the direction sideways by a random angle to either side
        double side = random.m_188499_() ? 1.0D : -1.0D;
        double angle = MIN_LAUNCH_ANGLE + random.m_188500_() * LAUNCH_ANGLE_RANGE;

        angle *= side;

        double sinAngle = Math.sin(angle);
        double cosAngle = Math.cos(angle);

        // Standard 2D rotation. For a direction (1, 0) and +45 degrees it gives (0.707, 0.707);
        // with -45 degrees it gives (0.707, -0.707).
        double launchX = directionX * cosAngle - directionZ * sinAngle;
        double launchZ = directionX * sinAngle + directionZ * cosAngle;

        double horizontalSpeed = BASE_HORIZONTAL_SPEED + random.m_188500_() * RANDOM_HORIZONTAL_SPEED;
        double upwardSpeed = BASE_UPWARD_SPEED + random.m_188500_() * RANDOM_UPWARD_SPEED;

        // A small share of the dragon's motion is added back. Horizontal motion of 1.0 on X adds
        // 0.06. Vertical motion adds a quarter only when rising, so 0.4 adds 0.1 and any downward
        // motion adds nothing.
        return new Vec3(
                launchX * horizontalSpeed + dragonMotion.f_82479_ * FORWARD_DRIFT_SCALE,
                upwardSpeed + Math.max(0.0D, dragonMotion.f_82480_ * 0.25D),
                launchZ * horizontalSpeed + dragonMotion.f_82481_ * FORWARD_DRIFT_SCALE
        );
    }

    /**
     * Pushes the block radially away from the dragon's position, ignoring its motion. Horizontal
     * speed is 0.45 to 0.9 and upward speed 0.35 to 0.7.
     */
    private static Vec3 calculateLaunchVelocity(BlockPos pos, EnderDragon dragon, RandomSource random) {
        double directionX = pos.m_123341_() + 0.5D - dragon.m_20185_();
        double directionZ = pos.m_123343_() + 0.5D - dragon.m_20189_();
        double horizontalLength = Math.sqrt(directionX * directionX + directionZ * directionZ);

        // A block directly under or over the dragon would give a zero vector to normalize, so a
        // random direction is used instead.
        if (horizontalLength < 0.01D) {
            double randomAngle = random.m_188500_() * Math.PI * 2.0D;
            directionX = Math.cos(randomAngle);
            directionZ = Math.sin(randomAngle);
        } else {
            directionX /= horizontalLength;
            directionZ /= horizontalLength;
        }

        double horizontalSpeed = 0.45D + random.m_188500_() * 0.45D;
        double upwardSpeed = 0.35D + random.m_188500_() * 0.35D;

        return new Vec3(
                directionX * horizontalSpeed,
                upwardSpeed,
                directionZ * horizontalSpeed
        );
    }

    /**
     * Same calculation as the EnderDragon overload, reading motion and position from any
     * LivingEntity.
     */
    private static Vec3 calculateLaunchVelocityAdvanced(BlockPos pos, LivingEntity dragon, RandomSource random) {
        Vec3 dragonMotion = dragon.m_20184_();

        double directionX = dragonMotion.f_82479_;
        double directionZ = dragonMotion.f_82481_;
        double directionLengthSquared = directionX * directionX + directionZ * directionZ;

        if (directionLengthSquared < MIN_DIRECTION_LENGTH_SQUARED) {
            directionX = pos.m_123341_() + 0.5D - dragon.m_20185_();
            directionZ = pos.m_123343_() + 0.5D - dragon.m_20189_();
            directionLengthSquared = directionX * directionX + directionZ * directionZ;
        }

        if (directionLengthSquared < MIN_DIRECTION_LENGTH_SQUARED) {
            double randomAngle = random.m_188500_() * Math.PI * 2.0D;

            directionX = Math.cos(randomAngle);
            directionZ = Math.sin(randomAngle);
        } else {
            double inverseLength = 1.0D / Math.sqrt(directionLengthSquared);

            directionX *= inverseLength;
            directionZ *= inverseLength;
        }

        // Rotate the direction sideways by a random angle to either side
        double side = random.m_188499_() ? 1.0D : -1.0D;
        double angle = MIN_LAUNCH_ANGLE + random.m_188500_() * LAUNCH_ANGLE_RANGE;

        angle *= side;

        double sinAngle = Math.sin(angle);
        double cosAngle = Math.cos(angle);

        double launchX = directionX * cosAngle - directionZ * sinAngle;
        double launchZ = directionX * sinAngle + directionZ * cosAngle;

        double horizontalSpeed = BASE_HORIZONTAL_SPEED + random.m_188500_() * RANDOM_HORIZONTAL_SPEED;
        double upwardSpeed = BASE_UPWARD_SPEED + random.m_188500_() * RANDOM_UPWARD_SPEED;

        return new Vec3(
                launchX * horizontalSpeed + dragonMotion.f_82479_ * FORWARD_DRIFT_SCALE,
                upwardSpeed + Math.max(0.0D, dragonMotion.f_82480_ * 0.25D),
                launchZ * horizontalSpeed + dragonMotion.f_82481_ * FORWARD_DRIFT_SCALE
        );
    }

    /**
     * Same radial push as the EnderDragon overload, measured from the given entity's position.
     */
    private static Vec3 calculateLaunchVelocity(BlockPos pos, LivingEntity dragon, RandomSource random) {
        double directionX = pos.m_123341_() + 0.5D - dragon.m_20185_();
        double directionZ = pos.m_123343_() + 0.5D - dragon.m_20189_();
        double horizontalLength = Math.sqrt(directionX * directionX + directionZ * directionZ);

        if (horizontalLength < 0.01D) {
            double randomAngle = random.m_188500_() * Math.PI * 2.0D;
            directionX = Math.cos(randomAngle);
            directionZ = Math.sin(randomAngle);
        } else {
            directionX /= horizontalLength;
            directionZ /= horizontalLength;
        }

        double horizontalSpeed = 0.45D + random.m_188500_() * 0.45D;
        double upwardSpeed = 0.35D + random.m_188500_() * 0.35D;

        return new Vec3(
                directionX * horizontalSpeed,
                upwardSpeed,
                directionZ * horizontalSpeed
        );
    }

    private static void spawnDebrisParticles(ServerLevel level, BlockPos pos, RandomSource random) {
        // Only about 1 in 16 debris spawns emits particles, which keeps mass destruction from
        // flooding clients.
        if (random.m_188503_(16) != 0) {
            return;
        }

        // Six particles scattered up to 0.35 around the block centre on each axis, with speed
        // 0.08.
        level.m_8767_(
                ParticleTypes.f_123759_,
                pos.m_123341_() + 0.5D,
                pos.m_123342_() + 0.5D,
                pos.m_123343_() + 0.5D,
                6,
                0.35D,
                0.35D,
                0.35D,
                0.08D
        );
    }

    /**
     * Can be called every tick or for every block; the shared prevGameTime decides whether a sound
     * actually plays.
     */
    public static void playDebrisSound(ServerLevel level, BlockPos pos) {
        RandomSource random = level.f_46441_;

        long gameTime = level.m_46467_();

        // Plays if 10 or more ticks have passed since the last sound, on a random 1-in-4 chance
        // anyway, or when game time is below the stored value. The last case covers a smaller time
        // from another level or a reset, which would otherwise block sounds until time caught up.
        if (gameTime - prevGameTime >= DEBRIS_SOUND_INTERVAL_TICKS || random.m_188503_(4) == 0 || gameTime < prevGameTime) {
            prevGameTime = gameTime;
            // Both branches use the same sound and pitch of 1.15 to 1.5. Only the volume differs,
            // 4.0 when loud and 0.8 otherwise.
            if (EnderDragonDestroysEndIsland.loudDestruction) {
                level.m_5594_(
                        null,
                        pos,
                        SoundEvents.f_11892_,
                        SoundSource.HOSTILE,
                        4.0F,
                        1.15F + random.m_188501_() * 0.35F
                );
            } else {
                level.m_5594_(
                        null,
                        pos,
                        SoundEvents.f_11892_,
                        SoundSource.HOSTILE,
                        0.8F,
                        1.15F + random.m_188501_() * 0.35F
                );
            }
        }
    }
}
