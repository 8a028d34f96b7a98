// Stand-in for Forge 47's mods list: its Config button opens the mod's registered config screen over the list.
package net.minecraftforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

public class ModListScreen extends Screen {
    public ModListScreen() {
        super(Component.m_237115_("fml.menu.mods.title"));
    }

    public void openConfig() {
        var factory = (ConfigScreenHandler.ConfigScreenFactory) ModLoadingContext.get().extensionPoints.get(ConfigScreenHandler.ConfigScreenFactory.class).get();
        minecraft.m_91152_(factory.screenFunction().apply(minecraft, this));
    }
}
