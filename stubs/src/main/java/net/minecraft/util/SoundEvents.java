// Stand-in of the host, not the real class.
package net.minecraft.util;

public class SoundEvents {
    public static final SoundEvent field_187606_E = new SoundEvent(), field_206941_N = new SoundEvent(),
            field_203260_fx = new SoundEvent();
}
