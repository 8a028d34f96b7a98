// Stand-in for Minecraft 1.20.1's ServerLevel: a new entity is handed to the chunk map, which tracks it for clients.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final ChunkMap chunkMap = new ChunkMap();

    public ServerLevel() {
        super(false);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        chunkMap.addEntity(entity);
        return super.m_7967_(entity);
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        events.add("particles " + count);
        return count;
    }
}
