// Stand-in for Minecraft 1.20.1's Screen, under its 1.20.1 names and the newer ones DragonConfigScreen uses: it keeps
// its widgets, Esc closes it, nothing is drawn.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_, title;
    protected Minecraft f_96541_, minecraft;
    protected Font f_96547_, font;
    protected int f_96543_, width, f_96544_, height;
    private final List<Object> children = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = this.title = title;
    }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = this.minecraft = minecraft;
        this.f_96547_ = this.font = new Font();
        this.f_96543_ = this.width = width;
        this.f_96544_ = this.height = height;
        children.clear();
        m_7856_();
    }

    public final void init(int width, int height) {
        m_6575_(minecraft, width, height);
    }

    protected void m_7856_() {
        init();
    }

    protected void init() {
    }

    protected <T> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    protected <T> T addRenderableWidget(T widget) {
        return m_142416_(widget);
    }

    public List<Object> children() {
        return children;
    }

    public void keyPressed(int keyCode) {
        // Esc always closes here; the real screen first asks shouldCloseOnEsc, which a subclass
        // can turn off.
        if (keyCode == 256) {
            m_7379_();
        }
    }

    public void m_7379_() {
        onClose();
    }

    public void onClose() {
        minecraft.m_91152_(null);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
    }
}
