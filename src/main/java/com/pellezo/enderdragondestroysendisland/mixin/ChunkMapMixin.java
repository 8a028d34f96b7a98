/*
 * Replaces the interval that ChunkMap.addEntity reads from the entity type when it starts tracking
 * a new entity, so DragonBlockPhysics can choose the interval for each entity.
 */
package com.pellezo.enderdragondestroysendisland.mixin;

import com.pellezo.enderdragondestroysendisland.DragonBlockPhysics;

import net.minecraft.server.level.ChunkMap;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

// Dragon debris is tracked at its configured update interval.
@Mixin(ChunkMap.class)
public abstract class ChunkMapMixin {
	@Redirect(method = "addEntity", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/EntityType;updateInterval()I"))
	private int enderdragondestroysendisland$debrisUpdateInterval(EntityType entityType, Entity entity) {
		// Mixin hands a redirect the call's receiver and then addEntity's own arguments, which is
		// how the entity arrives here.
		return DragonBlockPhysics.adjustTrackingUpdateInterval(entity, entityType.updateInterval());
	}
}
