// Stand-in for Minecraft's TemptGoal: follows the nearest player holding a tempting item.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
	protected final PathfinderMob mob;
	private final double speedModifier;
	private final Predicate<ItemStack> items;
	private final boolean canScare;
	@Nullable
	protected Player player;
	private int calmDown;

	public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
		this(mob, speedModifier, (Predicate<ItemStack>) items::test, canScare);
	}

	public TemptGoal(PathfinderMob mob, double speedModifier, Predicate<ItemStack> items, boolean canScare) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.items = items;
		this.canScare = canScare;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean canUse() {
		if (calmDown > 0) {
			calmDown--;
			return false;
		}
		player = null;
		double best = 100.0;
		for (Player candidate : mob.level().players()) {
			double dist = mob.distanceToSqr(candidate);
			if (dist < best && !candidate.isSpectator() && candidate.isAlive() && shouldFollow(candidate)) {
				best = dist;
				player = candidate;
			}
		}
		return player != null;
	}

	private boolean shouldFollow(Player player) {
		return items.test(player.getMainHandItem()) || items.test(player.getOffhandItem());
	}

	@Override
	public boolean canContinueToUse() {
		// When canScare is set, Minecraft also ends the goal if a nearby player moves or turns
		// sharply; this stub ignores canScare and only repeats canUse.
		return canUse();
	}

	@Override
	public void stop() {
		player = null;
		mob.getNavigation().stop();
		calmDown = reducedTickDelay(100);
	}

	@Override
	public void tick() {
		mob.getLookControl().setLookAt(player, mob.getMaxHeadYRot() + 20, mob.getMaxHeadXRot());
		if (mob.distanceToSqr(player) < 6.25)
			mob.getNavigation().stop();
		else
			mob.getNavigation().moveTo(player, speedModifier);
	}
}
