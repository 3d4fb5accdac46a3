/*
 * Holds per-weapon upgrade tables keyed by item registry path: attack, sharpness, optional element
 * power, and the material or point cost of each step. It also derives a stack's current stats from
 * a level stored in the stack's custom data. pathFor resolves a stack's table and getLevel reads
 * and clamps the stored level; the stat getters, scaleDamage and displayName then index the tables
 * with that level, falling back to caller-supplied or fixed values for items without a table.
 * upgrade checks the cap, writes level + 1 back, resets damage and re-sharpens through the item's
 * class. branchesFor lists the items two weapons can turn into, gated on their current level. All
 * tables are immutable static maps built once at class load by the small builder helpers at the
 * bottom.
 */
package net.mcreator.minehuntercraftgn.world.inventory;

import java.util.Map;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.AzureSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.BoneKrisItem;
import net.mcreator.minehuntercraftgn.item.ClassicDualBladeItem;
import net.mcreator.minehuntercraftgn.item.ClassicGreatSwordItem;
import net.mcreator.minehuntercraftgn.item.ClassicSwordShieldWeaponItem;
import net.mcreator.minehuntercraftgn.item.FangedSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.GreatIronSwordItem;
import net.mcreator.minehuntercraftgn.item.HidraBiteItem;
import net.mcreator.minehuntercraftgn.item.HuntersKnifeItem;
import net.mcreator.minehuntercraftgn.item.HuntingHornItem;
import net.mcreator.minehuntercraftgn.item.IronHornItem;
import net.mcreator.minehuntercraftgn.item.PetrifiedBladeItem;
import net.mcreator.minehuntercraftgn.item.SaffronFangBladeItem;
import net.mcreator.minehuntercraftgn.item.SerpentBiteItem;
import net.mcreator.minehuntercraftgn.item.SerpentSnakeBiteItem;
import net.mcreator.minehuntercraftgn.item.VelocidromeBiteItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyBallonItem;
import net.mcreator.minehuntercraftgn.item.ViperBiteItem;
import net.mcreator.minehuntercraftgn.item.WhiteSerpentbladeItem;
import net.mcreator.minehuntercraftgn.item.YukumoCutterItem;
import net.mcreator.minehuntercraftgn.item.YukumoEdgeItem;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Static-only holder: every table is a static final field filled at class initialisation, and the
 * private constructor below keeps the class from being instantiated.
 */
