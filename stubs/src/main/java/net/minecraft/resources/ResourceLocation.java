// Stand-in for Minecraft 1.20.1's ResourceLocation (not the game's code): a namespace and a path.
package net.minecraft.resources;

public class ResourceLocation {
    private final String location;

    private ResourceLocation(String location) {
        this.location = location;
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace + ":" + path);
    }

    @Override
    public String toString() {
        return location;
    }
}
