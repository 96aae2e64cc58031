/*
 * An empty request from client to server to launch upward. The server calls
 * HomelanderEvents.skyLaunch for the sender, which arms the launch timer that onPlayerTick then
 * spends.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.HomelanderEvents;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class SkyLaunchPacket {

    public static void encode(SkyLaunchPacket msg, PacketBuffer buf) {
    }

    public static SkyLaunchPacket decode(PacketBuffer buf) {
        return new SkyLaunchPacket();
    }

    public static void handle(SkyLaunchPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> HomelanderEvents.skyLaunch(ctx.get().getSender()));
        ctx.get().setPacketHandled(true);
    }
}
