/*
 * Holds the mod's nine key bindings as static fields, filled in by register(), which also hands
 * them to Forge's ClientRegistry. Until register runs every field is null, which is why
 * ClientEvents checks each one before reading it.
 */
package com.lo.homelander.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    /**
     * Public so ClientEvents can read them directly; only register assigns them.
     */
    public static KeyBinding MENU_KEY;
    public static KeyBinding LASER_KEY;
    public static KeyBinding FLIGHT_KEY;
    public static KeyBinding LASER_BREAK_KEY;
    public static KeyBinding XRAY_KEY;
    public static KeyBinding SKY_LAUNCH_KEY;
    public static KeyBinding GROUND_SLAM_KEY;
    public static KeyBinding DASH_KEY;
    public static KeyBinding ATRAIN_BURST_KEY;

    /**
     * Must run once on the client before the bindings are used; each gets a translation key for
     * its name, a default GLFW key (H, V, G, B, X, R, Z, C, T in field order) and the shared
     * key.categories.homelander category.
     */
    public static void register() {
        MENU_KEY = new KeyBinding("key.homelander.menu", InputMappings.Type.KEYSYM,
                GLFW.GLFW_KEY_H, "key.categories.homelander");
        LASER_KEY = new KeyBinding("key.homelander.laser", InputMappings.Type.KEYSYM,
                GLFW.GLFW_KEY_V, "key.categories.homelander");
        FLIGHT_KEY = new KeyBinding("key.homelander.flight", InputMappings.Type.KEYSYM,
                GLFW.GLFW_KEY_G, "key.categories.homelander");
        LASER_BREAK_KEY = new KeyBinding("key.homelander.laser_break", InputMappings.Type.KEYSYM,
                GLFW.GLFW_KEY_B, "key.categories.homelander");
        XRAY_KEY = new KeyBinding("key.homelander.xray", InputMappings.Type.KEYSYM,
                GLFW.GLFW_KEY_X, "key.categories.homelander");
        SKY_LAUNCH_KEY = new KeyBinding("key.homelander.sky_launch", InputMappings.Type.KEYSYM,
                GLFW.GLFW_KEY_R, "key.categories.homelander");
        GROUND_SLAM_KEY = new KeyBinding("key.homelander.ground_slam", InputMappings.Type.KEYSYM,
                GLFW.GLFW_KEY_Z, "key.categories.homelander");
        DASH_KEY = new KeyBinding("key.homelander.dash", InputMappings.Type.KEYSYM,
                GLFW.GLFW_KEY_C, "key.categories.homelander");
        // ATrain: hız patlaması — varsayılan "T"
        ATRAIN_BURST_KEY = new KeyBinding("key.atrain.burst", InputMappings.Type.KEYSYM,
                GLFW.GLFW_KEY_T, "key.categories.homelander");

        // Every binding needs its own registration here to show up in the controls screen; adding
        // a key means adding both an assignment above and a line here.
        ClientRegistry.registerKeyBinding(MENU_KEY);
        ClientRegistry.registerKeyBinding(LASER_KEY);
        ClientRegistry.registerKeyBinding(FLIGHT_KEY);
        ClientRegistry.registerKeyBinding(LASER_BREAK_KEY);
        ClientRegistry.registerKeyBinding(XRAY_KEY);
        ClientRegistry.registerKeyBinding(SKY_LAUNCH_KEY);
        ClientRegistry.registerKeyBinding(GROUND_SLAM_KEY);
        ClientRegistry.registerKeyBinding(DASH_KEY);
        ClientRegistry.registerKeyBinding(ATRAIN_BURST_KEY);
    }
}
