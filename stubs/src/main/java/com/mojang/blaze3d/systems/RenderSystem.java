// Stand-in for Minecraft 1.20.1's RenderSystem (not the game's code): there is no renderer to bind to.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }
}
