// Stand-in for Minecraft 1.20.1's EntityType: the client update interval and size of a kind of entity.
package net.minecraft.world.entity;

public class EntityType {
    public static final EntityType FALLING_BLOCK = new EntityType(20, 0.98F, 0.98F);
    public static final EntityType ENDER_DRAGON = new EntityType(3, 16.0F, 8.0F);
    public static final EntityType ENDERMAN = new EntityType(3, 0.6F, 2.9F);
    public static final EntityType PLAYER = new EntityType(2, 0.6F, 1.8F);

    private final int updateInterval;
    final float width, height;

    public EntityType(int updateInterval, float width, float height) {
        this.updateInterval = updateInterval;
        this.width = width;
        this.height = height;
    }

    public int updateInterval() {
        return updateInterval;
    }
}
