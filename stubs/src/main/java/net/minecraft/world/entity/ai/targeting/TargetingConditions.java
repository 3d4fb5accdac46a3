// Stand-in for Minecraft's TargetingConditions: whether one living entity may target another.
package net.minecraft.world.entity.ai.targeting;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
	private double range = -1.0;
	private boolean checkLineOfSight = true;
	@Nullable
	private Selector selector;

	private TargetingConditions() {
	}

	public static TargetingConditions forCombat() {
		return new TargetingConditions();
	}

	public TargetingConditions range(double range) {
		this.range = range;
		return this;
	}

	public TargetingConditions ignoreLineOfSight() {
		checkLineOfSight = false;
		return this;
	}

	public TargetingConditions selector(@Nullable Selector selector) {
		this.selector = selector;
		return this;
	}

	// Alive, not the attacker, no spectator (nor creative player in combat), the selector agrees, in range and seen.
	public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
		if (attacker == target || !target.isAlive() || target.isSpectator())
			return false;
		if (selector != null && !selector.test(target))
			return false;
		if (attacker == null)
			return !(target instanceof Player player && player.isCreative());
		if (!attacker.canAttack(target) || attacker.isAlliedTo(target) || target instanceof Player player && player.isCreative())
			return false;
		if (range > 0.0 && attacker.distanceToSqr(target) > range * range)
			return false;
		return !checkLineOfSight || !(attacker instanceof Mob mob) || mob.getSensing().hasLineOfSight(target);
	}

	// Which entities may be targeted, beyond the built-in checks.
	@FunctionalInterface
	public interface Selector {
		boolean test(LivingEntity target);
	}
}
