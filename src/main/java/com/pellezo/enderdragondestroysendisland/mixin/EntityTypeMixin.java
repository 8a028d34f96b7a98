/*
 * Overrides EntityType's update-interval lookup at its start for falling blocks only; every other
 * entity type falls through to the normal method.
 */
package com.pellezo.enderdragondestroysendisland.mixin;

import net.minecraft.world.entity.EntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Makes falling block entities sync to clients every 4 ticks.
@Mixin(EntityType.class)
public abstract class EntityTypeMixin {
	@Inject(method = "updateInterval", at = @At("HEAD"), cancellable = true)
	private void enderdragondestroysendisland$fasterFallingBlockUpdates(CallbackInfoReturnable<Integer> callbackInfo) {
		// Casting to Object lets the mixin compare itself with the EntityType instance it is
		// merged into.
		if ((Object) this == EntityType.FALLING_BLOCK) {
			callbackInfo.setReturnValue(4);
		}
	}

}
