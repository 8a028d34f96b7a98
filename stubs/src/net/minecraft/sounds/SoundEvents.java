// Stand-in for Minecraft 1.20.1's SoundEvents: the sound the debris makes.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11892_ = new SoundEvent();
}
