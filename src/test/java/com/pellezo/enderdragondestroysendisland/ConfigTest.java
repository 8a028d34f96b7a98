/*
 * Checks that the config file and both config screens, Forge's mod list and Mod Menu, read and
 * write the static option fields of EnderDragonDestroysEndIsland. Before each test the file is
 * deleted and the configs are reloaded, so each test starts from a freshly written default file.
 * Each screen test saves spawn chance 40 with loud destruction off through Done. It then reopens
 * the screen, presses Reset and leaves by keyPressed(256), expecting the defaults 75 and true to
 * be saved again.
 */
package com.pellezo.enderdragondestroysendisland;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pellezo.enderdragondestroysendisland.client.EnderDragonDestroysEndIslandModMenu;
import com.terraformersmc.modmenu.gui.ModsScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.gui.ModListScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class ConfigTest {
    private static final Path FILE = Path.of("config", "enderdragondestroysendisland-common.toml");
    private final Minecraft minecraft = Minecraft.m_91087_();

    @BeforeAll
    static void start() throws Exception {
        Host.start("dragonmounts", "iceandfire");
    }

    @BeforeEach
    void defaults() throws Exception {
        Files.deleteIfExists(FILE);
        Host.loadConfigs();
    }

    /**
     * Clicks the first Button whose text equals label exactly, so a toggle is found by its current
     * text, such as "Loud Destruction: ON". orElseThrow fails the test when no button matches.
     */
    private static void press(Screen screen, String label) {
        screen.children().stream().filter(widget -> widget instanceof Button button && button.getMessage().getString().equals(label))
                .map(Button.class::cast).findFirst().orElseThrow().onPress();
    }

    /**
     * The file must hold each value as key = value, with booleans written as true or false. The
     * file text is the failure message, so a bad save prints what was written.
     */
    private void assertSavedAndBackOn(Screen parent, int spawnChance, boolean loud) throws Exception {
        assertSame(parent, minecraft.screen);
        assertEquals(spawnChance, EnderDragonDestroysEndIsland.debrisSpawnChance);
        assertEquals(loud, EnderDragonDestroysEndIsland.loudDestruction);
        String file = Files.readString(FILE);
        assertTrue(file.contains("debrisSpawnChance = " + spawnChance) && file.contains("loudDestruction = " + loud), file);
    }

    @Test
    void configFileLoadsIntoTheModsFields() throws Exception {
        String file = Files.readString(FILE);
        // The default file holds 75 for the spawn chance and writes each option's comment on a
        // line starting with #.
        assertTrue(file.contains("debrisSpawnChance = 75") && file.contains("#Endermen never target the ender dragon"), file);
        assertEquals(2.0F, EnderDragonDestroysEndIsland.debrisDamagePerDistance);

        // A spawn chance of 150 is not taken: the field keeps 75 and the file is rewritten with
        // 75, while the other three values load as written.
        Files.writeString(FILE, "debrisUpdateInterval = 9\ndebrisSpawnChance = 150\ndebrisMaxDamage = 10\nloudDestruction = false\n");
        Host.loadConfigs();
        assertEquals(9, EnderDragonDestroysEndIsland.debrisUpdateInterval);
        assertEquals(75, EnderDragonDestroysEndIsland.debrisSpawnChance);
        // A max damage of 10 becomes 10 / 15, about 0.667 per distance, and it leaves hurting
        // entities on.
        assertEquals(10.0F / 15.0F, EnderDragonDestroysEndIsland.debrisDamagePerDistance);
        assertTrue(EnderDragonDestroysEndIsland.shouldSetHurtsEntitiesRun);
        assertFalse(EnderDragonDestroysEndIsland.loudDestruction);
        assertTrue(Files.readString(FILE).contains("debrisSpawnChance = 75"));

        // With max damage 0 as the only key, debris is set not to hurt entities.
        Files.writeString(FILE, "debrisMaxDamage = 0\n");
        Host.loadConfigs();
        assertFalse(EnderDragonDestroysEndIsland.shouldSetHurtsEntitiesRun);
    }

    @Test
    @SuppressWarnings("unchecked")
    void forgeConfigScreenShowsSavesAndResets() throws Exception {
        ModListScreen mods = new ModListScreen();
        minecraft.m_91152_(mods);
        mods.openConfig();
        OptionsList list = (OptionsList) minecraft.screen.children().get(0);
        // Ten options, added in pairs. Index 1 is the spawn chance and index 9, the last, is loud
        // destruction.
        assertEquals(10, list.options.size());
        assertEquals("Debris Spawn Chance: 75", list.options.get(1).message().getString());
        assertEquals("ON", list.options.get(9).message().getString());
        // The Forge tooltip starts with the option's title and a blank line, then the description.
        assertTrue(list.options.get(9).tooltip().message.getString().startsWith("Loud Destruction\n\nThe dragon's destruction"));
        ((OptionInstance<Integer>) list.options.get(1)).set(40);
        ((OptionInstance<Boolean>) list.options.get(9)).set(false);
        press(minecraft.screen, "Done");
        assertSavedAndBackOn(mods, 40, false);

        mods.openConfig();
        Screen screen = minecraft.screen;
        press(screen, "Reset");
        // Reset shows 75 at once, before the screen is closed and saved.
        assertEquals(75, ((OptionsList) screen.children().get(0)).options.get(1).get());
        // Closing by key rather than Done must save too.
        screen.keyPressed(256);
        assertSavedAndBackOn(mods, 75, true);
    }

    @Test
    void modMenuConfigScreenShowsSavesAndResets() throws Exception {
        ModsScreen mods = new ModsScreen();
        minecraft.m_91152_(mods);
        mods.openConfig(new EnderDragonDestroysEndIslandModMenu());
        Screen screen = minecraft.screen;
        // Child 1 is the spawn chance slider. Unlike the Forge screen, its tooltip holds only the
        // description.
        AbstractSliderButton spawnChance = (AbstractSliderButton) screen.children().get(1);
        assertEquals("Debris Spawn Chance: 75", spawnChance.getMessage().getString());
        assertEquals("Chance, in percent, that a block the dragon breaks is thrown as debris.", spawnChance.getTooltip().message.getString());
        // A slider position of 0.4 is expected to save as a spawn chance of 40.
        spawnChance.setValue(0.4D);
        // Pressing the toggle by its ON label turns loud destruction off.
        press(screen, "Loud Destruction: ON");
        press(screen, "Done");
        assertSavedAndBackOn(mods, 40, false);

        mods.openConfig(new EnderDragonDestroysEndIslandModMenu());
        screen = minecraft.screen;
        press(screen, "Reset");
        assertEquals("Debris Spawn Chance: 75", ((AbstractSliderButton) screen.children().get(1)).getMessage().getString());
        screen.keyPressed(256);
        assertSavedAndBackOn(mods, 75, true);
    }
}
