/*
 * Adjusts incoming damage for the Maccao armor set and adds two tooltip lines to Maccao armor
 * items. Both damage handlers run at LOWEST priority, so they scale the amount left after
 * higher-priority handlers. One raises fire damage by negative fire resistance points from
 * ArmorSkillSystem. The other multiplies a player's direct hit while airborne and falling in a
 * full set, then shows particles on the target.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.item.MaccaoArmorItem;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class MaccaoArmorSystem {
    /**
     * Example: a 10-damage vault hit becomes 13.5.
     */
    private static final float VAULT_DAMAGE_MULTIPLIER = 1.35F;

    private MaccaoArmorSystem() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void applyFireWeakness(LivingIncomingDamageEvent event) {
        if (!event.getSource().is(DamageTypeTags.IS_FIRE)) return;

        // Negative fire resistance points raise fire damage by one percent each
        int points = ArmorSkillSystem.maccaoFireResistancePoints(event.getEntity());
        if (points >= 0) return;
        // Example: points -10 give a factor of 1 - (-10 × 0.01) = 1.10, so 10 fire damage becomes
        // 11. Zero or positive points leave the damage unchanged.
        event.setAmount(event.getAmount() * (1.0F - points * 0.01F));
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void applyVault(LivingIncomingDamageEvent event) {
        if (event.getAmount() <= 0) return;
        if (!(event.getSource().getEntity() instanceof Player player)) return;
        // Requires the player to be the direct attacker, which excludes hits delivered through
        // another entity such as a projectile.
        if (event.getSource().getDirectEntity() != player) return;
        // Off the ground with a positive fall distance means the player is mid-fall.
        if (player.onGround() || player.fallDistance <= 0) return;
        if (!ArmorSkillSystem.hasFullMaccaoSet(player)) return;

        event.setAmount(event.getAmount() * VAULT_DAMAGE_MULTIPLIER);
        if (event.getEntity().level() instanceof ServerLevel server) {
            LivingEntity hurt = event.getEntity();
            // Nine particles spread around 62% of the target's height.
            server.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                    hurt.getX(), hurt.getY() + hurt.getBbHeight() * 0.62D, hurt.getZ(),
                    9, 0.32D, 0.42D, 0.32D, 0.04D);
        }
    }

    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        if (!(event.getItemStack().getItem() instanceof MaccaoArmorItem)) return;
        event.getToolTip().add(Component.translatable("tooltip.minehuntercraftgn.maccao_fire_weakness"));
        event.getToolTip().add(Component.translatable("tooltip.minehuntercraftgn.maccao_vault"));
    }
}
