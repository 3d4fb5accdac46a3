/*
 * Random look-around behavior limited to times when the mob has no attack target; both checks test
 * the target first, so the vanilla look logic is skipped entirely while one exists.
 */
package net.mcreator.minehuntercraftgn.entity.ai;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;

public class TargetAwareRandomLookAroundGoal extends RandomLookAroundGoal {
    private final Mob owner;

    public TargetAwareRandomLookAroundGoal(Mob mob) {
        super(mob);
        this.owner = mob;
    }

    @Override
    public boolean canUse() {
        return owner.getTarget() == null && super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return owner.getTarget() == null && super.canContinueToUse();
    }
}
