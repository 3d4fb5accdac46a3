package net.mcreator.minehuntercraftgn.entity;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Projectile cooldown shared by every small monster: once one of them fires at a target, none may
 * fire at that same target until the gap has passed. Each mob's own cooldown still applies on top.
 */
public final class SmallMonsterProjectileCooldown {
	/**
	 * 40 ticks is 2 seconds between projectiles aimed at one target.
	 */
	private static final long GAP_TICKS = 40L;
	/**
	 * Game time from which the target may be shot at again. Weak keys let targets that are gone be
	 * collected.
	 */
	private static final Map<LivingEntity, Long> NEXT_SHOT = new WeakHashMap<>();

	private SmallMonsterProjectileCooldown() {
	}

	/**
	 * A mob with no target is always ready, as there is nothing to space the shots against.
	 */
	public static boolean ready(Mob mob) {
		LivingEntity target = mob.getTarget();
		return target == null || mob.level().getGameTime() >= NEXT_SHOT.getOrDefault(target, 0L);
	}

	public static void fired(Mob mob) {
		LivingEntity target = mob.getTarget();
		if (target != null)
			NEXT_SHOT.put(target, mob.level().getGameTime() + GAP_TICKS);
	}
}
