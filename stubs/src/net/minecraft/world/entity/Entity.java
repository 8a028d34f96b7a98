// Stand-in for Minecraft 1.20.1's Entity (Forge-patched): position, motion, box, riding and persistent data; no physics.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMountEvent;

public class Entity {
    public boolean f_19794_;
    public float f_19789_;
    protected Level level;
    protected final List<Entity> passengers = new ArrayList<>();
    private final EntityType type;
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean noGravity;
    private int airSupply = 300;
    private Entity vehicle;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void m_8119_() {
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType getType() {
        return type;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public AABB m_20191_() {
        double halfWidth = type.width / 2.0D;
        return new AABB(x - halfWidth, y, z - halfWidth, x + halfWidth, y + type.height, z + halfWidth);
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public void m_20301_(int airSupply) {
        this.airSupply = airSupply;
    }

    public int m_6062_() {
        return 300;
    }

    public Entity m_20202_() {
        return vehicle;
    }

    public void startRiding(Entity vehicle) {
        // The event's outcome is ignored here; in Forge a canceled mount event keeps the entity
        // from riding.
        MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, level));
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
    }

    /**
     * Here this throws when not riding and ignores a canceled event; the real method does nothing
     * without a vehicle.
     */
    public void stopRiding() {
        MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, level));
        vehicle.passengers.remove(this);
        vehicle = null;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
