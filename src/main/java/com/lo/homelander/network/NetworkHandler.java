/*
 * Creates one Forge network channel and registers ten packet types on it, each with its encode,
 * decode and handle methods. Message ids come from the order of the registration calls in init, so
 * client and server must run the same registrations in the same order.
 */
package com.lo.homelander.network;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkHandler {

    /**
     * Both accept checks compare against this exact string, so a peer reporting any other version
     * string is refused.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The channel is identified as "homelander:main" on both sides.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("homelander", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void init() {
        // Post-increment gives ids in call order: Laser gets 0, ToggleFlightPacket 1, and so on up
        // to ATrainMovePacket at 9.
        int id = 0;

        // Laser
        INSTANCE.registerMessage(id++, LaserPacket.class,
                LaserPacket::encode, LaserPacket::decode, LaserPacket::handle);

        // Flight toggle
        INSTANCE.registerMessage(id++, ToggleFlightPacket.class,
                ToggleFlightPacket::encode, ToggleFlightPacket::decode, ToggleFlightPacket::handle);

        // Sky launch
        INSTANCE.registerMessage(id++, SkyLaunchPacket.class,
                SkyLaunchPacket::encode, SkyLaunchPacket::decode, SkyLaunchPacket::handle);

        // Ground slam
        INSTANCE.registerMessage(id++, GroundSlamPacket.class,
                GroundSlamPacket::encode, GroundSlamPacket::decode, GroundSlamPacket::handle);

        // Dash
        INSTANCE.registerMessage(id++, DashPacket.class,
                DashPacket::encode, DashPacket::decode, DashPacket::handle);

        // Homelander toggle
        INSTANCE.registerMessage(id++, ToggleHomelanderPacket.class,
                ToggleHomelanderPacket::encode, ToggleHomelanderPacket::decode,
                ToggleHomelanderPacket::handle);

        // Homelander sync
        INSTANCE.registerMessage(id++, HomelanderSyncPacket.class,
                HomelanderSyncPacket::encode, HomelanderSyncPacket::decode,
                HomelanderSyncPacket::handle);

        // A-Train packets
        INSTANCE.registerMessage(id++, ToggleATrainPacket.class,
                ToggleATrainPacket::encode, ToggleATrainPacket::decode,
                ToggleATrainPacket::handle);
        INSTANCE.registerMessage(id++, ATrainSyncPacket.class,
                ATrainSyncPacket::encode, ATrainSyncPacket::decode,
                ATrainSyncPacket::handle);
        // As the last call, this takes id 9. A packet appended below would get id 10 and leave
        // every earlier id unchanged.
        INSTANCE.registerMessage(id++, ATrainMovePacket.class,
                ATrainMovePacket::encode, ATrainMovePacket::decode,
                ATrainMovePacket::handle);
    }
}
