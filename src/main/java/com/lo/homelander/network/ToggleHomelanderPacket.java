/*
 * Asks the server to toggle Homelander mode for the sender. The new state returned by
 * toggleHomelanderMode goes back to that player as a HomelanderSyncPacket, and the toggle sends
 * any A-Train sync it needs itself.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.HomelanderEvents;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class ToggleHomelanderPacket {

    public static void encode(ToggleHomelanderPacket msg, PacketBuffer buf) {
    }

    public static ToggleHomelanderPacket decode(PacketBuffer buf) {
        return new ToggleHomelanderPacket();
    }

    public static void handle(ToggleHomelanderPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            boolean active = HomelanderEvents.toggleHomelanderMode(player);
            // The sync is sent after the toggle, so when A-Train was on, its off message reaches
            // the client ahead of this one.
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new HomelanderSyncPacket(active));
        });
        ctx.get().setPacketHandled(true);
    }
}
