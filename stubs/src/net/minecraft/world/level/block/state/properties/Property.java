// Stand-in for Minecraft 1.20.1's Property: one block state property, compared by identity.
package net.minecraft.world.level.block.state.properties;

public class Property<T extends Comparable<T>> {
}
