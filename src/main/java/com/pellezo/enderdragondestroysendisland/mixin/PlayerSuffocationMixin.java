/*
 * Makes a player ignore the DamageTypes.f_268612_ damage while DragonHelper reports them riding a
 * dragon. The hurt call returns false at its start, and the rest of the method never runs.
 */
package com.pellezo.enderdragondestroysendisland.mixin;

import com.pellezo.enderdragondestroysendisland.DragonHelper;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class PlayerSuffocationMixin {

    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void onPlayerHurtInsideBlocks(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        Player player = (Player) (Object) this;
        // Other damage sources pass through unchanged, and so does this one when the player is not
        // riding.
        if (source.m_276093_(DamageTypes.f_268612_) && DragonHelper.isPlayerRidingDragon(player)) {
            cir.setReturnValue(false);
        }
    }
}
