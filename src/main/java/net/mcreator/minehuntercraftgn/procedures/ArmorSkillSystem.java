/*
 * Scores armour skills from the four worn armour slots and turns the scores into damage
 * multipliers, chances and visible status markers. Each skill adds up per-slot points for one set,
 * matched either by exact item or by armour class. Weaknesses are negated so they read as negative
 * scores. Predicates compare a score with BASIC_THRESHOLD, while multiplierFor and tier map it
 * onto steps at 10, 15 and 20. The class keeps no state, so every result is read fresh from the
 * current equipment.
 */
package net.mcreator.minehuntercraftgn.procedures;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.item.BhernaArmorItem;
import net.mcreator.minehuntercraftgn.item.HuntingArmorItem;
import net.mcreator.minehuntercraftgn.item.JaggiArmorItem;
import net.mcreator.minehuntercraftgn.item.MaccaoArmorItem;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public final class ArmorSkillSystem {
	/**
	 * Score needed for a skill to activate. A weakness activates at the negated value, -10.
	 */
	public static final int BASIC_THRESHOLD = 10;
	public static final int STRONG_THRESHOLD = 15;
	public static final int MAX_THRESHOLD = 20;

	private ArmorSkillSystem() {
	}

	public static int fireAttackPoints(LivingEntity wearer) {
		// A full set scores 3 + 3 + 3 + 2 = 11. Losing any one piece drops the score to 8 or 9,
		// below BASIC_THRESHOLD.
		return setPoints(wearer,
				MinehuntercraftgnModItems.YIANKUTKUARMOR_HELMET.get(),
				MinehuntercraftgnModItems.YIANKUTKUARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.YIANKUTKUARMOR_LEGGINGS.get(),
				MinehuntercraftgnModItems.YIANKUTKUARMOR_BOOTS.get(), 3, 3, 3, 2);
	}

	public static int stunAttackPoints(LivingEntity wearer) {
		// A full set scores exactly 10, so every piece is needed to reach BASIC_THRESHOLD.
		return setPoints(wearer,
				MinehuntercraftgnModItems.VELOCIPREY_ARMOR_HELMET.get(),
				MinehuntercraftgnModItems.VELOCIPREY_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.VELOCIPREY_ARMOR_LEGGINGS.get(),
				MinehuntercraftgnModItems.VELOCIPREY_ARMOR_BOOTS.get(), 3, 3, 2, 2);
	}

	public static int paralysisPoints(LivingEntity wearer) {
		// The same Velociprey set that grants stun attack also gives paralysis weakness: a full
		// set scores 10 here and -10 there.
		return -stunAttackPoints(wearer);
	}

	public static int snowResistancePoints(LivingEntity wearer) {
		return setPoints(wearer,
				MinehuntercraftgnModItems.GIAPREY_ARMOR_HELMET.get(),
				MinehuntercraftgnModItems.GIAPREY_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.GIAPREY_ARMOR_LEGGINGS.get(),
				MinehuntercraftgnModItems.GIAPREY_ARMOR_BOOTS.get(), 3, 3, 2, 2);
	}

	public static int poisonPoints(LivingEntity wearer) {
		// Negated, so a full Genprey set scores -10 and counts as a poison weakness.
		return -setPoints(wearer,
				MinehuntercraftgnModItems.GENPREY_ARMOR_HELMET.get(),
				MinehuntercraftgnModItems.GENPREY_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.GENPREY_ARMOR_LEGGINGS.get(),
				MinehuntercraftgnModItems.GENPREY_ARMOR_BOOTS.get(), 3, 3, 2, 2);
	}

	public static boolean hasSnowResistance(LivingEntity wearer) {
		return snowResistancePoints(wearer) >= BASIC_THRESHOLD;
	}

	public static boolean hasPoisonWeakness(LivingEntity wearer) {
		return poisonPoints(wearer) <= -BASIC_THRESHOLD;
	}

	public static boolean hasParalysisWeakness(LivingEntity wearer) {
		return paralysisPoints(wearer) <= -BASIC_THRESHOLD;
	}

	public static float fireElementMultiplier(Player wearer) {
		return multiplierFor(fireAttackPoints(wearer));
	}

	public static float stunMultiplier(Player wearer) {
		return multiplierFor(stunAttackPoints(wearer));
	}

	public static float paralysisChance(Player wearer, float baseChance) {
		// The weakness multiplies the chance by 1.5, capped at 1. For example, 0.8 becomes 1.2 and
		// is clamped to 1.0.
		return Math.min(1.0F, baseChance * (hasParalysisWeakness(wearer) ? 1.5F : 1.0F));
	}

	public static boolean hasExplorerDurability(Player wearer) {
		// Either the effect or a full leather set is enough.
		return wearer.hasEffect(MinehuntercraftgnModMobEffects.DURABILITY_EFFECT) || hasFullLeatherSet(wearer);
	}

	public static boolean hasFullLeatherSet(LivingEntity wearer) {
		return fullSet(wearer,
				MinehuntercraftgnModItems.LEATHER_ARMOR_HELMET.get(),
				MinehuntercraftgnModItems.LEATHER_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.LEATHER_ARMOR_LEGGINGS.get(),
				MinehuntercraftgnModItems.LEATHER_ARMOR_BOOTS.get());
	}

	public static boolean hasFullChainmailSet(LivingEntity wearer) {
		return fullSet(wearer,
				MinehuntercraftgnModItems.CHAINMAIL_ARMOR_HELMET.get(),
				MinehuntercraftgnModItems.CHAINMAIL_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.CHAINMAIL_ARMOR_LEGGINGS.get(),
				MinehuntercraftgnModItems.CHAINMAIL_ARMOR_BOOTS.get());
	}

	public static boolean hasFullGenpreySet(LivingEntity wearer) {
		return fullSet(wearer,
				MinehuntercraftgnModItems.GENPREY_ARMOR_HELMET.get(),
				MinehuntercraftgnModItems.GENPREY_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.GENPREY_ARMOR_LEGGINGS.get(),
				MinehuntercraftgnModItems.GENPREY_ARMOR_BOOTS.get());
	}

	public static boolean hasFullHunterSet(LivingEntity wearer) {
		return fullSet(wearer,
				MinehuntercraftgnModItems.HUNTER_ARMOR_HELMET.get(),
				MinehuntercraftgnModItems.HUNTER_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.HUNTER_ARMOR_LEGGINGS.get(),
				MinehuntercraftgnModItems.HUNTER_ARMOR_BOOTS.get());
	}

	/**
	 * The Bherna, Maccao, Jaggi and Hunting sets are matched by their armour class.
	 */
	public static boolean hasFullBhernaSet(LivingEntity wearer) {
		return fullSet(wearer, BhernaArmorItem.class);
	}

	public static int bhernaWaterPoints(LivingEntity wearer) {
		return setPoints(wearer, BhernaArmorItem.class, 3, 3, 2, 2);
	}

	public static boolean hasFullMaccaoSet(LivingEntity wearer) {
		return fullSet(wearer, MaccaoArmorItem.class);
	}

	/**
	 * Negated so that a full Maccao set reaches -10 and counts as a fire weakness.
	 */
	public static int maccaoFireResistancePoints(LivingEntity wearer) {
		return -setPoints(wearer, MaccaoArmorItem.class, 3, 3, 2, 2);
	}

	public static boolean hasFullJaggiSet(LivingEntity wearer) {
		return fullSet(wearer, JaggiArmorItem.class);
	}

	public static int huntingFirePoints(LivingEntity wearer) {
		return setPoints(wearer, HuntingArmorItem.class, 3, 3, 2, 2);
	}

	/**
	 * Fire power is scaled by the fire attack skill, as DromeElementalCombat scales the fire
	 * bonus; other elements are shown unchanged. For example, 19 with a 1.1 multiplier gives 21.
	 */
	public static int elementPowerWithArmorSkill(Player wearer, String element, int power) {
		return "fire".equals(element) ? Math.round(power * fireElementMultiplier(wearer)) : power;
	}

	public static void refreshVisibleSkills(LivingEntity wearer) {
		// Adding effects is left to the server side, so the client returns without doing anything.
		if (wearer.level().isClientSide()) {
			return;
		}
		int fire = fireAttackPoints(wearer);
		int stun = stunAttackPoints(wearer);
		if (fire >= BASIC_THRESHOLD) {
			// The amplifier grows with the score through tier, so stronger sets show a higher
			// level.
			addMarker(wearer, MinehuntercraftgnModMobEffects.FIRE_ATTACK, tier(fire));
		}
		if (stun >= BASIC_THRESHOLD) {
			addMarker(wearer, MinehuntercraftgnModMobEffects.STUN_ATTACK, tier(stun));
		}
		if (paralysisPoints(wearer) <= -BASIC_THRESHOLD) {
			addMarker(wearer, MinehuntercraftgnModMobEffects.PARALYSIS_WEAKNESS, 0);
		}
		if (snowResistancePoints(wearer) >= BASIC_THRESHOLD) {
			addMarker(wearer, MinehuntercraftgnModMobEffects.SNOW_RESISTANCE, 0);
		}
		if (poisonPoints(wearer) <= -BASIC_THRESHOLD) {
			addMarker(wearer, MinehuntercraftgnModMobEffects.POISON_WEAKNESS, 0);
		}
	}

	private static void addMarker(LivingEntity wearer, Holder<MobEffect> effect, int amplifier) {
		// The marker lasts 20 ticks and is ambient, without particles but with an icon. It stays
		// only while this method runs again before it expires, and it fades within a second once
		// the set is removed.
		wearer.addEffect(new MobEffectInstance(effect, 20, amplifier, true, false, true));
	}

	/**
	 * Picks the highest step the score reaches, for example 11 gives 1.1 and 20 or more gives 1.3.
	 * Zero and negative scores give 1.0.
	 */
	private static float multiplierFor(int points) {
		if (points >= MAX_THRESHOLD) {
			return 1.3F;
		}
		if (points >= STRONG_THRESHOLD) {
			return 1.2F;
		}
		if (points >= BASIC_THRESHOLD) {
			return 1.1F;
		}
		return 1.0F;
	}

	/**
	 * Gives amplifier 0 below 15, 1 from 15 to 19 and 2 from 20 on.
	 */
	private static int tier(int points) {
		if (points >= MAX_THRESHOLD) {
			return 2;
		}
		if (points >= STRONG_THRESHOLD) {
			return 1;
		}
		return 0;
	}

	/**
	 * Each slot counts only when its stack is exactly the given item. Slots that differ or are
	 * empty add nothing.
	 */
	private static int setPoints(LivingEntity wearer, Item helmet, Item chest, Item legs, Item boots,
			int helmetPoints, int chestPoints, int legsPoints, int bootsPoints) {
		int points = 0;
		if (wearer.getItemBySlot(EquipmentSlot.HEAD).is(helmet)) {
			points += helmetPoints;
		}
		if (wearer.getItemBySlot(EquipmentSlot.CHEST).is(chest)) {
			points += chestPoints;
		}
		if (wearer.getItemBySlot(EquipmentSlot.LEGS).is(legs)) {
			points += legsPoints;
		}
		if (wearer.getItemBySlot(EquipmentSlot.FEET).is(boots)) {
			points += bootsPoints;
		}
		return points;
	}

	/**
	 * isInstance also matches subclasses of the armour class. An empty slot's item is air, so it
	 * adds nothing.
	 */
	private static int setPoints(LivingEntity wearer, Class<? extends Item> set,
			int helmetPoints, int chestPoints, int legsPoints, int bootsPoints) {
		int points = 0;
		if (set.isInstance(wearer.getItemBySlot(EquipmentSlot.HEAD).getItem())) {
			points += helmetPoints;
		}
		if (set.isInstance(wearer.getItemBySlot(EquipmentSlot.CHEST).getItem())) {
			points += chestPoints;
		}
		if (set.isInstance(wearer.getItemBySlot(EquipmentSlot.LEGS).getItem())) {
			points += legsPoints;
		}
		if (set.isInstance(wearer.getItemBySlot(EquipmentSlot.FEET).getItem())) {
			points += bootsPoints;
		}
		return points;
	}

	private static boolean fullSet(LivingEntity wearer, Item helmet, Item chest, Item legs, Item boots) {
		// The && chain stops at the first slot that doesn't match.
		return wearer.getItemBySlot(EquipmentSlot.HEAD).is(helmet)
				&& wearer.getItemBySlot(EquipmentSlot.CHEST).is(chest)
				&& wearer.getItemBySlot(EquipmentSlot.LEGS).is(legs)
				&& wearer.getItemBySlot(EquipmentSlot.FEET).is(boots);
	}

	private static boolean fullSet(LivingEntity wearer, Class<? extends Item> set) {
		return set.isInstance(wearer.getItemBySlot(EquipmentSlot.HEAD).getItem())
				&& set.isInstance(wearer.getItemBySlot(EquipmentSlot.CHEST).getItem())
				&& set.isInstance(wearer.getItemBySlot(EquipmentSlot.LEGS).getItem())
				&& set.isInstance(wearer.getItemBySlot(EquipmentSlot.FEET).getItem());
	}
}
