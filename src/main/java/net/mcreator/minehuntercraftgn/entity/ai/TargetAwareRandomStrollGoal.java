/*
 * Wandering goal that stays idle while the mob has a target and abandons a stroll once the mob
 * stops making progress. start records an anchor position, and tick measures movement from it
 * every tick. After 40 ticks without enough movement, tick halts the mob and sets a cooldown that
 * canUse checks before the next stroll.
 */
package net.mcreator.minehuntercraftgn.entity.ai;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.phys.Vec3;

public class TargetAwareRandomStrollGoal extends RandomStrollGoal {
    private Vec3 progressAnchor = Vec3.ZERO;
    private int stalledTicks;
    private boolean stalled;
    private long retryAfter;

    public TargetAwareRandomStrollGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }

    public TargetAwareRandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        super(mob, speed, interval);
    }

    @Override
    public boolean canUse() {
        return mob.getTarget() == null
                && mob.level().getGameTime() >= retryAfter
                && super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return mob.getTarget() == null && !stalled && super.canContinueToUse();
    }

    @Override
    public void start() {
        progressAnchor = mob.position();
        stalledTicks = 0;
        stalled = false;
        super.start();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        double progress = mob.position().distanceToSqr(progressAnchor);
        // 0.1225 is 0.35 squared, so the anchor advances only once the mob is 0.35 blocks from it;
        // comparing squared distances avoids a square root.
        if (progress >= 0.1225D) {
            progressAnchor = mob.position();
            stalledTicks = 0;
            return;
        }

        stalledTicks++;
        if (stalledTicks >= 40) {
            stalled = true;
            // Ends the current stroll through canContinueToUse and blocks a new one for 40 game
            // ticks.
            retryAfter = mob.level().getGameTime() + 40L;
            mob.getNavigation().stop();
            mob.getMoveControl().setWantedPosition(mob.getX(), mob.getY(), mob.getZ(), 0.0D);
            mob.setSpeed(0.0F);
            mob.setXxa(0.0F);
            mob.setYya(0.0F);
            mob.setZza(0.0F);
        }
    }
}
