/*
 * Registers the mod with Forge; the constructor calls ClientEvents.initClient only when
 * FMLEnvironment reports the client distribution, so dedicated servers skip it.
 */
package com.example.newlookingadvancement;

import com.example.newlookingadvancement.client.ClientEvents;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("newlookingadvancement")
public class NewLookingAdvancement {
    public NewLookingAdvancement() {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientEvents.initClient();
        }
    }
}
