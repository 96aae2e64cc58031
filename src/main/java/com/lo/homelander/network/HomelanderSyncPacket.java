/*
 * Carries the server's Homelander on or off state to the client. On the client's main thread it is
 * written to ClientHomelanderState and then passed to ClientEvents.onHomelanderModeChanged.
 */
package com.lo.homelander.network;

import com.lo.homelander.client.ClientEvents;
import com.lo.homelander.client.ClientHomelanderState;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class HomelanderSyncPacket {
    private final boolean active;

    public HomelanderSyncPacket(boolean active) {
        this.active = active;
    }

    public static void encode(HomelanderSyncPacket msg, PacketBuffer buf) {
        buf.writeBoolean(msg.active);
    }

    public static HomelanderSyncPacket decode(PacketBuffer buf) {
        return new HomelanderSyncPacket(buf.readBoolean());
    }

    public static void handle(HomelanderSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Storing first means anything reading ClientHomelanderState after the callback starts
            // sees the new value.
            ClientHomelanderState.setActive(msg.active);
            ClientEvents.onHomelanderModeChanged(msg.active);
        });
        ctx.get().setPacketHandled(true);
    }
}
