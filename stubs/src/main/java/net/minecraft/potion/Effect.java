// Stand-in of the host, not the real class.
package net.minecraft.potion;

public class Effect {
}
