/*
 * An empty request from client to server: nothing is written or read, and the server runs
 * HomelanderEvents.dash for the sender on its main thread, where the mode and cooldown are
 * checked.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.HomelanderEvents;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class DashPacket {

    public static void encode(DashPacket msg, PacketBuffer buf) {
    }

    public static DashPacket decode(PacketBuffer buf) {
        return new DashPacket();
    }

    public static void handle(DashPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> HomelanderEvents.dash(ctx.get().getSender()));
        ctx.get().setPacketHandled(true);
    }
}
