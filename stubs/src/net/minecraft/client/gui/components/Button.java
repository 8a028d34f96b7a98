// Stand-in for Minecraft 1.20.1's Button and its builder (under both the 1.20.1 and the newer names).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Builder builder) {
        super(builder.message);
        this.onPress = builder.onPress;
        setTooltip(builder.tooltip);
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public static Builder builder(Component message, OnPress onPress) {
        return m_253074_(message, onPress);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private Tooltip tooltip;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /**
         * Position and size are ignored here; the real builder applies them to the button it
         * builds.
         */
        public Builder m_252987_(int x, int y, int width, int height) {
            return this;
        }

        public Builder bounds(int x, int y, int width, int height) {
            return m_252987_(x, y, width, height);
        }

        public Builder tooltip(Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Button m_253136_() {
            return new Button(this);
        }

        public Button build() {
            return m_253136_();
        }
    }
}
