/*
 * Registers with Mod Menu so the mod's config button opens DragonConfigScreen.
 */
package com.pellezo.enderdragondestroysendisland.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class EnderDragonDestroysEndIslandModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The factory passes the parent screen, so DragonConfigScreen needs a constructor
        // accepting it.
        return DragonConfigScreen::new;
    }
}
