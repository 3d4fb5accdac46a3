/*
 * Defines the upgrade costs for the petrified sword and the tables of how many points each item is
 * worth toward a cost. forTargetLevel gives the cost for the next level: a point type, the points
 * needed, and fixed materials. valuesFor maps that point type to its item table. Each table entry
 * turns its id into a ResourceLocation through resource, and stack() turns it into an ItemStack.
 * Everything is static and immutable once the class loads.
 */
package net.mcreator.minehuntercraftgn.world.inventory;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class PetrifieldSwordUpgradeCatalog {
	/**
	 * Namespace for every item id that resource does not treat as vanilla.
	 */
	private static final String MODID = "minehuntercraftgn";

	private PetrifieldSwordUpgradeCatalog() {
	}

	/**
	 * Each constant picks one value table through valuesFor; NONE picks an empty table, so no item
	 * can pay toward it.
	 */
	public enum PointType {
		NONE,
		ORE,
		INSECT,
		BONE,
		HERBIVORE,
		GREAT_MACCAO,
		VELOCIPREY,
		VELOCIDROME,
		JAGGI,
		GIAPREY,
		GENPREY,
		GENDROME,
		IOPREY,
		BIRD_WYVERN,
		NEOPTERON,
		YIAN_KUT_KU,
		HERMITAUR,
		LUDROTH,
		ARZUROS,
		TETSUCABRA,
		MALFESTIO
	}

	/**
	 * An item and the points one unit of it counts for toward a cost of the matching point type.
	 */
	public record PointMaterial(ResourceLocation item, int points) {
		/**
		 * Looks the item up in the registry on each call and returns a stack of one, so it suits
		 * display or matching rather than counting.
		 */
		public ItemStack stack() {
			return new ItemStack(BuiltInRegistries.ITEM.get(item));
		}
	}

	/**
	 * For ORE and INSECT costs, orePoints or insectPoints repeats pointRequirement; for every
	 * other point type both are zero and only pointRequirement holds the amount.
	 */
	public record UpgradeCost(int targetLevel, int orePoints, int insectPoints, List<HunterWeaponCatalog.Material> fixedMaterials, PointType pointType, int pointRequirement) {
		public UpgradeCost(int targetLevel, int orePoints, int insectPoints, List<HunterWeaponCatalog.Material> fixedMaterials) {
			// Infers the type: ore wins over insect when both are positive, and the requirement is
			// the larger of the two. For example, (2, 4, 0) gives ORE with a requirement of 4, and
			// (x, 3, 5) gives ORE with a requirement of 5.
			this(targetLevel, orePoints, insectPoints, fixedMaterials, orePoints > 0 ? PointType.ORE : insectPoints > 0 ? PointType.INSECT : PointType.NONE, Math.max(orePoints, insectPoints));
		}

		public UpgradeCost(int targetLevel, PointType pointType, int points, List<HunterWeaponCatalog.Material> fixedMaterials) {
			// For example, INSECT with 5 points gives orePoints 0, insectPoints 5 and a
			// requirement of 5; BONE with 5 points gives 0 and 0, and a requirement of 5.
			this(targetLevel, pointType == PointType.ORE ? points : 0, pointType == PointType.INSECT ? points : 0, fixedMaterials, pointType, points);
		}
	}

	public static final List<PointMaterial> ORE_VALUES = List.of(
			point("iron_ingot", 1),
			point("earth_crystal", 2),
			point("disc_stone", 3),
			point("bealite_ore", 3),
			point("machalite_ore", 4),
			point("light_cristal", 4),
			point("dragonniteore", 5),
			point("fire_stone", 6));

	public static final List<PointMaterial> INSECT_VALUES = List.of(
			point("carpenterbug", 1),
			point("thunderbug", 1),
			point("flashbug", 2),
			point("bitterbug", 2),
			point("godbug", 3),
			point("shiny_beetle", 3),
			point("hercudrome", 4));

	public static final List<PointMaterial> BONE_VALUES = List.of(
			point("bone_husk", 1),
			point("monster_bone_s", 1),
			point("monster_bone_m", 2),
			point("monster_bone_l", 3),
			point("monster_bone_plus", 4),
			point("jumbo_bone", 4));

	public static final List<PointMaterial> VELOCIPREY_VALUES = List.of(
			point("velociprey_scale", 1),
			point("velociprey_hide", 2),
			point("velocidrome_claw", 3));
	public static final List<PointMaterial> JAGGI_VALUES = List.of(
			point("jaggi_scale", 1),
			point("jaggi_hide", 2));
	public static final List<PointMaterial> HERBIVORE_VALUES = List.of(
			point("warm_pelt", 1),
			point("larinoth_hide", 2),
			point("anteka_antler", 3));
	public static final List<PointMaterial> GREAT_MACCAO_VALUES = List.of(
			point("maccao_scale", 1),
			point("maccao_hide", 2),
			point("great_maccao_scale", 3),
			point("great_maccao_hide", 4));
	public static final List<PointMaterial> GIAPREY_VALUES = List.of(
			point("giaprey_scale", 1),
			point("giaprey_hide", 2));
	/**
	 * gendrome_hide is worth 3 here but 2 in GENDROME_VALUES, so an item's worth depends on which
	 * table the cost's point type selects.
	 */
	public static final List<PointMaterial> GENPREY_VALUES = List.of(
			point("genprey_scale", 1),
			point("genprey_hide", 2),
			point("gendrome_hide", 3));
	public static final List<PointMaterial> GENDROME_VALUES = List.of(
			point("gendrome_fang", 2),
			point("gendrome_hide", 2),
			point("gendrome_head", 4));
	public static final List<PointMaterial> IOPREY_VALUES = List.of(
			point("ioprey_scale", 1),
			point("ioprey_hide", 2),
			point("ioprey_fang", 2),
			point("iodrome_head", 4));
	public static final List<PointMaterial> BIRD_WYVERN_VALUES = List.of(
			point("bird_wyvern_fang", 1),
			point("velocidrome_head", 3),
			point("garuga_scale", 3));
	/**
	 * shiny_beetle counts 2 here but 3 as an insect; hercudrome counts 4 in both tables.
	 */
	public static final List<PointMaterial> NEOPTERON_VALUES = List.of(
			point("bnahabra_shell", 1),
			point("shiny_beetle", 2),
			point("hercudrome", 4));

	public static final List<PointMaterial> VELOCIDROME_VALUES = List.of(
			point("velocidrome_hide", 2),
			point("velocidrome_claw", 3),
			point("velocidrome_head", 4));

	public static final List<PointMaterial> YIAN_KUT_KU_VALUES = List.of(
			point("kutku_scale", 1),
			point("kutku_shell", 2),
			point("kutkuear", 3),
			point("kutku_webbing", 3));

	public static final List<PointMaterial> HERMITAUR_VALUES = List.of(
			point("small_hermitaur_shell", 1));

	public static final List<PointMaterial> LUDROTH_VALUES = List.of(
			point("immature_sponge", 3));

	public static final List<PointMaterial> ARZUROS_VALUES = List.of(
			point("arzuros_pelt", 2),
			point("arzuros_brace", 4));

	public static final List<PointMaterial> TETSUCABRA_VALUES = List.of(
			point("tetsucabra_shell", 2),
			point("tetsucabra_tusks", 3));

	public static final List<PointMaterial> MALFESTIO_VALUES = List.of(
			point("malfestio_wingtalon", 2),
			point("malfestio_ear", 3),
			point("malfestio_webbing", 3));

	/**
	 * The switch has no default, so a new PointType constant fails to compile until a case is
	 * added here. A null type throws NullPointerException.
	 */
	public static List<PointMaterial> valuesFor(PointType type) {
		return switch (type) {
			case NONE -> List.of();
			case ORE -> ORE_VALUES;
			case INSECT -> INSECT_VALUES;
			case BONE -> BONE_VALUES;
			case HERBIVORE -> HERBIVORE_VALUES;
			case GREAT_MACCAO -> GREAT_MACCAO_VALUES;
			case VELOCIPREY -> VELOCIPREY_VALUES;
			case VELOCIDROME -> VELOCIDROME_VALUES;
			case JAGGI -> JAGGI_VALUES;
			case GIAPREY -> GIAPREY_VALUES;
			case GENPREY -> GENPREY_VALUES;
			case GENDROME -> GENDROME_VALUES;
			case IOPREY -> IOPREY_VALUES;
			case BIRD_WYVERN -> BIRD_WYVERN_VALUES;
			case NEOPTERON -> NEOPTERON_VALUES;
			case YIAN_KUT_KU -> YIAN_KUT_KU_VALUES;
			case HERMITAUR -> HERMITAUR_VALUES;
			case LUDROTH -> LUDROTH_VALUES;
			case ARZUROS -> ARZUROS_VALUES;
			case TETSUCABRA -> TETSUCABRA_VALUES;
			case MALFESTIO -> MALFESTIO_VALUES;
		};
	}

	/**
	 * Only target levels 2 to 5 have a cost; any other level returns null, so callers must check
	 * for null before using the result. Levels 2 and 3 use ore points through the inferring
	 * constructor; levels 4 and 5 state INSECT explicitly.
	 */
	public static UpgradeCost forTargetLevel(int level) {
		return switch (level) {
			case 2 -> new UpgradeCost(2, 4, 0, List.of());
			case 3 -> new UpgradeCost(3, 6, 0, List.of(material("sharp_claw", 2)));
			// Needs 5 insect points plus one bealite_ore and five small_hermitaur_shell, each
			// taken as a fixed count rather than converted into points.
			case 4 -> new UpgradeCost(4, PointType.INSECT, 5, List.of(material("bealite_ore", 1), material("small_hermitaur_shell", 5)));
			case 5 -> new UpgradeCost(5, PointType.INSECT, 5, List.of(material("dragonniteore", 2), material("lagombi_plastron", 2)));
			default -> null;
		};
	}

	private static PointMaterial point(String id, int points) {
		return new PointMaterial(resource(id), points);
	}

	private static HunterWeaponCatalog.Material material(String id, int count) {
		return new HunterWeaponCatalog.Material(resource(id), count);
	}

	// Iron ingots come from vanilla; every other material belongs to this mod.
	private static ResourceLocation resource(String id) {
		return id.equals("iron_ingot") ? ResourceLocation.withDefaultNamespace(id) : ResourceLocation.fromNamespaceAndPath(MODID, id);
	}
}
