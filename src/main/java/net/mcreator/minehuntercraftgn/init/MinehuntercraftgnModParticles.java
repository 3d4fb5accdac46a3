/*
 * Declares the mod's particle types in a deferred register built on the built-in particle
 * registry. Each type is first created as a plain static field and then handed to the register
 * through a supplier that returns that same object. So once registration has run, the _TYPE field
 * and its holder refer to one instance. MinehuntercraftgnModEntityRenderers attaches a client
 * provider and sprite set to each of these ids.
 */
package net.mcreator.minehuntercraftgn.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MinehuntercraftgnModParticles {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "minehuntercraftgn");
	/**
	 * The false argument is the override-limiter flag. These particles stay subject to the
	 * client's particle-amount setting and can be skipped when that setting is reduced.
	 */
	public static final SimpleParticleType IODROME_POISON_TYPE = new SimpleParticleType(false);
	/**
	 * The supplier returns the existing field rather than creating a new object, so
	 * IODROME_POISON_TYPE can be used directly in code as well as through the holder.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> IODROME_POISON = REGISTRY.register("iodrome_poison", () -> IODROME_POISON_TYPE);
	public static final SimpleParticleType PARALYSIS_HIT_TYPE = new SimpleParticleType(false);
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> PARALYSIS_HIT = REGISTRY.register("paralysis_hit", () -> PARALYSIS_HIT_TYPE);
	public static final SimpleParticleType THUNDER_HIT_TYPE = new SimpleParticleType(false);
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> THUNDER_HIT = REGISTRY.register("thunder_hit", () -> THUNDER_HIT_TYPE);
	public static final SimpleParticleType DRAGON_HIT_TYPE = new SimpleParticleType(false);
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> DRAGON_HIT = REGISTRY.register("dragon_hit", () -> DRAGON_HIT_TYPE);
	public static final SimpleParticleType SLEEP_ZZZ_TYPE = new SimpleParticleType(false);
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SLEEP_ZZZ = REGISTRY.register("sleep_zzz", () -> SLEEP_ZZZ_TYPE);
}
