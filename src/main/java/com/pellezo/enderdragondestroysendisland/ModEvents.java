/*
 * Keeps the client in step with the isDragonCollisionEnabled flag stored in each player's
 * persistent data. On login and on dimension change it reads the flag and sends it in a
 * SyncDragonCollisionPacket. On respawn after death it copies the flag from the old player entity
 * to the new one and then sends it.
 */
package com.pellezo.enderdragondestroysendisland;

import com.pellezo.enderdragondestroysendisland.network.ModMessages;
import com.pellezo.enderdragondestroysendisland.network.SyncDragonCollisionPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EnderDragonDestroysEndIsland.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players are synced, since sendToPlayer takes a ServerPlayer.
        if (event.getEntity() instanceof ServerPlayer player) {
            boolean isEnabled = player.getPersistentData().m_128471_("isDragonCollisionEnabled");
            ModMessages.sendToPlayer(new SyncDragonCollisionPacket(isEnabled), player);
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            boolean isEnabled = player.getPersistentData().m_128471_("isDragonCollisionEnabled");
            ModMessages.sendToPlayer(new SyncDragonCollisionPacket(isEnabled), player);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Clones that are not caused by death are skipped, so the flag is neither copied nor
        // resent for them here.
        if (event.isWasDeath()) {
            boolean oldValue = event.getOriginal().getPersistentData().m_128471_("isDragonCollisionEnabled");
            // Written to the new entity first, so its stored value matches what the client is then
            // told.
            event.getEntity().getPersistentData().m_128379_("isDragonCollisionEnabled", oldValue);

            if (event.getEntity() instanceof ServerPlayer newPlayer) {
                ModMessages.sendToPlayer(new SyncDragonCollisionPacket(oldValue), newPlayer);
            }
        }
    }

}
