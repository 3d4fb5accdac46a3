/*
 * Holds fixed per-weapon upgrade tables for dual blades and reads or writes the current level in a
 * stack's custom data. PATHS maps a registry path in the mod namespace to a Path, which lists
 * attack, sharpness, optional element and the cost of each level. Public queries resolve the Path
 * with pathFor, then index it by getLevel or a given level. Stacks with no table get neutral
 * results: 0, null, the base name or the caller's fallback. upgrade and setLevel rewrite the level
 * and reset damage. They also re-sharpen ClassicDualBladeItem stacks so the item shows its new
 * state.
 */
package net.mcreator.minehuntercraftgn.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.mcreator.minehuntercraftgn.item.ClassicDualBladeItem;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class DualBladeUpgradeCatalog {
    private static final String MODID = "minehuntercraftgn";
    /**
     * Integer key in the stack's custom data tag; when missing, the level is treated as 1.
     */
    private static final String LEVEL_KEY = "DualBladeUpgradeLevel";
    /**
     * Each entry gives attack per level, sharpness per level, and then the costs for levels 2, 3
     * and onward in order. Every table here has one fewer cost than attack values, so
     * petrified_daggers with 5 attacks lists 4 costs for levels 2 to 5.
     */
    private static final Map<String, Path> PATHS = Map.ofEntries(
            entry("petrified_daggers", path(new int[] { 60, 80, 90, 100, 110 },
                    sh(h(8, 8, 12, 0), h(8, 10, 14, 0), h(8, 8, 22, 0), h(8, 8, 14, 12), h(10, 6, 12, 20)),
                    point(PetrifieldSwordUpgradeCatalog.PointType.ORE, 4),
                    point(PetrifieldSwordUpgradeCatalog.PointType.ORE, 6, "shiny_beetle", 2),
                    point(PetrifieldSwordUpgradeCatalog.PointType.INSECT, 5, "bealite_ore", 1, "might_seed", 4),
                    point(PetrifieldSwordUpgradeCatalog.PointType.INSECT, 5, "dragonniteore", 2, "r_ludroth_claw", 2))),
            entry("twin_dagger_l",
                    path(new int[] { 70, 80, 100, 110, 120 },
                            sh(h(8, 10, 12, 0), h(8, 8, 10, 10), h(8, 8, 14, 12), h(8, 8, 14, 14),
                                    h(8, 8, 16, 20)),
                            cost("iron_ingot", 2, "disc_stone", 2),
                            point(PetrifieldSwordUpgradeCatalog.PointType.ORE, 6, "bealite_ore", 2, "machalite_ore", 2),
                            point(PetrifieldSwordUpgradeCatalog.PointType.ORE, 8, "dragonniteore", 2, "iron_ingot", 4),
                            point(PetrifieldSwordUpgradeCatalog.PointType.ORE, 10, "light_cristal", 1))),
            entry("twin_dagger_d",
                    path(new int[] { 70, 80, 100, 110, 120 },
                            sh(h(8, 10, 12, 0), h(8, 8, 10, 10), h(8, 8, 14, 12), h(8, 8, 14, 14),
                                    h(8, 8, 16, 20)),
                            cost("iron_ingot", 2, "disc_stone", 2),
                            point(PetrifieldSwordUpgradeCatalog.PointType.ORE, 6, "bealite_ore", 2, "machalite_ore", 2),
                            point(PetrifieldSwordUpgradeCatalog.PointType.ORE, 8, "dragonniteore", 2, "iron_ingot", 4),
                            point(PetrifieldSwordUpgradeCatalog.PointType.ORE, 10, "light_cristal", 1))),
            entry("bone_scythes",
                    path(new int[] { 80, 100, 110, 130, 140 },
                            sh(h(8, 8, 14, 0), h(8, 8, 16, 0),
                                    h(8, 10, 18, 0), h(8, 10, 24, 0),
                                    h(8, 8, 18, 8)),
                            cost("brute_bone", 4, "sharp_claw", 4),
                            point(PetrifieldSwordUpgradeCatalog.PointType.BONE, 6, "monster_bone_l", 2, "sharp_fang",
                                    4),
                            point(PetrifieldSwordUpgradeCatalog.PointType.BONE, 8, "hercudrome", 4, "velocidrome_claw",
                                    2),
                            point(PetrifieldSwordUpgradeCatalog.PointType.BONE, 10, "monster_bone_plus", 2,
                                    "rath_wingtalon", 4))),
            entry("bone_scythes_left",
                    path(new int[] { 80, 100, 110, 130, 140 },
                            sh(h(8, 8, 14, 0), h(8, 8, 16, 0),
                                    h(8, 10, 18, 0), h(8, 10, 24, 0),
                                    h(8, 8, 18, 8)),
                            cost("brute_bone", 4, "sharp_claw", 4),
                            point(PetrifieldSwordUpgradeCatalog.PointType.BONE, 6, "monster_bone_l", 2, "sharp_fang",
                                    4),
                            point(PetrifieldSwordUpgradeCatalog.PointType.BONE, 8, "hercudrome", 4, "velocidrome_claw",
                                    2),
                            point(PetrifieldSwordUpgradeCatalog.PointType.BONE, 10, "monster_bone_plus", 2,
                                    "rath_wingtalon", 4))),
            entry("dual_piercers", path(new int[] { 80, 90, 130 },
                    sh(h(8, 8, 12, 10), h(8, 8, 10, 14), h(12, 8, 12, 18)),
                    point(PetrifieldSwordUpgradeCatalog.PointType.GREAT_MACCAO, 8, "bealite_ore", 4, "champions_crest",
                            1),
                    point(PetrifieldSwordUpgradeCatalog.PointType.GREAT_MACCAO, 10, "rath_wingtalon", 4, "lava_nugget",
                            3))),
            entry("vprey_clawns",
                    path(new int[] { 80, 90, 120 },
                            sh(h(8, 8, 12, 0), h(8, 8, 12, 10), h(8, 8, 12, 18)),
                            point(PetrifieldSwordUpgradeCatalog.PointType.VELOCIDROME, 8, "velocidrome_head", 2,
                                    "kutku_webbing", 2),
                            point(PetrifieldSwordUpgradeCatalog.PointType.VELOCIDROME, 10, "garuga_mane", 2,
                                    "pale_bone", 1))),
            entry("cerulean_axes",
                    path(new int[] { 90, 100, 120 },
                            sh(h(8, 10, 24, 0), h(8, 10, 16, 12), h(8, 8, 14, 20)),
                            point(PetrifieldSwordUpgradeCatalog.PointType.ARZUROS, 8, "lagombi_plastron", 4),
                            point(PetrifieldSwordUpgradeCatalog.PointType.ARZUROS, 10, "volvi_rickrack", 4,
                                    "dragonniteore", 4))),
            entry("cerulean_axes_left",
                    path(new int[] { 90, 100, 120 },
                            sh(h(8, 10, 24, 0), h(8, 10, 16, 12), h(8, 8, 14, 20)),
                            point(PetrifieldSwordUpgradeCatalog.PointType.ARZUROS, 8, "lagombi_plastron", 4),
                            point(PetrifieldSwordUpgradeCatalog.PointType.ARZUROS, 10, "volvi_rickrack", 4,
                                    "dragonniteore", 4))),
            entry("yukumo_duo", path(new int[] { 70, 90, 120 },
                    sh(h(8, 8, 14, 10), h(10, 8, 12, 14), h(8, 8, 14, 18)),
                    cost("yukumo_wood", 1, "bealite_ore", 4, "godbug", 5),
                    cost("yukumo_wood", 2, "lava_nugget", 3, "yukumo_ticket", 1))),
            entry("hurricane", path(new int[] { 80, 100, 130 },
                    sh(h(10, 8, 12, 10), h(10, 8, 14, 14), h(8, 8, 16, 18)),
                    cost("dragonniteore", 5, "earth_crystal", 20, "bealite_ore", 10),
                    cost("commendation", 1, "lava_nugget", 5, "disc_stone", 10))),
            entry("hurricane_left", path(new int[] { 80, 100, 130 },
                    sh(h(10, 8, 12, 10), h(10, 8, 14, 14), h(8, 8, 16, 18)),
                    cost("dragonniteore", 5, "earth_crystal", 20, "bealite_ore", 10),
                    cost("commendation", 1, "lava_nugget", 5, "disc_stone", 10))),
            entry("talon_carvers",
                    path(new int[] { 100, 110, 140 },
                            sh(h(8, 8, 16, 0), h(8, 10, 14, 10), h(10, 8, 14, 18)),
                            cost("malfestio_wingtalon", 4, "ceanataur_claw", 4, "nibelsnarf_claw", 2),
                            cost("tigrex_claw", 4, "mizutsune_claw", 4, "gore_magala_ripclaw", 2))),
            entry("talon_carvers_left",
                    path(new int[] { 100, 110, 140 },
                            sh(h(8, 8, 16, 0), h(8, 10, 14, 10), h(10, 8, 14, 18)),
                            cost("malfestio_wingtalon", 4, "ceanataur_claw", 4, "nibelsnarf_claw", 2),
                            cost("tigrex_claw", 4, "mizutsune_claw", 4, "gore_magala_ripclaw", 2))),
            entry("kut_ku_pair",
                    elementPath(new int[] { 100, 110, 130 },
                            sh(h(8, 8, 16, 0), h(8, 8, 18, 0), h(10, 8, 14, 18)),
                            new int[] { 10, 13, 15 },
                            point(PetrifieldSwordUpgradeCatalog.PointType.YIAN_KUT_KU, 8, "rathian_webbing", 2,
                                    "unknown_skull", 2, "hot_drink", 4),
                            point(PetrifieldSwordUpgradeCatalog.PointType.YIAN_KUT_KU, 12, "smagala_prismwing", 2,
                                    "monster_bone_plus", 2))));

    private DualBladeUpgradeCatalog() {
    }

    /**
     * The namespace must be the mod's, so an item from another namespace with a matching path gets
     * no table.
     */
    public static Path pathFor(ItemStack stack) {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return key != null && MODID.equals(key.getNamespace()) ? PATHS.get(key.getPath()) : null;
    }

    public static int getLevel(ItemStack stack) {
        Path p = pathFor(stack);
        if (p == null)
            return 0;
        CustomData d = stack.get(DataComponents.CUSTOM_DATA);
        CompoundTag t = d == null ? new CompoundTag() : d.copyTag();
        // The stored level is clamped to 1..maxLevel, so a saved 7 on a three-level path reads as
        // 3.
        return Math.clamp(t.contains(LEVEL_KEY) ? t.getInt(LEVEL_KEY) : 1, 1, p.maxLevel());
    }

    /**
     * Appends the level after the §6 formatting code to the given name; items without a table keep
     * the name unchanged.
     */
    public static Component displayName(Component base, ItemStack stack) {
        return pathFor(stack) == null ? base : base.copy().append(Component.literal(" §6Lv" + getLevel(stack)));
    }

    public static int getMaxLevel(ItemStack stack) {
        Path p = pathFor(stack);
        return p == null ? 0 : p.maxLevel();
    }

    public static int getAttackAtLevel(ItemStack stack, int level) {
        Path p = pathFor(stack);
        return p == null ? 0 : p.attackAt(level);
    }

    /**
     * Out-of-range levels are clamped by Path; stacks without a table get a fixed default of
     * 8/8/12/0/0.
     */
    public static Sharpness getSharpnessAtLevel(ItemStack stack, int level) {
        Path p = pathFor(stack);
        return p == null ? new Sharpness(8, 8, 12, 0, 0) : p.sharpnessAt(level);
    }

    /**
     * Uses the current level. The fallback is returned both for stacks without a table and for
     * tables with no element values.
     */
    public static int getElementPower(ItemStack stack, int fallback) {
        Path p = pathFor(stack);
        return p == null ? fallback : p.elementAt(getLevel(stack), fallback);
    }

    /**
     * 50 extra durability per level above 1, e.g. level 3 gives 100.
     */
    public static int getBonusDurability(ItemStack stack) {
        Path p = pathFor(stack);
        return p == null ? 0 : Math.max(0, getLevel(stack) - 1) * 50;
    }

    public static PetrifieldSwordUpgradeCatalog.UpgradeCost getNextCost(ItemStack stack) {
        Path p = pathFor(stack);
        // costFor returns null both for stacks at their cap and for stacks without a table.
        return p == null ? null : p.costFor(getLevel(stack) + 1);
    }

    /**
     * Refuses at the cap. Otherwise it stores level + 1, fully repairs the stack and resharpens
     * classic blades.
     */
    public static boolean upgrade(ItemStack stack) {
        Path p = pathFor(stack);
        if (p == null || getLevel(stack) >= p.maxLevel())
            return false;
        CustomData d = stack.get(DataComponents.CUSTOM_DATA);
        CompoundTag t = d == null ? new CompoundTag() : d.copyTag();
        // getLevel is read before the new component is set, so this is the old level plus one.
        t.putInt(LEVEL_KEY, getLevel(stack) + 1);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(t));
        stack.setDamageValue(0);
        if (stack.getItem() instanceof ClassicDualBladeItem)
            ClassicDualBladeItem.sharpen(stack);
        return true;
    }

    /**
     * Forces any level, clamped to 1..maxLevel, with the same repair and sharpen steps as upgrade;
     * stacks without a table are left untouched.
     */
    public static void setLevel(ItemStack stack, int level) {
        Path p = pathFor(stack);
        if (p == null)
            return;
        CustomData d = stack.get(DataComponents.CUSTOM_DATA);
        CompoundTag t = d == null ? new CompoundTag() : d.copyTag();
        t.putInt(LEVEL_KEY, Math.clamp(level, 1, p.maxLevel()));
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(t));
        stack.setDamageValue(0);
        if (stack.getItem() instanceof ClassicDualBladeItem)
            ClassicDualBladeItem.sharpen(stack);
    }

    /**
     * Converts the table's attack to a damage value by dividing by 20, e.g. attack 80 gives 4.0.
     */
    public static double scaleDamage(ItemStack stack, double fallback) {
        Path p = pathFor(stack);
        return p == null ? fallback : p.attackAt(getLevel(stack)) / 20.0;
    }

    private static Map.Entry<String, Path> entry(String id, Path path) {
        return Map.entry(id, path);
    }

    private static Sharpness[] sh(Sharpness... v) {
        return v;
    }

    /**
     * Builds a sharpness entry from red, orange, yellow and green; blue is always 0 in these
     * tables.
     */
    private static Sharpness h(int r, int o, int y, int g) {
        return new Sharpness(r, o, y, g, 0);
    }

    /**
     * A path with an empty element array, so elementAt always returns the caller's fallback.
     */
    private static Path path(int[] a, Sharpness[] s, PetrifieldSwordUpgradeCatalog.UpgradeCost... c) {
        return make(a, s, new int[0], c);
    }

    private static Path elementPath(int[] a, Sharpness[] s, int[] e,
            PetrifieldSwordUpgradeCatalog.UpgradeCost... c) {
        return make(a, s, e, c);
    }

    /**
     * The order of costs sets their level: index 0 becomes level 2, index 1 level 3, and so on.
     * costFor depends on this when it reads index level - 2.
     */
    private static Path make(int[] a, Sharpness[] s, int[] e,
            PetrifieldSwordUpgradeCatalog.UpgradeCost... c) {
        ArrayList<PetrifieldSwordUpgradeCatalog.UpgradeCost> r = new ArrayList<>();
        for (int i = 0; i < c.length; i++) {
            PetrifieldSwordUpgradeCatalog.UpgradeCost x = c[i];
            // Each cost is rebuilt with its real target level in place of the 0 set by mk, keeping
            // all its other fields.
            r.add(new PetrifieldSwordUpgradeCatalog.UpgradeCost(i + 2, x.orePoints(), x.insectPoints(), x.fixedMaterials(), x.pointType(), x.pointRequirement()));
        }
        return new Path(a, s, e, List.copyOf(r));
    }

    /**
     * Material-only cost, with no point type.
     */
    private static PetrifieldSwordUpgradeCatalog.UpgradeCost cost(Object... v) {
        return mk(null, 0, v);
    }

    /**
     * Cost that adds an amount of one point type to the material list.
     */
    private static PetrifieldSwordUpgradeCatalog.UpgradeCost point(PetrifieldSwordUpgradeCatalog.PointType t,
            int pts, Object... v) {
        return mk(t, pts, v);
    }

    /**
     * The values must alternate between an id String and an Integer count. An odd count of values
     * would make v[i + 1] throw ArrayIndexOutOfBoundsException, and a wrong type would throw
     * ClassCastException.
     */
    private static PetrifieldSwordUpgradeCatalog.UpgradeCost mk(PetrifieldSwordUpgradeCatalog.PointType t,
            int pts, Object... v) {
        ArrayList<HunterWeaponCatalog.Material> r = new ArrayList<>();
        for (int i = 0; i < v.length; i += 2)
            r.add(new HunterWeaponCatalog.Material(id((String) v[i]), (Integer) v[i + 1]));
        // The target level is left at 0 here and is filled in later by make.
        return t == null ? new PetrifieldSwordUpgradeCatalog.UpgradeCost(0, 0, 0, r) : new PetrifieldSwordUpgradeCatalog.UpgradeCost(0,
                t, pts, r);
    }

    /**
     * iron_ingot resolves to the default namespace; every other id is taken from the mod's own
     * namespace.
     */
    private static ResourceLocation id(String s) {
        return "iron_ingot".equals(s) ? ResourceLocation.withDefaultNamespace(s) : ResourceLocation
                .fromNamespaceAndPath(MODID, s);
    }

    public record Sharpness(int red, int orange, int yellow, int green, int blue) {
    }

    /**
     * Per-level weapon data indexed from level 1. attack and sharpness must be the same length,
     * and costs must have maxLevel - 1 entries.
     */
    public record Path(
            int[] attack,
            Sharpness[] sharpness,
            int[] element,
            List<PetrifieldSwordUpgradeCatalog.UpgradeCost> costs) {

        /**
         * The length of the attack array sets the level cap.
         */
        int maxLevel() {
            return attack.length;
        }

        /**
         * Clamps before indexing, so level 0 or a level over the cap reads the first or last entry
         * instead of throwing.
         */
        int attackAt(int level) {
            return attack[Math.clamp(level, 1, maxLevel()) - 1];
        }

        Sharpness sharpnessAt(int level) {
            return sharpness[Math.clamp(level, 1, maxLevel()) - 1];
        }

        /**
         * Clamps to the element array's own length, not to maxLevel.
         */
        int elementAt(int level, int fallback) {
            return element.length == 0 ? fallback : element[Math.clamp(level, 1, element.length) - 1];
        }

        /**
         * Only levels 2..maxLevel have a cost; level 1 or anything beyond the cap gives null.
         */
        PetrifieldSwordUpgradeCatalog.UpgradeCost costFor(int level) {
            return level >= 2 && level <= maxLevel() ? costs.get(level - 2) : null;
        }
    }
}
