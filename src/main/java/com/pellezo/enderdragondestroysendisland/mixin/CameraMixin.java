/*
 * Injects at the start of Camera's getMaxZoom. When the local player's vehicle is a dragon from
 * the loaded "dragonmounts" or "iceandfire" mod, it returns the requested distance unchanged, so
 * the rest of the method is skipped.
 */
package com.pellezo.enderdragondestroysendisland.mixin;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Camera.class)
public class CameraMixin {

    @Inject(method = "getMaxZoom", at = @At("HEAD"), cancellable = true)
    private void bypassDragonCameraCollision(double startingDistance, CallbackInfoReturnable<Double> cir) {

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            Entity vehicle = player.m_20202_();
            if (vehicle != null) {
                // The dragonmounts check matches on a class-name substring, so any vehicle whose
                // class name contains TameableDragon qualifies. When both checks match, the second
                // only sets the same value again.
                if (ModList.get().isLoaded("dragonmounts") &&
                        vehicle.getClass().getName().contains("TameableDragon")) {

                    cir.setReturnValue(startingDistance);
                }

                if (ModList.get().isLoaded("iceandfire") &&
                        vehicle instanceof EntityDragonBase) {

                    cir.setReturnValue(startingDistance);
                }
            }
        }
    }
}
