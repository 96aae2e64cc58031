package com.lo.homelander.client;

/** The client's copy of the server's Homelander mode, set by HomelanderSyncPacket. */
public class ClientHomelanderState {
    private static boolean active = false;

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
