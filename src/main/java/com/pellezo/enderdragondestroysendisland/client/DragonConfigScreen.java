/*
 * Lets the player edit ten debris and dragon settings through sliders and on/off buttons, keeping
 * working copies in fields and writing them back to Config only when the screen closes. The
 * constructor fills the fields from Config, and init builds widgets whose callbacks change those
 * fields directly. Reset replaces the fields with defaults and rebuilds the widgets. Done and
 * onClose both end in saveAndClose, which writes every field, saves, tells the main mod class to
 * update, then returns to the parent screen. IntSlider turns its 0..1 slider position into an
 * integer range and passes each change out through an IntConsumer.
 */
package com.pellezo.enderdragondestroysendisland.client;

import com.pellezo.enderdragondestroysendisland.Config;
import com.pellezo.enderdragondestroysendisland.EnderDragonDestroysEndIsland;

import java.util.function.IntConsumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class DragonConfigScreen extends Screen {
    /**
     * Screen shown again once saveAndClose finishes, so this screen returns to wherever it was
     * opened from.
     */
    private final Screen parent;
    /**
     * These fields are working copies that the widgets edit. Config itself keeps its old values
     * until saveAndClose copies all ten across.
     */
    private int debrisUpdateInterval;
    private int debrisSpawnChance;
    private int debrisMaxDamage;
    private int debrisDistanceDamage;
    private boolean strongerDebrisLaunch;
    private boolean dragonTransparentFluids;
    private boolean destroyWaterloggedBlocks;
    private boolean protectBlocksWithNBT;
    private boolean protectDragonFromEndermen;
    private boolean loudDestruction;

    public DragonConfigScreen(Screen parent) {
        super(Component.translatable("enderdragondestroysendisland.configuration.section.enderdragondestroysendisland.common.toml.title"));
        this.parent = parent;
        // Loading here, before any init call, means the widgets built in init start from the
        // stored settings rather than from Java's zero or false defaults.
        this.loadValuesFromConfig();
    }

    /**
     * Reads each value as Config currently holds it. The field types must match each entry's get()
     * type for the unboxing to compile.
     */
    private void loadValuesFromConfig() {
        this.debrisUpdateInterval = Config.DEBRIS_UPDATE_INTERVAL.get();
        this.debrisSpawnChance = Config.DEBRIS_SPAWN_CHANCE.get();
        this.debrisMaxDamage = Config.DEBRIS_MAX_DAMAGE.get();
        this.debrisDistanceDamage = Config.DEBRIS_DISTANCE_DAMAGE.get();
        this.strongerDebrisLaunch = Config.STRONGER_DEBRIS_LAUNCH.get();
        this.dragonTransparentFluids = Config.DRAGON_TRANSPARENT_FLUIDS.get();
        this.destroyWaterloggedBlocks = Config.DESTROY_WATERLOGGED_BLOCKS.get();
        this.protectBlocksWithNBT = Config.PROTECT_BLOCKS_WITH_NBT.get();
        this.protectDragonFromEndermen = Config.PROTECT_DRAGON_FROM_ENDERMEN.get();
        this.loudDestruction = Config.LOUD_DESTRUCTION.get();
    }

    /**
     * Only the local copies change here; nothing reaches Config until saveAndClose runs.
     */
    private void resetToDefaults() {
        this.debrisUpdateInterval = Config.DEBRIS_UPDATE_INTERVAL.defaultValue();
        this.debrisSpawnChance = Config.DEBRIS_SPAWN_CHANCE.defaultValue();
        this.debrisMaxDamage = Config.DEBRIS_MAX_DAMAGE.defaultValue();
        this.debrisDistanceDamage = Config.DEBRIS_DISTANCE_DAMAGE.defaultValue();
        this.strongerDebrisLaunch = Config.STRONGER_DEBRIS_LAUNCH.defaultValue();
        this.dragonTransparentFluids = Config.DRAGON_TRANSPARENT_FLUIDS.defaultValue();
        this.destroyWaterloggedBlocks = Config.DESTROY_WATERLOGGED_BLOCKS.defaultValue();
        this.protectBlocksWithNBT = Config.PROTECT_BLOCKS_WITH_NBT.defaultValue();
        this.protectDragonFromEndermen = Config.PROTECT_DRAGON_FROM_ENDERMEN.defaultValue();
        this.loudDestruction = Config.LOUD_DESTRUCTION.defaultValue();
        // Rebuild the widgets so they show the restored values
        this.init(this.width, this.height);
    }

    @Override
    protected void init() {
        // Two 150-wide columns with a 10-pixel gap: the left column runs from centerX-155 to
        // centerX-5, the right from centerX+5 to centerX+155. For a width of 400, centerX is 200,
        // so the left is 45..195 and the right is 205..355. Rows start at y 44 and step by 24, so
        // 20-high widgets leave 4 pixels between rows (44, 68, 92, 116, 140).
        int centerX = this.width / 2;
        int leftX = centerX - 155;
        int rightX = centerX + 5;
        int buttonWidth = 150;
        int y = 44;
        // Each slider reads its field only when built and writes back through the lambda. The
        // allowed ranges are set here: 1..20 for the update interval and 0..100 for the spawn
        // chance.
        IntSlider updateIntervalSlider = new IntSlider(leftX, y, buttonWidth, 20, "enderdragondestroysendisland.configuration.debrisUpdateInterval", this.debrisUpdateInterval, 1, 20, value -> this.debrisUpdateInterval = value);
        updateIntervalSlider.setTooltip(Tooltip.create(Component.translatable("enderdragondestroysendisland.configuration.debrisUpdateInterval.tooltip")));
        this.addRenderableWidget(updateIntervalSlider);
        IntSlider spawnChanceSlider = new IntSlider(rightX, y, buttonWidth, 20, "enderdragondestroysendisland.configuration.debrisSpawnChance", this.debrisSpawnChance, 0, 100, value -> this.debrisSpawnChance = value);
        spawnChanceSlider.setTooltip(Tooltip.create(Component.translatable("enderdragondestroysendisland.configuration.debrisSpawnChance.tooltip")));
        this.addRenderableWidget(spawnChanceSlider);
        y += 24;
        // Max damage uses 0..100 and distance damage 1..60. Stored values outside these ranges are
        // clamped by toSliderValue, and saving then writes the clamped value.
        IntSlider maxDamageSlider = new IntSlider(leftX, y, buttonWidth, 20, "enderdragondestroysendisland.configuration.debrisMaxDamage", this.debrisMaxDamage, 0, 100, value -> this.debrisMaxDamage = value);
        maxDamageSlider.setTooltip(Tooltip.create(Component.translatable("enderdragondestroysendisland.configuration.debrisMaxDamage.tooltip")));
        this.addRenderableWidget(maxDamageSlider);
        IntSlider distanceDamageSlider = new IntSlider(rightX, y, buttonWidth, 20, "enderdragondestroysendisland.configuration.debrisDistanceDamage", this.debrisDistanceDamage, 1, 60, value -> this.debrisDistanceDamage = value);
        distanceDamageSlider.setTooltip(Tooltip.create(Component.translatable("enderdragondestroysendisland.configuration.debrisDistanceDamage.tooltip")));
        this.addRenderableWidget(distanceDamageSlider);
        y += 24;
        // The label is built once from the field, so the click handler must both flip the field
        // and reset the message. Without setMessage the text would keep showing the old state.
        this.addRenderableWidget(Button.builder(this.getToggleText("enderdragondestroysendisland.configuration.strongerDebrisLaunch", this.strongerDebrisLaunch), button -> {
            this.strongerDebrisLaunch = !this.strongerDebrisLaunch;
            button.setMessage(this.getToggleText("enderdragondestroysendisland.configuration.strongerDebrisLaunch", this.strongerDebrisLaunch));
        }).bounds(leftX, y, buttonWidth, 20).tooltip(Tooltip.create(Component.translatable("enderdragondestroysendisland.configuration.strongerDebrisLaunch.tooltip"))).build());
        this.addRenderableWidget(Button.builder(this.getToggleText("enderdragondestroysendisland.configuration.dragonTransparentFluids", this.dragonTransparentFluids), button -> {
            this.dragonTransparentFluids = !this.dragonTransparentFluids;
            button.setMessage(this.getToggleText("enderdragondestroysendisland.configuration.dragonTransparentFluids", this.dragonTransparentFluids));
        }).bounds(rightX, y, buttonWidth, 20).tooltip(Tooltip.create(Component.translatable("enderdragondestroysendisland.configuration.dragonTransparentFluids.tooltip"))).build());
        y += 24;
        this.addRenderableWidget(Button.builder(this.getToggleText("enderdragondestroysendisland.configuration.destroyWaterloggedBlocks", this.destroyWaterloggedBlocks), button -> {
            this.destroyWaterloggedBlocks = !this.destroyWaterloggedBlocks;
            button.setMessage(this.getToggleText("enderdragondestroysendisland.configuration.destroyWaterloggedBlocks", this.destroyWaterloggedBlocks));
        }).bounds(leftX, y, buttonWidth, 20).tooltip(Tooltip.create(Component.translatable("enderdragondestroysendisland.configuration.destroyWaterloggedBlocks.tooltip"))).build());
        this.addRenderableWidget(Button.builder(this.getToggleText("enderdragondestroysendisland.configuration.protectBlocksWithNBT", this.protectBlocksWithNBT), button -> {
            this.protectBlocksWithNBT = !this.protectBlocksWithNBT;
            button.setMessage(this.getToggleText("enderdragondestroysendisland.configuration.protectBlocksWithNBT", this.protectBlocksWithNBT));
        }).bounds(rightX, y, buttonWidth, 20).tooltip(Tooltip.create(Component.translatable("enderdragondestroysendisland.configuration.protectBlocksWithNBT.tooltip"))).build());
        y += 24;
        this.addRenderableWidget(Button.builder(this.getToggleText("enderdragondestroysendisland.configuration.protectDragonFromEndermen", this.protectDragonFromEndermen), button -> {
            this.protectDragonFromEndermen = !this.protectDragonFromEndermen;
            button.setMessage(this.getToggleText("enderdragondestroysendisland.configuration.protectDragonFromEndermen", this.protectDragonFromEndermen));
        }).bounds(leftX, y, buttonWidth, 20).tooltip(Tooltip.create(Component.translatable("enderdragondestroysendisland.configuration.protectDragonFromEndermen.tooltip"))).build());
        this.addRenderableWidget(Button.builder(this.getToggleText("enderdragondestroysendisland.configuration.loudDestruction", this.loudDestruction), button -> {
            this.loudDestruction = !this.loudDestruction;
            button.setMessage(this.getToggleText("enderdragondestroysendisland.configuration.loudDestruction", this.loudDestruction));
        }).bounds(rightX, y, buttonWidth, 20).tooltip(Tooltip.create(Component.translatable("enderdragondestroysendisland.configuration.loudDestruction.tooltip"))).build());
        // Reset and Done sit 32 pixels above the bottom edge, so they follow the screen height
        // rather than the row counter y.
        this.addRenderableWidget(Button.builder(Component.translatable("controls.reset"), button -> this.resetToDefaults()).bounds(leftX, this.height - 32, buttonWidth, 20).build());
        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> this.saveAndClose()).bounds(rightX, this.height - 32, buttonWidth, 20).build());
    }

    /**
     * The order matters: all ten values are set before Config.save persists them, updateConfig
     * runs after the new values are in place, and only then does the screen switch back to the
     * parent.
     */
    private void saveAndClose() {
        Config.DEBRIS_UPDATE_INTERVAL.set(this.debrisUpdateInterval);
        Config.DEBRIS_SPAWN_CHANCE.set(this.debrisSpawnChance);
        Config.DEBRIS_MAX_DAMAGE.set(this.debrisMaxDamage);
        Config.DEBRIS_DISTANCE_DAMAGE.set(this.debrisDistanceDamage);
        Config.STRONGER_DEBRIS_LAUNCH.set(this.strongerDebrisLaunch);
        Config.DRAGON_TRANSPARENT_FLUIDS.set(this.dragonTransparentFluids);
        Config.DESTROY_WATERLOGGED_BLOCKS.set(this.destroyWaterloggedBlocks);
        Config.PROTECT_BLOCKS_WITH_NBT.set(this.protectBlocksWithNBT);
        Config.PROTECT_DRAGON_FROM_ENDERMEN.set(this.protectDragonFromEndermen);
        Config.LOUD_DESTRUCTION.set(this.loudDestruction);
        Config.save();
        EnderDragonDestroysEndIsland.updateConfig();
        this.minecraft.gui.setScreen(this.parent);
    }

    @Override
    public void onClose() {
        this.saveAndClose();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Calling super first draws the widgets before the title. The x position centres the title
        // by subtracting half its rendered width. The -1 colour sets every ARGB bit, and true adds
        // a shadow.
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        graphics.text(this.font, this.title, this.width / 2 - this.font.width(this.title) / 2, 20, -1, true);
    }

    private Component getToggleText(String translationKey, boolean value) {
        // Produces labels such as "<setting>: <on/off text>", taking the on and off words from the
        // game's own option keys.
        return Component.translatable(translationKey).append(": ").append(Component.translatable(value ? "options.on" : "options.off"));
    }

    /**
     * Stores only a 0..1 position, which the parent slider class keeps in value. The integer is
     * worked out from that position each time it is needed, so min and max must stay fixed for the
     * slider's life.
     */
    private static final class IntSlider extends AbstractSliderButton {
        private final String translationKey;
        private final int min;
        private final int max;
        private final IntConsumer setter;

        private IntSlider(int x, int y, int width, int height, String translationKey, int initialValue, int min, int max, IntConsumer setter) {
            // The super call must come first, so the starting position comes from a static helper
            // that needs no instance fields. The message starts empty and is filled by
            // updateMessage once translationKey, min and max are assigned.
            super(x, y, width, height, Component.empty(), toSliderValue(initialValue, min, max));
            this.translationKey = translationKey;
            this.min = min;
            this.max = max;
            this.setter = setter;
            this.updateMessage();
        }

        @Override
        public void updateMessage() {
            // Shows the rounded integer rather than the raw position, so the label matches what
            // applyValue passes to the setter.
            this.setMessage(Component.translatable(this.translationKey).append(": " + this.currentValue()));
        }

        @Override
        public void applyValue() {
            this.setter.accept(this.currentValue());
            this.updateMessage();
        }

        // Maps the 0..1 slider position onto the integer range
        private int currentValue() {
            // For min 1, max 20 and a position of 0.5: 1 + Math.round(9.5) = 1 + 10 = 11.
            // Math.round returns a long, so the cast is needed.
            return this.min + (int)Math.round(this.value * (this.max - this.min));
        }

        private static double toSliderValue(int value, int min, int max) {
            // A range with max not above min would divide by zero below, so the slider is pinned
            // to its left end instead.
            if (max <= min) {
                return 0.0;
            } else {
                // Clamping keeps the position inside 0..1 when the stored value is out of range.
                // For distance damage (1..60) with value 30: (30-1)/59 ≈ 0.4915, and currentValue
                // gives back 1 + round(0.4915*59) = 1 + 29 = 30.
                int clamped = Math.max(min, Math.min(max, value));
                return (double)(clamped - min) / (max - min);
            }
        }
    }
}
