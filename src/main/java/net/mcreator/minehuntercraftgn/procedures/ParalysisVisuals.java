/*
 * Manages one ParalysEntity per target and remembers its runtime entity id in the target's
 * persistent data under a caller-supplied key. spawnLightning creates the entity and stores the
 * id. followLightning moves the entity to the target each call, or spawns a replacement if the id
 * no longer resolves. removeLightning discards it and clears the key. pulse only emits spark
 * particles and never touches the entity.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.ParalysEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/** Lifecycle of the single reusable lightning entity attached to a paralyzed mob. */
public final class ParalysisVisuals {
	private ParalysisVisuals() {
	}

	public static void spawnLightning(ServerLevel level, LivingEntity target, String idTag) {
		ParalysEntity lightning = MinehuntercraftgnModEntities.PARALYS.get().create(level);
		if (lightning == null)
			return;
		// The entity sits at the target's mid-height, and followLightning uses the same offset.
		lightning.setPos(target.getX(), target.getY() + target.getBbHeight() * 0.5, target.getZ());
		lightning.setInvulnerable(true);
		lightning.setNoAi(true);
		lightning.setNoGravity(true);
		level.addFreshEntity(lightning);
		// The stored id is a runtime entity id. It resolves only through the target's own level
		// while that entity exists.
		target.getPersistentData().putInt(idTag, lightning.getId());
	}

	public static void followLightning(LivingEntity target, String idTag) {
		// A missing key reads as 0. If the id does not resolve to a live ParalysEntity, a
		// server-side level gets a new one.
		int id = target.getPersistentData().getInt(idTag);
		Entity lightning = target.level().getEntity(id);
		if (lightning instanceof ParalysEntity && lightning.isAlive()) {
			lightning.setPos(target.getX(), target.getY() + target.getBbHeight() * 0.5, target.getZ());
		} else if (target.level() instanceof ServerLevel level) {
			spawnLightning(level, target, idTag);
		}
	}

	public static void removeLightning(LivingEntity target, String idTag) {
		int id = target.getPersistentData().getInt(idTag);
		// An id of 0 means nothing is attached, so only the key is cleared.
		if (id != 0) {
			Entity lightning = target.level().getEntity(id);
			if (lightning instanceof ParalysEntity)
				lightning.discard();
		}
		target.getPersistentData().remove(idTag);
	}

	public static void pulse(ServerLevel level, LivingEntity target) {
		// Eight sparks spread over 40% of the width and 35% of the height around a point just
		// above mid-height.
		double centerY = target.getY() + target.getBbHeight() * 0.52;
		level.sendParticles(ParticleTypes.ELECTRIC_SPARK, target.getX(), centerY, target.getZ(), 8, target.getBbWidth() * 0.4, target.getBbHeight() * 0.35, target.getBbWidth() * 0.4,
				0.04);
	}
}
