// Stand-in for Minecraft 1.20.1's MutableComponent: styles are accepted and not drawn.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final StringBuilder text;

    MutableComponent(String text) {
        this.text = new StringBuilder(text);
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        return this;
    }

    public MutableComponent m_130946_(String text) {
        this.text.append(text);
        return this;
    }

    public MutableComponent m_7220_(Component component) {
        // The appended component is flattened to plain text; the real class keeps it as a styled
        // sibling.
        return m_130946_(component.getString());
    }

    public MutableComponent append(String text) {
        return m_130946_(text);
    }

    public MutableComponent append(Component component) {
        return m_7220_(component);
    }

    @Override
    public String getString() {
        return text.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
