// Stand-in for Minecraft 1.20.1's ChunkMap: keeps each tracked entity with the interval of its updates to clients.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class ChunkMap {
    public final Map<Entity, Integer> updateIntervals = new HashMap<>();

    protected void addEntity(Entity entity) {
        updateIntervals.put(entity, entity.getType().updateInterval());
    }
}
