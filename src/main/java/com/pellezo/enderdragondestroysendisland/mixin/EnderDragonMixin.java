/*
 * Hooks two calls in the dragon's checkWalls. Each m_7471_ block removal goes to
 * DragonBlockPhysics.removeWithPhysics along with the dragon. Each m_5898_ level event still fires
 * and is followed by a debris sound at its position.
 */
package com.pellezo.enderdragondestroysendisland.mixin;

import com.pellezo.enderdragondestroysendisland.DragonBlockPhysics;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

// Sends the dragon's own block breaking through DragonBlockPhysics.
@Mixin(EnderDragon.class)
public abstract class EnderDragonMixin {
	@Redirect(method = "checkWalls", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;m_7471_(Lnet/minecraft/core/BlockPos;Z)Z"))
	private boolean enderdragondestroysendisland$removeWithPhysics(Level level, BlockPos pos, boolean isMoving) {
		// The double cast compiles because the mixin class is not an EnderDragon subtype; at
		// runtime this is the dragon, and the returned boolean replaces the removal's result in
		// checkWalls.
		return DragonBlockPhysics.removeWithPhysics((ServerLevel) level, pos, isMoving, (EnderDragon) (Object) this);
	}

	@Redirect(method = "checkWalls", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;m_5898_(Lnet/minecraft/world/entity/player/Player;ILnet/minecraft/core/BlockPos;I)V"))
	private void enderdragondestroysendisland$playDebrisSound(Level level, Player player, int type, BlockPos pos, int data) {
		// Calls the original so its level event still plays before the added sound.
		level.m_5898_(player, type, pos, data);
		DragonBlockPhysics.playDebrisSound((ServerLevel) level, pos);
	}
}
