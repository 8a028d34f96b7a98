// Stand-in for Minecraft 1.20.1's ResourceLocation.
package net.minecraft.resources;

public class ResourceLocation {
    /**
     * Arguments are dropped unchecked; Minecraft's throws ResourceLocationException on invalid
     * characters.
     */
    public ResourceLocation(String namespace, String path) {
    }
}
