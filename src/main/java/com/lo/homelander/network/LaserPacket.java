/*
 * Asks the server to fire the laser. One boolean says whether blocks around the hit should break,
 * and HomelanderEvents.fireLaser acts on it for the sender on the server's main thread.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.HomelanderEvents;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class LaserPacket {
    /**
     * A flag the client chooses, decoded as sent; the server still refuses to fire unless the mode
     * is on.
     */
    private final boolean breakBlocks;

    public LaserPacket(boolean breakBlocks) {
        this.breakBlocks = breakBlocks;
    }

    public static void encode(LaserPacket msg, PacketBuffer buf) {
        buf.writeBoolean(msg.breakBlocks);
    }

    public static LaserPacket decode(PacketBuffer buf) {
        return new LaserPacket(buf.readBoolean());
    }

    public static void handle(LaserPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> HomelanderEvents.fireLaser(ctx.get().getSender(), msg.breakBlocks));
        ctx.get().setPacketHandled(true);
    }
}
