// Stand-in for Minecraft 1.20.1's Camera: in third person it stands behind the entity (toward -Z), no further than the
// first block there.
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class Camera {
    private final Entity entity;

    public Camera(Entity entity) {
        this.entity = entity;
    }

    public double getMaxZoom(double startingDistance) {
        // Minecraft ray-casts along the view, not toward fixed -Z.
        for (double distance = 0.0D; distance < startingDistance; distance += 0.1D) {
            BlockPos pos = new BlockPos(Mth.m_14107_(entity.m_20185_()), Mth.m_14107_(entity.getY() + 1.5D), Mth.m_14107_(entity.m_20189_() - distance));
            if (!entity.m_9236_().m_8055_(pos).m_60795_()) {
                return Math.max(0.0D, distance - 0.1D);
            }
        }
        return startingDistance;
    }
}
