/*
 * Flies an EnderDragon through blocks placed in a fresh ServerLevel and checks what its breaking
 * leaves behind. The checks cover removed blocks and thrown FallingBlockEntity debris marked
 * through DragonDebrisMarker. They also cover sound volumes, the cases for each block type,
 * tracking intervals and the endermen rule. The options are static fields on
 * EnderDragonDestroysEndIsland, so settings resets the ones most tests rely on, and a test that
 * needs another value sets it itself. fly builds a new level on each call, so runs never see each
 * other's blocks or entities.
 */
package com.pellezo.enderdragondestroysendisland;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pellezo.enderdragondestroysendisland.mixin.FallingBlockEntityAccessorMixin;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class DragonDebrisTest {
    /**
     * Lies inside the dragon's starting box, so even a one-tick run is expected to break it.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @BeforeAll
    static void start() throws Exception {
        Host.start("dragonmounts", "iceandfire");
    }

    @BeforeEach
    void settings() {
        EnderDragonDestroysEndIsland.debrisSpawnChance = 100;
        EnderDragonDestroysEndIsland.shouldSetHurtsEntitiesRun = true;
        EnderDragonDestroysEndIsland.dragonTransparentFluids = true;
        EnderDragonDestroysEndIsland.destroyWaterloggedBlocks = true;
        EnderDragonDestroysEndIsland.protectBlocksWithNBT = true;
    }

    // A dragon flies along +X for the given ticks; its box starts over x -7..9
    private static ServerLevel fly(int ticks, BlockState state, BlockPos... positions) {
        ServerLevel level = new ServerLevel();
        for (BlockPos pos : positions) {
            level.m_7731_(pos, state, 3);
        }
        EnderDragon dragon = new EnderDragon(level);
        dragon.setPos(0.0D, 60.0D, 0.0D);
        // A one-tick run gets a zero vector, so it only breaks what lies in the starting box, such
        // as POS.
        dragon.m_20256_(new Vec3(ticks > 1 ? 1.0D : 0.0D, 0.0D, 0.0D));
        level.m_7967_(dragon);
        for (int tick = 0; tick < ticks; tick++) {
            level.tick();
        }
        return level;
    }

    private static List<FallingBlockEntity> debris(ServerLevel level) {
        // Collects every FallingBlockEntity in the level, whether it is marked as debris or not.
        return level.entities.stream().filter(FallingBlockEntity.class::isInstance).map(FallingBlockEntity.class::cast).toList();
    }

    @Test
    void dragonThrowsTheBlocksItBreaksAsDebris() {
        // The row runs from x 5 to 34, so only x 5 to 9 lie in the starting box and the rest are
        // reached only as the dragon moves.
        BlockPos[] row = new BlockPos[30];
        for (int i = 0; i < row.length; i++) {
            row[i] = new BlockPos(5 + i, 64, 0);
        }
        // Both flags flip together: the first pass expects the stronger launch and loud sounds,
        // the second neither.
        for (boolean stronger : new boolean[] {true, false}) {
            EnderDragonDestroysEndIsland.strongerDebrisLaunch = stronger;
            EnderDragonDestroysEndIsland.loudDestruction = stronger;
            ServerLevel level = fly(30, Blocks.END_STONE.m_49966_(), row);
            for (BlockPos pos : row) {
                assertTrue(level.m_8055_(pos).m_60795_());
            }
            // At a spawn chance of 100, each broken block must give exactly one piece of debris.
            assertEquals(row.length, debris(level).size());
            for (FallingBlockEntity block : debris(level)) {
                assertTrue(((DragonDebrisMarker) block).enderdragondestroysendisland$isDragonDebris());
                assertFalse(block.f_31943_);
                assertTrue(block.hurtEntities);
                assertEquals(EnderDragonDestroysEndIsland.debrisDamagePerDistance, block.fallDamagePerDistance);
                assertTrue(block.m_20184_().f_82479_ > 0.0D && block.m_20184_().f_82480_ > 0.0D, "away from the dragon and up");
            }
            // Loud destruction must play at volume 4.0 and quiet destruction at 0.8, never both in
            // one run.
            assertTrue(level.events.stream().anyMatch(event -> event.endsWith("volume " + (stronger ? "4.0" : "0.8"))));
            assertFalse(level.events.stream().anyMatch(event -> event.endsWith("volume " + (stronger ? "0.8" : "4.0"))));
        }

        // With hurting entities off, the debris keeps hurtEntities false. With a chance of 0 the
        // block still breaks, but nothing is thrown.
        EnderDragonDestroysEndIsland.shouldSetHurtsEntitiesRun = false;
        assertFalse(debris(fly(1, Blocks.END_STONE.m_49966_(), POS)).get(0).hurtEntities);
        EnderDragonDestroysEndIsland.debrisSpawnChance = 0;
        ServerLevel level = fly(1, Blocks.END_STONE.m_49966_(), POS);
        assertTrue(level.m_8055_(POS).m_60795_());
        assertTrue(debris(level).isEmpty());
    }

    @Test
    void snowFluidsWaterloggedBlocksAndBlockEntitiesFollowTheirBranches() {
        // Blocks.f_50125_ is removed without debris, and bedrock stays.
        ServerLevel snow = fly(1, Blocks.f_50125_.m_49966_(), POS);
        assertTrue(snow.m_8055_(POS).m_60795_() && debris(snow).isEmpty());
        assertSame(Blocks.BEDROCK, fly(1, Blocks.BEDROCK.m_49966_(), POS).m_8055_(POS).m_60734_());

        // A chest stays while blocks with NBT are protected. Without that protection it is removed
        // and not thrown.
        assertSame(Blocks.CHEST, fly(1, Blocks.CHEST.m_49966_(), POS).m_8055_(POS).m_60734_());
        EnderDragonDestroysEndIsland.protectBlocksWithNBT = false;
        ServerLevel chest = fly(1, Blocks.CHEST.m_49966_(), POS);
        assertTrue(chest.m_8055_(POS).m_60795_() && debris(chest).isEmpty());

        // Water stays while fluids are transparent to the dragon. A waterlogged lantern is thrown
        // as a plain lantern and leaves its water behind.
        assertSame(Blocks.WATER, fly(1, Blocks.WATER.m_49966_(), POS).m_8055_(POS).m_60734_());
        BlockState waterlogged = Blocks.LANTERN.m_49966_().m_61124_(BlockStateProperties.f_61362_, true);
        ServerLevel lantern = fly(1, waterlogged, POS);
        assertSame(Blocks.WATER, lantern.m_8055_(POS).m_60734_());
        assertEquals(Blocks.LANTERN.m_49966_(), debris(lantern).get(0).getBlockState());

        // With both options off, the waterlogged lantern is untouched and plain water is removed.
        EnderDragonDestroysEndIsland.destroyWaterloggedBlocks = false;
        assertEquals(waterlogged, fly(1, waterlogged, POS).m_8055_(POS));
        EnderDragonDestroysEndIsland.dragonTransparentFluids = false;
        assertTrue(fly(1, Blocks.WATER.m_49966_(), POS).m_8055_(POS).m_60795_());
    }

    @Test
    void dragonDebrisIsTrackedAtTheConfiguredInterval() {
        EnderDragonDestroysEndIsland.debrisUpdateInterval = 7;
        ServerLevel level = fly(1, Blocks.END_STONE.m_49966_(), POS);
        // Made through the accessor, this block never has the marker set, so it reads false.
        FallingBlockEntity plain = FallingBlockEntityAccessorMixin.enderdragondestroysendisland$createFallingBlock(level, 0.5D, 70.0D, 0.5D, Blocks.END_STONE.m_49966_());
        level.m_7967_(plain);
        // debris(level).get(0) is the block the dragon threw, since plain was added after fly
        // returned. It must use the configured 7, plain 4, and entity 0, the dragon that fly added
        // first, 3.
        assertEquals(7, level.chunkMap.updateIntervals.get(debris(level).get(0)));
        assertEquals(4, level.chunkMap.updateIntervals.get(plain));
        assertEquals(3, level.chunkMap.updateIntervals.get(level.entities.get(0)));
    }

    @Test
    void endermenLeaveTheDragonAlone() {
        ServerLevel level = new ServerLevel();
        EnderMan enderman = new EnderMan(level);
        EnderDragon dragon = new EnderDragon(level);
        Player player = new Player(level);
        // With protection on, an enderman drops the dragon as a target but keeps a player. With
        // protection off, it keeps the dragon.
        EnderDragonDestroysEndIsland.protectDragonFromEndermen = true;
        enderman.setTarget(dragon);
        assertNull(enderman.getTarget());
        enderman.setTarget(player);
        assertSame(player, enderman.getTarget());
        EnderDragonDestroysEndIsland.protectDragonFromEndermen = false;
        enderman.setTarget(dragon);
        assertSame(dragon, enderman.getTarget());
    }
}
