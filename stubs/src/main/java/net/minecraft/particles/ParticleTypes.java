// Stand-in of the host, not the real class.
package net.minecraft.particles;

public class ParticleTypes {
    public static final IParticleData field_197613_f = new IParticleData() {}, field_197614_g = new IParticleData() {};
}
