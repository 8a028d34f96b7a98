// Stand-in for Minecraft 1.20.1's CommonComponents.
package net.minecraft.network.chat;

public class CommonComponents {
    public static Component m_130666_(boolean value) {
        return Component.m_237115_(value ? "options.on" : "options.off");
    }
}
