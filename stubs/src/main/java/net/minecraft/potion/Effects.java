// Stand-in of the host, not the real class.
package net.minecraft.potion;

public class Effects {
    public static final Effect field_76424_c = new Effect();
}
