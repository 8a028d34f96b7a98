/*
 * Cancels an Enderman's setTarget call before its body runs whenever protectDragonFromEndermen is
 * on and the target is an EnderDragon or a part whose f_31010_ is one. The Enderman's current
 * target is then left unchanged.
 */
package com.pellezo.enderdragondestroysendisland.mixin;

import com.pellezo.enderdragondestroysendisland.EnderDragonDestroysEndIsland;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.EnderMan;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EnderMan.class)
public class EndermanDragonTargetMixin {

    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true, remap = true)
    private void preventDragonTargeting(LivingEntity target, CallbackInfo ci) {
        if (EnderDragonDestroysEndIsland.protectDragonFromEndermen) {
            if (target instanceof EnderDragon) {
                ci.cancel();
                return;
            }

            // A part is its own entity, so it passes the first test only through its f_31010_
            // field.
            if ((Object) target instanceof EnderDragonPart dragonPart && dragonPart.f_31010_ instanceof EnderDragon) {
                ci.cancel();
            }
        }
    }
}
