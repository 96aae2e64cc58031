// Stand-in of the host, not the real class.
package net.minecraft.client.settings;

import net.minecraft.client.util.InputMappings;

public class KeyBinding {
    private boolean pressed;
    public final int keyCode;

    /**
     * Description, type and category are ignored here.
     */
    public KeyBinding(String description, InputMappings.Type type, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public boolean func_151470_d() { return pressed; }

    public void func_225593_a_(boolean pressed) { this.pressed = pressed; }
}
