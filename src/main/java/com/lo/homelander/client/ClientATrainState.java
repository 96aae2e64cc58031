package com.lo.homelander.client;

/** The client's copy of the server's A-Train mode, set by ATrainSyncPacket. */
public class ClientATrainState {
    private static boolean active = false;

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
