// Stand-in for Minecraft 1.20.1's ServerPlayer: a change of dimension fires Forge's event.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void changeDimension(ServerLevel destination) {
        // Only swaps level; Minecraft's also moves and syncs the player.
        level = destination;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
    }
}
