// Stand-in for Minecraft's Items: the vanilla items the mod names, registered as minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Tool;

public class Items {
	/**
	 * Every tool below is a plain Item that shares this one Tool component, with default speed 1
	 * and no block rules. In the game, shovels, pickaxes and hoes are tiered digger items, and
	 * their Tool component comes from the tier.
	 */
	private static final Tool TOOL = new Tool(1.0F, 1);
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
	public static final Item BONE = register("bone", new Item(new Item.Properties()));
	public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
	/**
	 * Block entries such as this one are plain Items here, not BlockItems as in the game, so using
	 * them places nothing.
	 */
	public static final Item STONE = register("stone", new Item(new Item.Properties()));
	public static final Item BONE_MEAL = register("bone_meal", new BoneMealItem(new Item.Properties()));
	public static final Item WHITE_WOOL = register("white_wool", new Item(new Item.Properties()));
	public static final Item SAND = register("sand", new Item(new Item.Properties()));
	public static final Item RED_MUSHROOM = register("red_mushroom", new Item(new Item.Properties()));
	public static final Item PACKED_ICE = register("packed_ice", new Item(new Item.Properties()));
	public static final Item HONEY_BOTTLE = register("honey_bottle", new Item(new Item.Properties().stacksTo(16)));
	public static final Item HONEYCOMB = register("honeycomb", new Item(new Item.Properties()));
	public static final Item BROWN_MUSHROOM = register("brown_mushroom", new Item(new Item.Properties()));
	public static final Item WOODEN_SHOVEL = register("wooden_shovel", new Item(new Item.Properties().durability(59).component(DataComponents.TOOL, TOOL)));
	public static final Item WOODEN_PICKAXE = register("wooden_pickaxe", new Item(new Item.Properties().durability(59).component(DataComponents.TOOL, TOOL)));
	public static final Item WOODEN_HOE = register("wooden_hoe", new Item(new Item.Properties().durability(59).component(DataComponents.TOOL, TOOL)));
	public static final Item STONE_SHOVEL = register("stone_shovel", new Item(new Item.Properties().durability(131).component(DataComponents.TOOL, TOOL)));
	public static final Item STONE_PICKAXE = register("stone_pickaxe", new Item(new Item.Properties().durability(131).component(DataComponents.TOOL, TOOL)));
	public static final Item STONE_HOE = register("stone_hoe", new Item(new Item.Properties().durability(131).component(DataComponents.TOOL, TOOL)));
	public static final Item IRON_SHOVEL = register("iron_shovel", new Item(new Item.Properties().durability(250).component(DataComponents.TOOL, TOOL)));
	public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item(new Item.Properties().durability(250).component(DataComponents.TOOL, TOOL)));
	public static final Item IRON_HOE = register("iron_hoe", new Item(new Item.Properties().durability(250).component(DataComponents.TOOL, TOOL)));
	public static final Item GOLDEN_SHOVEL = register("golden_shovel", new Item(new Item.Properties().durability(32).component(DataComponents.TOOL, TOOL)));
	public static final Item GOLDEN_PICKAXE = register("golden_pickaxe", new Item(new Item.Properties().durability(32).component(DataComponents.TOOL, TOOL)));
	public static final Item GOLDEN_HOE = register("golden_hoe", new Item(new Item.Properties().durability(32).component(DataComponents.TOOL, TOOL)));
	public static final Item DIAMOND_SHOVEL = register("diamond_shovel", new Item(new Item.Properties().durability(1561).component(DataComponents.TOOL, TOOL)));
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(new Item.Properties().durability(1561).component(DataComponents.TOOL, TOOL)));
	public static final Item DIAMOND_HOE = register("diamond_hoe", new Item(new Item.Properties().durability(1561).component(DataComponents.TOOL, TOOL)));
	public static final Item NETHERITE_SHOVEL = register("netherite_shovel", new Item(new Item.Properties().durability(2031).component(DataComponents.TOOL, TOOL)));
	public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new Item(new Item.Properties().durability(2031).component(DataComponents.TOOL, TOOL)));
	public static final Item NETHERITE_HOE = register("netherite_hoe", new Item(new Item.Properties().durability(2031).component(DataComponents.TOOL, TOOL)));
	public static final Item IRON_AXE = register("iron_axe", new AxeItem(Tiers.IRON, new Item.Properties()));
	/**
	 * Shears, flint and steel, the brush and the on-a-stick items are plain Items here and lack
	 * the behaviour their own classes have in the game.
	 */
	public static final Item SHEARS = register("shears", new Item(new Item.Properties().durability(238).component(DataComponents.TOOL, TOOL)));
	public static final Item FLINT_AND_STEEL = register("flint_and_steel", new Item(new Item.Properties().durability(64)));
	public static final Item BRUSH = register("brush", new Item(new Item.Properties().durability(64)));
	public static final Item CARROT_ON_A_STICK = register("carrot_on_a_stick", new Item(new Item.Properties().durability(25)));
	public static final Item WARPED_FUNGUS_ON_A_STICK = register("warped_fungus_on_a_stick", new Item(new Item.Properties().durability(100)));
	public static final Item FIRE_CHARGE = register("fire_charge", new Item(new Item.Properties()));
	public static final Item SNOWBALL = register("snowball", new Item(new Item.Properties().stacksTo(16)));
	/**
	 * The fish have no food component here, whereas the game's raw fish are edible.
	 */
	public static final Item COD = register("cod", new Item(new Item.Properties()));
	public static final Item SALMON = register("salmon", new Item(new Item.Properties()));
	public static final Item PUFFERFISH = register("pufferfish", new Item(new Item.Properties()));
	public static final Item TROPICAL_FISH = register("tropical_fish", new Item(new Item.Properties()));
	public static final Item SLIME_BALL = register("slime_ball", new Item(new Item.Properties()));
	public static final Item CARROT = register("carrot", new Item(new Item.Properties().food(food(3, 0.6F))));
	public static final Item SWEET_BERRIES = register("sweet_berries", new Item(new Item.Properties().food(food(2, 0.1F))));
	public static final Item BEEF = register("beef", new Item(new Item.Properties().food(food(3, 0.3F))));
	public static final Item FISHING_ROD = register("fishing_rod", new FishingRodItem(new Item.Properties().durability(64)));

	private static FoodProperties food(int nutrition, float saturationModifier) {
		return new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturationModifier).build();
	}

	private static Item register(String name, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
	}
}
