/*
 * Asks the server to toggle flying for the sender. No sync packet follows, because toggleFlight
 * sends the player's abilities to the client itself.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.HomelanderEvents;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class ToggleFlightPacket {

    public static void encode(ToggleFlightPacket msg, PacketBuffer buf) {
    }

    public static ToggleFlightPacket decode(PacketBuffer buf) {
        return new ToggleFlightPacket();
    }

    public static void handle(ToggleFlightPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> HomelanderEvents.toggleFlight(ctx.get().getSender()));
        ctx.get().setPacketHandled(true);
    }
}
