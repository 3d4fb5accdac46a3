/*
 * Registers two Epic Fight player animations, idle and walk, on the biped armature under this
 * mod's namespace; the registry event hands buildAnimations to a builder, which fills the two
 * public accessors.
 */
package net.mcreator.minehuntercraftgn.compat.epicfight;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.MovementAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Armatures;

@EventBusSubscriber(modid = "minehuntercraftgn", bus = EventBusSubscriber.Bus.MOD)
public final class MineHunterEpicFightAnimations {
	/**
	 * Both accessors stay null until the mod-bus animation registry event has run buildAnimations.
	 */
	public static AnimationManager.AnimationAccessor<StaticAnimation> PLAYER_IDLE;
	public static AnimationManager.AnimationAccessor<MovementAnimation> PLAYER_WALK;

	private MineHunterEpicFightAnimations() {
	}

	@SubscribeEvent
	public static void registerAnimations(AnimationManager.AnimationRegistryEvent event) {
		event.newBuilder("minehuntercraftgn", MineHunterEpicFightAnimations::buildAnimations);
	}

	private static void buildAnimations(AnimationManager.AnimationBuilder builder) {
		// Each lambda receives the accessor created for its path and wraps it in the animation
		// type that matches the field.
		PLAYER_IDLE = builder.nextAccessor("biped/living/player_idle",
				accessor -> new StaticAnimation(true, accessor, Armatures.BIPED));
		PLAYER_WALK = builder.nextAccessor("biped/living/player_walk",
				accessor -> new MovementAnimation(true, accessor, Armatures.BIPED));
	}
}
