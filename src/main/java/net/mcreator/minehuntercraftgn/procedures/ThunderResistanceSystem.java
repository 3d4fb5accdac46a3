/*
 * Reduces incoming lightning-bolt damage for entities with Thunder Resistance by a flat amount per
 * effect level, never below zero.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class ThunderResistanceSystem {
    private ThunderResistanceSystem() {
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!event.getSource().is(DamageTypes.LIGHTNING_BOLT))
            return;
        LivingEntity living = event.getEntity();
        MobEffectInstance resistance = living.getEffect(MinehuntercraftgnModMobEffects.THUNDER_RESISTANCE);
        if (resistance == null)
            return;
        // Amplifier 0 subtracts 1 and amplifier 2 subtracts 3. For example, 5 damage at amplifier
        // 1 becomes 3, and 1.5 damage at amplifier 1 becomes 0.
        float resistanceHearts = resistance.getAmplifier() + 1.0F;
        event.setAmount(Math.max(0.0F, event.getAmount() - resistanceHearts));
    }
}
