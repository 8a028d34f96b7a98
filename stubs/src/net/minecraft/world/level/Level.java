// Stand-in for Minecraft 1.20.1's Level: block states, entities and game time; what a player would hear or see is
// written to events.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public final RandomSource f_46441_ = new RandomSource();
    public final List<Entity> entities = new ArrayList<>();
    public final List<String> events = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final boolean clientSide;
    private long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            entity.m_8119_();
        }
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos key = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        BlockState old = state.m_60795_() ? blocks.remove(key) : blocks.put(key, state);
        // Flags are ignored here; with 3 the real level also updates neighbours and sends the
        // change to clients.
        return !state.equals(old == null ? Blocks.f_50016_.m_49966_() : old);
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        // isMoving is dropped here; the real call adds flag 64 for it.
        return m_7731_(pos, m_8055_(pos).m_60819_().m_76188_(), 3);
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        events.add("sound at " + pos + " volume " + volume);
    }

    public void m_5898_(Player player, int type, BlockPos pos, int data) {
        events.add("level event " + type + " at " + pos);
    }
}
