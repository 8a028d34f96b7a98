// Starts the mod in the stand-in host as Forge would, then lets a small End run: an ender dragon flies through a wall
// of end stone, and what changed is printed.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Host.start("dragonmounts", "iceandfire");
        ServerLevel end = new ServerLevel();
        List<BlockPos> wall = new ArrayList<>();
        for (int x = 20; x < 23; x++) {
            for (int y = 60; y < 72; y++) {
                for (int z = -10; z <= 10; z++) {
                    wall.add(new BlockPos(x, y, z));
                }
            }
        }
        wall.forEach(pos -> end.m_7731_(pos, Blocks.END_STONE.m_49966_(), 3));
        EnderDragon dragon = new EnderDragon(end);
        dragon.setPos(0.0D, 62.0D, 0.0D);
        dragon.m_20256_(new Vec3(1.5D, 0.0D, 0.0D));
        end.m_7967_(dragon);
        System.out.println("An ender dragon flies through a wall of " + wall.size() + " end stone blocks for 40 ticks.");
        for (int tick = 0; tick < 40; tick++) {
            end.tick();
        }
        long left = wall.stream().filter(pos -> end.m_8055_(pos).m_60713_(Blocks.END_STONE)).count();
        long debris = end.entities.stream().filter(FallingBlockEntity.class::isInstance).count();
        System.out.println("Blocks gone: " + (wall.size() - left) + ", left standing: " + left);
        System.out.println("Falling debris spawned: " + debris + ", each tracked every "
                + end.chunkMap.updateIntervals.get(end.entities.get(end.entities.size() - 1)) + " ticks");
        end.events.stream().distinct().forEach(event -> System.out.println("  " + event));
    }
}
