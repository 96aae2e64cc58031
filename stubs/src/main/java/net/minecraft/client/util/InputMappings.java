// Stand-in of the host, not the real class.
package net.minecraft.client.util;

public class InputMappings {
    public enum Type { KEYSYM }
}
