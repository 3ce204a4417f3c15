// Stand-in for Minecraft 1.20.1's ClientPacketListener (not the game's code): holds the client's advancements.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    private final ClientAdvancements advancements;

    public ClientPacketListener(ClientAdvancements advancements) {
        this.advancements = advancements;
    }

    public ClientAdvancements m_105145_() {
        return advancements;
    }
}
