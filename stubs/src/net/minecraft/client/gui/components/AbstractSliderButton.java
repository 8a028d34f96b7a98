// Stand-in for Minecraft's AbstractSliderButton: a value from 0 to 1, slid by the player.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /**
     * Public here so that tests can slide it, while Minecraft's own setValue is private.
     */
    public void setValue(double value) {
        double old = this.value;
        this.value = Math.max(0.0D, Math.min(1.0D, value));
        if (old != this.value) {
            applyValue();
        }
        updateMessage();
    }
}
