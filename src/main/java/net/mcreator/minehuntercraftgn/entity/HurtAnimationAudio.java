/*
 * Static helpers for damage-reaction animations: isReaction treats names starting with "hurt" or
 * "dano", in any letter case, as reactions. play sounds the supplied hurt sound at volume and
 * pitch 1, server-side, on living mobs only.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Mob;

public final class HurtAnimationAudio {
	private HurtAnimationAudio() {
	}

	public static boolean isReaction(String animation) {
		if (animation == null)
			return false;
		String name = animation.toLowerCase(Locale.ROOT);
		return name.startsWith("hurt") || name.startsWith("dano");
	}

	public static void play(Mob entity, Supplier<SoundEvent> sound) {
		if (entity.level().isClientSide() || entity.isDeadOrDying())
			return;
		if (entity instanceof DamageReactionMob && !DamageReactionSystem.isStarting(entity))
			return;
		SoundEvent resolved = sound.get();
		if (resolved != null)
			entity.playSound(resolved, 1.0F, 1.0F);
	}
}
