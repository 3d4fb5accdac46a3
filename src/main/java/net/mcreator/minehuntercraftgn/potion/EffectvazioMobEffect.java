package net.mcreator.minehuntercraftgn.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Empty marker with no behaviour; PoisonWeaknessProcedure adds it and GenpreyEntity checks for it.
 */
public class EffectvazioMobEffect extends MobEffect {
	public EffectvazioMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}
}
