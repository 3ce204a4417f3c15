/*
 * open plays the host: it constructs the mod, loads its strings, and gives the shared Minecraft a
 * new player and a connection over a freshly built tree. It then routes a vanilla
 * AdvancementsScreen through post, which calls the static ScreenEvent.Opening handlers of
 * ClientEvents' matching nested classes, and initialises whichever screen comes back. render draws
 * frames at one fixed mouse position and keeps only the last frame's record.
 */
package com.example.newlookingadvancement;

import com.example.newlookingadvancement.client.ClientEvents;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The README's example, not part of the mod's jar: it does Forge's and the game's part (loads the mod, fills a
 * small advancement tree, opens the Advancements screen through the event, then renders, scrolls, clicks and
 * hovers) and prints what the screen drew. The tests open the screen the same way.
 */
public final class Example {
    /**
     * Every done advancement's single criterion carries this date; 1700000000000 ms is Nov 14,
     * 2023, 22:13:20 UTC.
     */
    static final Date UNLOCKED = new Date(1700000000000L);

    public static void main(String[] args) throws Exception {
        Screen screen = open(427, 240);
        print("first frame, mouse away", screen, 300, 100, 1);
        print("mouse over the left column, 20 frames on", screen, 20, 100, 20);
        screen.m_6050_(300, 100, -1);
        print("a wheel notch down over the list, mouse away, 20 frames on", screen, 300, 100, 20);
        screen.m_6050_(20, 100, -1);
        print("a wheel notch down over the left column", screen, 300, 100, 1);
        screen.m_6375_(20, 61, 0);
        print("a click on the second tab, 20 frames on", screen, 300, 100, 20);
    }

    private static void print(String title, Screen screen, int mouseX, int mouseY, int frames) {
        System.out.println("== " + title);
        render(screen, mouseX, mouseY, frames).forEach(System.out::println);
    }

    /** Draws frames one after another and gives what the last one drew. */
    static List<String> render(Screen screen, int mouseX, int mouseY, int frames) {
        // Each frame gets a fresh GuiGraphics, so only the last frame's calls come back, and
        // earlier frames count only through the state the screen keeps. frames must be at least 1,
        // or graphics stays null.
        GuiGraphics graphics = null;
        for (int frame = 0; frame < frames; frame++) {
            graphics = new GuiGraphics();
            screen.m_88315_(graphics, mouseX, mouseY, 0);
        }
        return graphics.drawn;
    }

    /** Loads the mod as Forge does, sets a player and a connection, and opens the Advancements screen. */
    static Screen open(int width, int height) throws Exception {
        // Runs the mod's constructor as Forge would at load; each call to open builds another
        // instance.
        NewLookingAdvancement.class.getConstructor().newInstance();
        Language.load(NewLookingAdvancement.class.getAnnotation(Mod.class).value());
        Minecraft minecraft = Minecraft.m_91087_();
        // A new player and connection on every call restore whatever a test set to null, and the
        // connection wraps a new tree.
        minecraft.f_91074_ = new LocalPlayer();
        minecraft.connection = new ClientPacketListener(tree());
        Screen screen = post(new AdvancementsScreen(minecraft.connection.m_105145_()));
        // Init runs on the screen that post returned, so a replacement gets the font, the size and
        // its own init.
        screen.m_6575_(minecraft, width, height);
        return screen;
    }

    /** Posts ScreenEvent.Opening to the mod's client subscribers on the Forge bus and gives the screen that opens. */
    static Screen post(Screen opening) throws Exception {
        // Opening starts with its new screen equal to the given one, so an event no handler
        // changes returns its input.
        ScreenEvent.Opening event = new ScreenEvent.Opening(opening);
        String modId = NewLookingAdvancement.class.getAnnotation(Mod.class).value();
        // getClasses lists only public member classes, so a subscriber must be a public nested
        // class of ClientEvents.
        for (Class<?> type : ClientEvents.class.getClasses()) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // This mirrors how Forge's automatic subscriber picks classes: this mod id, the Forge
            // bus and the client side.
            if (subscriber == null || !subscriber.modid().equals(modId)
                    || subscriber.bus() != Mod.EventBusSubscriber.Bus.FORGE
                    || !List.of(subscriber.value()).contains(Dist.CLIENT)) {
                continue;
            }
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class)
                        && method.getParameterTypes()[0] == ScreenEvent.Opening.class) {
                    method.invoke(null, event);
                }
            }
        }
        return event.getNewScreen();
    }

    /** Four roots: three with display info and, second of them, one without. */
    private static ClientAdvancements tree() {
        ClientAdvancements all = new ClientAdvancements();
        Advancement story = add(all, null, "Minecraft", "The heart and story of the game", "grass_block", false, true);
        add(all, story, "Acquire Hardware", "Smelt an iron ingot in a furnace", "iron_ingot", false, true);
        add(all, story, "Stone Age", "Mine Stone with your new Pickaxe", "stone_pickaxe", false, true);
        add(all, story, "Getting an Upgrade", "Make a better Pickaxe", "stone_pickaxe", false, false);
        add(all, story, "Isn't It Iron Pick", "Upgrade your Pickaxe", "iron_pickaxe", false, false);
        add(all, story, "Enchanter", "Enchant an item", "enchanting_table", false, false);
        // These two hidden entries differ only in being done; the tests expect only the done one
        // to be listed.
        add(all, story, "Sweet Secret", "A hidden one, done", "cake", true, true);
        add(all, story, "Hidden Hoard", "A hidden one, not done", "chest", true, false);
        // This node has no display info and no progress entry, and sits between the root and Deep
        // Roots.
        Advancement noDisplay = new Advancement(story, null);
        add(all, noDisplay, "Deep Roots", "Under an advancement with no display info", "oak_log", false, false);
        // A second root with no display info and no progress, which the tab test expects to get no
        // tab.
        all.m_104396_().add(new Advancement(null, null));
        Advancement nether = add(all, null, "Nether", "Bring summer clothes", "netherrack", false, false);
        add(all, nether, "Return to Sender", "Destroy a Ghast with a fireball", "fire_charge", false, true);
        add(all, null, "The End", "Or the beginning?", "end_stone", false, false);
        return all;
    }

    private static Advancement add(ClientAdvancements all, Advancement parent, String title, String description,
            String icon, boolean hidden, boolean done) {
        DisplayInfo display = new DisplayInfo(new ItemStack("minecraft:" + icon), Component.m_237113_(title),
            Component.m_237113_(description), hidden);
        Advancement advancement = new Advancement(parent, display);
        // Children join through the parent's constructor, so only roots go into the list.
        if (parent == null) {
            all.m_104396_().add(advancement);
        }
        AdvancementProgress progress = new AdvancementProgress();
        // A null date leaves the only criterion unobtained, so m_8193_ reports not done; otherwise
        // m_8221_ gives UNLOCKED.
        progress.criterion("done", done ? UNLOCKED : null);
        all.put(advancement, progress);
        return advancement;
    }
}
