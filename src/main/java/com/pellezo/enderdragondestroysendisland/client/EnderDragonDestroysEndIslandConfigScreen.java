/*
 * Shows the mod's settings as two-column rows of sliders and toggles that edit ten private fields
 * rather than Config directly. The first init copies Config values into those fields. Each
 * option's getter reads its field once when the widget is built, and its setter writes the field
 * back on change. Reset overwrites the fields with defaults and rebuilds the screen so the widgets
 * show them. Done and closing both write every field into Config, save the spec, call
 * EnderDragonDestroysEndIsland.updateConfig and return to the parent screen.
 */
package com.pellezo.enderdragondestroysendisland.client;

import com.pellezo.enderdragondestroysendisland.Config;
import com.pellezo.enderdragondestroysendisland.EnderDragonDestroysEndIsland;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Custom configuration screen.
 *
 * - Uses OptionsList to render settings in aligned rows/columns.
 * - Uses OptionInstance-based helpers for a consistent, polished look.
 * - Reads current values from the loaded Config at init.
 * - Saves changes back to the Config when the Done button is clicked.
 */
public final class EnderDragonDestroysEndIslandConfigScreen extends Screen {
    /**
     * Screen shown again by saveAndClose once the values are written.
     */
    private final Screen parent;
    /**
     * Stays null until the first init, which is how m_7856_ tells a first build from a rebuild. It
     * is replaced with a new list on every init.
     */
    private OptionsList list;

    // Temporary values used while the GUI is open.
    private int debrisUpdateIntervalVal;
    /**
     * The sliders built in m_7856_ use these ranges: interval 1 to 20, spawn chance 0 to 100, max
     * damage 0 to 100, distance damage 1 to 60. Values loaded from Config are copied here without
     * any clamping in this class.
     */
    private int debrisSpawnChanceVal;
    private int debrisMaxDamageVal;
    private int debrisDistanceDamageVal;
    private boolean strongerDebrisLaunchVal;
    private boolean dragonTransparentFluidsVal;
    private boolean destroyWaterloggedBlocksVal;
    private boolean protectBlocksWithNBTVal;
    private boolean protectDragonFromEndermenVal;
    private boolean loudDestructionVal;

