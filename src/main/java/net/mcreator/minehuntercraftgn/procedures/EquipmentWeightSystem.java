/*
 * Each server tick recomputes a player's weight penalties and writes them as transient attribute
 * modifiers on movement speed and knockback resistance, keyed by three fixed ids so each tick
 * replaces the previous value instead of stacking. The weapon penalty depends only on which item
 * is in the main hand. Armor weight is summed over the four armor slots by armor class, and that
 * same total also feeds the public stamina cost multiplier. Modifiers whose amount is near zero
 * are removed, and unchanged amounts are left in place.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.ChainmailArmorItem;
import net.mcreator.minehuntercraftgn.item.GenpreyArmorItem;
import net.mcreator.minehuntercraftgn.item.GiapreyArmorItem;
import net.mcreator.minehuntercraftgn.item.LeatherArmorItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyArmorItem;
import net.mcreator.minehuntercraftgn.item.YiankutkuarmorItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Server-side movement and knockback costs for heavy equipment. The stamina
 * cost multiplier is derived from the same armor weight used here.
 */
@EventBusSubscriber(modid = "minehuntercraftgn")
public final class EquipmentWeightSystem {

	/**
	 * A stable id lets addOrUpdateTransientModifier overwrite last tick's modifier rather than add
	 * a second one.
	 */
	private static final ResourceLocation WEAPON_WEIGHT_ID =
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "weapon_movement_weight");
	private static final ResourceLocation ARMOR_WEIGHT_ID =
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "armor_movement_weight");
	private static final ResourceLocation ARMOR_KNOCKBACK_ID =
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "armor_knockback_weight");

	private EquipmentWeightSystem() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		// Modifiers are applied on the server only; the client side returns before touching
		// attributes.
		if (player.level().isClientSide()) {
			return;
		}

		AttributeInstance movement = player.getAttribute(Attributes.MOVEMENT_SPEED);
		// Returning here also skips the knockback update below.
		if (movement == null) {
			return;
		}
		// Both movement modifiers use ADD_MULTIPLIED_TOTAL, so each multiplies the final speed by
		// (1 + amount): a -0.20 weapon with -0.025 armor gives 0.80 × 0.975 = 0.78 of normal
		// speed.
		updateModifier(movement, WEAPON_WEIGHT_ID, weaponMovementModifier(player));
		updateModifier(movement, ARMOR_WEIGHT_ID, armorMovementModifier(player));

		AttributeInstance knockback = player.getAttribute(Attributes.KNOCKBACK_RESISTANCE);
		if (knockback != null) {
			// Knockback uses ADD_VALUE, so the armor amount is added flat to resistance instead of
			// scaling it.
			updateModifier(knockback, ARMOR_KNOCKBACK_ID,
					armorKnockbackResistance(player), AttributeModifier.Operation.ADD_VALUE);
		}
	}

	private static void updateModifier(AttributeInstance attribute, ResourceLocation id, double amount) {
		updateModifier(attribute, id, amount, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}

	private static void updateModifier(AttributeInstance attribute, ResourceLocation id,
			double amount, AttributeModifier.Operation operation) {
		// A near-zero amount removes the modifier entirely, so a player with no penalty carries no
		// zero-valued modifier.
		if (Math.abs(amount) < 0.0001D) {
			attribute.removeModifier(id);
			return;
		}

		AttributeModifier current = attribute.getModifier(id);
		// Only the amount is compared; if it matches within tolerance, the existing modifier is
		// kept and nothing is rebuilt this tick.
		if (current != null && Math.abs(current.amount() - amount) < 0.0001D) {
			return;
		}
		attribute.addOrUpdateTransientModifier(new AttributeModifier(id, amount, operation));
	}

	/**
	 * The first matching group wins. The result is a fraction for ADD_MULTIPLIED_TOTAL, and any
	 * unlisted item returns 0, which removes the modifier.
	 */
	public static double weaponMovementModifier(Player player) {
		Item weapon = player.getMainHandItem().getItem();
		if (weapon == MinehuntercraftgnModItems.IRON_HAMMER.get()
				|| weapon == MinehuntercraftgnModItems.KUTKUPICK.get()) {
			return -0.15D;
		}
		if (weapon == MinehuntercraftgnModItems.IRON_HORN.get()
				|| weapon == MinehuntercraftgnModItems.VELOCIPREY_BALLON.get()) {
			return -0.30D;
		}
		if (isGreatSword(weapon) || weapon == MinehuntercraftgnModItems.IRON_GUN_LANCE.get()) {
			return -0.20D;
		}
		return 0.0D;
	}

	private static boolean isGreatSword(Item item) {
		return item == MinehuntercraftgnModItems.AZURE_SERPENTBLADE.get()
				|| item == MinehuntercraftgnModItems.GREAT_IRON_SWORD.get()
				|| item == MinehuntercraftgnModItems.SAFFRON_FANG_BLADE.get()
				|| item == MinehuntercraftgnModItems.WHITE_SERPENTBLADE.get()
				|| item == MinehuntercraftgnModItems.FANGED_SERPENTBLADE.get()
				|| item == MinehuntercraftgnModItems.PETRIFIED_BLADE.get()
				|| item == MinehuntercraftgnModItems.YUKUMO_EDGE.get()
				|| item == MinehuntercraftgnModItems.BONE_CLEAVER.get()
				|| item == MinehuntercraftgnModItems.RED_STRIPE.get()
				|| item == MinehuntercraftgnModItems.LUDROTH_BONE_SWORD.get()
				|| item == MinehuntercraftgnModItems.LARISABER.get()
				|| item == MinehuntercraftgnModItems.CHICKEN_DECAPITATOR.get()
				|| item == MinehuntercraftgnModItems.VULCANIS.get()
				|| item == MinehuntercraftgnModItems.FROZEN_SPEARTUNA.get()
				|| item == MinehuntercraftgnModItems.WYVERNS_PERCH.get()
				|| item == MinehuntercraftgnModItems.CHEESE_MIXER.get()
				|| item == MinehuntercraftgnModItems.EL_DORA_BLADE.get();
	}

	/**
	 * Per slot: leather -1, chainmail -0.5, Velociprey or Giaprey 0, Genprey +0.5, Yiankutku +1,
	 * anything else 0, so the total ranges from -4 to +4.
	 */
	private static double armorWeight(Player player) {
		double weight = 0.0D;
		for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST,
				EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
			Item armor = player.getItemBySlot(slot).getItem();
			if (armor instanceof LeatherArmorItem) {
				weight -= 1.0D;
			} else if (armor instanceof ChainmailArmorItem) {
				weight -= 0.5D;
			} else if (armor instanceof VelocipreyArmorItem || armor instanceof GiapreyArmorItem) {
				weight += 0.0D;
			} else if (armor instanceof GenpreyArmorItem) {
				weight += 0.5D;
			} else if (armor instanceof YiankutkuarmorItem) {
				weight += 1.0D;
			}
		}
		return weight;
	}

	public static double armorMovementModifier(Player player) {
		double weight = armorWeight(player);
		// Negative weight becomes a speed bonus at 0.020 per point, and positive weight a penalty
		// at 0.025 per point: full leather (-4) gives +0.08, and a full Yiankutku set (+4) gives
		// -0.10.
		return weight < 0.0D ? -weight * 0.020D : -weight * 0.025D;
	}

	public static float staminaCostMultiplier(Player player) {
		// 1 + weight × 0.075, clamped to 0.65..1.35; weight +4 gives 1.30 and -4 gives 0.70, so
		// four slots stay inside the clamp.
		return (float) Math.max(0.65D, Math.min(1.35D,
				1.0D + armorWeight(player) * 0.075D));
	}

	public static double armorKnockbackResistance(Player player) {
		// 0.10 per weight point, floored at 0 and capped at 0.40: light armor adds nothing, and +4
		// gives the cap.
		return Math.max(0.0D, Math.min(0.40D, armorWeight(player) * 0.10D));
	}
}
