// Stand-in for Minecraft 1.20.1's Player: takes damage and shows messages.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public Component actionBarMessage;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) {
            actionBarMessage = message;
        }
    }

    public boolean hurt(DamageSource source, float amount) {
        // Takes the full amount, with no armour or invulnerability, unlike the real player.
        health -= amount;
        return true;
    }
}
