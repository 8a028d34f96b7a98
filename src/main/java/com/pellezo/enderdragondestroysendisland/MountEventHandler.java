/*
 * Whenever a player is part of an EntityMountEvent on the server side, sets that player's stored
 * isDragonCollisionEnabled flag to false and sends false to the player's client.
 */
package com.pellezo.enderdragondestroysendisland;

import com.pellezo.enderdragondestroysendisland.network.ModMessages;
import com.pellezo.enderdragondestroysendisland.network.SyncDragonCollisionPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EnderDragonDestroysEndIsland.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MountEventHandler {

    @SubscribeEvent
    public static void onEntityMount(EntityMountEvent event) {
        // Returns early when m_5776_ is true for the event's level, so the flag and packet are
        // only handled when it is false.
        if (event.getLevel().m_5776_()) return;

        // No mounting-versus-dismounting check is made, so both kinds of this event clear the
        // flag.
        if (event.getEntityMounting() instanceof Player player) {
            player.getPersistentData().m_128379_("isDragonCollisionEnabled", false);
            ModMessages.sendToPlayer(new SyncDragonCollisionPacket(false), (ServerPlayer) player);
        }
    }
}
