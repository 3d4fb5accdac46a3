package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;

/// Single source of truth for which entities Drome predators treat as passive prey.
///
/// Living creature-category mobs and animals count as prey, as do the explicitly listed
/// ecology species. Bullfangos are always excluded.
public final class DromePreyTargets {
	private DromePreyTargets() {
	}

	public static boolean isPassivePrey(LivingEntity entity) {
		// Null or dead entities are never prey. The Bullfango test comes first, so it excludes
		// Bullfangos even when a later test would match.
		return entity != null
				&& entity.isAlive()
				&& !(entity instanceof BullfangoEntity)
				&& (entity.getType().getCategory() == MobCategory.CREATURE
				|| entity instanceof Animal
				|| entity instanceof KelbinEntity
				|| entity instanceof KelbifermiaEntity
				|| entity instanceof AptonothEntity
				|| entity instanceof LarinothEntity);
	}
}
