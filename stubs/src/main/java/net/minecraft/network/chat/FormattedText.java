// Stand-in for Minecraft 1.20.1's FormattedText (not the game's code): text without styles.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
