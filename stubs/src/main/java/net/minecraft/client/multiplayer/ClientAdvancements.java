// Stand-in for Minecraft 1.20.1's ClientAdvancements (not the game's code): the tree and a progress for each
// advancement, kept, as in the game, under run-time field names, the progress map after a field that is not a Map.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementList;
import net.minecraft.advancements.AdvancementProgress;

public class ClientAdvancements {
    private final AdvancementList f_104390_ = new AdvancementList();
    private final Map<Advancement, AdvancementProgress> f_104391_ = new HashMap<>();

    public AdvancementList m_104396_() {
        return f_104390_;
    }

    public void put(Advancement advancement, AdvancementProgress progress) {
        f_104391_.put(advancement, progress);
    }
}
