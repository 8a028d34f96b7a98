// Stand-in for the newer Minecraft's GuiGraphicsExtractor that DragonConfigScreen draws with: nothing is drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
    }
}
