/*
 * Adds an element or status line to the tooltips of the mod's weapons. tooltip tests the item's
 * class in a fixed order to pick the element type and power: sword-and-shield and great sword read
 * them from the upgrade catalog at the stack's level, dual blades use fixed values from the item,
 * and the hunting horn adds the player's horn buff to its variant's value. Each power then goes
 * through adjustedPower for armor skills. The serpent blade pairs get a status name with no
 * number. addElement and addStatus build the same icon, space and translated text line.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.item.ClassicDualBladeItem;
import net.mcreator.minehuntercraftgn.item.ClassicGreatSwordItem;
import net.mcreator.minehuntercraftgn.item.ClassicSwordShieldWeaponItem;
import net.mcreator.minehuntercraftgn.item.FangedSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.HidraBiteItem;
import net.mcreator.minehuntercraftgn.item.HuntingHornItem;
import net.mcreator.minehuntercraftgn.item.SaffronFangBladeItem;
import net.mcreator.minehuntercraftgn.item.SerpentSnakeBiteItem;
import net.mcreator.minehuntercraftgn.item.ViperBiteItem;
import net.mcreator.minehuntercraftgn.item.WhiteSerpentbladeItem;
import net.mcreator.minehuntercraftgn.world.inventory.SwordShieldUpgradeCatalog;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "minehuntercraftgn")
public final class WeaponElementTooltip {
	private static final String MODID = "minehuntercraftgn";
	/**
	 * Each element type gets the same glyph, and icon draws it in a different font per type, so
	 * the picture comes from the font and not from this character.
	 */
	private static final String ICON_GLYPH = "\uE001";

	private WeaponElementTooltip() {}

	@SubscribeEvent
	public static void tooltip(final ItemTooltipEvent event) {
		final ItemStack stack = event.getItemStack();
		// When the event's entity is not a Player this is null, and both the horn buff and the
		// armor-skill adjustment are then skipped.
		final Player player = event.getEntity() instanceof Player playerEntity ? playerEntity : null;
		if (stack.getItem() instanceof ClassicSwordShieldWeaponItem) {
			// The element shown follows the stack's current upgrade level, so the tooltip changes
			// as the weapon is upgraded.
			final var element = SwordShieldUpgradeCatalog.getElementAtLevel(stack, SwordShieldUpgradeCatalog.getLevel(stack));
			addElement(event, element.type(), adjustedPower(player, element.type(), element.power()));
		} else if (stack.getItem() instanceof ClassicDualBladeItem dualBlade) {
			addElement(event, dualBlade.elementType(), adjustedPower(player, dualBlade.elementType(), dualBlade.elementPower()));
		} else if (stack.getItem() instanceof ClassicGreatSwordItem) {
			final var element = SwordShieldUpgradeCatalog.getElementAtLevel(stack, SwordShieldUpgradeCatalog.getLevel(stack));
			addElement(event, element.type(), adjustedPower(player, element.type(), element.power()));
		} else if (stack.getItem() instanceof HuntingHornItem horn) {
			// The buff is added before the armor-skill step. For example, a stack value of 20 and
			// a buff of 5 send 25 to adjustedPower.
			int buff = player != null ? HuntingHornEffectSystem.elementalAttackBonus(player) : 0;
			addElement(event, horn.variant().element(), adjustedPower(player, horn.variant().element(),
					SwordShieldUpgradeCatalog.getElementPower(stack, horn.variant().elementPower()) + buff));
		} else if (stack.getItem() instanceof FangedSerpentbladeItem || stack.getItem() instanceof HidraBiteItem) {
			// Status weapons show only the status name. They never pass through adjustedPower, so
			// armor skills do not change their tooltip.
			addStatus(event, "poison");
		} else if (stack.getItem() instanceof SaffronFangBladeItem || stack.getItem() instanceof ViperBiteItem) {
			addStatus(event, "paralysis");
		} else if (stack.getItem() instanceof WhiteSerpentbladeItem || stack.getItem() instanceof SerpentSnakeBiteItem) {
			addStatus(event, "ice");
		}
	}

	private static int adjustedPower(final Player player, final String element, final int power) {
		// With no player the catalog power is shown unchanged.
		return player == null ? power : ArmorSkillSystem.elementPowerWithArmorSkill(player, element, power);
	}

	private static void addElement(final ItemTooltipEvent event, final String type, final int power) {
		// "none" marks a weapon with no element, so no line is added. addStatus has no such check
		// and always adds its line.
		if ("none".equals(type))
			return;
		// The translated element name and the final power fill the two arguments of the
		// weapon_element key.
		event.getToolTip().add(Component.empty()
				.append(icon(type))
				.append(Component.literal(" "))
				.append(Component.translatable("tooltip.minehuntercraftgn.weapon_element",
						Component.translatable("gui.minehuntercraftgn.hunter_chest.element." + type), power)));
	}

	private static void addStatus(final ItemTooltipEvent event, final String type) {
		event.getToolTip().add(Component.empty()
				.append(icon(type))
				.append(Component.literal(" "))
				.append(Component.translatable("tooltip.minehuntercraftgn.weapon_status",
						Component.translatable("gui.minehuntercraftgn.hunter_chest.element." + type))));
	}

	private static MutableComponent icon(final String type) {
		// The font id is built from the type, for example element_poison, so each type needs a
		// matching font resource.
		return Component.literal(ICON_GLYPH).withStyle(style -> style.withFont(
				ResourceLocation.fromNamespaceAndPath(MODID, "element_" + type)));
	}
}
