// Stand-in for Minecraft 1.20.1's AdvancementList (not the game's code): the roots, in the order the host adds them.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

public class AdvancementList {
    private final List<Advancement> roots = new ArrayList<>();

    public void add(Advancement root) {
        roots.add(root);
    }

    public Iterable<Advancement> m_139343_() {
        return roots;
    }
}
