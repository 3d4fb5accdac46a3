// Stand-in for Minecraft's ParticleEngine: the providers per particle type and the live client particles.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
	private static final Map<ParticleType<?>, Registration> PROVIDERS = new HashMap<>();
	private final List<Particle> particles = new ArrayList<>();
	private ClientLevel level;

	private interface Registration {
		ParticleProvider<?> provider(ParticleType<?> type);
	}

	public static <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
		PROVIDERS.put(type, t -> registration.create(new NamedSpriteSet(BuiltInRegistries.PARTICLE_TYPE.getKey(t))));
	}

	public void setLevel(ClientLevel level) {
		this.level = level;
		particles.clear();
	}

	@SuppressWarnings("unchecked")
	public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		Registration registration = PROVIDERS.get(options.getType());
		if (registration == null || level == null)
			return null;
		Particle particle = ((ParticleProvider<T>) registration.provider(options.getType())).createParticle(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
		// The particle joins the live list at once; Minecraft queues new particles and takes them
		// in on its next tick.
		if (particle != null)
			particles.add(particle);
		return particle;
	}

	public void tick() {
		for (Particle particle : List.copyOf(particles)) {
			particle.tick();
			if (!particle.isAlive())
				particles.remove(particle);
		}
	}

	// Stand-in hook: the live particles.
	public List<Particle> getParticles() {
		return new ArrayList<>(particles);
	}

	@FunctionalInterface
	public interface SpriteParticleRegistration<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}

	// One sprite named after the particle type, as particle/<path> in the particle atlas.
	private static final class NamedSpriteSet implements SpriteSet {
		private final TextureAtlasSprite sprite;

		NamedSpriteSet(ResourceLocation type) {
			ResourceLocation id = type == null ? ResourceLocation.withDefaultNamespace("particle/missing") : ResourceLocation.fromNamespaceAndPath(type.getNamespace(), "particle/" + type.getPath());
			sprite = new TextureAtlasSprite(TextureAtlas.LOCATION_PARTICLES, id);
		}

		/**
		 * The same sprite at every age, unlike Minecraft's sprite sets, which step through the
		 * type's listed sprites as age nears lifetime.
		 */
		@Override
		public TextureAtlasSprite get(int age, int lifetime) {
			return sprite;
		}

		@Override
		public TextureAtlasSprite get(RandomSource random) {
			return sprite;
		}
	}
}
