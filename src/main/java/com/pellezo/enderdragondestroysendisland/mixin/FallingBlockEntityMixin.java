/*
 * Gives every FallingBlockEntity a boolean through the DragonDebrisMarker interface. The setter
 * stores it in a @Unique field and the getter returns it, so a block whose flag was never set
 * reads false, the field's default.
 */
package com.pellezo.enderdragondestroysendisland.mixin;

import com.pellezo.enderdragondestroysendisland.DragonDebrisMarker;

import net.minecraft.world.entity.item.FallingBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

// Marks the falling blocks that the dragon threw.
@Mixin(FallingBlockEntity.class)
public abstract class FallingBlockEntityMixin implements DragonDebrisMarker {
	@Unique
	private boolean enderdragondestroysendisland$dragonDebris;

	@Override
	public void enderdragondestroysendisland$setDragonDebris(boolean dragonDebris) {
		this.enderdragondestroysendisland$dragonDebris = dragonDebris;
	}

	@Override
	public boolean enderdragondestroysendisland$isDragonDebris() {
		return this.enderdragondestroysendisland$dragonDebris;
	}
}
