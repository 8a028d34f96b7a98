// Stand-in for Minecraft 1.20.1's ChatFormatting: the colours the mod names; nothing is drawn.
package net.minecraft;

public enum ChatFormatting {
    WHITE, RED, GREEN, GOLD, GRAY
}
