package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

/// Shared pack-rally defaults for Drome pack leaders. Individual species retain their numeric
/// thresholds, cooldowns and effects; this only supplies their common target-sharing rhythm.
public final class DromePackAssist {
    private static final double ASSIST_RADIUS = 64.0D;
    private static final double CHARGE_SPEED = 1.35D;
    /**
     * 2.5 blocks, squared to 6.25 to compare with distanceToSqr.
     */
    private static final double MELEE_STOP_DISTANCE_SQR = 2.5D * 2.5D;

    private DromePackAssist() {
    }

    /// Every five ticks, while the leader has a living target, living allies of the given type
    /// nearby take over that target and charge it unless already within melee distance.
    public static <T extends PathfinderMob> void rally(Mob source, Class<T> compatibleAlly) {
        if (!(source.level() instanceof ServerLevel level) || source.tickCount % 5 != 0)
            return;
        LivingEntity target = source.getTarget();
        if (target == null || !target.isAlive())
            return;
        // The search area is a box grown by 64 blocks on every side, not a sphere. If the source
        // is itself of the ally type, it is included and keeps its own target.
        for (T ally : level.getEntitiesOfClass(compatibleAlly, source.getBoundingBox().inflate(ASSIST_RADIUS), ally -> ally.isAlive() && !ally.isDeadOrDying())) {
            ally.setTarget(target);
            if (ally.distanceToSqr(target) > MELEE_STOP_DISTANCE_SQR)
                ally.getNavigation().moveTo(target, CHARGE_SPEED);
        }
    }
}
