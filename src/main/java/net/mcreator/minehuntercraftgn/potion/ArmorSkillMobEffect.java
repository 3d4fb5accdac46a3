/*
 * Marker effect whose category and colour the caller chooses, with no behaviour beyond the base
 * MobEffect.
 */
package net.mcreator.minehuntercraftgn.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ArmorSkillMobEffect extends MobEffect {
	public ArmorSkillMobEffect(MobEffectCategory category, int color) {
		super(category, color);
	}
}
