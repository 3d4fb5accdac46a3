/*
 * When an armor item with an upgrade family builds its tooltip, this replaces the first Armor line
 * with the defense for the stack's stored upgrade level, shown in blue.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.world.inventory.ArmorUpgradeCatalog;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Updates only the visible vanilla Armor line.
 */
@EventBusSubscriber(modid = "minehuntercraftgn")
public final class ArmorUpgradeTooltip {
	private ArmorUpgradeTooltip() {
	}

	@SubscribeEvent
	public static void tooltip(ItemTooltipEvent event) {
		final ItemStack stack = event.getItemStack();
		if (!(stack.getItem() instanceof ArmorItem) || ArmorUpgradeCatalog.familyFor(stack) == null)
			return;

		// Defense is computed from the upgrade level read from the stack itself.
		final int defense = ArmorUpgradeCatalog.defenseAtLevel(stack, ArmorUpgradeCatalog.getLevel(stack));
		for (int i = 0; i < event.getToolTip().size(); i++) {
			final String line = event.getToolTip().get(i).getString();
			// Matches on the rendered text. Toughness lines also contain "Armor [", so they are
			// skipped next.
			if (!line.contains("Armor ["))
				continue;
			if (line.contains("Toughness"))
				continue;

			event.getToolTip().set(i,
					Component.literal("+" + defense + " Armor [+" + defense + "]").withStyle(ChatFormatting.BLUE));
			// Stops after the first replacement, so any later lines stay unchanged.
			return;
		}
	}
}
