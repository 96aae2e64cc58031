/*
 * Carries A-Train movement input from client to server: a yaw, forward and strafe amounts, and a
 * burst flag. They are written as three floats and a boolean, then read back in the same order. On
 * the server's main thread, the handler passes them with the sending player to
 * ATrainEvents.handleMove.
 */
package com.lo.homelander.network;

import com.lo.homelander.event.ATrainEvents;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class ATrainMovePacket {
    private final float yaw;
    private final float forward;
    private final float strafe;
    private final boolean burst;

    public ATrainMovePacket(float yaw, float forward, float strafe, boolean burst) {
        this.yaw = yaw;
        this.forward = forward;
        this.strafe = strafe;
        this.burst = burst;
    }

    public static void encode(ATrainMovePacket msg, PacketBuffer buf) {
        buf.writeFloat(msg.yaw);
        buf.writeFloat(msg.forward);
        buf.writeFloat(msg.strafe);
        buf.writeBoolean(msg.burst);
    }

    public static ATrainMovePacket decode(PacketBuffer buf) {
        // Java evaluates arguments left to right, so the reads happen in exactly the order encode
        // wrote the values.
        return new ATrainMovePacket(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean());
    }

    public static void handle(ATrainMovePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ATrainEvents.handleMove(ctx.get().getSender(),
                msg.yaw, msg.forward, msg.strafe, msg.burst));
        ctx.get().setPacketHandled(true);
    }
}
