/*
 * Harmful effect with a fixed colour and no behaviour of its own.
 */
package net.mcreator.minehuntercraftgn.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ParalysisMobEffect extends MobEffect {
	public ParalysisMobEffect() {
		super(MobEffectCategory.HARMFUL, 15913518);
	}
}
