// Stand-in for the particle types whose options carry data (block, item, dust).
package net.minecraft.core.particles;

public class DataParticleType<T extends ParticleOptions> extends ParticleType<T> {
	public DataParticleType(boolean overrideLimiter) {
		super(overrideLimiter);
	}
}