    public EnderDragonDestroysEndIslandConfigScreen(Screen parent) {
        super(Component.m_237115_("enderdragondestroysendisland.configuration.section.enderdragondestroysendisland.common.toml.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Read values only on the first init of this screen
        if (this.list == null) {
            // Later inits skip this, so edits and reset values survive a rebuild instead of being
            // overwritten from Config.
            loadValuesFromConfig();
        }

        // The list runs from y 32 down to 32 above the bottom edge, with rows 25 high. That leaves
        // the top band for the title drawn at y 12 and the bottom band for the buttons.
        this.list = new OptionsList(this.f_96541_, this.f_96543_, this.f_96544_, 32, this.f_96544_ - 32, 25);
        // Use the two-argument overload to add multiple pre-built OptionInstance entries per row
        this.list.m_232530_(
                createIntSliderOption("enderdragondestroysendisland.configuration.debrisUpdateInterval", "enderdragondestroysendisland.configuration.debrisUpdateInterval.tooltip", 1, 20, () -> this.debrisUpdateIntervalVal, val -> this.debrisUpdateIntervalVal = val),
                createIntSliderOption("enderdragondestroysendisland.configuration.debrisSpawnChance", "enderdragondestroysendisland.configuration.debrisSpawnChance.tooltip", 0, 100, () -> this.debrisSpawnChanceVal, val -> this.debrisSpawnChanceVal = val)
        );
        this.list.m_232530_(
                createIntSliderOption("enderdragondestroysendisland.configuration.debrisMaxDamage", "enderdragondestroysendisland.configuration.debrisMaxDamage.tooltip", 0, 100, () -> this.debrisMaxDamageVal, val -> this.debrisMaxDamageVal = val),
                createIntSliderOption("enderdragondestroysendisland.configuration.debrisDistanceDamage", "enderdragondestroysendisland.configuration.debrisDistanceDamage.tooltip", 1, 60, () -> this.debrisDistanceDamageVal, val -> this.debrisDistanceDamageVal = val)
        );
        this.list.m_232530_(
                createToggleOption("enderdragondestroysendisland.configuration.strongerDebrisLaunch", "enderdragondestroysendisland.configuration.strongerDebrisLaunch.tooltip", () -> this.strongerDebrisLaunchVal, val -> this.strongerDebrisLaunchVal = val),
                createToggleOption("enderdragondestroysendisland.configuration.dragonTransparentFluids", "enderdragondestroysendisland.configuration.dragonTransparentFluids.tooltip", () -> this.dragonTransparentFluidsVal, val -> this.dragonTransparentFluidsVal = val)
        );
        this.list.m_232530_(
                createToggleOption("enderdragondestroysendisland.configuration.destroyWaterloggedBlocks", "enderdragondestroysendisland.configuration.destroyWaterloggedBlocks.tooltip", () -> this.destroyWaterloggedBlocksVal, val -> this.destroyWaterloggedBlocksVal = val),
                createToggleOption("enderdragondestroysendisland.configuration.protectBlocksWithNBT", "enderdragondestroysendisland.configuration.protectBlocksWithNBT.tooltip", () -> this.protectBlocksWithNBTVal, val -> this.protectBlocksWithNBTVal = val)
        );
        this.list.m_232530_(
                createToggleOption("enderdragondestroysendisland.configuration.protectDragonFromEndermen", "enderdragondestroysendisland.configuration.protectDragonFromEndermen.tooltip", () -> this.protectDragonFromEndermenVal, val -> this.protectDragonFromEndermenVal = val),
                createToggleOption("enderdragondestroysendisland.configuration.loudDestruction", "enderdragondestroysendisland.configuration.loudDestruction.tooltip", () -> this.loudDestructionVal, val -> this.loudDestructionVal = val)
        );
        this.m_142416_(this.list);

        // The 20-high buttons span from height - 27 to height - 7, inside the 32-pixel band below
        // the list.
        int buttonY = this.f_96544_ - 27;
        int btnWidth = 100;
        // Two 100-wide buttons 5 apart are placed from width / 2 - 102; with width 400, Reset
        // spans x 98 to 198 and Done spans x 203 to 303.
        int startX = this.f_96543_ / 2 - (btnWidth + 2);
        this.m_142416_(Button.m_253074_(Component.m_237115_("controls.reset"), (btn) -> this.resetToDefaults())
                .m_252987_(startX, buttonY, btnWidth, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), (btn) -> this.saveAndClose())
                .m_252987_(startX + btnWidth + 5, buttonY, btnWidth, 20).m_253136_());
    }

    /**
     * Helper to load the current in-memory config values into the UI fields.
     */
    private void loadValuesFromConfig() {
        // Each field mirrors one Config entry. A new setting needs a field, a line here, in
        // resetToDefaults and in saveAndClose, plus an option in m_7856_.
        this.debrisUpdateIntervalVal = Config.DEBRIS_UPDATE_INTERVAL.get();
        this.debrisSpawnChanceVal = Config.DEBRIS_SPAWN_CHANCE.get();
        this.debrisMaxDamageVal = Config.DEBRIS_MAX_DAMAGE.get();
        this.debrisDistanceDamageVal = Config.DEBRIS_DISTANCE_DAMAGE.get();
        this.strongerDebrisLaunchVal = Config.STRONGER_DEBRIS_LAUNCH.get();
        this.dragonTransparentFluidsVal = Config.DRAGON_TRANSPARENT_FLUIDS.get();
        this.destroyWaterloggedBlocksVal = Config.DESTROY_WATERLOGGED_BLOCKS.get();
        this.protectBlocksWithNBTVal = Config.PROTECT_BLOCKS_WITH_NBT.get();
        this.protectDragonFromEndermenVal = Config.PROTECT_DRAGON_FROM_ENDERMEN.get();
        this.loudDestructionVal = Config.LOUD_DESTRUCTION.get();
    }

    /**
     * Helper to reset the UI fields to their default values.
     */
    private void resetToDefaults() {
        // Only the temporary fields change here; Config keeps its values until saveAndClose runs.
        this.debrisUpdateIntervalVal = Config.DEBRIS_UPDATE_INTERVAL.getDefault();
        this.debrisSpawnChanceVal = Config.DEBRIS_SPAWN_CHANCE.getDefault();
        this.debrisMaxDamageVal = Config.DEBRIS_MAX_DAMAGE.getDefault();
        this.debrisDistanceDamageVal = Config.DEBRIS_DISTANCE_DAMAGE.getDefault();
        this.strongerDebrisLaunchVal = Config.STRONGER_DEBRIS_LAUNCH.getDefault();
        this.dragonTransparentFluidsVal = Config.DRAGON_TRANSPARENT_FLUIDS.getDefault();
        this.destroyWaterloggedBlocksVal = Config.DESTROY_WATERLOGGED_BLOCKS.getDefault();
        this.protectBlocksWithNBTVal = Config.PROTECT_BLOCKS_WITH_NBT.getDefault();
        this.protectDragonFromEndermenVal = Config.PROTECT_DRAGON_FROM_ENDERMEN.getDefault();
        this.loudDestructionVal = Config.LOUD_DESTRUCTION.getDefault();

        // Re-initialize the screen to update widget values
        if (this.f_96541_ != null) {
            // The rebuild is needed because each option took its starting value from getter.get()
            // when it was created. Since list is already set, the rebuild skips
            // loadValuesFromConfig and keeps these defaults. When f_96541_ is null, no rebuild
            // happens and the widgets keep showing the old values until the next init.
            this.m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
        }
    }

    /**
     * Create an int slider OptionInstance for the list.
     * translationKey: translation key for the label (e.g. "enderdragondestroysendisland.configuration.debrisUpdateInterval")
     * tooltipKey: translation key for the tooltip (e.g. "...".tooltip)
     * getter/setter: functions to read/write the temporary UI variables.
     */
    private OptionInstance<Integer> createIntSliderOption(String translationKey, String tooltipKey, int min, int max, Supplier<Integer> getter, Consumer<Integer> setter) {
        // We provide a caption function that renders like the vanilla "Label: value" style.
        return new OptionInstance<>(
                translationKey,
                // tooltip getter
                option -> Tooltip.m_257550_(
                        Component.m_237115_(translationKey).m_130940_(ChatFormatting.GOLD)
                                .m_130946_("\n\n")
                                .m_7220_(Component.m_237115_(tooltipKey).m_130940_(ChatFormatting.GRAY))
                ),
                // caption creator: "Label: value"
                (component, value) -> Component.m_237115_(translationKey).m_130946_(": ").m_130946_(String.valueOf(value)),
                // value set: the slider's integer range
                new OptionInstance.IntRange(min, max),
                // initial
                getter.get(),
                // on change -> setter
                setter
        );
    }

    /**
     * Create an on/off toggle OptionInstance using CommonComponents for ON/OFF.
     */
    private OptionInstance<Boolean> createToggleOption(String translationKey, String tooltipKey, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        // Built like the slider option, with the same tooltip: the label in gold, a blank line,
        // then the description in gray. The caption, though, depends only on the boolean through
        // CommonComponents, so the label text does not appear in it.
        return new OptionInstance<>(
                translationKey,
                option -> Tooltip.m_257550_(
                        Component.m_237115_(translationKey).m_130940_(ChatFormatting.GOLD)
                                .m_130946_("\n\n")
                                .m_7220_(Component.m_237115_(tooltipKey).m_130940_(ChatFormatting.GRAY))
                ),
                (component, value) -> CommonComponents.m_130666_(value),
                OptionInstance.f_231471_,
                getter.get(),
                setter
        );
    }

    /**
     * Draws the background, then the list, then the title centered at y 12 in white, and calls
     * super last so whatever it paints lands above the list and title.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        this.m_280273_(guiGraphics);
        this.list.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, 0xFFFFFF);
        super.m_88315_(guiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    /**
     * Writes every field to Config before saving the spec, so the saved file holds the new values.
     * It then calls updateConfig, and only after that switches back to the parent screen.
     */
    private void saveAndClose() {
        Config.DEBRIS_UPDATE_INTERVAL.set(this.debrisUpdateIntervalVal);
        Config.DEBRIS_SPAWN_CHANCE.set(this.debrisSpawnChanceVal);
        Config.DEBRIS_MAX_DAMAGE.set(this.debrisMaxDamageVal);
        Config.DEBRIS_DISTANCE_DAMAGE.set(this.debrisDistanceDamageVal);
        Config.STRONGER_DEBRIS_LAUNCH.set(this.strongerDebrisLaunchVal);
        Config.DRAGON_TRANSPARENT_FLUIDS.set(this.dragonTransparentFluidsVal);
        Config.DESTROY_WATERLOGGED_BLOCKS.set(this.destroyWaterloggedBlocksVal);
        Config.PROTECT_BLOCKS_WITH_NBT.set(this.protectBlocksWithNBTVal);
        Config.PROTECT_DRAGON_FROM_ENDERMEN.set(this.protectDragonFromEndermenVal);
        Config.LOUD_DESTRUCTION.set(this.loudDestructionVal);

        Config.CONFIG_SPEC.save();
        EnderDragonDestroysEndIsland.updateConfig();

        Minecraft.m_91087_().m_91152_(this.parent);
    }

    // Overriding onClose to ensure any open screen behavior (like ESC key) also saves the config
    @Override
    public void m_7379_() {
        // Closing through here persists whatever the fields hold, including reset defaults,
        // exactly as the Done button does.
        this.saveAndClose();
    }
}
