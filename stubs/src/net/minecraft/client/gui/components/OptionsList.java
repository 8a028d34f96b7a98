// Stand-in for Minecraft 1.20.1's OptionsList: its options, two a row; nothing is drawn.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphics;

public class OptionsList {
    public final List<OptionInstance<?>> options = new ArrayList<>();

    public OptionsList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
    }

    public void m_232530_(OptionInstance<?> left, OptionInstance<?> right) {
        options.add(left);
        options.add(right);
    }

    /**
     * Draws nothing here, unlike Minecraft's list, which renders its rows.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }
}
