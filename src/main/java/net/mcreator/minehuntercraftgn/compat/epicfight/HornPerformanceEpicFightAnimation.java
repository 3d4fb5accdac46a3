/*
 * Registers a single emote animation, the horn performance, under its own builder namespace when
 * the animation registry event fires on the mod bus. Its accessor is kept in a public static
 * field, which reads as null until that event has run.
 */
package net.mcreator.minehuntercraftgn.compat.epicfight;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.EmoteAnimation;
import yesman.epicfight.gameasset.Armatures;

@EventBusSubscriber(modid = "minehuntercraftgn", bus = EventBusSubscriber.Bus.MOD)
public final class HornPerformanceEpicFightAnimation {

    public static AnimationManager.AnimationAccessor<EmoteAnimation> HORN_PERFORMANCE;

    private HornPerformanceEpicFightAnimation() {
    }

    @SubscribeEvent
    public static void registerAnimations(AnimationManager.AnimationRegistryEvent event) {
        event.newBuilder(
                "minehuntercraftgn_horn",
                builder -> HORN_PERFORMANCE = builder.nextAccessor(
                        "biped/emote/horn_performance",
                        accessor -> new EmoteAnimation(0.15F, accessor, Armatures.BIPED)
                )
        );
    }
}
