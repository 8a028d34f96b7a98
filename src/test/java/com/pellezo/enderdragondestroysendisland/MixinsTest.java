/*
 * Reads the mixin config from the classpath and turns each quoted name ending in Mixin into a
 * class in the mixin package. It compares that set with the mixins that @MixinMerged records on
 * the declared methods of nine target classes. A listed mixin that merges no method into these
 * classes, or an applied one missing from the file, makes the sets differ.
 */
package com.pellezo.enderdragondestroysendisland;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.kay9.dragonmounts.dragon.TameableDragon;

import net.minecraft.client.Camera;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

class MixinsTest {
    @Test
    void everyListedMixinReachesItsTarget() throws Exception {
        Set<String> listed = new TreeSet<>();
        try (InputStream in = getClass().getResourceAsStream("/enderdragondestroysendisland.mixins.json")) {
            // Only quoted tokens of word characters ending in a capital Mixin count, so dotted
            // strings are skipped.
            Matcher name = Pattern.compile("\"(\\w+Mixin)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (name.find()) {
                listed.add("com.pellezo.enderdragondestroysendisland.mixin." + name.group(1));
            }
        }
        Set<String> applied = new TreeSet<>();
        for (Class<?> target : List.of(Camera.class, ChunkMap.class, TameableDragon.class, EnderDragon.class, EnderMan.class,
                EntityType.class, FallingBlockEntity.class, EntityDragonBase.class, Player.class)) {
            for (Method method : target.getDeclaredMethods()) {
                MixinMerged merged = method.getAnnotation(MixinMerged.class);
                if (merged != null) {
                    applied.add(merged.mixin());
                }
            }
        }
        // The count of 10 also guards the regex: if no names were read, the empty set would equal
        // an empty applied set.
        assertEquals(10, listed.size());
        assertEquals(listed, applied);
    }
}
