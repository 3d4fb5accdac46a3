/*
 * Defines a fixed table of weapon recipes grouped by Category, plus the Material and Output
 * records that the armor and combination catalogs reuse. Each Recipe bundles a category, a preview
 * item, output items, materials, attack, attack speed, sharpness bands, an element name and power,
 * slots, affinity and defense. Two builders fill the table. weapon() takes explicit outputs and
 * speed, derives slots from the preview name and zeroes affinity and defense. weaponStats()
 * outputs only the preview item, fixes speed at -3.0 and takes slots, affinity and defense
 * explicitly. forCategory filters the table and keeps its order.
 */
package net.mcreator.minehuntercraftgn.world.inventory;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class HunterWeaponCatalog
{
	private static final String MODID = "minehuntercraftgn";

	/**
	 * Unlike ArmorSet.icon, icon here is a bare file name string, not a ResourceLocation.
	 */
	public enum Category
	{
		DUAL_BLADES("category.dual_blades", "dual_blades.png"),
		GREATSWORD("category.greatsword", "greatsword.png"),
		HAMMER("category.hammer", "hammer.png"),
		HUNTING_HORN("category.hunting_horn", "hunting_horn.png"),
		SWORD_SHIELD("category.sword_shield", "sword_shield.png"),
		GUNLANCE("category.gunlance", "gunlance.png");

		public final String translationKey;
		public final String icon;

		Category(String translationKey, String icon)
		{
			this.translationKey = translationKey;
			this.icon = icon;
		}
	}

	/**
	 * count becomes the stack size in stack(), for example iron_ingot with count 2 gives a stack
	 * of two ingots.
	 */
	public record Material(ResourceLocation item, int count)
	{
		public ItemStack stack()
		{
			return new ItemStack(BuiltInRegistries.ITEM.get(item), count);
		}
	}

	public record Output(ResourceLocation item, int count)
	{
		public ItemStack stack()
		{
			return new ItemStack(BuiltInRegistries.ITEM.get(item), count);
		}
	}

	/**
	 * Holds five integer bands. The four-argument s() sets blue to 0, and only el_dora_blade in
	 * the table has a nonzero blue band.
	 */
	public record Sharpness(int red, int orange, int yellow, int green, int blue)
	{
	}

	/**
	 * element is a free-form string. The table uses "none", "ice", "paralysis", "poison", "fire"
	 * and "explosion", and every "none" entry has elementPower 0.
	 */
	public record Recipe(
			Category category,
			ResourceLocation preview,
			List<Output> outputs,
			List<Material> materials,
			double attack,
			double attackSpeed,
			Sharpness sharpness,
			String element,
			int elementPower,
			int decorationSlots,
			int affinity,
			int defense
	)
	{
		public ItemStack previewStack()
		{
			// The preview can differ from the outputs. For example, twin_dagger_l previews a
			// recipe that outputs both twin_dagger_l and twin_dagger_d.
			return new ItemStack(BuiltInRegistries.ITEM.get(preview));
		}
	}

	private static ResourceLocation mod(String path)
	{
		return ResourceLocation.fromNamespaceAndPath(MODID, path);
	}

	private static ResourceLocation mc(String path)
	{
		return ResourceLocation.fromNamespaceAndPath("minecraft", path);
	}

	private static Material m(String path, int count)
	{
		return new Material(mod(path), count);
	}

	private static Material vanilla(String path, int count)
	{
		return new Material(mc(path), count);
	}

	private static Output o(String path)
	{
		return new Output(mod(path), 1);
	}

	/**
	 * Shorthand for the common case with no blue band.
	 */
	private static Sharpness s(int red, int orange, int yellow, int green)
	{
		return new Sharpness(red, orange, yellow, green, 0);
	}

	private static Sharpness s(int red, int orange, int yellow, int green, int blue)
	{
		return new Sharpness(red, orange, yellow, green, blue);
	}

	private static Recipe weapon(Category category, String preview, List<Output> outputs, double attack, double speed, Sharpness sharpness, String element, int elementPower, Material... materials)
	{
		// Slots come from defaultSlots(preview), so the preview name alone decides them. Affinity
		// and defense are always 0.
		return new Recipe(category, mod(preview), outputs, List.of(materials), attack, speed, sharpness, element, elementPower, defaultSlots(preview), 0, 0);
	}

	private static Recipe weaponStats(Category category, String preview, double attack, Sharpness sharpness, String element, int elementPower, int slots, int affinity, int defense, Material... materials)
	{
		// Attack speed is fixed at -3.0, and the single output is the preview item with a count of
		// 1.
		return new Recipe(category, mod(preview), List.of(o(preview)), List.of(materials), attack, -3.0, sharpness, element, elementPower, slots, affinity, defense);
	}

	private static int defaultSlots(String weapon)
	{
		// The switch is keyed on the preview path string. For example, serpent_bite gives 2,
		// kutkupick gives 1 and iron_hammer falls to the default of 0. Renaming a preview without
		// updating these cases silently drops its slots to 0.
		return switch (weapon)
		{
			case "serpent_bite", "vprey_clawns" -> 2;
			case "velociprey_ballon", "velocidrome_bite", "hidra_bite", "azure_serpentblade", "fanged_serpentblade", "saffron_fang_blade", "kutkupick" -> 1;
			default -> 0;
		};
	}

	/**
	 * Order within a category is the order forCategory returns. vprey_clawns is the only entry
	 * with a single Output of count 2. The other dual-blade and shield weapons list two separate
	 * items instead.
	 */
	public static final List<Recipe> RECIPES = List.of(
			weapon(Category.DUAL_BLADES, "twin_dagger_l", List.of(o("twin_dagger_l"), o("twin_dagger_d")), 2.5, -1.8, s(22, 11, 22, 0), "none", 0, vanilla("iron_ingot", 2), m("earth_crystal", 1)),
			weapon(Category.DUAL_BLADES, "vprey_clawns", List.of(new Output(mod("vprey_clawns"), 2)), 4.0, -1.2, s(25, 19, 11, 0), "none", 0, m("velocidrome_claw", 2), m("velocidrome_hide", 6), m("machalite_ore", 4), m("bird_wyvern_fang", 6)),
			weapon(Category.GREATSWORD, "great_iron_sword", List.of(o("great_iron_sword")), 6.0, -3.0, s(22, 10, 23, 0), "none", 0, vanilla("iron_ingot", 3)),
			weapon(Category.GREATSWORD, "petrified_blade", List.of(o("petrified_blade")), 5.0, -3.0, s(32, 15, 8, 0), "none", 0, vanilla("iron_ingot", 4), m("earth_crystal", 1)),
			weapon(Category.GREATSWORD, "yukumo_edge", List.of(o("yukumo_edge")), 6.5, -3.0, s(15, 15, 32, 12), "none", 0, m("yukumo_wood", 4), vanilla("iron_ingot", 4)),
			weapon(Category.GREATSWORD, "azure_serpentblade", List.of(o("azure_serpentblade")), 7.0, -3.0, s(22, 18, 15, 0), "none", 0, m("velociprey_hide", 4), m("velociprey_scale", 4), vanilla("iron_ingot", 2)),
			weapon(Category.GREATSWORD, "white_serpentblade", List.of(o("white_serpentblade")), 7.0, -3.0, s(25, 12, 18, 0), "ice", 10, m("giaprey_hide", 4), m("giaprey_scale", 4), m("monster_bone_s", 5)),
			weapon(Category.GREATSWORD, "saffron_fang_blade", List.of(o("saffron_fang_blade")), 8.0, -3.0, s(33, 26, 15, 0), "paralysis", 20, m("gendrome_fang", 4), m("genprey_scale", 5), m("monster_bone_s", 5)),
			weapon(Category.GREATSWORD, "fanged_serpentblade", List.of(o("fanged_serpentblade")), 8.5, -3.0, s(25, 30, 12, 7), "poison", 28, m("ioprey_hide", 5), m("ioprey_scale", 8), m("ioprey_fang", 6), m("monster_bone_s", 3)),
			weaponStats(Category.GREATSWORD, "bone_cleaver", 8.0, s(32, 15, 8, 0), "none", 0, 0, 0, 0, m("monster_bone_s", 3), m("jaggi_hide", 1)),
			weaponStats(Category.GREATSWORD, "red_stripe", 10.0, s(22, 18, 15, 0), "none", 0, 0, 0, 8, m("small_hermitaur_shell", 6), m("monster_bone_s", 7), m("bird_wyvern_fang", 2), m("carpenterbug", 2)),
			weaponStats(Category.GREATSWORD, "ludroth_bone_sword", 9.0, s(22, 15, 18, 0), "none", 0, 1, 0, 0, m("immature_sponge", 3), m("monster_bone_m", 6), m("shiny_beetle", 5)),
			weaponStats(Category.GREATSWORD, "larisaber", 12.0, s(15, 15, 25, 10), "none", 0, 0, 0, 15, m("wycademy_ticket", 1), m("larinoth_hide", 3), m("monster_bone_l", 2)),
			weaponStats(Category.GREATSWORD, "chicken_decapitator", 9.0, s(15, 15, 20, 10), "fire", 18, 0, 10, 0, m("kutku_shell", 4), m("kutku_scale", 6), m("kutku_webbing", 2), m("flame_sac", 3)),
			weaponStats(Category.GREATSWORD, "vulcanis", 9.0, s(22, 10, 13, 0), "explosion", 14, 1, 0, 0, m("light_cristal", 2), m("bealite_ore", 3), m("monster_fluid", 5)),
			weaponStats(Category.GREATSWORD, "frozen_speartuna", 7.0, s(22, 15, 18, 0), "ice", 38, 0, 0, 0, m("speartuna", 1), m("ice_cristal", 5), m("bitterbug", 5)),
			weaponStats(Category.GREATSWORD, "wyverns_perch", 8.0, s(22, 10, 13, 0), "poison", 30, 0, 0, 0, m("reststool", 1), m("poison_sac", 2), m("yukumo_wood", 3), m("toadstool", 5)),
			weaponStats(Category.GREATSWORD, "cheese_mixer", 8.0, s(22, 15, 18, 0), "none", 0, 1, 0, 0, m("bistro_ticket", 1), m("yukumo_wood", 4), m("carpenterbug", 2)),
			weaponStats(Category.GREATSWORD, "el_dora_blade", 5.0, s(16, 35, 35, 9, 5), "none", 0, 1, 0, 0, m("extravagant_artifact", 1), m("light_cristal", 2), m("black_pearl", 5), m("dragonniteore", 5)),
			weapon(Category.HAMMER, "iron_hammer", List.of(o("iron_hammer")), 5.0, -3.0, s(22, 11, 22, 0), "none", 0, vanilla("iron_ingot", 3)),
			weapon(Category.HAMMER, "kutkupick", List.of(o("kutkupick")), 9.0, -3.0, s(22, 11, 34, 7), "none", 0, m("giant_beak", 1), m("kutku_shell", 5), m("kutkuear", 2), m("monster_bone_m", 4)),
			weapon(Category.HUNTING_HORN, "iron_horn", List.of(o("iron_horn")), 5.0, -3.2, s(22, 11, 22, 0), "none", 0, vanilla("iron_ingot", 3), m("machalite_ore", 1)),
			weapon(Category.HUNTING_HORN, "velociprey_ballon", List.of(o("velociprey_ballon")), 6.0, -3.2, s(33, 7, 15, 0), "none", 0, m("velociprey_scale", 5), m("velocidrome_hide", 3), m("bird_wyvern_fang", 8), m("monster_bone_s", 5)),
			weapon(Category.SWORD_SHIELD, "petrifield_sword", List.of(o("petrifield_sword"), o("petrifield_shield")), 3.0, -1.2, s(32, 15, 8, 0), "none", 0, vanilla("iron_ingot", 4), m("earth_crystal", 1)),
			weapon(Category.SWORD_SHIELD, "hunters_knife", List.of(o("hunters_knife"), o("hunter_knife_shield")), 3.5, -1.2, s(22, 10, 23, 0), "none", 0, vanilla("iron_ingot", 3)),
			weapon(Category.SWORD_SHIELD, "bone_kris", List.of(o("bone_kris"), o("bone_shield_kris")), 4.5, -1.2, s(30, 14, 11, 0), "none", 0, m("monster_bone_s", 2)),
			weapon(Category.SWORD_SHIELD, "serpent_bite", List.of(o("serpent_bite"), o("serpent_shield")), 5.0, -1.2, s(18, 12, 25, 0), "none", 0, m("velociprey_hide", 5), m("velociprey_scale", 3), m("bird_wyvern_fang", 4), m("monster_bone_s", 3)),
			weapon(Category.SWORD_SHIELD, "velocidrome_bite", List.of(o("velocidrome_bite"), o("velocidrome_shield_bite")), 6.0, -1.2, s(15, 15, 32, 12), "none", 0, m("velocidrome_claw", 5), m("velociprey_scale", 3), vanilla("iron_ingot", 8), m("screamersac", 2)),
			weapon(Category.SWORD_SHIELD, "yukumo_cutter", List.of(o("yukumo_cutter"), o("yukumo_shield_wood")), 10.0, -1.4, s(15, 15, 32, 12), "none", 0, m("yukumo_wood", 2), vanilla("iron_ingot", 4)),
			weapon(Category.SWORD_SHIELD, "serpent_snake_bite", List.of(o("serpent_snake_bite"), o("serpent_snake_shield_bite")), 5.0, -1.2, s(15, 15, 25, 0), "ice", 14, m("giaprey_scale", 4), m("giaprey_hide", 4), m("sharp_claw", 2)),
			weapon(Category.SWORD_SHIELD, "viper_bite", List.of(o("viper_bite"), o("viper_shiled_bite")), 15.0, -1.2, s(22, 15, 33, 22), "paralysis", 22, m("genprey_hide", 5), m("genprey_fang", 10), m("light_cristal", 1)),
			weapon(Category.SWORD_SHIELD, "hidra_bite", List.of(o("hidra_bite"), o("hidra_shield_bite")), 7.0, -1.2, s(25, 30, 12, 7), "poison", 28, m("ioprey_hide", 5), m("ioprey_fang", 10), m("paddock_oil", 1)),
			weapon(Category.GUNLANCE, "iron_gun_lance", List.of(o("iron_gun_lance"), o("iron_gun_lance_shield")), 5.0, -2.8, s(18, 12, 25, 0), "explosion", 1, vanilla("iron_ingot", 2), m("nitroshroom", 2))
	);

	public static List<Recipe> forCategory(Category category)
	{
		// Enum identity comparison is enough for the filter. Stream.toList returns an unmodifiable
		// list in table order, and a category with no recipes yields an empty list. The stream is
		// re-filtered on every call.
		return RECIPES.stream().filter(recipe -> recipe.category() == category).toList();
	}

	/**
	 * The private constructor keeps the class static-only.
	 */
	private HunterWeaponCatalog()
	{
	}
}
