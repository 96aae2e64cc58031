/*
 * Carries the server's A-Train on or off state to the client. There it is stored in
 * ClientATrainState and then passed to ClientEvents.onATrainModeChanged, both on the client's main
 * thread.
 */
package com.lo.homelander.network;

import com.lo.homelander.client.ClientEvents;
import com.lo.homelander.client.ClientATrainState;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class ATrainSyncPacket {
    private final boolean active;

    public ATrainSyncPacket(boolean active) {
        this.active = active;
    }

    public static void encode(ATrainSyncPacket msg, PacketBuffer buf) {
        buf.writeBoolean(msg.active);
    }

    public static ATrainSyncPacket decode(PacketBuffer buf) {
        return new ATrainSyncPacket(buf.readBoolean());
    }

    public static void handle(ATrainSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The state is stored before ClientEvents is told, so reads of ClientATrainState from
            // then on see the new value.
            ClientATrainState.setActive(msg.active);
            ClientEvents.onATrainModeChanged(msg.active);
        });
        ctx.get().setPacketHandled(true);
    }
}
