/*
 * Beneficial effect that does nothing when it starts and that no cure removes, because its cure
 * set is left empty.
 */
package net.mcreator.minehuntercraftgn.potion;

import java.util.Set;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.EffectCure;

public class DurabilityEffectMobEffect extends MobEffect {
	public DurabilityEffectMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -3355648);
	}

	/**
	 * Adding nothing to the cure set means no cure can clear the effect before it runs out.
	 */
	@Override
	public void fillEffectCures(Set<EffectCure> cures, MobEffectInstance effectInstance) {
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
	}
}
