// Stand-in for Forge 47's EntityMountEvent, fired when an entity starts or stops riding.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

/**
 * Lacks Forge's mounted entity and isMounting.
 */
public class EntityMountEvent extends Event {
    private final Entity entityMounting;
    private final Level level;

    public EntityMountEvent(Entity entityMounting, Level level) {
        this.entityMounting = entityMounting;
        this.level = level;
    }

    public Entity getEntityMounting() {
        return entityMounting;
    }

    public Level getLevel() {
        return level;
    }
}
