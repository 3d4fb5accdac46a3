/*
 * Drives the hunter chest end to end through the test Game's client. open sets a 1920 x 1080
 * window at GUI scale 2 and has the player place the chest at CHEST and open it with right clicks.
 * click then presses at fixed panel coordinates, offset by LEFT and TOP, to change storage pages,
 * choose workshop tabs and recipes, and craft. The tests check the server menu, the block entity's
 * slots, the hopper capability, the block's animation state and drops, and the JEI registration.
 * The coordinates hold only for the GUI size open sets, so open must come first in each test.
 */
package net.mcreator.minehuntercraftgn.world.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiRegistrations;
import net.mcreator.minehuntercraftgn.block.ChestHunterBlock;
import net.mcreator.minehuntercraftgn.block.entity.ChestHunterTileEntity;
import net.mcreator.minehuntercraftgn.client.gui.GuiHunterChestScreen;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.integration.HunterChestJeiPlugin;
import net.mcreator.minehuntercraftgn.integration.HunterChestJeiPlugin.HunterChestRecipe;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

class HunterChestTest {
	/** Where the player, standing at the spawn looking along +z and down, aims; the chest's part stands behind it. */
	static final BlockPos CHEST = new BlockPos(0, Game.GROUND, 2);

	@AfterEach
	void releaseKeys() {
		KeyMapping.releaseAll();
	}

