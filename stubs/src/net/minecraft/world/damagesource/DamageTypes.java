// Stand-in for Minecraft 1.20.1's DamageTypes: in-wall (suffocation) and one other.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public class DamageTypes {
    public static final ResourceKey<DamageType> f_268612_ = new ResourceKey<>();
    public static final ResourceKey<DamageType> GENERIC = new ResourceKey<>();
}
