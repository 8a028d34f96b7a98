// Stand-in for Mod Menu's mods screen: its config button opens the screen a mod's ModMenuApi gives, over the list.
package com.terraformersmc.modmenu.gui;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModsScreen extends Screen {
    public ModsScreen() {
        super(Component.m_237115_("modmenu.title"));
    }

    public void openConfig(ModMenuApi api) {
        minecraft.m_91152_(api.getModConfigScreenFactory().create(this));
    }
}
