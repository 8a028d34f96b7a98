/*
 * Tests the dragon collision toggle from key to terrain. The V key on a client riding a dragon
 * flips a per-player flag stored under KEY, and that flag is mirrored in ClientCollisionCache.
 * When the flag is on, flying ridden dragons from both dragon mods smash blocks. Riders also keep
 * a full camera distance and take no in-wall damage. Before each test serverPlayer logs in again
 * and localPlayer is placed at 0, 64, 0. Tests that remove the dragon mod ids from ModList rely on
 * loadDragonMods to add them back afterwards.
 */
package com.pellezo.enderdragondestroysendisland;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.kay9.dragonmounts.dragon.TameableDragon;
import com.pellezo.enderdragondestroysendisland.client.ClientCollisionCache;
import com.pellezo.enderdragondestroysendisland.client.ClientModEvents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;

class DragonCollisionTest {
    private static final String KEY = "isDragonCollisionEnabled";
    private final Minecraft minecraft = Minecraft.m_91087_();
    private final Level client = new Level(true);
    private final ServerLevel server = new ServerLevel();
    private final ServerPlayer serverPlayer = new ServerPlayer(server);
    private final LocalPlayer localPlayer = new LocalPlayer(client);

    @BeforeAll
    static void start() throws Exception {
        Host.start("dragonmounts", "iceandfire");
    }

    @BeforeEach
    void login() {
        PlayerList.placeNewPlayer(serverPlayer);
        minecraft.f_91074_ = localPlayer;
        localPlayer.setPos(0.0D, 64.0D, 0.0D);
    }

    @AfterEach
    void loadDragonMods() {
        ModList.get().mods.addAll(List.of("dragonmounts", "iceandfire"));
    }

    /**
     * click only queues a press in the mapping until it is consumed, so the client tick must
     * follow for the press to take effect before the asserts.
     */
    private void pressV() {
        KeyMapping.click(GLFW.GLFW_KEY_V);
        minecraft.tick();
    }

    private static void collision(Player player, boolean enabled) {
        player.getPersistentData().m_128379_(KEY, enabled);
    }

    /**
     * Checks the server player's stored flag and the client cache together, so each step also
     * proves the value reached the client.
     */
    private void assertCollision(Player player, boolean enabled) {
        assertEquals(enabled, player.getPersistentData().m_128471_(KEY));
        assertEquals(enabled, ClientCollisionCache.isDragonCollisionEnabled);
    }

    // Puts end stone at each position, ticks the dragon, and counts the positions it cleared
    private int smashed(LivingEntity dragon, BlockPos... positions) {
        for (BlockPos pos : positions) {
            server.m_7731_(pos, Blocks.END_STONE.m_49966_(), 3);
        }
        dragon.m_8119_();
        return (int) List.of(positions).stream().filter(pos -> server.m_8055_(pos).m_60795_()).count();
    }

