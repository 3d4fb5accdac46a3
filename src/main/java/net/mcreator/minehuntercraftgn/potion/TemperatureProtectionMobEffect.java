/*
 * Beneficial effect whose colour the caller chooses, with no behaviour of its own.
 */
package net.mcreator.minehuntercraftgn.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class TemperatureProtectionMobEffect extends MobEffect {
	public TemperatureProtectionMobEffect(int color) {
		super(MobEffectCategory.BENEFICIAL, color);
	}
}
