// Stand-in for Epic Fight's Animations: Epic Fight's own animations the mod plays.
package yesman.epicfight.gameasset;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;

public final class Animations {
	public static final AnimationManager.AnimationAccessor<StaticAnimation> BIPED_IDLE = AnimationManager.register(id("biped/living/idle"),
			accessor -> new StaticAnimation(true, accessor, Armatures.BIPED));
	/**
	 * A plain non-repeating animation in this stub, whereas in Epic Fight this is an attack
	 * animation with hit phases.
	 */
	public static final AnimationManager.AnimationAccessor<StaticAnimation> GREATSWORD_AUTO1 = AnimationManager.register(id("biped/combat/greatsword_auto1"),
			accessor -> new StaticAnimation(false, accessor, Armatures.BIPED));

	private Animations() {
	}

	private static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("epicfight", path);
	}
}
