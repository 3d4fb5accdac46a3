/*
 * Decides which armor set a stack belongs to and tracks a per-stack upgrade level in its custom
 * data component. familyFor maps the item's registry path to a Family, or null if the item has
 * none. Every other public method starts from that lookup, so non-family items report level 0, max
 * 0, no cost and no bonus. getNextCost prices the step from getLevel to getLevel + 1. upgrade
 * writes that new level and also raises the stack's max damage, so callers would check the cost
 * before calling it.
 */
package net.mcreator.minehuntercraftgn.world.inventory;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class ArmorUpgradeCatalog {
	private static final String MODID = "minehuntercraftgn";
	/**
	 * Key of the integer level inside the stack's custom data tag.
	 */
	private static final String LEVEL_KEY = "ArmorUpgradeLevel";

	public enum Family {
		LEATHER,
		CHAINMAIL,
		BHERNA,
		MAFUMOFU,
		HUNTER,
		MACCAO,
		JAGGI,
		VELOCIPREY,
		GIAPREY,
		GENPREY,
		KUTKU
	}

	private ArmorUpgradeCatalog() {
	}

	/**
	 * Only the registry path is compared, not the namespace; any path outside the listed helmet,
	 * chestplate, leggings and boots names gives null.
	 */
	public static Family familyFor(ItemStack stack) {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
		return switch (id.getPath()) {
			case "leather_armor_helmet", "leather_armor_chestplate", "leather_armor_leggings", "leather_armor_boots" ->
				Family.LEATHER;
			case "chainmail_armor_helmet", "chainmail_armor_chestplate", "chainmail_armor_leggings",
					"chainmail_armor_boots" ->
				Family.CHAINMAIL;
			case "bherna_armor_helmet", "bherna_armor_chestplate", "bherna_armor_leggings",
					"bherna_armor_boots" ->
				Family.BHERNA;
			case "mafumofu_armor_helmet", "mafumofu_armor_chestplate", "mafumofu_armor_leggings",
					"mafumofu_armor_boots" ->
				Family.MAFUMOFU;
			case "hunter_armor_helmet", "hunter_armor_chestplate", "hunter_armor_leggings",
					"hunter_armor_boots" ->
				Family.HUNTER;
			case "maccao_armor_helmet", "maccao_armor_chestplate", "maccao_armor_leggings",
					"maccao_armor_boots" ->
				Family.MACCAO;
			case "jaggi_armor_helmet", "jaggi_armor_chestplate", "jaggi_armor_leggings", "jaggi_armor_boots" ->
				Family.JAGGI;
			case "velociprey_armor_helmet", "velociprey_armor_chestplate", "velociprey_armor_leggings",
					"velociprey_armor_boots" ->
				Family.VELOCIPREY;
			case "giaprey_armor_helmet", "giaprey_armor_chestplate", "giaprey_armor_leggings",
					"giaprey_armor_boots" ->
				Family.GIAPREY;
			case "genprey_armor_helmet", "genprey_armor_chestplate", "genprey_armor_leggings",
					"genprey_armor_boots" ->
				Family.GENPREY;
			case "yiankutkuarmor_helmet", "yiankutkuarmor_chestplate", "yiankutkuarmor_leggings",
					"yiankutkuarmor_boots" ->
				Family.KUTKU;
			default -> null;
		};
	}

	/**
	 * Family items always report 1..maxLevel; other items report 0.
	 */
	public static int getLevel(ItemStack stack) {
		Family family = familyFor(stack);
		if (family == null)
			return 0;
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		// Without custom data the level is 1; with data but no key, getInt yields 0, which the
		// clamp below raises to 1.
		int level = data == null ? 1 : data.copyTag().getInt(LEVEL_KEY);
		return Math.max(1, Math.min(maxLevel(family), level));
	}

	public static int maxLevel(ItemStack stack) {
		Family family = familyFor(stack);
		return family == null ? 0 : maxLevel(family);
	}

	private static int maxLevel(Family family) {
		// KUTKU stops at 4 levels, every other family at 5.
		return family == Family.KUTKU ? 4 : 5;
	}

	public static boolean isUpgradeable(ItemStack stack) {
		return familyFor(stack) != null && getLevel(stack) < maxLevel(stack);
	}

	public static int defenseBonus(ItemStack stack) {
		// Two points per level above 1, so level 4 gives (4 - 1) * 2 = 6; non-family stacks give 0
		// because their level is 0.
		return Math.max(0, getLevel(stack) - 1) * 2;
	}

	public static int defenseAtLevel(ItemStack stack, int level) {
		// Base armor defense plus the same 2-per-level bonus for a chosen level, e.g. defense 3 at
		// level 4 gives 3 + 6 = 9; non-ArmorItem stacks give 0.
		return stack.getItem() instanceof ArmorItem armor ? armor.getDefense() + Math.max(0, level - 1) * 2 : 0;
	}

	/**
	 * Prices the next level only; null when the stack has no family or is already at its cap.
	 */
	public static PetrifieldSwordUpgradeCatalog.UpgradeCost getNextCost(ItemStack stack) {
		Family family = familyFor(stack);
		if (family == null)
			return null;
		int target = getLevel(stack) + 1;
		if (target > maxLevel(family))
			return null;
		// For a five-level family, target 2 and 3 cost one armor_sphere, target 4 one
		// armor_sphere_plus and target 5 falls to the switch; KUTKU takes a sphere at 2, a
		// sphere_plus at 3 and points at 4.
		if (target == 2 || (target == 3 && family != Family.KUTKU))
			return fixed(target, "armor_sphere");
		if ((target == 3 && family == Family.KUTKU) || (target == 4 && family != Family.KUTKU))
			return fixed(target, "armor_sphere_plus");
		// Reached only for the final level of each family, where the price is monster points, plus
		// a ticket for BHERNA and MAFUMOFU.
		return switch (family) {
			case LEATHER -> points(target, PetrifieldSwordUpgradeCatalog.PointType.HERBIVORE, 10);
			case CHAINMAIL, HUNTER -> points(target, PetrifieldSwordUpgradeCatalog.PointType.ORE, 10);
			case BHERNA -> new PetrifieldSwordUpgradeCatalog.UpgradeCost(target,
					PetrifieldSwordUpgradeCatalog.PointType.HERBIVORE, 6, List.of(material("bherna_ticket", 1)));
			case MAFUMOFU -> new PetrifieldSwordUpgradeCatalog.UpgradeCost(target,
					PetrifieldSwordUpgradeCatalog.PointType.HERBIVORE, 6, List.of(material("pokke_ticket", 1)));
			case MACCAO -> points(target, PetrifieldSwordUpgradeCatalog.PointType.GREAT_MACCAO, 10);
			case JAGGI -> points(target, PetrifieldSwordUpgradeCatalog.PointType.JAGGI, 10);
			case VELOCIPREY -> points(target, PetrifieldSwordUpgradeCatalog.PointType.VELOCIPREY, 10);
			case GIAPREY -> points(target, PetrifieldSwordUpgradeCatalog.PointType.GIAPREY, 10);
			case GENPREY -> points(target, PetrifieldSwordUpgradeCatalog.PointType.GENPREY, 10);
			case KUTKU -> points(target, PetrifieldSwordUpgradeCatalog.PointType.YIAN_KUT_KU, 10);
		};
	}

	public static boolean upgrade(ItemStack stack) {
		if (!isUpgradeable(stack))
			return false;
		int target = getLevel(stack) + 1;
		// The tag is copied, edited and written back as a new component, keeping any other keys
		// already stored.
		CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		tag.putInt(LEVEL_KEY, target);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		int currentDamage = stack.getDamageValue();
		// Each upgrade adds 50 to max durability. Damage taken is kept but capped below the new
		// maximum, e.g. max 100 with 80 damage becomes max 150 with damage still 80.
		int newMaxDamage = stack.getMaxDamage() + 50;
		stack.set(DataComponents.MAX_DAMAGE, newMaxDamage);
		stack.setDamageValue(Math.min(currentDamage, Math.max(0, newMaxDamage - 1)));
		return true;
	}

	/**
	 * A material-only cost with PointType.NONE and zero points.
	 */
	private static PetrifieldSwordUpgradeCatalog.UpgradeCost fixed(int target, String item) {
		return new PetrifieldSwordUpgradeCatalog.UpgradeCost(target, PetrifieldSwordUpgradeCatalog.PointType.NONE, 0,
				List.of(material(item, 1)));
	}

	/**
	 * A points-only cost with no materials.
	 */
	private static PetrifieldSwordUpgradeCatalog.UpgradeCost points(int target,
			PetrifieldSwordUpgradeCatalog.PointType type, int amount) {
		return new PetrifieldSwordUpgradeCatalog.UpgradeCost(target, type, amount, List.of());
	}

	/**
	 * Materials are always looked up in the mod's own namespace.
	 */
	private static HunterWeaponCatalog.Material material(String id, int count) {
		return new HunterWeaponCatalog.Material(ResourceLocation.fromNamespaceAndPath(MODID, id), count);
	}
}
