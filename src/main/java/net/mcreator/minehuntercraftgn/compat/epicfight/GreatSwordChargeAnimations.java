/*
 * Registers three great sword charge poses on the mod bus, one per charge level, and builds all of
 * them through the same pose factory. The three levels therefore differ only in their animation
 * path. The fields stay null until the registry event has run.
 */
package net.mcreator.minehuntercraftgn.compat.epicfight;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Armatures;

@EventBusSubscriber(modid = "minehuntercraftgn", bus = EventBusSubscriber.Bus.MOD)
public final class GreatSwordChargeAnimations {

    public static AnimationManager.AnimationAccessor<StaticAnimation> LEVEL_ONE;
    public static AnimationManager.AnimationAccessor<StaticAnimation> LEVEL_TWO;
    public static AnimationManager.AnimationAccessor<StaticAnimation> LEVEL_THREE;

    private GreatSwordChargeAnimations() {
    }

    @SubscribeEvent
    public static void registerAnimations(AnimationManager.AnimationRegistryEvent event) {
        // Uses its own builder namespace, separate from the emote namespace, for the three charge
        // paths.
        event.newBuilder("minehuntercraftgn_charge", builder -> {
            LEVEL_ONE = builder.nextAccessor("biped/charge/greatsword_level1", GreatSwordChargeAnimations::pose);
            LEVEL_TWO = builder.nextAccessor("biped/charge/greatsword_level2", GreatSwordChargeAnimations::pose);
            LEVEL_THREE = builder.nextAccessor("biped/charge/greatsword_level3", GreatSwordChargeAnimations::pose);
        });
    }

    /**
     * Builds a looping pose whose states hold through a time window from 0 to Float.MAX_VALUE,
     * that is, for as long as it plays. While it plays, the player is marked in action and
     * movement-locked, living motion is not updated, and combo attacks, skills and item use are
     * blocked.
     */
    private static StaticAnimation pose(AnimationManager.AnimationAccessor<StaticAnimation> accessor) {
        StaticAnimation animation = new StaticAnimation(0.15F, true, accessor, Armatures.BIPED);
        animation.newTimePair(0.0F, Float.MAX_VALUE);
        animation.addState(EntityState.INACTION, true);
        animation.addState(EntityState.UPDATE_LIVING_MOTION, false);
        animation.addState(EntityState.MOVEMENT_LOCKED, true);
        animation.addState(EntityState.COMBO_ATTACKS_DOABLE, false);
        animation.addState(EntityState.SKILL_EXECUTABLE, false);
        animation.addState(EntityState.CAN_USE_ITEM, false);
        return animation;
    }
}
