/*
 * Applies the Bherna armour rules through three event listeners: damage from a Lutroth water
 * projectile is cut by the wearer's water points, final damage to a full set is halved at random,
 * and Bherna armour tooltips get two translated lines. The arithmetic lives in BhernaArmorRules;
 * this class only gathers inputs from events and ArmorSkillSystem.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.entity.LutrothWaterProjectileEntity;
import net.mcreator.minehuntercraftgn.item.BhernaArmorItem;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class BhernaArmorSystem {
    @SubscribeEvent
    public static void resistWater(LivingIncomingDamageEvent event) {
        // Matching on the direct entity targets the projectile itself, not whoever fired it.
        if (event.getSource().getDirectEntity() instanceof LutrothWaterProjectileEntity)
            event.setAmount(BhernaArmorRules.waterDamage(event.getAmount(), ArmorSkillSystem.bhernaWaterPoints(event.getEntity())));
    }

    /**
     * LOWEST priority lets every other listener adjust the damage first, so the 20% halving
     * applies to the final figure.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void protection(LivingDamageEvent.Pre event) {
        LivingEntity entity = event.getEntity();
        // Skips the client, zero or negative damage, damage that bypasses invulnerability, and
        // entities without the full set.
        if (entity.level().isClientSide || event.getNewDamage() <= 0.0F
                || event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)
                || !ArmorSkillSystem.hasFullBhernaSet(entity))
            return;
        event.setNewDamage(BhernaArmorRules.protectedDamage(event.getNewDamage(), true,
                entity.getRandom().nextInt(100)));
    }

    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent event) {
        // Any other item leaves the tooltip unchanged.
        if (!(event.getItemStack().getItem() instanceof BhernaArmorItem))
            return;
        event.getToolTip().add(Component.translatable("tooltip.minehuntercraftgn.bherna_water"));
        event.getToolTip().add(Component.translatable("tooltip.minehuntercraftgn.bherna_protection"));
    }

    private BhernaArmorSystem() {
    }
}
