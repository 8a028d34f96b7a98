// Stand-in for Minecraft 1.20.1's EnderDragon: it flies along its motion and breaks blocks as vanilla checkWalls does.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EnderDragon extends LivingEntity {
    public EnderDragon(Level level) {
        super(EntityType.ENDER_DRAGON, level);
    }

    @Override
    public void m_8119_() {
        Vec3 motion = m_20184_();
        setPos(m_20185_() + motion.f_82479_, getY() + motion.f_82480_, m_20189_() + motion.f_82481_);
        if (!m_9236_().m_5776_()) {
            // Only the dragon's own box is checked here; the real dragon checks its head, neck and
            // body part boxes.
            checkWalls(m_20191_());
        }
    }

    private boolean checkWalls(AABB box) {
        int minX = Mth.m_14107_(box.f_82288_);
        int minY = Mth.m_14107_(box.f_82289_);
        int minZ = Mth.m_14107_(box.f_82290_);
        int maxX = Mth.m_14107_(box.f_82291_);
        int maxY = Mth.m_14107_(box.f_82292_);
        int maxZ = Mth.m_14107_(box.f_82293_);
        boolean blocked = false;
        boolean broke = false;
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = m_9236_().m_8055_(pos);
                    if (!state.m_60795_() && !state.m_204336_(BlockTags.f_215822_)) {
                        // No Forge destroy check here; in Forge a block the dragon may not destroy
                        // counts as blocking.
                        if (!state.m_204336_(BlockTags.f_13069_)) {
                            broke = m_9236_().m_7471_(pos, false) || broke;
                        } else {
                            blocked = true;
                        }
                    }
                }
            }
        }
        if (broke) {
            RandomSource random = m_9236_().f_46441_;
            BlockPos pos = new BlockPos(minX + random.m_188503_(maxX - minX + 1), minY + random.m_188503_(maxY - minY + 1), minZ + random.m_188503_(maxZ - minZ + 1));
            m_9236_().m_5898_(null, 2008, pos, 0);
        }
        return blocked;
    }
}
