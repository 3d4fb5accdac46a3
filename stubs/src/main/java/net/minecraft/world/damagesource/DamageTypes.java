// Stand-in for Minecraft's DamageTypes: keys of the vanilla damage types (registered on first use).
package net.minecraft.world.damagesource;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
	// The damage type registry (data driven in the game), added to BuiltInRegistries.REGISTRY.
	MappedRegistry<DamageType> REGISTRY = Registration.make();
	ResourceKey<DamageType> IN_FIRE = Registration.register("in_fire", "inFire", 0.1f);
	ResourceKey<DamageType> LIGHTNING_BOLT = Registration.register("lightning_bolt", "lightningBolt", 0.1f);
	ResourceKey<DamageType> ON_FIRE = Registration.register("on_fire", "onFire", 0.0f);
	ResourceKey<DamageType> LAVA = Registration.register("lava", "lava", 0.1f);
	ResourceKey<DamageType> IN_WALL = Registration.register("in_wall", "inWall", 0.0f);
	ResourceKey<DamageType> DROWN = Registration.register("drown", "drown", 0.0f);
	ResourceKey<DamageType> STARVE = Registration.register("starve", "starve", 0.0f);
	ResourceKey<DamageType> FALL = Registration.register("fall", "fall", 0.0f);
	ResourceKey<DamageType> FELL_OUT_OF_WORLD = Registration.register("out_of_world", "outOfWorld", 0.0f);
	ResourceKey<DamageType> GENERIC = Registration.register("generic", "generic", 0.0f);
	ResourceKey<DamageType> MAGIC = Registration.register("magic", "magic", 0.0f);
	ResourceKey<DamageType> WITHER = Registration.register("wither", "wither", 0.0f);
	ResourceKey<DamageType> FREEZE = Registration.register("freeze", "freeze", 0.0f);
	ResourceKey<DamageType> MOB_ATTACK = Registration.register("mob_attack", "mob", 0.1f);
	ResourceKey<DamageType> MOB_PROJECTILE = Registration.register("mob_projectile", "mob", 0.1f);
	ResourceKey<DamageType> PLAYER_ATTACK = Registration.register("player_attack", "player", 0.1f);
	ResourceKey<DamageType> ARROW = Registration.register("arrow", "arrow", 0.1f);
	ResourceKey<DamageType> THROWN = Registration.register("thrown", "thrown", 0.1f);
	ResourceKey<DamageType> FIREBALL = Registration.register("fireball", "fireball", 0.1f);
	ResourceKey<DamageType> INDIRECT_MAGIC = Registration.register("indirect_magic", "indirectMagic", 0.0f);
	ResourceKey<DamageType> EXPLOSION = Registration.register("explosion", "explosion", 0.1f);
	ResourceKey<DamageType> PLAYER_EXPLOSION = Registration.register("player_explosion", "explosion.player", 0.1f);
	ResourceKey<DamageType> GENERIC_KILL = Registration.register("generic_kill", "genericKill", 0.0f);

	final class Registration {
		private Registration() {
		}

		private static MappedRegistry<DamageType> make() {
			MappedRegistry<DamageType> registry = new MappedRegistry<>(Registries.DAMAGE_TYPE);
			BuiltInRegistries.REGISTRY.register(Registries.DAMAGE_TYPE.location(), registry);
			return registry;
		}

		/**
		 * Each type here holds only a message id and an exhaustion, while the game's damage types
		 * also carry difficulty scaling, effects and a death message type.
		 */
		private static ResourceKey<DamageType> register(String name, String msgId, float exhaustion) {
			ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
			REGISTRY.register(id, new DamageType(msgId, exhaustion));
			return ResourceKey.create(Registries.DAMAGE_TYPE, id);
		}
	}
}
