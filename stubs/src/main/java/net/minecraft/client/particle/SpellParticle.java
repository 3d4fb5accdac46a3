// Stand-in for Minecraft's SpellParticle: a rising, slowing swirl that animates through its sprites.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;

public class SpellParticle extends TextureSheetParticle {
	private final SpriteSet sprites;

	protected SpellParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
		super(level, x, y, z, 0.5 - Math.random(), ySpeed, 0.5 - Math.random());
		this.friction = 0.96F;
		this.gravity = -0.1F;
		this.speedUpWhenYMotionIsBlocked = true;
		this.sprites = sprites;
		this.yd *= 0.2F;
		if (xSpeed == 0 && zSpeed == 0) {
			this.xd *= 0.1F;
			this.zd *= 0.1F;
		}
		this.quadSize *= 0.75F;
		this.lifetime = (int) (8.0 / (Math.random() * 0.8 + 0.2));
		setSpriteFromAge(sprites);
	}

	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}

	@Override
	public void tick() {
		// Minecraft also hides the particle here while it is near the local player scoping with a
		// spyglass; this stub never does.
		super.tick();
		setSpriteFromAge(sprites);
	}

	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;

		public Provider(SpriteSet sprites) {
			this.sprites = sprites;
		}

		@Override
		public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new SpellParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
		}
	}
}
