// Stand-in for Minecraft 1.20.1's TagKey: one tag, compared by identity.
package net.minecraft.tags;

public final class TagKey<T> {
}
