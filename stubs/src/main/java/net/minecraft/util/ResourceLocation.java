// Stand-in of the host, not the real class.
package net.minecraft.util;

public class ResourceLocation {
    public ResourceLocation(String namespace, String path) {
    }
}
