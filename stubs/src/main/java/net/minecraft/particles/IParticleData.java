// Stand-in of the host, not the real class.
package net.minecraft.particles;

public interface IParticleData {
}
