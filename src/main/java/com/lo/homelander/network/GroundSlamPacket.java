/*
 * An empty request from client to server to dive. The server runs HomelanderEvents.groundSlam for
 * the sender on its main thread, which ignores it unless the mode is on and the player is high
 * enough.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.HomelanderEvents;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class GroundSlamPacket {

    public static void encode(GroundSlamPacket msg, PacketBuffer buf) {
    }

    public static GroundSlamPacket decode(PacketBuffer buf) {
        return new GroundSlamPacket();
    }

    public static void handle(GroundSlamPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> HomelanderEvents.groundSlam(ctx.get().getSender()));
        ctx.get().setPacketHandled(true);
    }
}
