/*
 * Holds a fixed table of armor sets and their piece recipes, built once when the class is
 * initialized. Each ArmorSet constant carries a translation key, an icon item id in the mod
 * namespace, a defense value and five elemental resistance values. RECIPES lists one ArmorRecipe
 * per piece, built through piece(), and the Material and Output records come from the weapon
 * catalog. forSet slices RECIPES by the set's ordinal, so the order of the enum constants and the
 * order of the recipe list must match. Item stacks are only looked up in the item registry when
 * iconStack or previewStack is called.
 */
package net.mcreator.minehuntercraftgn.world.inventory;

import java.util.List;

import net.mcreator.minehuntercraftgn.world.inventory.HunterWeaponCatalog.Material;
import net.mcreator.minehuntercraftgn.world.inventory.HunterWeaponCatalog.Output;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class HunterArmorCatalog
{
	private static final String MODID = "minehuntercraftgn";

	/**
	 * The constructor arguments are translation key, icon path, defense, then fire, water,
	 * thunder, ice and dragon resistance. Resistances may be negative, as with VELOCIPREY's ice of
	 * -2. The declaration order is load-bearing, because forSet multiplies the ordinal by four to
	 * find a set's recipes.
	 */
	public enum ArmorSet
	{
		LEATHER("armor_set.leather", "leather_armor_helmet", 1, 0, 0, 0, 0, 0),
		CHAINMAIL("armor_set.chainmail", "chainmail_armor_helmet", 2, 0, 0, 1, 0, 0),
		VELOCIPREY("armor_set.velociprey", "velociprey_armor_helmet", 4, 0, 1, 1, -2, 0),
		GENPREY("armor_set.genprey", "genprey_armor_helmet", 5, 1, 0, 2, -2, 0),
		GIAPREY("armor_set.giaprey", "giaprey_armor_helmet", 4, 0, 0, -1, 3, 0),
		KUTKU("armor_set.kutku", "yiankutkuarmor_helmet", 8, 5, -1, 0, -3, 0);

		public final String translationKey;
		public final ResourceLocation icon;
		public final int defense;
		public final int fireResistance;
		public final int waterResistance;
		public final int thunderResistance;
		public final int iceResistance;
		public final int dragonResistance;

		ArmorSet(String translationKey, String icon, int defense, int fireResistance, int waterResistance, int thunderResistance, int iceResistance, int dragonResistance)
		{
			this.translationKey = translationKey;
			// The icon path is resolved in the mod namespace, so it must name one of this mod's
			// items. Each icon here is that set's helmet id.
			this.icon = mod(icon);
			this.defense = defense;
			this.fireResistance = fireResistance;
			this.waterResistance = waterResistance;
			this.thunderResistance = thunderResistance;
			this.iceResistance = iceResistance;
			this.dragonResistance = dragonResistance;
		}

		public ItemStack iconStack()
		{
			// The registry is queried on every call and a single-item stack is built, so nothing
			// is cached between calls.
			return new ItemStack(BuiltInRegistries.ITEM.get(icon));
		}
	}

	/**
	 * The set is not stored in the record, so a recipe's set is known only from its position in
	 * RECIPES. The slots values in the table run from 0 to 3.
	 */
	public record ArmorRecipe(ResourceLocation output, int slots, List<Material> materials)
	{
		public ItemStack previewStack()
		{
			return new ItemStack(BuiltInRegistries.ITEM.get(output));
		}

		public List<Output> outputs()
		{
			// Wraps the single output with a count of 1, so armor recipes expose the same
			// List<Output> shape as weapon recipes.
			return List.of(new Output(output, 1));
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

	private static ArmorRecipe piece(ArmorSet set, String output, int slots, Material... materials)
	{
		// The set argument is not used. List.of copies the varargs array into an immutable list
		// and throws NullPointerException on a null material.
		return new ArmorRecipe(mod(output), slots, List.of(materials));
	}

	/**
	 * There are 24 entries: six sets times four pieces. Each set's entries are grouped together in
	 * enum order, as helmet, chestplate, leggings, boots. Inserting or removing a piece shifts
	 * every later set's slice in forSet.
	 */
	public static final List<ArmorRecipe> RECIPES = List.of(
			piece(ArmorSet.LEATHER, "leather_armor_helmet", 1,  vanilla("iron_ingot", 1), m("warm_pelt", 1)),
			piece(ArmorSet.LEATHER, "leather_armor_chestplate", 0,  m("monster_bone_s", 1), m("larinoth_hide", 1)),
			piece(ArmorSet.LEATHER, "leather_armor_leggings", 2,  vanilla("iron_ingot", 1), m("warm_pelt", 1)),
			piece(ArmorSet.LEATHER, "leather_armor_boots", 1,  m("larinoth_hide", 2)),
			piece(ArmorSet.CHAINMAIL, "chainmail_armor_helmet", 3,  m("earth_crystal", 1), vanilla("iron_ingot", 1)),
			piece(ArmorSet.CHAINMAIL, "chainmail_armor_chestplate", 1,  vanilla("iron_ingot", 2), m("warm_pelt", 1)),
			piece(ArmorSet.CHAINMAIL, "chainmail_armor_leggings", 1,  vanilla("iron_ingot", 1), m("warm_pelt", 2)),
			piece(ArmorSet.CHAINMAIL, "chainmail_armor_boots", 0,  vanilla("iron_ingot", 2), m("warm_pelt", 2)),
			piece(ArmorSet.VELOCIPREY, "velociprey_armor_helmet", 1,  m("velociprey_scale", 2), m("velocidrome_hide", 3), m("velocidrome_claw", 1), m("carpenterbug", 2)),
			piece(ArmorSet.VELOCIPREY, "velociprey_armor_chestplate", 0,  m("velocidrome_claw", 2), m("velociprey_hide", 3), m("screamersac", 2), m("carpenterbug", 2)),
			piece(ArmorSet.VELOCIPREY, "velociprey_armor_leggings", 1,  m("velociprey_scale", 3), m("velociprey_hide", 2), m("earth_crystal", 2), m("bullfango_pelt", 1)),
			piece(ArmorSet.VELOCIPREY, "velociprey_armor_boots", 2,  m("monster_bone_s", 4), vanilla("iron_ingot", 4), m("velociprey_scale", 3), m("velociprey_hide", 2)),
			piece(ArmorSet.GENPREY, "genprey_armor_helmet", 2,  m("gendrome_hide", 2), vanilla("iron_ingot", 4), m("monster_bone_s", 2), m("gendrome_fang", 2)),
			piece(ArmorSet.GENPREY, "genprey_armor_chestplate", 0,  m("genprey_scale", 2), m("genprey_hide", 3), vanilla("iron_ingot", 3), m("bullfango_pelt", 2)),
			piece(ArmorSet.GENPREY, "genprey_armor_leggings", 2,  m("bird_wyvern_fang", 4), m("genprey_hide", 1), m("genprey_scale", 3), vanilla("iron_ingot", 2)),
			piece(ArmorSet.GENPREY, "genprey_armor_boots", 0,  m("genprey_hide", 4), m("gendrome_hide", 2), vanilla("iron_ingot", 4), m("bullfango_pelt", 2)),
			piece(ArmorSet.GIAPREY, "giaprey_armor_helmet", 0,  m("giaprey_hide", 2), m("anteka_antler", 1), m("giaprey_scale", 2), vanilla("iron_ingot", 3)),
			piece(ArmorSet.GIAPREY, "giaprey_armor_chestplate", 0,  m("bird_wyvern_fang", 3), m("giaprey_hide", 3), m("giaprey_scale", 1), vanilla("iron_ingot", 3)),
			piece(ArmorSet.GIAPREY, "giaprey_armor_leggings", 1,  m("giaprey_hide", 3), m("giaprey_scale", 1), m("earth_crystal", 2), m("bullfango_pelt", 1)),
			piece(ArmorSet.GIAPREY, "giaprey_armor_boots", 3,  m("giaprey_scale", 2), m("monster_bone_s", 2), m("giaprey_hide", 2), m("earth_crystal", 2)),
			piece(ArmorSet.KUTKU, "yiankutkuarmor_helmet", 0,  m("kutkuear", 2), m("kutku_shell", 2), m("maccao_scale", 2), m("kutku_webbing", 1)),
			piece(ArmorSet.KUTKU, "yiankutkuarmor_chestplate", 0,  m("kutku_scale", 2), m("kutku_shell", 3), m("monster_bone_s", 3), m("kutku_webbing", 1)),
			piece(ArmorSet.KUTKU, "yiankutkuarmor_leggings", 0,  m("kutku_scale", 2), m("kutku_shell", 3), m("monster_bone_m", 1)),
			piece(ArmorSet.KUTKU, "yiankutkuarmor_boots", 2,  m("kutkuear", 2), m("kutku_shell", 2), m("maccao_hide", 2), m("kutku_webbing", 2))
	);

	// Recipes are listed in set order, four pieces per set.
	public static List<ArmorRecipe> forSet(ArmorSet set)
	{
		// For KUTKU the ordinal is 5, so first is 20 and the slice is RECIPES[20..24), the four
		// yiankutkuarmor pieces. The result is a view of the immutable list, so it cannot be
		// modified.
		int first = set.ordinal() * 4;
		return RECIPES.subList(first, first + 4);
	}

	/**
	 * The private constructor keeps the class static-only.
	 */
	private HunterArmorCatalog()
	{
	}
}
