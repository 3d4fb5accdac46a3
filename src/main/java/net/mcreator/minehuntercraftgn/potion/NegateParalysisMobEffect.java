package net.mcreator.minehuntercraftgn.potion;

import net.mcreator.minehuntercraftgn.procedures.NegateParalysisEffectProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Clears paralysis when it starts, through NegateParalysisEffectProcedure; while it lasts,
 * PlayerStunProcedure and WeaponElementStatusSystem refuse new paralysis.
 */
public class NegateParalysisMobEffect extends MobEffect {
	public NegateParalysisMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 0xF5D742);
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		NegateParalysisEffectProcedure.execute(entity);
	}
}