    @Test
    void keyTogglesCollisionThroughTheServer() {
        assertTrue(minecraft.keyMappings.contains(ClientModEvents.DRAGON_COLLISION_KEY));
        TameableDragon dragon = new TameableDragon(client);
        localPlayer.startRiding(dragon);
        // While riding, the first press turns collision on from the off state left by login, and
        // the second turns it off.
        pressV();
        assertCollision(serverPlayer, true);
        assertEquals("Dragon Collision: ON", localPlayer.actionBarMessage.getString());
        pressV();
        assertCollision(serverPlayer, false);
        assertEquals("Dragon Collision: OFF", localPlayer.actionBarMessage.getString());

        // Off the dragon a press changes nothing and only sends the warning.
        localPlayer.stopRiding();
        pressV();
        assertCollision(serverPlayer, false);
        assertEquals("This can only be used while riding a dragon.", localPlayer.actionBarMessage.getString());

        // With both mod ids gone no key is registered, and even a ridden dragon ignores V.
        ModList.get().mods.removeAll(List.of("dragonmounts", "iceandfire"));
        List<KeyMapping> registered = new ArrayList<>();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent(registered));
        assertTrue(registered.isEmpty());
        localPlayer.startRiding(dragon);
        // Cleared so that assertNull proves no message at all was sent.
        localPlayer.actionBarMessage = null;
        pressV();
        assertNull(localPlayer.actionBarMessage);
        assertCollision(serverPlayer, false);
    }

    @Test
    void storedStateFollowsLoginDimensionRespawnAndMounting() {
        collision(serverPlayer, true);
        // A fresh login sends the stored true to the client cache.
        PlayerList.placeNewPlayer(serverPlayer);
        assertCollision(serverPlayer, true);
        collision(serverPlayer, false);
        serverPlayer.changeDimension(new ServerLevel());
        assertCollision(serverPlayer, false);
        collision(serverPlayer, true);
        // Respawn returns a new player object, which must carry the flag over.
        ServerPlayer respawned = PlayerList.respawn(serverPlayer);
        assertCollision(respawned, true);

        // Mounting a dragon turns collision off. Dismounting does too, even with the server flag
        // and the client cache both set true just before.
        respawned.startRiding(new TameableDragon(server));
        assertCollision(respawned, false);
        collision(respawned, true);
        ClientCollisionCache.isDragonCollisionEnabled = true;
        respawned.stopRiding();
        assertCollision(respawned, false);
    }

    @Test
    void flyingDragonMountsDragonSmashesTerrain() {
        TameableDragon dragon = new TameableDragon(server);
        dragon.setPos(0.0D, 64.0D, 0.0D);
        serverPlayer.startRiding(dragon);
        collision(serverPlayer, true);
        dragon.setFlying(true);
        // The values set by m_20301_ and on f_19789_ are checked after the tick: getAirSupply must
        // read 300 and f_19789_ 0.0.
        dragon.m_20301_(10);
        dragon.f_19789_ = 5.0F;
        // Bedrock on the other side at x -3 must survive the same tick.
        server.m_7731_(new BlockPos(-3, 65, 0), Blocks.BEDROCK.m_49966_(), 3);
        // Exactly one of the end stone blocks at x 2 and x 4 must be cleared, and f_19794_ must be
        // set while the dragon smashes.
        assertEquals(1, smashed(dragon, new BlockPos(2, 65, 0), new BlockPos(4, 65, 0)));
        assertTrue(dragon.f_19794_);
        assertEquals(300, dragon.getAirSupply());
        assertEquals(0.0F, dragon.f_19789_);
        assertSame(Blocks.BEDROCK, server.m_8055_(new BlockPos(-3, 65, 0)).m_60734_());

        // A walking dragon, or a flying one whose rider turned collision off, smashes nothing and
        // leaves f_19794_ false.
        dragon.setFlying(false);
        assertEquals(0, smashed(dragon, new BlockPos(2, 65, 0)));
        assertFalse(dragon.f_19794_);
        dragon.setFlying(true);
        collision(serverPlayer, false);
        assertEquals(0, smashed(dragon, new BlockPos(2, 65, 0)));
        assertFalse(dragon.f_19794_);
    }

    @Test
    void iceAndFireDragonSmashesWiderWithEachStageFromThree() {
        collision(serverPlayer, true);
        // Against end stone at x 4, 5 and 6, stages 2 to 5 must clear 0, 1, 2 and 3 blocks, one
        // more for each stage from three.
        for (int stage = 2; stage <= 5; stage++) {
            EntityDragonBase dragon = new EntityDragonBase(server, stage);
            dragon.setPos(0.0D, 64.0D, 0.0D);
            dragon.setFlying(true);
            serverPlayer.startRiding(dragon);
            // Set again after mounting, because mounting a dragon turns the flag off.
            collision(serverPlayer, true);
            assertEquals(Math.max(0, stage - 2), smashed(dragon, new BlockPos(4, 65, 0), new BlockPos(5, 65, 0), new BlockPos(6, 65, 0)));
            assertTrue(dragon.f_19794_ && dragon.isNoGravity());
            serverPlayer.stopRiding();
        }
    }

    @Test
    void cameraIsNotCutShortWhileRidingADragon() {
        // The end stone sits two blocks behind the player, at z -2, and at the camera's height: y
        // 65 from 64 + 1.5.
        client.m_7731_(new BlockPos(0, 65, -2), Blocks.END_STONE.m_49966_(), 3);
        Camera camera = new Camera(localPlayer);
        // Unridden, the camera stops at about 1.0 and so stays under 2.0. Riding either dragon
        // must give the full 4.0.
        assertTrue(camera.getMaxZoom(4.0D) < 2.0D);
        for (LivingEntity dragon : List.of(new TameableDragon(client), new EntityDragonBase(client, 1))) {
            localPlayer.startRiding(dragon);
            assertEquals(4.0D, camera.getMaxZoom(4.0D));
            localPlayer.stopRiding();
        }
    }

    @Test
    void riderTakesNoInWallDamage() {
        DamageSource inWall = new DamageSource(DamageTypes.f_268612_);
        // On either dragon, in-wall damage makes hurt return false and leaves health unchanged,
        // while generic damage still takes 2.0.
        for (LivingEntity dragon : List.of(new TameableDragon(server), new EntityDragonBase(server, 1))) {
            serverPlayer.startRiding(dragon);
            float health = serverPlayer.getHealth();
            assertFalse(serverPlayer.hurt(inWall, 2.0F));
            assertEquals(health, serverPlayer.getHealth());
            serverPlayer.hurt(new DamageSource(DamageTypes.GENERIC), 2.0F);
            assertEquals(health - 2.0F, serverPlayer.getHealth());
            serverPlayer.stopRiding();
        }
        // Once the player has dismounted, in-wall damage applies again.
        float health = serverPlayer.getHealth();
        serverPlayer.hurt(inWall, 2.0F);
        assertEquals(health - 2.0F, serverPlayer.getHealth());
    }
}
