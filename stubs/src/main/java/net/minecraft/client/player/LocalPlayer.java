// Stand-in for Minecraft 1.20.1's LocalPlayer (not the game's code): the type only.
package net.minecraft.client.player;

public class LocalPlayer {
}
