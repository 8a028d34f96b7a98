// Stand-in for Minecraft 1.20.1's PlayerList on an integrated server: its one player, the local client's, logs in and
// respawns, and Forge's events are fired.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    public static ServerPlayer player;

    public static void placeNewPlayer(ServerPlayer newPlayer) {
        player = newPlayer;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(newPlayer));
    }

    public static ServerPlayer respawn(ServerPlayer oldPlayer) {
        player = new ServerPlayer((ServerLevel) oldPlayer.m_9236_());
        // wasDeath always true, unlike Forge on leaving End.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, oldPlayer, true));
        return player;
    }
}