	static void use(Game game, ItemStack stack, BlockPos pos) {
		game.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		// Uses the stack on the top face of pos through the server's game mode, without any client
		// input.
		game.player.gameMode.useItemOn(game.player, game.level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
	}

	static void rightClick(Game game) {
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		// The tick lets the client act on the held button before it is released.
		game.tick();
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
	}

	/** The player places the chest from its item where it aims and right-clicks it with the emptied hand; returns the server's menu. */
	static GuiHunterChestMenu open(Game game) {
		// 1920 x 1080 at scale 2 gives the 960 x 540 GUI that LEFT and TOP assume.
		game.client.getWindow().setSize(1920, 1080, 2);
		// Yaw 0 faces +z and pitch 35 looks down at the ground block CHEST.
		game.player.moveTo(0.5, Game.GROUND, 0.5, 0, 35);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.CHEST_HUNTER.get()));
		game.tick();
		rightClick(game);
		rightClick(game);
		// Null when any other menu is open.
		return game.player.containerMenu instanceof GuiHunterChestMenu menu ? menu : null;
	}

	static ChestHunterTileEntity chest(Game game) {
		// Throws ClassCastException if another kind of block entity stands at CHEST.
		return (ChestHunterTileEntity) game.level.getBlockEntity(CHEST);
	}

	/** The screen's panel (430 x 240) is centred in the 960 x 540 GUI. */
	static final int LEFT = (960 - 430) / 2, TOP = (540 - 240) / 2;

	/** A left click at (x, y) of the chest screen's panel. */
	static void click(Game game, int x, int y) {
		game.client.moveMouse(LEFT + x, TOP + y);
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		// Press and release happen with no tick in between.
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
	}

	static int held(Game game, Item item) {
		// Sums counts over the main inventory list only, across every stack of the item.
		return game.player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
	}

	static void craft(Game game) {
		click(game, 300, 215);
	}

	/** Opens the workshop, picks the great sword category and the first recipe in its list, the great iron sword. */
	static void pickGreatIronSword(Game game) {
		click(game, 210, 10);
		// Category tabs sit 34 pixels apart from x 148, in the order of the enum's ordinals.
		click(game, 148 + 34 * HunterWeaponCatalog.Category.GREATSWORD.ordinal(), 10);
		click(game, 300, 64);
	}

	@Test
	void rightClickingTheChestOpensItsScreenWhichShowsAWeaponsElementAndTheOwnedMaterialsAndForgesAGreatSword() {
		Game game = Game.start();
		GuiHunterChestMenu server = open(game);
		// The client's screen shows the same container id as the server's menu.
		assertTrue(game.client.screen instanceof GuiHunterChestScreen screen && screen.getMenu() == game.client.player.containerMenu
				&& screen.getMenu().containerId == server.containerId);
		game.player.getInventory().setItem(1, new ItemStack(MinehuntercraftgnModItems.CHICKEN_DECAPITATOR.get()));
		game.player.getInventory().add(new ItemStack(Items.IRON_INGOT, 4));
		game.tick();
		// The sword in hotbar slot 1, hovered in the storage view.
		game.client.moveMouse(LEFT + 20 + 18 + 8, TOP + 179 + 8);
		assertTrue(game.frame().drawn().stream().anyMatch(d -> d.kind().equals("tooltip") && d.text().contains("tooltip.minehuntercraftgn.weapon_element")));

		pickGreatIronSword(game);
		assertEquals(HunterWeaponCatalog.Category.GREATSWORD, server.getCategory());
		GuiGraphics frame = game.frame();
		assertTrue(frame.drawn().stream().anyMatch(d -> d.item() != null && d.item().is(MinehuntercraftgnModItems.PETRIFIED_BLADE.get())));
		// The material counter reads 4/3: four iron ingots owned, three needed.
		assertTrue(frame.drawn().stream().anyMatch(d -> "4/3".equals(d.text())));
		craft(game);
		// Crafting used three of the four ingots.
		assertEquals(1, held(game, Items.IRON_INGOT));
		assertEquals(1, held(game, MinehuntercraftgnModItems.GREAT_IRON_SWORD.get()));
	}

	@Test
	void eachPageShowsItsOwnSixtyChestSlotsAndHoppersReachAllOfThem() {
		Game game = Game.start();
		GuiHunterChestMenu menu = open(game);
		game.player.getInventory().setItem(1, new ItemStack(Items.BONE, 5));
		game.tick();
		// (193, 5) moves to the next storage page; (181, 5) moves back.
		click(game, 193, 5);
		// Shift-click on the bones in hotbar slot 1: they move once, into the second page.
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		click(game, 20 + 18 + 8, 179 + 8);
		game.client.releaseKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		// SLOTS_PER_PAGE is the index of the first slot on the second page.
		assertEquals(5, chest(game).getItem(GuiHunterChestMenu.SLOTS_PER_PAGE).getCount());
		assertEquals(0, held(game, Items.BONE));
		click(game, 181, 5);
		click(game, 181, 5);
		// The second click back still leaves the page at 0.
		assertEquals(0, menu.getPage());
		assertTrue(menu.getSlot(0).getItem().isEmpty());

		IItemHandler hopper = Capabilities.ItemHandler.BLOCK.getCapability(game.level, CHEST, null, Direction.UP);
		// 960 slots in all, 16 pages of 60.
		assertEquals(960, hopper.getSlots());
		// The last slot, 959, is slot 59 of page 15.
		assertTrue(hopper.insertItem(959, new ItemStack(Items.WHEAT), false).isEmpty());
		for (int i = 0; i < 20; i++)
			click(game, 193, 5);
		assertEquals(15, menu.getPage());
		assertTrue(menu.getSlot(59).getItem().is(Items.WHEAT));
		// The hopper reaches the page-2 bones even though the open menu shows page 15.
		assertEquals(5, hopper.extractItem(GuiHunterChestMenu.SLOTS_PER_PAGE, 64, false).getCount());
	}

	@Test
	void theWorkshopTakesChestMaterialsFirstCraftsArmourAndCombinationsAndNothingWhenShort() {
		Game game = Game.start();
		GuiHunterChestMenu menu = open(game);
		chest(game).setItem(0, new ItemStack(Items.IRON_INGOT, 2));
		game.player.getInventory().setItem(1, new ItemStack(Items.IRON_INGOT, 2));
		pickGreatIronSword(game);
		// Three ingots are needed: the first craft takes both from the chest and one from the
		// inventory, emptying chest slot 0.
		craft(game);
		assertTrue(chest(game).getItem(0).isEmpty());
		// With one ingot left the second craft makes nothing, so the counts stay at 1 and 1.
		craft(game);
		assertEquals(1, held(game, Items.IRON_INGOT));
		assertEquals(1, held(game, MinehuntercraftgnModItems.GREAT_IRON_SWORD.get()));

		game.player.getInventory().add(new ItemStack(MinehuntercraftgnModItems.MONSTER_BONE_S.get()));
		List<HunterCombinationCatalog.CombinationRecipe> combinations = HunterCombinationCatalog.RECIPES;
		// The knife's index in the combination list decides its page and row.
		int knife = IntStream.range(0, combinations.size()).filter(i -> combinations.get(i).output().getPath().equals("knife")).findFirst().getAsInt();
		// Opens the combination tab.
		click(game, 385, 10);
		// Thirteen combinations to a page of the list.
		for (int page = 0; page < knife / 13; page++)
			click(game, 410, 50);
		// For example, index 30 takes two page clicks and sits in row 4, at y 65 + 44 = 109.
		click(game, 300, 65 + knife % 13 * 11);
		craft(game);
		assertEquals(1, menu.getCombinationResult());
		// The knife used up the last iron ingot.
		assertEquals(0, held(game, Items.IRON_INGOT));
		assertEquals(1, held(game, MinehuntercraftgnModItems.KNIFE.get()));

		game.player.getInventory().add(new ItemStack(Items.IRON_INGOT));
		game.player.getInventory().add(new ItemStack(MinehuntercraftgnModItems.WARM_PELT.get()));
		// Opens the armour tab.
		click(game, 350, 10);
		int leather = HunterArmorCatalog.ArmorSet.LEATHER.ordinal();
		// The sets sit in a grid three wide, 40 pixels between columns and 31 between rows;
		// ordinal 4 would be column 1, row 1, at (341, 95).
		click(game, 301 + leather % 3 * 40, 64 + leather / 3 * 31);
		// This pick selects the piece to make; the helmet is the result here.
		click(game, 300, 142);
		craft(game);
		assertEquals(0, held(game, MinehuntercraftgnModItems.WARM_PELT.get()));
		assertEquals(1, held(game, MinehuntercraftgnModItems.LEATHER_ARMOR_HELMET.get()));
	}

	@Test
	void theChestStandsOnTwoBlocksThatOpenAndCloseWithItsScreenAndBreakTogetherDroppingItsItems() {
		Game game = Game.start();
		open(game);
		// The chest's second block sits one step south, on the +z side.
		BlockPos part = CHEST.south();
		assertEquals(1, game.level.getBlockState(CHEST).getValue(ChestHunterBlock.ANIMATION));
		game.client.pressKey(GLFW.GLFW_KEY_ESCAPE);
		// ANIMATION is 1 while the screen is open and 2 after Escape closes it.
		assertEquals(2, game.level.getBlockState(CHEST).getValue(ChestHunterBlock.ANIMATION));
		// Using the second block with an empty hand opens the same menu and screen.
		use(game, ItemStack.EMPTY, part);
		assertTrue(game.player.containerMenu instanceof GuiHunterChestMenu);
		assertTrue(game.client.screen instanceof GuiHunterChestScreen);

		// Slot 700 lies on page 11, away from the first page.
		chest(game).setItem(700, new ItemStack(Items.BONE, 7));
		// Breaking the second block also removes the main one, drops the seven bones and drops the
		// chest as a single item.
		game.player.gameMode.destroyBlock(part);
		assertTrue(game.level.getBlockState(CHEST).isAir());
		List<ItemEntity> drops = game.level.getEntitiesOfClass(ItemEntity.class, new AABB(CHEST).inflate(2));
		assertEquals(7, drops.stream().filter(e -> e.getItem().is(Items.BONE)).mapToInt(e -> e.getItem().getCount()).sum());
		assertEquals(1, drops.stream().filter(e -> e.getItem().is(MinehuntercraftgnModItems.CHEST_HUNTER.get())).count());
		// The server closes the menu of the broken chest, and with it the client's screen.
		game.tick();
		assertNull(game.client.screen);
	}

	static long texts(IRecipeCategory<HunterChestRecipe> category, HunterChestRecipe recipe, Game game) {
		GuiGraphics graphics = new GuiGraphics(game.client, game.client.renderBuffers().bufferSource());
		JeiRegistrations.draw(category, recipe, graphics);
		// Counts only the text draw calls that JEI's drawing of the recipe made.
		return graphics.drawn().stream().filter(d -> d.kind().equals("text")).count();
	}

	@SuppressWarnings("unchecked")
	@Test
	void jeiListsEveryWorkshopRecipeUnderTheHunterChestWithItsMaterialsAndChance() {
		Game game = Game.start();
		JeiRegistrations jei = ModLoader.jei();
		List<Object> recipes = jei.recipes.get(HunterChestJeiPlugin.TYPE);
		// JEI holds one recipe for each weapon, armour and combination entry.
		assertEquals(HunterWeaponCatalog.RECIPES.size() + HunterArmorCatalog.RECIPES.size() + HunterCombinationCatalog.RECIPES.size(), recipes.size());
		assertEquals(List.of(MinehuntercraftgnModBlocks.CHEST_HUNTER.get()), jei.catalysts.get(HunterChestJeiPlugin.TYPE));
		IRecipeCategory<HunterChestRecipe> category = (IRecipeCategory<HunterChestRecipe>) jei.categories.stream().filter(c -> c.getRecipeType().equals(HunterChestJeiPlugin.TYPE)).findFirst().orElseThrow();
		HunterChestRecipe sword = (HunterChestRecipe) recipes.stream().filter(r -> ((HunterChestRecipe) r).id().getPath().equals("hunter_chest/weapon/great_iron_sword")).findFirst().orElseThrow();
		HunterChestRecipe knife = (HunterChestRecipe) recipes.stream().filter(r -> ((HunterChestRecipe) r).id().getPath().equals("hunter_chest/combination/knife")).findFirst().orElseThrow();

		List<JeiRegistrations.Slot> slots = JeiRegistrations.layout(category, sword).slots;
		assertEquals(2, slots.size());
		// The sword's single input slot asks for three iron ingots.
		assertTrue(!slots.get(0).output && slots.get(0).stacks.get(0).is(Items.IRON_INGOT) && slots.get(0).stacks.get(0).getCount() == 3);
		assertTrue(slots.get(1).output && slots.get(1).stacks.get(0).is(MinehuntercraftgnModItems.GREAT_IRON_SWORD.get()));
		assertEquals(1, texts(category, sword, game));
		// The sword's drawing adds one text line and the knife's two.
		assertEquals(2, texts(category, knife, game));
	}
}
