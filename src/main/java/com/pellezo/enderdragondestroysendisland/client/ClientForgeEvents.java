/*
 * Handles the key press that toggles dragon collision on the client. At the end of each client
 * tick it loops while the key's m_90859_ returns true. On each pass, if dragonmounts or iceandfire
 * is loaded and DragonHelper reports the local player riding a dragon, it sends a
 * RequestToggleDragonCollisionPacket asking for the opposite of
 * ClientCollisionCache.isDragonCollisionEnabled and shows a status message.
 */
package com.pellezo.enderdragondestroysendisland.client;

import com.pellezo.enderdragondestroysendisland.DragonHelper;
import com.pellezo.enderdragondestroysendisland.network.ModMessages;
import com.pellezo.enderdragondestroysendisland.network.RequestToggleDragonCollisionPacket;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "enderdragondestroysendisland", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientForgeEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase acts, so the key is handled once per tick rather than in both phases.
        if (event.phase == TickEvent.Phase.END) {
            while (ClientModEvents.DRAGON_COLLISION_KEY.m_90859_()) {
                // With neither mod loaded, continue goes straight back to the loop condition, so
                // those passes send nothing and show nothing.
                if (!ModList.get().isLoaded("dragonmounts") && !ModList.get().isLoaded("iceandfire")) {
                    continue;
                }
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    if (DragonHelper.isPlayerRidingDragon(player)) {
                        // The request carries the inverse of the cached flag: cached true sends
                        // false and shows OFF. This method never writes the cache, so the text
                        // reports what was asked for, not a confirmed state.
                        if (ClientCollisionCache.isDragonCollisionEnabled) {
                            ModMessages.sendToServer(new RequestToggleDragonCollisionPacket(false));
                            Component message = Component.m_237113_("Dragon Collision: ")
                                    .m_130940_(ChatFormatting.WHITE)
                                    .m_7220_(Component.m_237113_("OFF").m_130940_(ChatFormatting.RED));
                            player.m_5661_(message, true);
                        } else {
                            ModMessages.sendToServer(new RequestToggleDragonCollisionPacket(true));
                            Component message = Component.m_237113_("Dragon Collision: ").m_130940_(ChatFormatting.WHITE)
                                    .m_7220_(Component.m_237113_("ON").m_130940_(ChatFormatting.GREEN));
                            player.m_5661_(message, true);
                        }
                    } else {
                        // A player who is not riding a dragon gets this notice each time the key
                        // fires, and no packet is sent.
                        Component message = Component.m_237113_("This can only be used while riding a dragon.")
                                .m_130940_(ChatFormatting.WHITE);
                        player.m_5661_(message, true);
                    }
                }
            }
        }
    }
}
