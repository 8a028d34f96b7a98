// Stand-in for Minecraft 1.20.1's OptionInstance: one option of a list, set as a player slides or clicks it.
package net.minecraft.client;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public class OptionInstance<T> {
    public static final ValueSet<Boolean> f_231471_ = new ValueSet<>() {
    };

    private final Component caption;
    private final TooltipSupplier<T> tooltip;
    private final CaptionBasedToString<T> toString;
    private final Consumer<T> onValueUpdate;
    private T value;

    public OptionInstance(String caption, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString, ValueSet<T> values, T initialValue, Consumer<T> onValueUpdate) {
        this.caption = Component.m_237115_(caption);
        this.tooltip = tooltip;
        this.toString = toString;
        this.value = initialValue;
        this.onValueUpdate = onValueUpdate;
    }

    public T get() {
        return value;
    }

    /**
     * Stores and reports any value, changed or not; the real set validates it against its value
     * set and calls onValueUpdate only when it changes.
     */
    public void set(T value) {
        this.value = value;
        onValueUpdate.accept(value);
    }

    public Component message() {
        return toString.toString(caption, value);
    }

    public Tooltip tooltip() {
        return tooltip.apply(value);
    }

    public interface TooltipSupplier<T> {
        Tooltip apply(T value);
    }

    public interface CaptionBasedToString<T> {
        Component toString(Component caption, T value);
    }

    public interface ValueSet<T> {
    }

    public record IntRange(int minInclusive, int maxInclusive) implements ValueSet<Integer> {
    }
}
