// Stand-in for Minecraft's ParticleOptions: what a particle is, as sendParticles takes it.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
