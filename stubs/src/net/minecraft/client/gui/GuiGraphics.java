// Stand-in for Minecraft 1.20.1's GuiGraphics: no renderer, nothing is drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void m_280653_(Font font, Component text, int x, int y, int color) {
    }
}
