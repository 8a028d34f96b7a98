/*
 * Reports whether a player's current vehicle, taken from m_20202_, is a dragon from one of two
 * optional mods, testing each only when that mod is loaded.
 */
package com.pellezo.enderdragondestroysendisland;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModList;

public class DragonHelper {
    public static boolean isPlayerRidingDragon(Player player) {
        Entity vehicle = player.m_20202_();
        if (vehicle != null) {
            // Matches by class-name substring, so any vehicle class whose name contains
            // TameableDragon counts and no dragonmounts type is referenced.
            if (ModList.get().isLoaded("dragonmounts") && vehicle.getClass().getName().contains("TameableDragon")) {
                return true;
            }
            // The loaded check runs first, so the instanceof test only runs when iceandfire is
            // present.
            if (ModList.get().isLoaded("iceandfire") && vehicle instanceof EntityDragonBase) {
                return true;
            }
        }
        return false;
    }
}
