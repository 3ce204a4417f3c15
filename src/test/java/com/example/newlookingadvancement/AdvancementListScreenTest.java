/*
 * Runs the mod through Example as Forge and the game would, then checks the lines the recording
 * GuiGraphics kept. Expected positions follow the test Font's 6 px characters and 9 px lines, tabs
 * 36 px tall from y 20, and list rows 36 px apart with the first title at 98,24. Each test begins
 * with Example.open, which resets the shared Minecraft's player and connection.
 */
package com.example.newlookingadvancement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.newlookingadvancement.client.AdvancementListScreen;
import com.example.newlookingadvancement.client.ClientEvents;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraftforge.fml.common.Mod;

import org.junit.jupiter.api.Test;

/** One test a job of the mod, as Forge and the game join it (see Example), then the rules those jobs rest on. */
class AdvancementListScreenTest {
    static {
        // Example's unlock instant, 1700000000000 ms, reads Nov 14, 2023 at 22:13 in UTC, so
        // UNLOCKED matches whatever the machine's zone is.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    private static final String UNLOCKED = "text \"Unlocked Nov 14, 2023 at 22:13\"";

    private static List<String> starting(List<String> drawn, String start) {
        return drawn.stream().filter(line -> line.startsWith(start)).toList();
    }

    @Test
    void loadingDeclaresOneModIdAndItsAssets() throws Exception {
        String modsToml;
        try (InputStream in = getClass().getResourceAsStream("/META-INF/mods.toml")) {
            modsToml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String modId = NewLookingAdvancement.class.getAnnotation(Mod.class).value();
        assertTrue(modsToml.contains("modId=\"" + modId + "\""));
        // Example.post skips subscriber classes whose modid differs, so a mismatch would leave the
        // vanilla screen open.
        assertEquals(modId, ClientEvents.ForgeBusEvents.class.getAnnotation(Mod.EventBusSubscriber.class).modid());
        assertTrue(getClass().getResource("/pack.mcmeta") != null);
        assertTrue(Example.render(Example.open(427, 240), 300, 100, 1).contains(UNLOCKED + " at 200,33 #9ED29E"));
    }

    @Test
    void swapsOnlyAnAdvancementsScreenWithPlayerAndConnection() throws Exception {
        assertInstanceOf(AdvancementListScreen.class, Example.open(427, 240));
        Minecraft minecraft = Minecraft.m_91087_();
        ClientPacketListener connection = minecraft.connection;
        Screen vanilla = new AdvancementsScreen(connection.m_105145_());
        Screen other = new AdvancementListScreen();
        assertSame(other, Example.post(other));
        minecraft.connection = null;
        assertSame(vanilla, Example.post(vanilla));
        minecraft.connection = connection;
        minecraft.f_91074_ = null;
        assertSame(vanilla, Example.post(vanilla));
    }

    /**
     * The display-less root gets no tab, so there are three. A 16 px icon scaled 1.6 is about 26
     * px, so at 17,25 it is centred in the 4..56 by 20..56 tab; the other two sit 36 px lower.
     */
    @Test
    void drawsOneTabPerRootWithDisplayInfoAndHighlightsTheSelected() throws Exception {
        List<String> drawn = Example.render(Example.open(427, 240), 300, 100, 1);
        assertEquals(List.of("item minecraft:grass_block at 17,25 scale 1.60",
            "item minecraft:netherrack at 17,61 scale 1.60", "item minecraft:end_stone at 17,97 scale 1.60"),
            starting(drawn, "item").subList(0, 3));
        assertTrue(drawn.contains("fill at 4,20 to 56,56 #FF2F2F2F"));
        assertTrue(drawn.contains("fill at 4,56 to 56,92 #FF1B1B1B"));
    }

    /**
     * At height 400 all eight titles fit, the last at 24 + 7 × 36 = 276. The list is alphabetical,
     * keeps Deep Roots under the display-less node and the done, hidden Sweet Secret, and drops
     * Hidden Hoard.
     */
    @Test
    void listsTheTreeSortedWithHiddenOnesOnlyOnceDoneFromTheFirstOpening() throws Exception {
        List<String> titles = starting(Example.render(Example.open(427, 400), 300, 100, 1), "text \"").stream()
            .filter(line -> line.matches(".* at 98,\\d+ #FFFFFF")).map(line -> line.split("\"")[1]).toList();
        assertEquals(List.of("Acquire Hardware", "Deep Roots", "Enchanter", "Getting an Upgrade", "Isn't It Iron Pick",
            "Minecraft", "Stone Age", "Sweet Secret"), titles);
    }

    /**
     * Expects one row's calls in exactly this order. These two wrapped lines leave "furnace" for a
     * third line, which is not drawn.
     */
    @Test
    void drawsARowWithIconTitleTwoDescriptionLinesLockAndUnlockDate() throws Exception {
        List<String> drawn = Example.render(Example.open(427, 240), 300, 100, 1);
        assertTrue(Collections.indexOfSubList(drawn, List.of("item minecraft:iron_ingot at 76,30",
            "text \"Acquire Hardware\" at 98,24 #FFFFFF", "text \"Smelt an iron\" at 98,33 #BFBFBF",
            "text \"ingot in a\" at 98,42 #BFBFBF",
            "blit newlookingadvancement:textures/gui/unlock.png at 386,24 23x23 found",
            UNLOCKED + " at 200,33 #9ED29E", "fill at 74,56 to 409,90 #66000000")) >= 0);
        assertTrue(drawn.contains("blit newlookingadvancement:textures/gui/lock.png at 386,60 23x23 found"));
        // At height 240 the done rows in view are Acquire Hardware (y 24) and Minecraft (sixth, y
        // 204); Stone Age and Sweet Secret sort below, from y 240 on.
        assertEquals(2, starting(drawn, UNLOCKED).size());
    }

    /**
     * The 30-character date is 180 px wide in the test Font; at window width 300 it moves to x 98
     * and is scaled to 0.86, about 155 px.
     */
    @Test
    void shrinksTheUnlockTextToItsRoom() throws Exception {
        List<String> drawn = Example.render(Example.open(300, 240), 200, 100, 1);
        assertTrue(drawn.contains(UNLOCKED + " at 98,33 scale 0.86 #9ED29E"));
    }

    /**
     * Hovering at x 20 for 30 frames widens the column from 60 to 180 px and drops tab icons to
     * scale 1.00 beside their names; 30 frames away bring it back.
     */
    @Test
    void hoverWidensTheLeftColumnAndMovingAwayNarrowsIt() throws Exception {
        Screen screen = Example.open(427, 240);
        assertTrue(Example.render(screen, 300, 100, 1).contains("fill at 0,0 to 60,240 #AA0A0A0A"));
        List<String> hovered = Example.render(screen, 20, 100, 30);
        assertTrue(hovered.contains("fill at 0,0 to 180,240 #AA0A0A0A"));
        assertEquals("item minecraft:grass_block at 10,30 scale 1.00", starting(hovered, "item").get(0));
        assertTrue(hovered.contains("text \"Minecraft\" at 32,30 #FFFFFF"));
        assertEquals(List.of(), starting(hovered, UNLOCKED));
        assertTrue(Example.render(screen, 300, 100, 30).contains("fill at 0,0 to 60,240 #AA0A0A0A"));
    }

    /**
     * A notch is one 36 px row: one frame later the first title has moved 7 px, from 24 to 17, and
     * after 40 frames it has moved 36, to -12. In a 100 px window the tabs, which end at 128,
     * overflow, so a notch over them moves the selected tab 36 px up.
     */
    @Test
    void wheelScrollsTheTabsByARowAndEasesTheListTowardItsTarget() throws Exception {
        Screen screen = Example.open(427, 240);
        assertTrue(screen.m_6050_(300, 100, -1));
        assertTrue(Example.render(screen, 300, 100, 1).contains("text \"Acquire Hardware\" at 98,17 #FFFFFF"));
        assertTrue(Example.render(screen, 300, 100, 40).contains("text \"Acquire Hardware\" at 98,-12 #FFFFFF"));
        Screen shortScreen = Example.open(427, 100);
        assertTrue(shortScreen.m_6050_(20, 50, -1));
        assertTrue(Example.render(shortScreen, 300, 50, 1).contains("fill at 4,-16 to 56,20 #FF2F2F2F"));
    }

    /**
     * Ten notches are more than the range: the list stops with Sweet Secret's title at 48, 228 px
     * above its unscrolled 276, and the tabs stop 48 px up, with the second tab at 8..44.
     */
    @Test
    void wheelStopsAtBothEnds() throws Exception {
        Screen screen = Example.open(427, 100);
        screen.m_6050_(300, 50, 1);
        screen.m_6050_(20, 50, 1);
        List<String> top = Example.render(screen, 300, 50, 40);
        assertTrue(top.contains("text \"Acquire Hardware\" at 98,24 #FFFFFF"));
        assertTrue(top.contains("fill at 4,20 to 56,56 #FF2F2F2F"));
        screen.m_6050_(300, 50, -10);
        screen.m_6050_(20, 50, -10);
        List<String> bottom = Example.render(screen, 300, 50, 60);
        assertTrue(bottom.contains("text \"Sweet Secret\" at 98,48 #FFFFFF"));
        assertTrue(bottom.contains("fill at 4,8 to 56,44 #FF1B1B1B"));
    }

    /**
     * y 61 falls in the second tab's 56..92 band. Its list, Nether then Return to Sender, starts
     * again at y 24 even though the old list was scrolled.
     */
    @Test
    void clickSelectsATabAndPutsItsListAtTheTop() throws Exception {
        Screen screen = Example.open(427, 240);
        screen.m_6050_(300, 100, -1);
        Example.render(screen, 300, 100, 40);
        assertTrue(screen.m_6375_(20, 61, 0));
        List<String> drawn = Example.render(screen, 300, 100, 1);
        assertTrue(drawn.contains("fill at 4,56 to 56,92 #FF2F2F2F"));
        assertTrue(drawn.contains("text \"Nether\" at 98,24 #FFFFFF"));
    }

    /**
     * With the tabs one 36 px notch down, y 25 maps to 61, in the second tab, which is then drawn
     * selected at 20..56. y 95 maps to 131, past the last tab's end at 128, so the click returns
     * false.
     */
    @Test
    void clickCountsTheTabScrollAndBelowTheLastTabSelectsNothing() throws Exception {
        Screen screen = Example.open(427, 100);
        screen.m_6050_(20, 50, -1);
        assertTrue(screen.m_6375_(20, 25, 0));
        assertFalse(screen.m_6375_(20, 95, 0));
        assertTrue(Example.render(screen, 300, 50, 1).contains("fill at 4,20 to 56,56 #FF2F2F2F"));
    }

    /**
     * m_6575_ reruns the screen's init with no connection, after which the frame is expected to
     * hold only the title text and no items.
     */
    @Test
    void withoutAConnectionShowsOnlyTheTitle() throws Exception {
        Screen screen = Example.open(427, 240);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.connection = null;
        screen.m_6575_(minecraft, 427, 240);
        List<String> drawn = Example.render(screen, 300, 100, 1);
        assertEquals(List.of("text \"Advancements\" at 78,30 #FFFFFF"), starting(drawn, "text"));
        assertEquals(List.of(), starting(drawn, "item"));
    }
}
