// Stand-in for Minecraft 1.20.1's DisplayInfo (not the game's code): what an advancement shows.
package net.minecraft.advancements;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class DisplayInfo {
    private final ItemStack icon;
    private final Component title;
    private final Component description;
    private final boolean hidden;

    /**
     * Unlike the game's constructor, takes no background, frame type, toast or chat flags.
     */
    public DisplayInfo(ItemStack icon, Component title, Component description, boolean hidden) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.hidden = hidden;
    }

    public Component m_14977_() {
        return title;
    }

    public Component m_14985_() {
        return description;
    }

    public ItemStack m_14990_() {
        return icon;
    }

    public boolean m_14997_() {
        return hidden;
    }
}
