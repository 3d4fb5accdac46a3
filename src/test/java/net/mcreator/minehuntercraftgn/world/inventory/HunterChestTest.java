package net.mcreator.minehuntercraftgn.world.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.stream.IntStream;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiRegistrations;
import net.mcreator.minehuntercraftgn.block.ChestHunterBlock;
import net.mcreator.minehuntercraftgn.block.entity.ChestHunterTileEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMenus;
import net.mcreator.minehuntercraftgn.integration.HunterChestJeiPlugin;
import net.mcreator.minehuntercraftgn.integration.HunterChestJeiPlugin.HunterChestRecipe;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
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
		game.player.gameMode.useItemOn(game.player, game.level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
	}

	/** Places the chest from its item where the player aims and right-clicks it with an empty hand; returns the opened menu. */
	static GuiHunterChestMenu open(Game game) {
		game.player.moveTo(0.5, Game.GROUND, 0.5, 0, 35);
		use(game, new ItemStack(MinehuntercraftgnModItems.CHEST_HUNTER.get()), CHEST.below());
		use(game, ItemStack.EMPTY, CHEST);
		return game.player.containerMenu instanceof GuiHunterChestMenu menu ? menu : null;
	}

	static ChestHunterTileEntity chest(Game game) {
		return (ChestHunterTileEntity) game.level.getBlockEntity(CHEST);
	}

	/** A button of the chest's screen, as the client sends it to the server's menu. */
	static void press(Game game, int button) {
		game.client.gameMode.handleInventoryButtonClick(game.player.containerMenu.containerId, button);
	}

	static int held(Game game, Item item) {
		return game.player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
	}

	static void pickGreatIronSword(Game game) {
		press(game, GuiHunterChestMenu.BUTTON_CATEGORY_BASE + HunterWeaponCatalog.Category.GREATSWORD.ordinal());
		press(game, GuiHunterChestMenu.BUTTON_RECIPE_BASE);
	}

	@Test
	void rightClickingTheChestOpensItsWorkshopWhichForgesAGreatSwordFromThreeIronIngots() {
		Game game = Game.start();
		open(game);
		assertTrue(game.player.containerMenu instanceof GuiHunterChestMenu);
		game.player.getInventory().add(new ItemStack(Items.IRON_INGOT, 4));
		pickGreatIronSword(game);
		press(game, GuiHunterChestMenu.BUTTON_CRAFT);
		assertEquals(1, held(game, Items.IRON_INGOT));
		assertEquals(1, held(game, MinehuntercraftgnModItems.GREAT_IRON_SWORD.get()));
	}

	@Test
	void eachPageShowsItsOwnSixtyChestSlotsAndHoppersReachAllOfThem() {
		Game game = Game.start();
		GuiHunterChestMenu menu = open(game);
		game.player.getInventory().setItem(1, new ItemStack(Items.BONE, 5));
		press(game, GuiHunterChestMenu.BUTTON_NEXT_PAGE);
		menu.clicked(GuiHunterChestMenu.SLOTS_PER_PAGE + 28, 0, ClickType.QUICK_MOVE, game.player);
		assertEquals(5, chest(game).getItem(GuiHunterChestMenu.SLOTS_PER_PAGE).getCount());
		press(game, GuiHunterChestMenu.BUTTON_PREVIOUS_PAGE);
		press(game, GuiHunterChestMenu.BUTTON_PREVIOUS_PAGE);
		assertEquals(0, menu.getPage());
		assertTrue(menu.getSlot(0).getItem().isEmpty());

		IItemHandler hopper = Capabilities.ItemHandler.BLOCK.getCapability(game.level, CHEST, null, Direction.UP);
		assertEquals(960, hopper.getSlots());
		assertTrue(hopper.insertItem(959, new ItemStack(Items.WHEAT), false).isEmpty());
		for (int i = 0; i < 20; i++)
			press(game, GuiHunterChestMenu.BUTTON_NEXT_PAGE);
		assertEquals(15, menu.getPage());
		assertTrue(menu.getSlot(59).getItem().is(Items.WHEAT));
		assertEquals(5, hopper.extractItem(60, 64, false).getCount());
	}

	@Test
	void theWorkshopTakesChestMaterialsFirstCraftsArmourAndCombinationsAndNothingWhenShort() {
		Game game = Game.start();
		GuiHunterChestMenu menu = open(game);
		chest(game).setItem(0, new ItemStack(Items.IRON_INGOT, 2));
		game.player.getInventory().setItem(1, new ItemStack(Items.IRON_INGOT, 2));
		pickGreatIronSword(game);
		press(game, GuiHunterChestMenu.BUTTON_CRAFT);
		assertTrue(chest(game).getItem(0).isEmpty());
		press(game, GuiHunterChestMenu.BUTTON_CRAFT);
		assertEquals(1, held(game, Items.IRON_INGOT));
		assertEquals(1, held(game, MinehuntercraftgnModItems.GREAT_IRON_SWORD.get()));

		game.player.getInventory().add(new ItemStack(MinehuntercraftgnModItems.MONSTER_BONE_S.get()));
		List<HunterCombinationCatalog.CombinationRecipe> combinations = HunterCombinationCatalog.RECIPES;
		int knife = IntStream.range(0, combinations.size()).filter(i -> combinations.get(i).output().getPath().equals("knife")).findFirst().getAsInt();
		press(game, GuiHunterChestMenu.BUTTON_POTION_VIEW);
		press(game, GuiHunterChestMenu.BUTTON_COMBINATION_BASE + knife);
		press(game, GuiHunterChestMenu.BUTTON_CRAFT);
		assertEquals(1, menu.getCombinationResult());
		assertEquals(0, held(game, Items.IRON_INGOT));
		assertEquals(1, held(game, MinehuntercraftgnModItems.KNIFE.get()));

		game.player.getInventory().add(new ItemStack(Items.IRON_INGOT));
		game.player.getInventory().add(new ItemStack(MinehuntercraftgnModItems.WARM_PELT.get()));
		press(game, GuiHunterChestMenu.BUTTON_ARMOR_SET_BASE + HunterArmorCatalog.ArmorSet.LEATHER.ordinal());
		press(game, GuiHunterChestMenu.BUTTON_ARMOR_RECIPE_BASE);
		press(game, GuiHunterChestMenu.BUTTON_CRAFT);
		assertEquals(0, held(game, MinehuntercraftgnModItems.WARM_PELT.get()));
		assertEquals(1, held(game, MinehuntercraftgnModItems.LEATHER_ARMOR_HELMET.get()));
	}

	@Test
	void theChestStandsOnTwoBlocksThatOpenAndBreakTogetherDroppingItsItems() {
		Game game = Game.start();
		open(game);
		BlockPos part = CHEST.south();
		assertEquals(1, game.level.getBlockState(CHEST).getValue(ChestHunterBlock.ANIMATION));
		game.player.closeContainer();
		assertEquals(2, game.level.getBlockState(CHEST).getValue(ChestHunterBlock.ANIMATION));
		use(game, ItemStack.EMPTY, part);
		assertTrue(game.player.containerMenu instanceof GuiHunterChestMenu);

		chest(game).setItem(700, new ItemStack(Items.BONE, 7));
		game.player.gameMode.destroyBlock(part);
		assertTrue(game.level.getBlockState(CHEST).isAir());
		List<ItemEntity> drops = game.level.getEntitiesOfClass(ItemEntity.class, new AABB(CHEST).inflate(2));
		assertEquals(7, drops.stream().filter(e -> e.getItem().is(Items.BONE)).mapToInt(e -> e.getItem().getCount()).sum());
		assertEquals(1, drops.stream().filter(e -> e.getItem().is(MinehuntercraftgnModItems.CHEST_HUNTER.get())).count());
	}

	static void click(Game game, int x, int y) {
		game.client.moveMouse(x, y);
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
	}

	@Test
	void theChestScreenSendsItsClicksToTheServerMenuAndListsTheCategorysWeapons() {
		Game game = Game.start();
		GuiHunterChestMenu server = open(game);
		game.client.getWindow().setSize(1920, 1080, 2);
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
		buf.writeBlockPos(CHEST);
		MenuScreens.open(game.client, MinehuntercraftgnModMenus.GUI_HUNTER_CHEST.get().create(server.containerId, game.client.player.getInventory(), buf), Component.literal("Chest Hunter"));
		int left = (960 - 430) / 2, top = (540 - 240) / 2;
		click(game, left + 210, top + 10);
		assertFalse(server.isStorageView());
		click(game, left + 143 + 34 * HunterWeaponCatalog.Category.GREATSWORD.ordinal() + 5, top + 10);
		assertEquals(HunterWeaponCatalog.Category.GREATSWORD, server.getCategory());
		click(game, left + 300, top + 59 + 16 + 5);
		assertEquals(1, server.getSelectedRecipeIndex());
		assertTrue(game.frame().drawn().stream().anyMatch(d -> d.item() != null && d.item().is(MinehuntercraftgnModItems.GREAT_IRON_SWORD.get())));
	}

	static long texts(IRecipeCategory<HunterChestRecipe> category, HunterChestRecipe recipe, Game game) {
		GuiGraphics graphics = new GuiGraphics(game.client, game.client.renderBuffers().bufferSource());
		JeiRegistrations.draw(category, recipe, graphics);
		return graphics.drawn().stream().filter(d -> d.kind().equals("text")).count();
	}

	@SuppressWarnings("unchecked")
	@Test
	void jeiListsEveryWorkshopRecipeUnderTheHunterChestWithItsMaterialsAndChance() {
		Game game = Game.start();
		JeiRegistrations jei = ModLoader.jei();
		List<Object> recipes = jei.recipes.get(HunterChestJeiPlugin.TYPE);
		assertEquals(HunterWeaponCatalog.RECIPES.size() + HunterArmorCatalog.RECIPES.size() + HunterCombinationCatalog.RECIPES.size(), recipes.size());
		assertEquals(List.of(MinehuntercraftgnModBlocks.CHEST_HUNTER.get()), jei.catalysts.get(HunterChestJeiPlugin.TYPE));
		IRecipeCategory<HunterChestRecipe> category = (IRecipeCategory<HunterChestRecipe>) jei.categories.stream().filter(c -> c.getRecipeType().equals(HunterChestJeiPlugin.TYPE)).findFirst().orElseThrow();
		HunterChestRecipe sword = (HunterChestRecipe) recipes.stream().filter(r -> ((HunterChestRecipe) r).id().getPath().equals("hunter_chest/weapon/great_iron_sword")).findFirst().orElseThrow();
		HunterChestRecipe knife = (HunterChestRecipe) recipes.stream().filter(r -> ((HunterChestRecipe) r).id().getPath().equals("hunter_chest/combination/knife")).findFirst().orElseThrow();

		List<JeiRegistrations.Slot> slots = JeiRegistrations.layout(category, sword).slots;
		assertEquals(2, slots.size());
		assertTrue(!slots.get(0).output && slots.get(0).stacks.get(0).is(Items.IRON_INGOT) && slots.get(0).stacks.get(0).getCount() == 3);
		assertTrue(slots.get(1).output && slots.get(1).stacks.get(0).is(MinehuntercraftgnModItems.GREAT_IRON_SWORD.get()));
		assertEquals(1, texts(category, sword, game));
		assertEquals(2, texts(category, knife, game));
	}
}
