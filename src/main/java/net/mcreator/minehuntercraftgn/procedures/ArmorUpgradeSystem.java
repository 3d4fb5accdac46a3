/*
 * Runs on the server after each player tick: it adds up the upgrade defense bonus of every worn
 * armor piece using ArmorUpgradeCatalog. It then keeps that total as a single transient additive
 * modifier on the player's Armor attribute.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.world.inventory.ArmorUpgradeCatalog;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Applies upgrade Armor only while the piece is worn.
 *
 * The item is not replaced and its actual defense stays in the item upgrade data.
 */
@EventBusSubscriber(modid = "minehuntercraftgn")
public final class ArmorUpgradeSystem {
	/**
	 * A fixed key lets each tick find, replace or remove the same single modifier instead of
	 * stacking new ones.
	 */
	private static final ResourceLocation ARMOR_UPGRADE_ID = ResourceLocation
			.fromNamespaceAndPath("minehuntercraftgn", "armor_upgrade_defense");

	private ArmorUpgradeSystem() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (event.getEntity().level().isClientSide())
			return;

		final AttributeInstance armor = event.getEntity().getAttribute(Attributes.ARMOR);
		if (armor == null)
			return;

		int bonus = 0;
		for (final ItemStack stack : event.getEntity().getArmorSlots()) {
			bonus += ArmorUpgradeCatalog.defenseBonus(stack);
		}

		final AttributeModifier current = armor.getModifier(ARMOR_UPGRADE_ID);
		// A zero or negative total drops any existing modifier, so no bonus lingers after upgraded
		// pieces are taken off.
		if (bonus <= 0) {
			if (current != null)
				armor.removeModifier(ARMOR_UPGRADE_ID);
			return;
		}

		// Rewrites only when the total changed. For example, if the stored amount is 3 and the
		// worn bonus is now 5, they differ by 2, so the modifier is replaced with 5. A matching 5
		// is left alone.
		if (current == null || Math.abs(current.amount() - bonus) > 0.0001D) {
			armor.addOrUpdateTransientModifier(
					new AttributeModifier(ARMOR_UPGRADE_ID, bonus, AttributeModifier.Operation.ADD_VALUE));
		}
	}
}