public final class SwordShieldUpgradeCatalog {
	/**
	 * Namespace that a stack's registry key must have before any table lookup is tried; items from
	 * other namespaces get null paths or the caller's fallback.
	 */
	private static final String MODID = "minehuntercraftgn";
	/**
	 * Key inside the stack's CUSTOM_DATA tag that holds the upgrade level; a stack without it
	 * reads as level 1.
	 */
	private static final String LEVEL_KEY = "SwordShieldUpgradeLevel";
	/**
	 * Five segment lengths in order red, orange, yellow, green, blue; the builder helpers h, s,
	 * sb, y and yg fill in some of these with fixed values.
	 */
	public record Sharpness(int red, int orange, int yellow, int green, int blue) {}
	/**
	 * An element whose type is the string "none" counts as absent, which is also what
	 * getElementAtLevel returns for items it does not recognise.
	 */
	public record Element(String type, int power) { public boolean present() { return !"none".equals(type); } }
	/**
	 * A conversion target: the item the weapon becomes, an optional matching shield (null for the
	 * serpentblade branches), and a cost built by branchCost with target level 1.
	 */
	public record Branch(String id, String displayName, Item weapon, Item shield, PetrifieldSwordUpgradeCatalog.UpgradeCost cost) {}
	/**
	 * Levels are 1-based, so the arrays are read at level - 1 and the cost list at level - 2,
	 * because reaching level 1 costs nothing; each table here supplies one cost per level after
	 * the first.
	 */
	public record Path(int[] attack, Sharpness[] sharpness, int[] elementPower, java.util.List<PetrifieldSwordUpgradeCatalog.UpgradeCost> costs) {
		/**
		 * The attack array's length defines the level cap for the whole path, including sharpness
		 * lookups and cost bounds.
		 */
		int maxLevel() { return attack.length; }
		/**
		 * Out-of-range levels are pulled into 1..maxLevel rather than rejected; Math.clamp throws
		 * when the upper bound is below the lower one, so an attack array needs at least one
		 * entry.
		 */
		int attackAt(int level) { return attack[Math.clamp(level, 1, maxLevel()) - 1]; }
		/**
		 * Clamped against the attack length, not the sharpness length, so the sharpness array has
		 * to be at least as long as the attack array.
		 */
		Sharpness sharpnessAt(int level) { return sharpness[Math.clamp(level, 1, maxLevel()) - 1]; }
		/**
		 * Element power has its own length for clamping; an empty array (plain path) yields 0
		 * without calling clamp, whose bounds would be 1..0.
		 */
		int elementAt(int level) { return elementPower.length == 0 ? 0 : elementPower[Math.clamp(level, 1, elementPower.length) - 1]; }
		/**
		 * Returns null for target level 1 or anything beyond the cap, which is how getNextCost
		 * signals a maxed weapon; e.g. on a 5-level path, target 3 reads costs.get(1).
		 */
		PetrifieldSwordUpgradeCatalog.UpgradeCost costForTargetLevel(int level) { return level >= 2 && level <= maxLevel() ? costs.get(level - 2) : null; }
	}
	/**
	 * Keys are registry paths without namespace; Map.ofEntries yields an immutable map and throws
	 * on a duplicate key, which would abort class initialisation. Reading the first entry:
	 * petrified_horn goes 60 to 110 attack over five levels, and its step to level 2 needs only 4
	 * ORE points.
	 */
	private static final Map<String, Path> PATHS = Map.ofEntries(
			entry("petrified_horn", path(new int[]{60, 80, 90, 100, 110}, sharpness(h(18, 8, 4, 0), h(12, 10, 8, 0), h(12, 8, 20, 0), h(14, 6, 8, 12), h(14, 12, 8, 16)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 4), pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 6, "shiny_beetle", 2),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.INSECT, 5, "bealite_ore", 1, "screamersac", 2), pointCost(PetrifieldSwordUpgradeCatalog.PointType.INSECT, 5, "dragonniteore", 2, "gendrome_fang", 2))),
			entry("iron_horn", path(new int[]{70, 80, 100, 110, 120}, sharpness(h(12, 6, 12, 0), h(8, 12, 16, 4), h(8, 8, 18, 6), h(4, 8, 20, 8), h(12, 6, 20, 12)),
					cost("machalite_ore", 2, "disc_stone", 1), pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 6, "bealite_ore", 3, "velociprey_hide", 4),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 8, "dragonniteore", 3, "small_ceanataur_shell", 3), pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 10, "ceanataur_shell", 3))),
			entry("bone_horn", path(new int[]{80, 100, 110, 120, 130}, sharpness(h(16, 8, 6, 0), h(14, 6, 10, 0), h(20, 4, 16, 0), h(10, 4, 26, 0), h(10, 6, 30, 4)),
					cost("jumbo_bone", 1, "brute_bone", 2, "bluemushroom", 5), pointCost(PetrifieldSwordUpgradeCatalog.PointType.BONE, 6, "monster_bone_l", 3, "mopeshroom", 5),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.BONE, 10, "wyvern_scalp", 2, "exciteshroom", 5), pointCost(PetrifieldSwordUpgradeCatalog.PointType.BONE, 12, "monster_bone_plus", 3, "nitroshroom", 5))),
			entry("velociprey_ballon", path(new int[]{90, 100, 110}, sharpness(h(18, 4, 8, 0), h(12, 6, 18, 4), h(10, 6, 26, 8)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.VELOCIPREY, 8, "velocidrome_hide", 5, "monster_bone_l", 2),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.VELOCIPREY, 12, "remobra_hide", 5, "monster_bone_plus", 2))),
			entry("vicello_nulo", path(new int[]{80, 90, 120}, sharpness(h(24, 4, 8, 4), h(20, 14, 6, 10), h(16, 14, 6, 24)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.NEOPTERON, 8, "bnahabra_shell", 3, "light_cristal", 2),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.NEOPTERON, 10, "astalos_membrane", 2, "hercudrome", 3))),
			entry("zurogong_primo", path(new int[]{90, 100, 130}, sharpness(h(6, 6, 18, 0), h(8, 6, 22, 4), h(10, 6, 26, 8)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.ARZUROS, 8, "sharp_fang", 8, "bealite_ore", 3),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.ARZUROS, 10, "mizutsune_claw", 3, "bird_wyvern_fang", 10))),
			entry("yukumo_flute", path(new int[]{70, 90, 110}, sharpness(h(8, 8, 18, 6), h(16, 2, 20, 12), h(8, 12, 16, 14)),
					cost("yukumo_wood", 1, "bealite_ore", 4, "gargwa_feather", 2), cost("yukumo_wood", 2, "lava_nugget", 3, "yukumo_ticket", 1))),
			entry("metal_bagpipe", path(new int[]{100, 110, 120, 130}, sharpness(h(8, 8, 14, 0), h(8, 8, 18, 6), h(10, 6, 26, 8), h(12, 6, 30, 12)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 6, "machalite_ore", 5, "hercudrome", 3),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.INSECT, 8, "lava_nugget", 3, "screamersac", 5),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 12, "commendation", 1, "najarala_sounder", 5))),
			entry("kut_ku_song", elementPath(new int[]{90, 100, 110}, sharpness(h(8, 12, 16, 4), h(8, 8, 18, 6), h(12, 8, 18, 12)), new int[]{15, 16, 17},
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.YIAN_KUT_KU, 8, "kutkuear", 2, "uroktor_scale", 4, "monster_bone_l", 3),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.YIAN_KUT_KU, 12, "flaming_bursa", 3))),
			entry("demon_block", path(new int[]{120, 130, 160}, sharpness(h(8, 12, 16, 4), h(8, 8, 18, 6), h(20, 6, 16, 8)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.TETSUCABRA, 8, "blangonga_fang", 2, "paddock_oil", 4),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.TETSUCABRA, 10, "tigrex_fang", 2, "glavenus_fang", 2))),
			entry("fools_harp", elementPath(new int[]{90, 110, 120}, sharpness(h(8, 8, 18, 6), h(12, 8, 18, 12), h(4, 8, 20, 18)), new int[]{15, 16, 17},
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.MALFESTIO, 8, "malfestio_tailfeather", 3, "lava_nugget", 4),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.MALFESTIO, 10, "gore_magala_ripclaw", 3))),
			entry("handmade_frog", elementPath(new int[]{70, 120}, sharpness(h(8, 12, 16, 14), h(8, 12, 16, 24)), new int[]{37, 40},
					cost("accolade", 1, "tailed_frog", 1, "bubblefoam", 3, "small_lobstershell", 2))),
			entry("magia_charm", elementPath(new int[]{90, 120}, sharpness(h(16, 4, 6, 24), h(14, 8, 10, 28)), new int[]{25, 30},
					cost("accolade", 1, "blossom_cricket", 1, "shiny_beetle", 10, "elder_dragon_blood", 1))),
			entry("swell_shell", path(new int[]{90, 120}, sharpness(h(14, 12, 8, 6), h(10, 14, 16, 10)),
					cost("accolade", 1, "humspun_conch", 1, "light_cristal", 2, "uragaan_marrow", 1))),
			entry("poison_fungasax", elementPath(new int[]{80, 120}, sharpness(h(6, 6, 18, 0), h(6, 4, 34, 6)), new int[]{28, 36},
					cost("accolade", 1, "yukumo_ticket", 1, "iodrome_violet_scale", 5, "gypceros_webbing", 2))),
			entry("bherna_chime", elementPath(new int[]{80, 120}, sharpness(h(8, 8, 18, 6), h(12, 6, 20, 12)), new int[]{8, 10},
					cost("accolade", 1, "bherna_ticket", 1, "dragonniteore", 5, "electroscale", 3))),
			entry("airship_horn", elementPath(new int[]{90, 110}, sharpness(h(12, 8, 10, 10), h(24, 4, 8, 14)), new int[]{10, 12},
					cost("airship_ticket", 1, "mystery_slime", 2, "machalite_ore", 10))),
			entry("petrifield_sword", path(new int[]{60, 80, 90, 100, 110}, sharpness(h(18, 8, 4, 0), h(12, 10, 8, 0), h(12, 8, 20, 0), h(14, 6, 8, 12), h(14, 12, 8, 16)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 4), pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 6, "sharp_claw", 2),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.INSECT, 5, "bealite_ore", 1, "small_hermitaur_shell", 5), pointCost(PetrifieldSwordUpgradeCatalog.PointType.INSECT, 5, "dragonniteore", 2, "lagombi_plastron", 2))),
			entry("petrified_blade", path(new int[]{60, 80, 90, 100, 110}, sharpness(s(30, 15, 0), s(35, 20, 0), s(25, 45, 15), s(20, 25, 40), s(30, 25, 45)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 4), pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 6, "disc_stone", 2),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.INSECT, 5, "bealite_ore", 1, "larinoth_hide", 5), pointCost(PetrifieldSwordUpgradeCatalog.PointType.INSECT, 5, "dragonniteore", 2, "arzuros_brace", 2))),
			entry("great_iron_sword", path(new int[]{70, 80, 100, 110, 120}, sharpness(h(12, 6, 12, 0), h(8, 12, 16, 4), h(8, 8, 18, 6), h(4, 8, 20, 8), h(12, 6, 20, 12)),
					cost("iron_ingot", 5, "disc_stone", 1), pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 6, "bealite_ore", 2, "shiny_beetle", 2),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 8, "dragonniteore", 5), pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 10, "light_cristal", 2))),
			entry("azure_serpentblade", path(new int[]{70, 80, 90, 100}, sharpness(h(12, 8, 12, 0), h(10, 10, 12, 8), h(8, 8, 14, 16), h(8, 8, 12, 18)),
					cost("velocidrome_claw", 2, "velociprey_scale", 5, "monster_bone_s", 5), pointCost(PetrifieldSwordUpgradeCatalog.PointType.VELOCIPREY, 6, "velocidrome_claw", 4, "velocidrome_hide", 4, "light_cristal", 1),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.VELOCIDROME, 8, "lagiacrus_claw", 4, "velocidrome_head", 1))),
			entry("white_serpentblade", elementPath(new int[]{70, 80, 140}, sharpness(h(12, 8, 10, 0), h(12, 14, 14, 0), h(14, 8, 12, 20)), new int[]{10, 14, 18},
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.GIAPREY, 8, "carpenterbug", 4, "sharp_claw", 4), pointCost(PetrifieldSwordUpgradeCatalog.PointType.BIRD_WYVERN, 15, "snowclod", 2, "tigrex_fang", 2))),
			entry("saffron_fang_blade", elementPath(new int[]{80, 90, 110}, sharpness(h(12, 8, 10, 0), h(10, 10, 10, 8), h(10, 10, 12, 18)), new int[]{20, 25, 28},
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.GENPREY, 6, "gendrome_fang", 4, "gendrome_hide", 4, "volvidon_claw", 2), pointCost(PetrifieldSwordUpgradeCatalog.PointType.GENDROME, 8, "blangonga_fang", 2, "gendrome_head", 1, "monster_bone_plus", 2))),
			entry("fanged_serpentblade", elementPath(new int[]{80, 90, 110}, sharpness(h(12, 14, 10, 0), h(10, 10, 10, 8), h(10, 10, 12, 18)), new int[]{20, 22, 24},
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.IOPREY, 6, "iodrome_violet_scale", 3, "iodrome_hide", 4, "poison_sac", 1), pointCost(PetrifieldSwordUpgradeCatalog.PointType.IOPREY, 8, "rath_wingtalon", 4, "iodrome_head", 1, "light_cristal", 2))),
			entry("chicken_decapitator", elementPath(new int[]{90, 100, 130}, sharpness(h(8, 8, 12, 8), h(8, 12, 12, 14), h(10, 8, 12, 22)), new int[]{18, 20, 23},
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.YIAN_KUT_KU, 8, "rathian_webbing", 2, "kutkuear", 3, "carpenterbug", 3), pointCost(PetrifieldSwordUpgradeCatalog.PointType.YIAN_KUT_KU, 12, "teostra_webbing", 1))),
			entry("bone_cleaver", path(new int[]{80, 100, 110, 130, 140}, sharpness(s(20, 15, 0), s(10, 20, 0), s(10, 30, 0), s(10, 40, 0), s(10, 45, 10)),
					cost("monster_bone_m", 3, "jaggi_scale", 5), pointCost(PetrifieldSwordUpgradeCatalog.PointType.JAGGI, 6, "monster_bone_l", 2), pointCost(PetrifieldSwordUpgradeCatalog.PointType.BONE, 8, "hercudrome", 3), pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 10, "monster_bone_plus", 2, "bird_wyvern_fang", 10))),
			entry("red_stripe", path(new int[]{100, 110, 150}, sharpness(h(12, 10, 8, 0), h(10, 8, 26, 4), h(14, 8, 16, 18)),
					cost("small_ceanataur_shell", 4, "dragonniteore", 4, "anteka_antler", 2), pointCost(PetrifieldSwordUpgradeCatalog.PointType.HERMITAUR, 6, "hermitaur_carapace", 2, "small_hermitaur_shell", 12))),
			entry("ludroth_bone_sword", path(new int[]{90, 110, 130}, sharpness(h(6, 8, 24, 0), h(8, 8, 32, 0), new Sharpness(14, 10, 22, 4, 2)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.LUDROTH, 8, "r_ludroth_claw", 3, "uroktor_scale", 5), pointCost(PetrifieldSwordUpgradeCatalog.PointType.LUDROTH, 12, "monster_bone_plus", 2))),
			entry("yukumo_edge", path(new int[]{70, 90, 120}, sharpness(h(8, 8, 18, 6), h(10, 8, 18, 14), h(8, 12, 16, 16)),
					cost("yukumo_wood", 1, "bealite_ore", 4, "whetfish", 3), cost("yukumo_wood", 2, "lava_nugget", 3, "yukumo_ticket", 1))),
			entry("vulcanis", elementPath(new int[]{90, 100}, sharpness(h(8, 12, 16, 4), h(10, 8, 18, 14)), new int[]{14, 15},
					cost("fire_stone", 3, "dragonniteore", 6, "velocidrome_claw", 5))),
			entry("frozen_speartuna", elementPath(new int[]{70, 90}, sharpness(h(10, 8, 18, 0), h(10, 8, 18, 14)), new int[]{33, 42},
					cost("speartuna", 1, "snowclod", 2, "pin_tuna", 3, "glutton_tuna", 1))),
			entry("wyverns_perch", elementPath(new int[]{80, 120}, sharpness(h(8, 10, 14, 0), h(8, 8, 26, 8)), new int[]{30, 38},
					cost("accolade", 1, "yukumo_ticket", 1, "remobra_head", 3, "ioprey_fang", 5))),
			entry("cheese_mixer", path(new int[]{80, 100, 130}, sharpness(h(12, 8, 6, 0), h(10, 12, 10, 0), h(8, 10, 18, 0)),
					cost("bherna_ticket", 1, "bealite_ore", 3, "monster_fluid", 3), cost("wycademy_ticket", 1, "yukumo_wood", 3, "paddock_oil", 3))),
			entry("el_dora_blade", path(new int[]{50, 80}, sharpness(new Sharpness(12, 6, 8, 8, 4), new Sharpness(14, 4, 8, 10, 8)),
					cost("extravagant_artifact", 2, "accolade", 1, "glavenus_tailpiece", 4, "elder_dragon_blood", 1))),
			entry("hunters_knife", path(new int[]{70, 80, 100, 110, 120}, sharpness(h(12, 6, 12, 0), h(8, 12, 16, 4), h(8, 8, 18, 6), h(4, 8, 20, 8), h(12, 6, 20, 12)),
					cost("iron_ingot", 3, "disc_stone", 1), pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 6, "bealite_ore", 3), pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 8, "dragonniteore", 3), pointCost(PetrifieldSwordUpgradeCatalog.PointType.ORE, 10, "light_cristal", 1))),
			entry("bone_kris", path(new int[]{80, 100, 110, 130, 140}, sharpness(h(16, 8, 6, 0), h(12, 8, 10, 0), h(4, 10, 16, 0), h(4, 10, 26, 0), h(10, 6, 30, 4)),
					cost("monster_bone_s", 1, "disc_stone", 2), pointCost(PetrifieldSwordUpgradeCatalog.PointType.BONE, 4, "monster_bone_m", 2, "bealite_ore", 1), pointCost(PetrifieldSwordUpgradeCatalog.PointType.BONE, 6, "monster_bone_l", 2, "dragonniteore", 1), pointCost(PetrifieldSwordUpgradeCatalog.PointType.BONE, 8, "monster_bone_plus", 2, "fire_stone", 1))),
			entry("secta_nulo", path(new int[]{80, 90, 120}, sharpness(h(16, 4, 6, 4), h(12, 8, 10, 10), h(16, 4, 6, 24)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.NEOPTERON, 8, "bnahabra_shell", 2, "paddock_oil", 2), pointCost(PetrifieldSwordUpgradeCatalog.PointType.NEOPTERON, 10, "astalos_scissortail", 1, "hercudrome", 3))),
			entry("yukumo_cutter", path(new int[]{70, 90, 120}, sharpness(h(8, 8, 18, 6), h(16, 2, 20, 12), h(8, 12, 16, 14)),
					cost("yukumo_wood", 1, "bealite_ore", 4, "small_goldenfish", 2), cost("yukumo_wood", 2, "lava_nugget", 3, "yukumo_ticket", 1))),
			entry("tusk_gear", elementPath(new int[]{80, 90}, sharpness(h(12, 6, 20, 12), h(18, 4, 18, 20)), new int[]{8, 10},
					cost("fire_stone", 3, "dragonniteore", 6, "nibelsnarf_claw", 3))),
			entry("catspaw", elementPath(new int[]{80, 100}, sharpness(h(4, 10, 16, 0), h(6, 6, 34, 4)), new int[]{18, 22},
					cost("accolade", 1, "palico_ticket", 1, "small_barrel", 10, "najarala_fang", 5))),
			entry("kitchen_knife", path(new int[]{80, 120}, sharpness(h(24, 4, 2, 0), h(24, 4, 8, 14)),
					cost("accolade", 1, "bistro_ticket", 1, "dragonniteore", 5))),
			entry("moofah_sword", elementPath(new int[]{80, 100}, sharpness(h(8, 12, 16, 4), h(14, 6, 20, 10)), new int[]{10, 12},
					cost("monster_bone_plus", 1, "moofah_fleeceball", 5, "sleepyfish", 4))),
			entry("velocidrome_bite", path(new int[]{70, 80, 100}, sharpness(h(8, 8, 18, 6), h(12, 8, 10, 10), h(12, 8, 18, 16)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.VELOCIPREY, 8, "velocidrome_head", 1, "kutkuear", 2), pointCost(PetrifieldSwordUpgradeCatalog.PointType.VELOCIPREY, 10, "malfestio_wingtalon", 3))),
			entry("serpent_bite", path(new int[]{80, 90, 100}, sharpness(h(10, 6, 14, 0), h(10, 6, 20, 4), h(12, 6, 18, 14)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.VELOCIPREY, 8, "velocidrome_hide", 5, "bealite_ore", 1, "monster_bone_s", 5), pointCost(PetrifieldSwordUpgradeCatalog.PointType.VELOCIPREY, 12, "mizutsune_claw", 3, "velocidrome_head", 1))),
			entry("viper_bite", elementPath(new int[]{70, 80}, sharpness(h(12, 8, 18, 12), h(12, 6, 18, 14)), new int[]{22, 24},
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.GENPREY, 2, "gendrome_fang", 5, "volvidon_claw", 3))),
			entry("hidra_bite", elementPath(new int[]{80, 90, 110}, sharpness(h(14, 16, 6, 4), h(14, 14, 6, 6), h(14, 16, 6, 14)), new int[]{28, 32, 34},
					cost("iodrome_hide", 5, "remobra_head", 2, "poison_sac", 2), pointCost(PetrifieldSwordUpgradeCatalog.PointType.BIRD_WYVERN, 12, "commendation", 1, "iodrome_head", 1))),
			entry("serpent_snake_bite", elementPath(new int[]{80, 100, 130}, sharpness(h(8, 8, 14, 0), h(8, 12, 16, 4), h(10, 14, 16, 10)), new int[]{14, 16, 18},
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.GIAPREY, 8, "lagombi_iceclaw", 2, "pale_extract", 2), pointCost(PetrifieldSwordUpgradeCatalog.PointType.BIRD_WYVERN, 12, "snowclod", 2, "carpenterbug", 4))),
			entry("bone_pick", path(new int[]{90, 110, 140}, sharpness(h(10, 8, 12, 0), h(10, 4, 16, 0), h(12, 6, 18, 4)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.BONE, 8, "jumbo_bone", 2, "wyvern_scalp", 2, "bone_husk", 10), pointCost(PetrifieldSwordUpgradeCatalog.PointType.BONE, 10, "elder_dragon_bone", 1, "rath_marrow", 1))),
			entry("bone_tobar", path(new int[]{110, 120, 150}, sharpness(h(12, 10, 8, 0), h(14, 14, 12, 0), h(18, 8, 22, 2)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.BONE, 8, "monster_bone_l", 2, "demondrug", 3), pointCost(PetrifieldSwordUpgradeCatalog.PointType.BONE, 12, "monster_bone_plus", 2, "mega_demondrug", 3))),
			entry("soldiers_dagger", path(new int[]{90, 100, 130}, sharpness(h(8, 12, 10, 0), h(12, 6, 20, 2), h(12, 6, 20, 12)),
					pointCost(PetrifieldSwordUpgradeCatalog.PointType.JAGGI, 8, "bealite_ore", 2, "monster_bone_s", 4), pointCost(PetrifieldSwordUpgradeCatalog.PointType.BIRD_WYVERN, 12, "garuga_scale", 4))));
	/**
	 * Per-level affinity for the few items that have one; values follow the same 1-based indexing,
	 * and negative entries are used as given.
	 */
	private static final Map<String, int[]> AFFINITY_PATHS = Map.ofEntries(
			statEntry("chicken_decapitator", new int[]{10, 10, 10}), statEntry("demon_block", new int[]{-10, -10, -10}), statEntry("swell_shell", new int[]{20, 25}));
	/**
	 * Per-level defense bonus; arrays may be shorter than the weapon's path, since getStat clamps
	 * to each array's own length.
	 */
	private static final Map<String, int[]> DEFENSE_PATHS = Map.ofEntries(
			statEntry("red_stripe", new int[]{8, 8, 10}), statEntry("metal_bagpipe", new int[]{10, 12, 12, 14}),
			statEntry("bherna_chime", new int[]{5, 10}), statEntry("airship_horn", new int[]{10, 15}));

	/**
	 * Blocks instantiation; all access goes through the static methods.
	 */
	private SwordShieldUpgradeCatalog() {}

	/**
	 * Resolves the table for a stack; callers treat a null result as "not upgradeable" and return
	 * fallbacks.
	 */
	public static Path pathFor(ItemStack stack) {
		ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
		// Both a missing key and a foreign namespace give null before the map is consulted, so a
		// same-named item from another namespace never picks up a table.
		return key == null || !MODID.equals(key.getNamespace()) ? null : PATHS.get(key.getPath());
	}

	/**
	 * Reads the stored level, returning 0 only for items without a table; any upgradeable stack
	 * reports at least 1.
	 */
	public static int getLevel(ItemStack stack) {
		Path path = pathFor(stack);
		if (path == null) return 0;
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		// Missing custom data is treated as an empty tag, so a fresh stack reads as level 1 rather
		// than failing.
		CompoundTag tag = data == null ? new CompoundTag() : data.copyTag();
		// A stored value outside the path's range is clamped: 7 on a 3-level path reads as 3, and
		// 0 or a negative value reads as 1.
		return Math.clamp(tag.contains(LEVEL_KEY) ? tag.getInt(LEVEL_KEY) : 1, 1, path.maxLevel());
	}
	/**
	 * 0 here distinguishes items without a table from upgradeable ones, whose cap is always at
	 * least 1.
	 */
	public static int getMaxLevel(ItemStack stack) { Path path = pathFor(stack); return path == null ? 0 : path.maxLevel(); }
	public static int getAttack(ItemStack stack) { Path path = pathFor(stack); return path == null ? 0 : path.attackAt(getLevel(stack)); }
	/**
	 * The requested level is clamped by attackAt, so asking for level 10 on a 5-level path returns
	 * the level-5 attack.
	 */
	public static int getAttackAtLevel(ItemStack stack, int level) { Path path = pathFor(stack); return path == null ? 0 : path.attackAt(level); }
	/**
	 * Items without a table get a fixed default bar, the same values y(10) builds.
	 */
	public static Sharpness getSharpnessAtLevel(ItemStack stack, int level) { Path path = pathFor(stack); return path == null ? new Sharpness(8, 10, 10, 0, 0) : path.sharpnessAt(level); }
	/**
	 * Takes a bare registry path such as "yukumo_edge", not a namespaced id, and skips the
	 * namespace check that pathFor performs.
	 */
	public static Sharpness getSharpnessForItemLevel(String itemId, int level) { Path path = PATHS.get(itemId); return path == null ? new Sharpness(8, 10, 10, 0, 0) : path.sharpnessAt(level); }
	/**
	 * Each level above 1 adds 50; level 3 gives 100, and a non-upgradeable stack (level 0) gives
	 * max(0, -1) * 50 = 0.
	 */
	public static int getBonusDurability(ItemStack stack) { return Math.max(0, getLevel(stack) - 1) * 50; }
	public static int getElementPower(ItemStack stack, int fallback) { return getElementPowerAtLevel(stack, getLevel(stack), fallback); }
	/**
	 * The fallback covers both a missing table and a table built with plain path(); e.g.
	 * kut_ku_song at level 2 returns 16 from {15, 16, 17}.
	 */
	public static int getElementPowerAtLevel(ItemStack stack, int level, int fallback) { Path path = pathFor(stack); return path == null || path.elementPower().length == 0 ? fallback : path.elementAt(level); }
	public static int getAffinity(ItemStack stack, int fallback) { return getStat(stack, AFFINITY_PATHS, fallback); }
	public static int getDefense(ItemStack stack, int fallback) { return getStat(stack, DEFENSE_PATHS, fallback); }
	/**
	 * Shared lookup for the affinity and defense maps; it checks the namespace itself because
	 * those maps hold items that may have no upgrade path.
	 */
	private static int getStat(ItemStack stack, Map<String, int[]> values, int fallback) {
		ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
		if (key == null || !MODID.equals(key.getNamespace())) return fallback;
		int[] path = values.get(key.getPath());
		// Clamped to the stat array's own length; metal_bagpipe at level 3 reads {10, 12, 12,
		// 14}[2] = 12. An item with a stat array but no path has getLevel 0, which clamps up to
		// the first entry.
		return path == null ? fallback : path[Math.clamp(getLevel(stack), 1, path.length) - 1];
	}
	/**
	 * Type checks run in order and the first match wins, so an item matching several of these
	 * classes takes its element from the earliest branch.
	 */
	public static Element getElementAtLevel(ItemStack stack, int level) {
		// Dual blades use the dual blade catalog's own power lookup, which takes no level argument
		// here, with the weapon's own power as fallback.
		if (stack.getItem() instanceof ClassicDualBladeItem weapon) return new Element(weapon.elementType(), DualBladeUpgradeCatalog.getElementPower(stack, weapon.elementPower()));
		if (stack.getItem() instanceof ClassicSwordShieldWeaponItem swordShieldWeapon) return new Element(swordShieldWeapon.elementType(), getElementPowerAtLevel(stack, level, swordShieldWeapon.baseElementPower()));
		if (stack.getItem() instanceof ClassicGreatSwordItem greatSword) return new Element(greatSword.elementType(), getElementPowerAtLevel(stack, level, greatSword.elementPower()));
		// Hunting horns take type and base power from their variant; the level and table only
		// affect the power when the horn's id has element values in PATHS.
		if (stack.getItem() instanceof HuntingHornItem horn) return new Element(horn.variant().element(), getElementPowerAtLevel(stack, level, horn.variant().elementPower()));
		// Remaining items are identified by registry path, restricted to this namespace.
		ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
		if (key == null || !MODID.equals(key.getNamespace())) return new Element("none", 0);
		// The literal powers are fallbacks used only when the item has no element values in PATHS;
		// all three ids do have them, so their tables normally decide the number.
		return switch (key.getPath()) {
			case "viper_bite" -> new Element("paralysis", getElementPowerAtLevel(stack, level, 22));
			case "hidra_bite" -> new Element("poison", getElementPowerAtLevel(stack, level, 28));
			case "serpent_snake_bite" -> new Element("ice", getElementPowerAtLevel(stack, level, 14));
			default -> new Element("none", 0);
		};
	}
	/**
	 * Lists conversion targets unlocked by the current level; any other item gets an empty list.
	 */
	public static java.util.List<Branch> branchesFor(ItemStack stack) {
		ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
		// A null key yields an empty immutable list.
		if (key == null) return java.util.List.of();
		// Only the path part of the key is compared here, without the namespace check used
		// elsewhere.
		if ("serpent_bite".equals(key.getPath())) {
			int level = getLevel(stack);
			java.util.ArrayList<Branch> branches = new java.util.ArrayList<>();
			// serpent_bite has a table, so getLevel returns at least 1 and this first branch is
			// always offered; the next two appear from level 2.
			if (level >= 1) branches.add(new Branch("serpent_snake_bite", "Snake Bite", MinehuntercraftgnModItems.SERPENT_SNAKE_BITE.get(),
					MinehuntercraftgnModItems.SERPENT_SNAKE_SHIELD_BITE.get(), branchCost("giaprey_scale", 4, "giaprey_hide", 3, "sharp_claw", 2)));
			if (level >= 2) {
				branches.add(new Branch("viper_bite", "Viper Bite", MinehuntercraftgnModItems.VIPER_BITE.get(),
						MinehuntercraftgnModItems.VIPER_SHILED_BITE.get(), branchCost("genprey_hide", 5, "genprey_fang", 10, "light_cristal", 1)));
				branches.add(new Branch("hidra_bite", "Hydra Bite", MinehuntercraftgnModItems.HIDRA_BITE.get(),
						MinehuntercraftgnModItems.HIDRA_SHIELD_BITE.get(), branchCost("ioprey_hide", 5, "ioprey_fang", 10, "paddock_oil", 1)));
			}
			// The returned list is an immutable copy, so callers cannot add or remove branches.
			return java.util.List.copyOf(branches);
		}
		// Only two base weapons have branches; every other id stops here.
		if (!"azure_serpentblade".equals(key.getPath())) return java.util.List.of();
		int level = getLevel(stack);
		java.util.ArrayList<Branch> branches = new java.util.ArrayList<>();
		// branchCost() with no arguments carries an empty material list; these branches have no
		// shield item, hence null.
		if (level >= 1) branches.add(new Branch("white_serpentblade", "White Serpentblade", MinehuntercraftgnModItems.WHITE_SERPENTBLADE.get(), null, branchCost()));
		if (level >= 2) {
			branches.add(new Branch("saffron_fang_blade", "Saffron Fangblade", MinehuntercraftgnModItems.SAFFRON_FANG_BLADE.get(), null, branchCost()));
			branches.add(new Branch("fanged_serpentblade", "Fanged Serpentblade", MinehuntercraftgnModItems.FANGED_SERPENTBLADE.get(), null, branchCost()));
		}
		// The Chicken Decapitator branch needs level 3 and, unlike the other three serpentblade
		// branches, lists materials.
		if (level >= 3) branches.add(new Branch("chicken_decapitator", "Chicken Decapitator", MinehuntercraftgnModItems.CHICKEN_DECAPITATOR.get(),
				null, branchCost("kutku_webbing", 3, "kutku_shell", 2, "flame_sac", 1)));
		return java.util.List.copyOf(branches);
	}
	/**
	 * Cost of the next upgrade step, or null when the item has no table or is already at its cap.
	 */
	public static PetrifieldSwordUpgradeCatalog.UpgradeCost getNextCost(ItemStack stack) {
		Path path = pathFor(stack);
		// Target is current + 1, so a level-5 stack on a 5-level path asks for 6 and
		// costForTargetLevel returns null.
		return path == null ? null : path.costForTargetLevel(getLevel(stack) + 1);
	}
	/**
	 * Raises the stored level by exactly one and reports whether anything changed; it does not
	 * check or consume the cost, which is left to the caller.
	 */
	public static boolean upgrade(ItemStack stack) {
		Path path = pathFor(stack);
		if (path == null) return false;
		int level = getLevel(stack);
		// At the cap the stack is left untouched and false is returned, so repeated calls cannot
		// push the level past maxLevel.
		if (level >= path.maxLevel()) return false;
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		// copyTag returns a detached copy, so the new level takes effect only when stack.set
		// installs it below; other keys in the tag are carried over.
		CompoundTag tag = data == null ? new CompoundTag() : data.copyTag();
		tag.putInt(LEVEL_KEY, level + 1);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		// Upgrading fully repairs the item by clearing its damage.
		stack.setDamageValue(0);
		// Runs after the new level is written, so the item's sharpen method receives the stack
		// with its upgraded level.
		refreshSharpness(stack);
		return true;
	}
	/**
	 * Dispatches to the static sharpen of the first matching item class; the order matters when a
	 * class could match more than one check, and items matching none get no refresh.
	 */
	private static void refreshSharpness(ItemStack stack) {
		if (stack.getItem() instanceof ClassicSwordShieldWeaponItem) ClassicSwordShieldWeaponItem.sharpen(stack);
		else if (stack.getItem() instanceof HuntersKnifeItem) HuntersKnifeItem.sharpen(stack);
		else if (stack.getItem() instanceof BoneKrisItem) BoneKrisItem.sharpen(stack);
		else if (stack.getItem() instanceof SerpentBiteItem) SerpentBiteItem.sharpen(stack);
		else if (stack.getItem() instanceof VelocidromeBiteItem) VelocidromeBiteItem.sharpen(stack);
		else if (stack.getItem() instanceof YukumoCutterItem) YukumoCutterItem.sharpen(stack);
		else if (stack.getItem() instanceof ViperBiteItem) ViperBiteItem.sharpen(stack);
		else if (stack.getItem() instanceof HidraBiteItem) HidraBiteItem.sharpen(stack);
		else if (stack.getItem() instanceof SerpentSnakeBiteItem) SerpentSnakeBiteItem.sharpen(stack);
		else if (stack.getItem() instanceof PetrifiedBladeItem) PetrifiedBladeItem.sharpen(stack);
		else if (stack.getItem() instanceof GreatIronSwordItem) GreatIronSwordItem.sharpen(stack);
		else if (stack.getItem() instanceof AzureSerpentbladeItem) AzureSerpentbladeItem.sharpen(stack);
		else if (stack.getItem() instanceof WhiteSerpentbladeItem) WhiteSerpentbladeItem.sharpen(stack);
		else if (stack.getItem() instanceof SaffronFangBladeItem) SaffronFangBladeItem.sharpen(stack);
		else if (stack.getItem() instanceof FangedSerpentbladeItem) FangedSerpentbladeItem.sharpen(stack);
		else if (stack.getItem() instanceof YukumoEdgeItem) YukumoEdgeItem.sharpen(stack);
		else if (stack.getItem() instanceof ClassicGreatSwordItem) ClassicGreatSwordItem.sharpen(stack);
		else if (stack.getItem() instanceof IronHornItem) IronHornItem.sharpen(stack);
		else if (stack.getItem() instanceof VelocipreyBallonItem) VelocipreyBallonItem.sharpen(stack);
	}
	public static Component displayName(Component baseName, ItemStack stack) {
		// Appends the level only for upgradeable items; §6 is Minecraft's legacy formatting code
		// for gold, and baseName is copied so the caller's component is not modified.
		return pathFor(stack) == null ? baseName : baseName.copy().append(Component.literal(" §6Lv" + getLevel(stack)));
	}
	/**
	 * Scales damage in proportion to the attack table relative to level 1, so a base value already
	 * tuned for level 1 grows with upgrades.
	 */
	public static double scaleDamage(ItemStack stack, double currentDamage) {
		Path path = pathFor(stack);
		if (path == null) return currentDamage;
		// Multiplication happens first in double arithmetic, so nothing is truncated:
		// petrified_horn at level 3 gives 10 * 90 / 60 = 15.0.
		return currentDamage * path.attackAt(getLevel(stack)) / path.attackAt(1);
	}
	/**
	 * Thin wrappers so the table literals stay short; they add no checks.
	 */
	private static Map.Entry<String, Path> entry(String item, Path path) { return Map.entry(item, path); }
	private static Map.Entry<String, int[]> statEntry(String item, int[] values) { return Map.entry(item, values); }
	/**
	 * Builds an element-free path and restamps each cost with the level it unlocks.
	 */
	private static Path path(int[] attack, Sharpness[] sharpness, PetrifieldSwordUpgradeCatalog.UpgradeCost... costs) {
		java.util.ArrayList<PetrifieldSwordUpgradeCatalog.UpgradeCost> numbered = new java.util.ArrayList<>();
		// The first cost leads to level 2, so each cost is tagged with its target level.
		for (int i = 0; i < costs.length; i++) { var cost = costs[i];
			// Only the target level changes; the other components are copied from the cost that
			// cost or pointCost built.
			numbered.add(new PetrifieldSwordUpgradeCatalog.UpgradeCost(i + 2, cost.orePoints(), cost.insectPoints(), cost.fixedMaterials(), cost.pointType(), cost.pointRequirement()));
		}
		// An empty element array makes elementAt return 0 and getElementPowerAtLevel fall back to
		// the caller's value.
		return new Path(attack, sharpness, new int[0], java.util.List.copyOf(numbered));
	}
	/**
	 * Reuses path() for cost numbering, then rebuilds the record with the element powers swapped
	 * in.
	 */
	private static Path elementPath(int[] attack, Sharpness[] sharpness, int[] elementPower, PetrifieldSwordUpgradeCatalog.UpgradeCost... costs) {
		Path ordinary = path(attack, sharpness, costs); return new Path(ordinary.attack(), ordinary.sharpness(), elementPower, ordinary.costs());
	}
	/**
	 * Five levels: level 1 is all yellow after the fixed red and orange, and each later level
	 * keeps yellow at 20 while green grows by 10 from 10 to 40.
	 */
	private static Sharpness[] hunterSharpness() {
		return new Sharpness[]{y(20), yg(20, 10), yg(20, 20), yg(20, 30), yg(20, 40)};
	}
	/**
	 * Yellow grows over four levels (8, 14, 20, 28) before green first appears at level 5.
	 */
	private static Sharpness[] boneKrisSharpness() {
		return new Sharpness[]{y(8), y(14), y(20), y(28), yg(26, 14)};
	}
	/**
	 * One entry per argument, each with yellow fixed at 16 and the given green length.
	 */
	private static Sharpness[] greenSharpness(int... green) {
		Sharpness[] result = new Sharpness[green.length];
		for (int i = 0; i < green.length; i++) result[i] = yg(16, green[i]);
		return result;
	}
	/**
	 * The first entry is always y(24) and ignores green[0]; later entries use yellow 18 with
	 * green[i].
	 */
	private static Sharpness[] yellowGreen(int... green) {
		Sharpness[] result = new Sharpness[green.length];
		for (int i = 0; i < green.length; i++) result[i] = i == 0 ? y(24) : yg(18, green[i]);
		return result;
	}
	/**
	 * Levels below firstGreenLevel are yellow-only and grow by 4; from then on yellow is 18 and
	 * green is 18 + 5i. With (3, 4): y(20), y(24), yg(18, 28), yg(18, 33).
	 */
	private static Sharpness[] yellowGreenAt(int firstGreenLevel, int levels) {
		Sharpness[] result = new Sharpness[levels];
		// i + 1 is the 1-based level being built, which is what firstGreenLevel is compared
		// against.
		for (int i = 0; i < levels; i++) result[i] = i + 1 < firstGreenLevel ? y(20 + i * 4) : yg(18, 18 + i * 5);
		return result;
	}
	/**
	 * Each argument becomes a yellow-only entry on the fixed red 8 and orange 10 base.
	 */
	private static Sharpness[] yellowSharpness(int... yellow) {
		Sharpness[] result = new Sharpness[yellow.length];
		for (int i = 0; i < yellow.length; i++) result[i] = y(yellow[i]);
		return result;
	}
	/**
	 * Fixed red through green base (8, 10, 14, 14) with only blue varying per level.
	 */
	private static Sharpness[] blueSharpness(int... blue) {
		Sharpness[] result = new Sharpness[blue.length];
		for (int i = 0; i < blue.length; i++) result[i] = new Sharpness(8, 10, 14, 14, blue[i]);
		return result;
	}
	/**
	 * Varargs wrapper that returns the argument array itself, letting table entries list Sharpness
	 * values inline.
	 */
	private static Sharpness[] sharpness(Sharpness... values) { return values; }
	/**
	 * Blue is always 0 for entries built this way.
	 */
	private static Sharpness h(int red, int orange, int yellow, int green) { return new Sharpness(red, orange, yellow, green, 0); }
	/**
	 * Red is 0, so the bar starts at orange.
	 */
	private static Sharpness s(int orange, int yellow, int green) { return new Sharpness(0, orange, yellow, green, 0); }
	/**
	 * Like s but with a blue segment.
	 */
	private static Sharpness sb(int orange, int yellow, int green, int blue) { return new Sharpness(0, orange, yellow, green, blue); }
	/**
	 * Red and orange are fixed at 8 and 10, and green and blue at 0.
	 */
	private static Sharpness y(int yellow) { return new Sharpness(8, 10, yellow, 0, 0); }
	/**
	 * Same fixed red and orange as y, with a green segment added.
	 */
	private static Sharpness yg(int yellow, int green) { return new Sharpness(8, 10, yellow, green, 0); }
	/**
	 * Arguments are alternating id and count pairs; an odd count throws
	 * ArrayIndexOutOfBoundsException on the missing count, and a count that is not an Integer
	 * throws ClassCastException.
	 */
	private static PetrifieldSwordUpgradeCatalog.UpgradeCost cost(Object... entries) {
		java.util.ArrayList<HunterWeaponCatalog.Material> materials = new java.util.ArrayList<>();
		// Pairs are read two at a time in order, so materials keep the order they were listed in.
		for (int i = 0; i < entries.length; i += 2) materials.add(material((String) entries[i], (int) entries[i + 1]));
		// No point type or points; the zero target level is replaced by path() when the cost
		// belongs to a path.
		return new PetrifieldSwordUpgradeCatalog.UpgradeCost(0, 0, 0, materials);
	}
	/**
	 * Same material list as cost, restamped with target level 1 for branch conversions, which are
	 * not numbered by path().
	 */
	private static PetrifieldSwordUpgradeCatalog.UpgradeCost branchCost(Object... entries) {
		var ordinary = cost(entries);
		return new PetrifieldSwordUpgradeCatalog.UpgradeCost(1, ordinary.orePoints(), ordinary.insectPoints(), ordinary.fixedMaterials(),
				ordinary.pointType(), ordinary.pointRequirement());
	}
	/**
	 * Combines a monster point requirement with optional material pairs, using the same pairing
	 * rules as cost.
	 */
	private static PetrifieldSwordUpgradeCatalog.UpgradeCost pointCost(PetrifieldSwordUpgradeCatalog.PointType type, int points, Object... entries) {
		java.util.ArrayList<HunterWeaponCatalog.Material> materials = new java.util.ArrayList<>();
		for (int i = 0; i < entries.length; i += 2) materials.add(material((String) entries[i], (int) entries[i + 1]));
		// Target level 0 is a placeholder that path() overwrites with the real level.
		return new PetrifieldSwordUpgradeCatalog.UpgradeCost(0, type, points, materials);
	}
	/**
	 * Turns a bare id into a namespaced material entry with its count.
	 */
	private static HunterWeaponCatalog.Material material(String id, int count) {
		// Iron ingots come from vanilla; every other material belongs to this mod.
		ResourceLocation item = id.equals("iron_ingot") ? ResourceLocation.withDefaultNamespace(id) : ResourceLocation.fromNamespaceAndPath(MODID, id);
		return new HunterWeaponCatalog.Material(item, count);
	}
}
