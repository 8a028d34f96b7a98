/*
 * Declares the dragon collision key mapping, bound to V by default in the gameplay category, and
 * registers it on the client's mod event bus.
 */
package com.pellezo.enderdragondestroysendisland.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "enderdragondestroysendisland", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    // Define the key binding here
    public static final KeyMapping DRAGON_COLLISION_KEY = new KeyMapping("key.enderdragondestroysendisland.dragon_collision_key",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            "key.categories.gameplay");

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // Registration uses the same dragonmounts or iceandfire check as the tick handler, so
        // without either mod the key is never registered, though the static field still exists and
        // the tick handler still reads it.
        if (ModList.get().isLoaded("dragonmounts") || ModList.get().isLoaded("iceandfire")) {
            event.register(DRAGON_COLLISION_KEY);
        }
    }
}
