/*
 * Swaps the game's advancements screen for AdvancementListScreen on the client whenever it is
 * about to open. A static subscriber on the Forge bus watches screen openings and replaces only
 * AdvancementsScreen.
 */
package com.example.newlookingadvancement.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class ClientEvents {
    private ClientEvents() {
    }

    public static void initClient() {
    }

    @Mod.EventBusSubscriber(modid = "newlookingadvancement", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeBusEvents {
        @SubscribeEvent
        public static void onScreenOpen(ScreenEvent.Opening event) {
            if (!(event.getScreen() instanceof AdvancementsScreen)) {
                return;
            }

            Minecraft minecraft = Minecraft.m_91087_();
            // The replacement is skipped unless both f_91074_ and m_91403_() are present.
            if (minecraft.f_91074_ == null || minecraft.m_91403_() == null) {
                return;
            }

            // Substitutes the new screen for the one being opened.
            event.setNewScreen(new AdvancementListScreen());
        }
    }
}
