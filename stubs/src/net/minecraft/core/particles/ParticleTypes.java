// Stand-in for Minecraft 1.20.1's ParticleTypes: the puff the debris makes.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions f_123759_ = new ParticleOptions() {
    };
}
