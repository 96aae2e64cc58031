/*
 * Asks the server to toggle A-Train mode for the sender. Once the toggle has run on the server's
 * main thread, the resulting state is sent back to that player as an ATrainSyncPacket.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.ATrainEvents;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class ToggleATrainPacket {

    public static void encode(ToggleATrainPacket msg, PacketBuffer buf) {
    }

    public static ToggleATrainPacket decode(PacketBuffer buf) {
        return new ToggleATrainPacket();
    }

    public static void handle(ToggleATrainPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            boolean active = ATrainEvents.toggleATrainMode(player);
            // The reply carries whatever the toggle returned, so the client is corrected even if
            // it guessed the state wrong.
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new ATrainSyncPacket(active));
        });
        ctx.get().setPacketHandled(true);
    }
}
