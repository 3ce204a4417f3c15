// Stand-in for Minecraft 1.20.1's ItemStack (not the game's code): one item, known by its name.
package net.minecraft.world.item;

public class ItemStack {
    private final String item;

    public ItemStack(String item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return item;
    }
}
