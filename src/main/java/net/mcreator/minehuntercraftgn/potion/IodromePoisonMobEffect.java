/*
 * Harmful poison that deals magic damage on a schedule that speeds up with the amplifier. It skips
 * undead entities. During each hit it raises a thread-local flag that isApplyingPoisonDamage
 * exposes, so damage handlers can tell these hits apart.
 */
package net.mcreator.minehuntercraftgn.potion;

import java.util.Set;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.EffectCure;

public class IodromePoisonMobEffect extends MobEffect {
	// Set while this effect deals its damage, so damage handlers can tell poison ticks apart
	private static final ThreadLocal<Boolean> APPLYING_POISON_DAMAGE = ThreadLocal.withInitial(() -> false);

	public IodromePoisonMobEffect() {
		super(MobEffectCategory.HARMFUL, 13200639, MinehuntercraftgnModParticles.IODROME_POISON_TYPE);
	}

	public static boolean isApplyingPoisonDamage() {
		return APPLYING_POISON_DAMAGE.get();
	}

	@Override
	public void fillEffectCures(Set<EffectCure> cures, MobEffectInstance effectInstance) {
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// The interval is max(12, 22 - 3 * amplifier) ticks: 22 at amplifier 0, 16 at amplifier 2,
		// and capped at 12 from amplifier 4 on (22 - 12 = 10 is raised to 12).
		return duration % Math.max(12, 22 - amplifier * 3) == 0;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		// Undead entities and entities that are no longer alive are skipped, but the effect still
		// stays on them.
		if (entity.isAlive() && !entity.getType().is(EntityTypeTags.UNDEAD)) {
			APPLYING_POISON_DAMAGE.set(true);
			try {
				// Damage grows by a quarter heart-point per level, for example 1.5 at amplifier 2.
				entity.hurt(entity.damageSources().magic(), 1.0f + amplifier * 0.25f);
			} finally {
				// Clearing the flag in finally keeps it from leaking into later damage on this
				// thread even if hurt throws.
				APPLYING_POISON_DAMAGE.remove();
			}
		}
		// Returning true keeps the effect active.
		return true;
	}
}
