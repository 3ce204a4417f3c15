/*
 * Shows advancements on a two-column screen: a left column with one row per root whose m_138320_()
 * is non-null, and a right list of that root's qualifying descendants. Tabs are rebuilt from the
 * client's advancement tree whenever m_7856_ runs, and each advancement's progress is read from a
 * map field on ClientAdvancements found by reflection. Each m_88315_ call first updates hover
 * state and eases column width, icon scale and list scroll toward their targets, then draws both
 * columns. The scroll and click handlers only change targets, indices and offsets, which the next
 * draw picks up.
 */
package com.example.newlookingadvancement.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdvancementListScreen extends Screen {
    private static final Logger LOGGER = LoggerFactory.getLogger(AdvancementListScreen.class);
    private static final int LEFT_COLUMN_COLLAPSED_WIDTH = 60;
    private static final int LEFT_COLUMN_EXPANDED_WIDTH = 180;
    /**
     * Fraction of the remaining gap to the target width closed on each m_88315_ call, so the width
     * eases toward its target and approaches it without exactly reaching it.
     */
    private static final float LEFT_COLUMN_ANIMATION_SPEED = 0.2F;
    private static final int ROW_HEIGHT = 36;
    private static final int ROW_PADDING = 6;
    private static final int ICON_SIZE = 23;
    private static final int LEFT_ICON_PADDING = 10;
    private static final float LEFT_ICON_SCALE_COLLAPSED = 1.6F;
    private static final float LEFT_ICON_SCALE_EXPANDED = 1.0F;
    private static final float LEFT_ICON_ANIMATION_SPEED = 0.2F;
    private static final ResourceLocation LOCKED_ICON =
        ResourceLocation.fromNamespaceAndPath("newlookingadvancement", "textures/gui/lock.png");
    private static final ResourceLocation UNLOCKED_ICON =
        ResourceLocation.fromNamespaceAndPath("newlookingadvancement", "textures/gui/unlock.png");

    private final List<TabEntry> tabs = new ArrayList<>();
    /**
     * Index into tabs; buildTabs resets it to 0 when it falls out of range after a rebuild.
     */
    private int selectedTab = 0;
    /**
     * Drawn offset, eased toward scrollOffsetTarget by animateScroll; mouse scrolling writes only
     * the target.
     */
    private float scrollOffset = 0.0F;
    private float scrollOffsetTarget = 0.0F;
    /**
     * Applied at once with no easing, unlike the right list's scroll.
     */
    private int leftScrollOffset = 0;
    /**
     * Set on every draw by updateLeftHover; while true, rows also hide the unlock date and its
     * reserved space.
     */
    private boolean leftExpanded = false;
    private float leftColumnWidth = LEFT_COLUMN_COLLAPSED_WIDTH;
    private float leftColumnTargetWidth = LEFT_COLUMN_COLLAPSED_WIDTH;
    private float leftIconScale = LEFT_ICON_SCALE_COLLAPSED;
    private float leftIconTargetScale = LEFT_ICON_SCALE_COLLAPSED;

    /**
     * Stays null when no suitable field is found, and getProgress then falls back to empty
     * progress.
     */
    private Field progressField;

    public AdvancementListScreen() {
        super(Component.m_237115_("screen.newlookingadvancement.title"));
    }

    @Override
    protected void m_7856_() {
        // Must run before buildTabs, because collectAdvancementsRecursive asks getProgress for
        // progress while filtering.
        initProgressField();
        buildTabs();
        leftColumnWidth = LEFT_COLUMN_COLLAPSED_WIDTH;
        leftColumnTargetWidth = LEFT_COLUMN_COLLAPSED_WIDTH;
        leftIconScale = LEFT_ICON_SCALE_COLLAPSED;
        leftIconTargetScale = LEFT_ICON_SCALE_COLLAPSED;
        scrollOffset = 0.0F;
        scrollOffsetTarget = 0.0F;
    }

    private void buildTabs() {
        tabs.clear();
        scrollOffset = 0.0F;
        scrollOffsetTarget = 0.0F;
        leftScrollOffset = 0;

        Minecraft minecraft = Minecraft.m_91087_();
        // With no m_91403_() the tab list stays empty, and drawRightList then shows only the title
        // text.
        if (minecraft.m_91403_() == null) {
            return;
        }

        ClientAdvancements clientAdvancements = minecraft.m_91403_().m_105145_();
        for (Advancement root : clientAdvancements.m_104396_().m_139343_()) {
            // Roots with a null m_138320_() get no tab, so tab indices count only the roots that
            // have one.
            if (root.m_138320_() == null) {
                continue;
            }
            TabEntry entry = new TabEntry(root, root.m_138320_().m_14977_(), root.m_138320_().m_14990_());
            entry.advancements = collectAdvancements(root, clientAdvancements);
            tabs.add(entry);
        }

        // selectedTab survives rebuilds, so it is pulled back to 0 when the tree now has fewer
        // tabs.
        if (selectedTab >= tabs.size()) {
            selectedTab = 0;
        }
    }

    /**
     * Gathers depth-first, then sorts by title text; List.sort is stable, so equal titles keep
     * traversal order.
     */
    private List<Advancement> collectAdvancements(Advancement root, ClientAdvancements clientAdvancements) {
        List<Advancement> result = new ArrayList<>();
        collectAdvancementsRecursive(root, result, clientAdvancements);
        result.sort(Comparator.comparing(adv -> adv.m_138320_() == null ? "" : adv.m_138320_().m_14977_().getString()));
        return result;
    }

    private void collectAdvancementsRecursive(Advancement current, List<Advancement> result,
            ClientAdvancements clientAdvancements) {
        // Nodes with a null m_138320_() are never listed, but their children are still visited
        // below.
        if (current.m_138320_() != null) {
            AdvancementProgress progress = getProgress(clientAdvancements, current);
            // Kept when m_14997_() is false or the progress reports m_8193_(); the root itself is
            // listed too when it qualifies.
            if (!current.m_138320_().m_14997_() || progress.m_8193_()) {
                result.add(current);
            }
        }
        for (Advancement child : current.m_138322_()) {
            collectAdvancementsRecursive(child, result, clientAdvancements);
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int leftWidth = getLeftColumnWidth();
        int listLeft = leftWidth + 8;
        int listRight = this.f_96543_ - 12;
        int listTop = 20;
        int listBottom = this.f_96544_ - 20;
        int leftTop = 20;
        int leftBottom = this.f_96544_ - 20;

        // The left column is tested first, so it takes the scroll wherever both regions overlap.
        // Example: height 300 gives a 260px band; 10 tabs make 360px of content, so maxScroll is
        // 100 and each notch moves 36px within 0..100.
        if (mouseX >= 0 && mouseX <= leftWidth && mouseY >= leftTop && mouseY <= leftBottom) {
            int maxScroll = Math.max(0, getLeftContentHeight() - (leftBottom - leftTop));
            leftScrollOffset = (int) Math
                .max(0, Math.min(maxScroll, leftScrollOffset - delta * ROW_HEIGHT));
            return true;
        }

        if (mouseX >= listLeft && mouseX <= listRight && mouseY >= listTop && mouseY <= listBottom) {
            int maxScroll = Math.max(0, getContentHeight() - (listBottom - listTop));
            // Only the target moves here; scrollOffset follows it over the following draws through
            // animateScroll.
            scrollOffsetTarget = (float) Math.max(0, Math.min(maxScroll, scrollOffsetTarget - delta * ROW_HEIGHT));
            return true;
        }

        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int tabLeft = 0;
            int tabRight = getLeftColumnWidth();
            int tabTop = 20;

            if (mouseX >= tabLeft && mouseX <= tabRight && mouseY >= tabTop) {
                // Maps the pointer to a tab row using the left scroll. Example: mouseY 100 with
                // leftScrollOffset 36 gives (80 + 36) / 36 = 3.2, so tab 3.
                int index = (int) ((mouseY - tabTop + leftScrollOffset) / ROW_HEIGHT);
                if (index >= 0 && index < tabs.size()) {
                    selectedTab = index;
                    // Scroll is reset so the newly selected list starts at its top.
                    scrollOffset = 0.0F;
                    scrollOffsetTarget = 0.0F;
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // State is updated before drawing, so this call already draws the new width, scale and
        // scroll.
        updateLeftHover(mouseX, mouseY);
        animateLeftColumn();
        animateLeftIcons();
        animateScroll();

        this.m_280273_(guiGraphics);
        drawLeftColumn(guiGraphics);
        drawRightList(guiGraphics);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    private void drawLeftColumn(GuiGraphics guiGraphics) {
        int leftWidth = getLeftColumnWidth();
        // Maps the current width onto 0..1 over the 120px range. Example: width 120 gives (120 -
        // 60) / 120 = 0.5; the clamp guards against overshoot in either direction.
        float expandProgress = (leftColumnWidth - LEFT_COLUMN_COLLAPSED_WIDTH)
            / (LEFT_COLUMN_EXPANDED_WIDTH - LEFT_COLUMN_COLLAPSED_WIDTH);
        expandProgress = expandProgress < 0.0F ? 0.0F : (expandProgress > 1.0F ? 1.0F : expandProgress);
        int top = 0;
        int bottom = this.f_96544_;
        guiGraphics.m_280509_(0, top, leftWidth, bottom, 0xAA0A0A0A);
        guiGraphics.m_280509_(leftWidth - 1, top, leftWidth, bottom, 0xFF2B2B2B);

        int y = 20 - leftScrollOffset;
        guiGraphics.m_280588_(0, 20, leftWidth, this.f_96544_ - 20);

        for (int i = 0; i < tabs.size(); i++) {
            TabEntry entry = tabs.get(i);
            // Rows lying wholly outside the band from 20 to height - 20 are skipped, but y still
            // advances so the rows after them keep their positions.
            if (y + ROW_HEIGHT < 20 || y > this.f_96544_ - 20) {
                y += ROW_HEIGHT;
                continue;
            }

            int bg = i == selectedTab ? 0xFF2F2F2F : 0xFF1B1B1B;
            guiGraphics.m_280509_(4, y, leftWidth - 4, y + ROW_HEIGHT, bg);

            float scale = leftIconScale;
            // At the collapsed scale 1.6 the icon is round(25.6) = 26px; in a 60px column it
            // centres at x (60 - 26) / 2 = 17, then slides toward x 10 as expandProgress rises.
            int iconSize = Math.round(16 * scale);
            int centeredX = (leftWidth - iconSize) / 2;
            int iconX = Math.round(lerp(centeredX, LEFT_ICON_PADDING, expandProgress));
            int iconY = y + (ROW_HEIGHT - iconSize) / 2;
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252880_(iconX, iconY, 0);
            guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
            guiGraphics.m_280480_(entry.icon, 0, 0);
            guiGraphics.m_280168_().m_85849_();

            // Titles appear at a fixed x of 32 once the column is slightly open, rather than
            // moving with the icon.
            if (expandProgress > 0.05F) {
                guiGraphics.m_280614_(this.f_96547_, entry.title, 32, y + 10, 0xFFFFFF, false);
            }

            y += ROW_HEIGHT;
        }

        guiGraphics.m_280618_();
    }

    private void drawRightList(GuiGraphics guiGraphics) {
        int listLeft = getLeftColumnWidth() + 8;
        int listRight = this.f_96543_ - 12;
        int listTop = 20;
        int listBottom = this.f_96544_ - 20;
        guiGraphics.m_280509_(listLeft, listTop, listRight, listBottom, 0x99000000);

        if (tabs.isEmpty()) {
            guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("screen.newlookingadvancement.title"),
                listLeft + 10, listTop + 10, 0xFFFFFF, false);
            return;
        }

        // buildTabs and the click handler keep selectedTab below tabs.size(), and the list is
        // known to be non-empty here.
        TabEntry selected = tabs.get(selectedTab);
        List<Advancement> advancements = selected.advancements;
        int contentY = listTop - Math.round(scrollOffset);
        guiGraphics.m_280588_(listLeft, listTop, listRight, listBottom);

        for (Advancement advancement : advancements) {
            if (advancement.m_138320_() == null) {
                continue;
            }

            // Same off-band skip as the left column, using the eased scroll position.
            if (contentY + ROW_HEIGHT < listTop || contentY > listBottom) {
                contentY += ROW_HEIGHT;
                continue;
            }

            drawAdvancementRow(guiGraphics, advancement, listLeft, listRight, contentY);
            contentY += ROW_HEIGHT;
        }

        guiGraphics.m_280618_();
    }

    private void drawAdvancementRow(GuiGraphics guiGraphics, Advancement advancement, int listLeft, int listRight,
            int y) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Progress is looked up again for every row on every draw, so the lock state and date
        // follow the map's current contents.
        ClientAdvancements clientAdvancements = minecraft.m_91403_().m_105145_();
        AdvancementProgress progress = getProgress(clientAdvancements, advancement);

        int rowRight = listRight - ROW_PADDING;
        int rowLeft = listLeft + ROW_PADDING;
        guiGraphics.m_280509_(rowLeft, y, rowRight, y + ROW_HEIGHT - 2, 0x66000000);

        ItemStack icon = advancement.m_138320_().m_14990_();
        int iconY = y + (ROW_HEIGHT - 16) / 2;
        guiGraphics.m_280480_(icon, rowLeft + 2, iconY);
        guiGraphics.m_280370_(this.f_96547_, icon, rowLeft + 2, iconY);

        Component title = advancement.m_138320_().m_14977_();
        Component description = advancement.m_138320_().m_14985_();

        int textLeft = rowLeft + 24;
        int lineHeight = this.f_96547_.f_92710_;
        int titleY = y + 4;
        int descY = titleY + lineHeight;
        guiGraphics.m_280614_(this.f_96547_, title, textLeft, titleY, 0xFFFFFF, false);

        // The lock icon sits at the row's right edge; description and unlock text are laid out to
        // its left.
        int lockX = rowRight - ICON_SIZE;

        int maxTextWidth = lockX - ROW_PADDING - textLeft;
        float unlockedScale = 1.0F;
        int unlockedX = lockX;

        // Example: with 300px available and unlock text 120px wide, the scale stays 1, unlockedX =
        // lockX - 126, and the description gets 300 - 126 = 174px.
        boolean reserveUnlockedSpace = progress.m_8193_() && !leftExpanded;
        if (reserveUnlockedSpace) {
            Component unlocked = Component.m_237110_(
                "screen.newlookingadvancement.unlocked_at",
                formatUnlockDate(progress)
            );
            int unlockedTextWidth = this.f_96547_.m_92852_(unlocked);
            int availableForUnlocked = lockX - ROW_PADDING - textLeft;
            // Text is shrunk only when it is too wide and there is positive room; otherwise it is
            // drawn at full size.
            if (unlockedTextWidth > availableForUnlocked && availableForUnlocked > 0) {
                unlockedScale = (float) availableForUnlocked / unlockedTextWidth;
            }
            int unlockedDrawWidth = Math.round(unlockedTextWidth * unlockedScale);
            unlockedX = lockX - ROW_PADDING - unlockedDrawWidth;
            // The floor of 1 keeps the wrap width positive even when the unlock text fills all the
            // room.
            maxTextWidth = Math.max(1, unlockedX - ROW_PADDING - textLeft);
        }

        // Wraps the description to the remaining width; only the first two lines are drawn and the
        // rest are dropped.
        List<FormattedCharSequence> descLines = this.f_96547_.m_92923_(description, Math.max(1, maxTextWidth));
        if (!descLines.isEmpty()) {
            guiGraphics.m_280649_(this.f_96547_, descLines.get(0), textLeft, descY, 0xBFBFBF, false);
            if (descLines.size() > 1) {
                guiGraphics.m_280649_(this.f_96547_, descLines.get(1), textLeft, descY + lineHeight, 0xBFBFBF, false);
            }
        }

        ResourceLocation lockIcon = progress.m_8193_() ? UNLOCKED_ICON : LOCKED_ICON;
        RenderSystem.setShaderTexture(0, lockIcon);
        // Draws the whole 23x23 texture at 23x23, picking the unlock or lock image by m_8193_().
        guiGraphics.m_280163_(lockIcon, lockX, y + 4, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);

        if (progress.m_8193_() && !leftExpanded) {
            String dateText = formatUnlockDate(progress);
            // With no first date the text is skipped, though its width was still reserved above.
            if (!dateText.isEmpty()) {
                Component unlocked = Component.m_237110_(
                    "screen.newlookingadvancement.unlocked_at",
                    dateText
                );
                int statusY = y + (ROW_HEIGHT - lineHeight) / 2;
                int unlockedColor = 0x9ED29E;
                // A scaled copy is drawn by translating to unlockedX first, so it shrinks toward
                // its own top-left corner and stays right of the description.
                if (unlockedScale < 1.0F) {
                    guiGraphics.m_280168_().m_85836_();
                    guiGraphics.m_280168_().m_252880_(unlockedX, statusY, 0);
                    guiGraphics.m_280168_().m_85841_(unlockedScale, unlockedScale, 1.0F);
                    guiGraphics.m_280614_(this.f_96547_, unlocked, 0, 0, unlockedColor, false);
                    guiGraphics.m_280168_().m_85849_();
                } else {
                    guiGraphics.m_280614_(this.f_96547_, unlocked, unlockedX, statusY, unlockedColor, false);
                }
            }
        }

    }

    /**
     * Formats the m_8221_() date in the system time zone with English month abbreviations, a
     * two-digit day, a four-digit year and 24-hour time; a null date gives an empty string.
     */
    private String formatUnlockDate(AdvancementProgress progress) {
        Date firstDate = progress.m_8221_();
        if (firstDate == null) {
            return "";
        }
        Instant first = firstDate.toInstant();
        LocalDateTime dateTime = LocalDateTime.ofInstant(first, ZoneId.systemDefault());
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy 'at' HH:mm", Locale.ENGLISH);
        return formatter.format(dateTime);
    }

    private int getContentHeight() {
        if (tabs.isEmpty()) {
            return 0;
        }
        // Counts every collected advancement at one row each, which sets the right list's scroll
        // limit.
        return tabs.get(selectedTab).advancements.size() * ROW_HEIGHT;
    }

    private int getLeftContentHeight() {
        return tabs.size() * ROW_HEIGHT;
    }

    /**
     * Rounds the eased width and never returns less than the collapsed 60px.
     */
    private int getLeftColumnWidth() {
        return Math.max(LEFT_COLUMN_COLLAPSED_WIDTH, Math.round(leftColumnWidth));
    }

    /**
     * Uses a wider hit area once expanded, so the column opens only within 60px but stays open
     * anywhere within 180px. Example: mouseX 100 keeps a collapsed column shut and an expanded one
     * open.
     */
    private void updateLeftHover(int mouseX, int mouseY) {
        int hoverWidth = leftExpanded ? LEFT_COLUMN_EXPANDED_WIDTH : LEFT_COLUMN_COLLAPSED_WIDTH;
        boolean hovering = mouseX >= 0 && mouseX <= hoverWidth && mouseY >= 0 && mouseY <= this.f_96544_;
        leftExpanded = hovering;
        leftColumnTargetWidth = leftExpanded ? LEFT_COLUMN_EXPANDED_WIDTH : LEFT_COLUMN_COLLAPSED_WIDTH;
        leftIconTargetScale = leftExpanded ? LEFT_ICON_SCALE_EXPANDED : LEFT_ICON_SCALE_COLLAPSED;
    }

    private void animateLeftColumn() {
        float delta = leftColumnTargetWidth - leftColumnWidth;
        // Closes 20% of the gap each call. Example: from 60 toward 180 the width goes 84, then
        // 103.2, and so on.
        leftColumnWidth += delta * LEFT_COLUMN_ANIMATION_SPEED;
    }

    private void animateLeftIcons() {
        float delta = leftIconTargetScale - leftIconScale;
        leftIconScale += delta * LEFT_ICON_ANIMATION_SPEED;
    }

    private void animateScroll() {
        float delta = scrollOffsetTarget - scrollOffset;
        scrollOffset += delta * 0.2F;
    }

    private float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    /**
     * Tries the field named progress first, then falls back to the first Map-typed declared field;
     * setAccessible is needed to read it, and a warning is logged when neither is found.
     */
    private void initProgressField() {
        try {
            progressField = ClientAdvancements.class.getDeclaredField("progress");
        } catch (ReflectiveOperationException exception) {
            progressField = findProgressFieldFallback();
        }
        if (progressField != null) {
            progressField.setAccessible(true);
        } else {
            LOGGER.warn("Failed to access ClientAdvancements progress field");
        }
    }

    private Field findProgressFieldFallback() {
        for (Field field : ClientAdvancements.class.getDeclaredFields()) {
            if (Map.class.isAssignableFrom(field.getType())) {
                return field;
            }
        }
        return null;
    }

    /**
     * Falls back to a new, empty AdvancementProgress when the field is missing, unreadable, not a
     * map, or has no entry for this advancement.
     */
    private AdvancementProgress getProgress(ClientAdvancements clientAdvancements, Advancement advancement) {
        if (progressField == null) {
            return new AdvancementProgress();
        }
        try {
            Object value = progressField.get(clientAdvancements);
            if (value instanceof Map<?, ?> map) {
                Object found = map.get(advancement);
                if (found instanceof AdvancementProgress progress) {
                    return progress;
                }
            }
        } catch (IllegalAccessException ignored) {
        }
        return new AdvancementProgress();
    }

    private static class TabEntry {
        private final Advancement root;
        private final Component title;
        private final ItemStack icon;
        /**
         * Filled by buildTabs after construction with the sorted advancements under root.
         */
        private List<Advancement> advancements = new ArrayList<>();

        private TabEntry(Advancement root, Component title, ItemStack icon) {
            this.root = root;
            this.title = title;
            this.icon = icon;
        }
    }
}
