/*
 * Reduces incoming fire-tagged damage by a percentage based on the wearer's hunting fire
 * armor-skill points, and adds two translated tooltip lines to hunting armor items; the two static
 * listeners share no state.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.item.HuntingArmorItem;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class HuntingArmorSystem {
	private HuntingArmorSystem() {
	}

	@SubscribeEvent
	public static void resistFire(LivingIncomingDamageEvent event) {
		// Damage without the fire damage-type tag passes through unchanged.
		if (!event.getSource().is(DamageTypeTags.IS_FIRE))
			return;

		event.setAmount(resistFireDamage(event.getEntity(), event.getAmount()));
	}

	public static float resistFireDamage(LivingEntity wearer, float damage) {
		// Each point removes one percent, so 25 points give a factor of 0.75 and an 8-damage hit
		// becomes 6.
		return damage * (1f - ArmorSkillSystem.huntingFirePoints(wearer) * 0.01f);
	}

	@SubscribeEvent
	public static void tooltip(ItemTooltipEvent event) {
		Item item = event.getItemStack().getItem();
		// Only hunting armor items get the extra lines.
		if (!(item instanceof HuntingArmorItem))
			return;

		event.getToolTip().add(Component.translatable("tooltip.minehuntercraftgn.hunting_fire"));
		event.getToolTip().add(Component.translatable("tooltip.minehuntercraftgn.hunting_psychic"));
	}
}
