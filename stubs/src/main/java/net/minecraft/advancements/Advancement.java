// Stand-in for Minecraft 1.20.1's Advancement (not the game's code): one node of a tree the host builds.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

public class Advancement {
    private final DisplayInfo display;
    private final List<Advancement> children = new ArrayList<>();

    /** A child of parent, or a root when parent is null; display may be null. */
    public Advancement(Advancement parent, DisplayInfo display) {
        this.display = display;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public DisplayInfo m_138320_() {
        return display;
    }

    public Iterable<Advancement> m_138322_() {
        return children;
    }
}
