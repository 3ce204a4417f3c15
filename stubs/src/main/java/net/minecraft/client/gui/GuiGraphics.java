// Stand-in for Minecraft 1.20.1's GuiGraphics (not the game's code): draws nothing and records each call as a line.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * Made with no arguments, unlike the game's GuiGraphics, which needs the Minecraft instance and a
 * buffer source.
 */
public class GuiGraphics {
    /** One line a call, in the order drawn, with the pose applied to positions. */
    public final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    /**
     * Records the corners in the order given, whereas the game's fill swaps them so that either
     * order fills the same box.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        drawn.add("fill at " + pose.at(x1, y1) + " to " + pose.at(x2, y2) + String.format(" #%08X", argb));
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        drawn.add("scissor at " + pose.at(x1, y1) + " to " + pose.at(x2, y2));
    }

    public void m_280618_() {
        drawn.add("scissor off");
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        drawn.add("item " + stack + " at " + pose.at(x, y));
    }

    /** A single item has no count or damage bar to draw. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
    }

    public int m_280614_(Font font, Component text, int x, int y, int rgb, boolean shadow) {
        return text(font, text.getString(), x, y, rgb);
    }

    public int m_280649_(Font font, FormattedCharSequence line, int x, int y, int rgb, boolean shadow) {
        return text(font, line.text(), x, y, rgb);
    }

    private int text(Font font, String text, int x, int y, int rgb) {
        drawn.add("text \"" + text + "\" at " + pose.at(x, y) + String.format(" #%06X", rgb));
        return x + font.m_92852_(() -> text);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        String asset = "assets/" + texture.toString().replace(':', '/');
        boolean found = Thread.currentThread().getContextClassLoader().getResource(asset) != null;
        drawn.add("blit " + texture + " at " + pose.at(x, y) + " " + width + "x" + height
            + (found ? " found" : " missing"));
    }
}
