// Stand-in for Minecraft's EatBlockGoal: now and then eats the grass at or below the mob, then calls ate().
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class EatBlockGoal extends Goal {
	private final Mob mob;
	private final Level level;
	private int eatAnimationTick;

	public EatBlockGoal(Mob mob) {
		this.mob = mob;
		this.level = mob.level();
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
	}

	@Override
	public boolean canUse() {
		if (mob.getRandom().nextInt(mob.isBaby() ? 50 : 1000) != 0)
			return false;
		BlockPos pos = mob.blockPosition();
		return level.getBlockState(pos).is(Blocks.SHORT_GRASS) || level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK);
	}

	@Override
	public void start() {
		eatAnimationTick = adjustedTickDelay(40);
		level.broadcastEntityEvent(mob, (byte) 10);
		mob.getNavigation().stop();
	}

	@Override
	public void stop() {
		eatAnimationTick = 0;
	}

	@Override
	public boolean canContinueToUse() {
		return eatAnimationTick > 0;
	}

	@Override
	public void tick() {
		eatAnimationTick = Math.max(0, eatAnimationTick - 1);
		if (eatAnimationTick != adjustedTickDelay(4))
			return;
		BlockPos pos = mob.blockPosition();
		boolean griefing = level.getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING);
		if (level.getBlockState(pos).is(Blocks.SHORT_GRASS)) {
			if (griefing)
				level.destroyBlock(pos, false);
			mob.ate();
		} else if (level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK)) {
			// Minecraft also plays the grass-block break effect here before turning it to dirt;
			// this stub only replaces the block.
			if (griefing)
				level.setBlock(pos.below(), Blocks.DIRT.defaultBlockState(), Block.UPDATE_CLIENTS);
			mob.ate();
		}
	}
}
