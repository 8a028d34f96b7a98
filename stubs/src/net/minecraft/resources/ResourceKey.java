// Stand-in for Minecraft 1.20.1's ResourceKey: one key, compared by identity.
package net.minecraft.resources;

public final class ResourceKey<T> {
}
