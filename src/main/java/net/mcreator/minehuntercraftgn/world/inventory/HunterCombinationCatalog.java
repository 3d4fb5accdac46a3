/*
 * Holds a fixed list of two-ingredient combination recipes. Each recipe yields one item and
 * carries a success chance, and the table's chances run from 65 to 100. m() resolves ingredients
 * in the mod namespace, while v() uses the default minecraft namespace. Both give a count of 1.
 * Several outputs are ingredients of later entries, for example potion feeds mega_potion, and
 * nutrients feeds mega_nutrients, which in turn feeds max_potion.
 */
package net.mcreator.minehuntercraftgn.world.inventory;

import java.util.List;

import net.mcreator.minehuntercraftgn.world.inventory.HunterWeaponCatalog.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class HunterCombinationCatalog
{
	private static final String MODID = "minehuntercraftgn";

	/**
	 * The ingredients list is immutable and holds exactly two entries when built through combine.
	 * outputCount is always 1 for the entries in RECIPES.
	 */
	public record CombinationRecipe(ResourceLocation output, int outputCount, List<Material> ingredients, int successChance)
	{
		public ItemStack outputStack()
		{
			// The output stack is built from the item registry on each call, using outputCount as
			// the stack size.
			return new ItemStack(BuiltInRegistries.ITEM.get(output), outputCount);
		}
	}

	private static ResourceLocation mod(String path)
	{
		return ResourceLocation.fromNamespaceAndPath(MODID, path);
	}

	private static Material m(String path)
	{
		return new Material(mod(path), 1);
	}

	private static Material v(String path)
	{
		// withDefaultNamespace yields the minecraft namespace, as used for stone, iron_ingot and
		// string here.
		return new Material(ResourceLocation.withDefaultNamespace(path), 1);
	}

	/**
	 * The parameters are ordered output, chance, then ingredients, while the record stores chance
	 * last. The argument order here does not match the field order.
	 */
	private static CombinationRecipe combine(String output, int chance, Material first, Material second)
	{
		return new CombinationRecipe(mod(output), 1, List.of(first, second), chance);
	}

	public static final List<CombinationRecipe> RECIPES = List.of(
			combine("potion", 95, m("herb"), m("bluemushroom")),
			combine("mega_potion", 90, m("potion"), m("honey")),
			combine("nutrients", 90, m("bluemushroom"), m("godbug")),
			combine("mega_nutrients", 75, m("nutrients"), m("honey")),
			combine("antidote", 95, m("antidote_herb"), m("bluemushroom")),
			combine("catalyst", 75, m("bitterbug"), m("honey")),
			combine("max_potion", 65, m("mega_nutrients"), m("dragon_toadstool")),
			combine("demondrug", 65, m("catalyst"), m("might_seed")),
			combine("armoskin", 65, m("catalyst"), m("adamant_seed")),
			combine("energydrink", 90, m("nitroshroom"), m("honey")),
			combine("bomb_casing", 95, m("sap_plant"), v("stone")),
			combine("paintball", 95, m("paintberry"), m("sap_plant")),
			combine("flash_bomb", 90, m("bomb_casing"), m("flashbug")),
			combine("knife", 100, v("iron_ingot"), m("monster_bone_s")),
			combine("bug_net_new", 95, m("ivy"), v("string")),
			combine("mega_bug_net", 90, m("bug_net_new"), m("monster_bone_m")),
			combine("malachitepickaxe", 95, m("machalite_ore"), m("mystery_bone")),
			combine("earth_crystal_pickaxe", 90, m("earth_crystal"), m("monster_bone_m"))
	);

	private HunterCombinationCatalog()
	{
	}
}
