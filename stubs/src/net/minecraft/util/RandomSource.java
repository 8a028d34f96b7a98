// Stand-in for Minecraft 1.20.1's RandomSource.
package net.minecraft.util;

import java.util.Random;

/**
 * A class here; Minecraft's is an interface.
 */
public class RandomSource {
    private final Random random = new Random();

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    public double m_188500_() {
        return random.nextDouble();
    }

    public boolean m_188499_() {
        return random.nextBoolean();
    }

    public float m_188501_() {
        return random.nextFloat();
    }
}
