/*
 * Registers the network channel during common setup and the key bindings during client setup, both
 * through static handlers on the mod event bus. Client setup fires only on a physical client, so a
 * dedicated server never registers the keys.
 */
package com.lo.homelander;

import com.lo.homelander.client.KeyBindings;
import com.lo.homelander.network.NetworkHandler;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

// The other event classes subscribe to the Forge bus themselves.
@Mod("homelander")
@Mod.EventBusSubscriber(modid = "homelander", bus = Mod.EventBusSubscriber.Bus.MOD)
public class HomelanderMod {

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        NetworkHandler.init();
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        KeyBindings.register();
    }
}
