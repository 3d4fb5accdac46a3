/*
 * Tests the mod's blocks through server calls and simulated client input. The blocks covered are
 * the hunter bonfire, the mushroom farm and its screen, berry plants and the green bush, seed
 * crops and mushrooms that cling to logs, bone meal, and a Yukumo log and a malachite ore. start()
 * puts the player at spawn, so client mouse presses act on AIMED, while use() right-clicks
 * directly through the server game mode. Other helpers place blocks, count dropped item entities
 * around a position, force random ticks and roll a lucky random tick. After each test, every key
 * mapping is released, because held keys would otherwise carry into the next test's client.
 */
package net.mcreator.minehuntercraftgn.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.minehuntercraftgn.block.entity.FarmMushroomTileEntity;
import net.mcreator.minehuntercraftgn.client.gui.FarmMushroomScreen;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.world.inventory.FarmMushroomMenu;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

class BlockJobsTest {
	/** The block the player, standing at the spawn looking along +z and 35 degrees down, aims at. */
	static final BlockPos AIMED = new BlockPos(0, Game.GROUND, 2);

	@AfterEach
	void releaseKeys() {
		// KeyMapping keeps pressed state in static fields, so a button left down by a test, such
		// as the right mouse in the berry test, would still be down in the next test.
		KeyMapping.releaseAll();
	}

	static Game start() {
		Game game = Game.start();
		// x and z of 0.5 centre the player on block (0, 0).
		game.player.moveTo(0.5, Game.GROUND, 0.5, 0, 35);
		return game;
	}

	/** The player right-clicks a face of the block at pos holding stack in the main hand. */
	static InteractionResult use(Game game, ItemStack stack, BlockPos pos, Direction face) {
		game.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		// The hit is at the block's centre and is not from inside it. The caller's own stack
		// object is put in hand and used, so its count afterwards shows what was consumed.
		return game.player.gameMode.useItemOn(game.player, game.level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
	}

	static int dropped(Game game, BlockPos pos, Item item) {
		// Sums the counts of matching item entities in the block's box grown by 1 on every side, a
		// 3x3x3 region. The result is 0 when there are none.
		return game.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1)).stream().filter(e -> e.getItem().is(item)).mapToInt(e -> e.getItem().getCount()).sum();
	}

	static void place(Game game, BlockPos pos, Block block) {
		// Flag 3 both updates neighbours and sends the change to clients.
		game.level.setBlock(pos, block.defaultBlockState(), 3);
	}

	/** Every randomly ticking block gets a random tick on each server tick. */
	static void randomTickEveryTick(Game game) {
		// 4096 random positions are drawn in each 16x16x16 section per tick, one for each block it
		// holds.
		game.level.getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(4096, game.server);
	}

	static Block block(BlockPos pos, Game game) {
		return game.level.getBlockState(pos).getBlock();
	}

	/** Places the bonfire from its item where the player aims and lights it with an empty hand. */
	static Game litBonfire() {
		Game game = start();
		// Placed on the top face of the block below, so the bonfire ends up at AIMED.
		use(game, new ItemStack(MinehuntercraftgnModItems.HUNTER_BONFIRE.get()), AIMED.below(), Direction.UP);
		use(game, ItemStack.EMPTY, AIMED, Direction.UP);
		game.tick();
		return game;
	}

	/** Holds the use key with empty hands at the aimed bonfire for some client ticks, lets go, and returns what the hand got. */
	static ItemStack roast(Game game, int ticks) {
		// use() overwrites the main hand, so each roast starts from one fresh raw meat and the
		// previous result is dropped. The assert shows the meat left the hand for the bonfire.
		use(game, new ItemStack(MinehuntercraftgnModItems.RAW_MEAT.get()), AIMED, Direction.UP);
		assertTrue(game.player.getMainHandItem().isEmpty());
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick(ticks);
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		// One tick lets the release be handled before the hand is read.
		game.tick();
		return game.player.getMainHandItem();
	}

	@Test
	void aLitBonfireRoastsRawMeatWhileTheUseKeyIsHeldAndIsPickedUpAgain() {
		Game game = litBonfire();
		assertTrue(game.level.getBlockState(AIMED).getValue(HunterBonfireBlock.LIT));
		// 150 ticks held gives a rare steak.
		assertTrue(roast(game, 150).is(MinehuntercraftgnModItems.RARE_STEAK.get()));

		// Sneaking, a left click on it picks it up.
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		// Shift is held for a tick before the click, so the click comes while already sneaking.
		game.tick();
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		game.tick();
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		assertTrue(game.level.getBlockState(AIMED).isAir());
		assertTrue(game.player.getInventory().contains(new ItemStack(MinehuntercraftgnModItems.HUNTER_BONFIRE.get())));
	}

	@Test
	void theHoldTimePicksTheRoastAndABrokenBonfireDropsTheMeatOnIt() {
		Game game = litBonfire();
		// The held time picks the result. At 100 ticks the meat is still raw; 205 ticks give well
		// done and 240 give burnt.
		assertTrue(roast(game, 100).is(MinehuntercraftgnModItems.RAW_MEAT.get()));
		assertTrue(roast(game, 205).is(MinehuntercraftgnModItems.WELL_DONE_STEAK.get()));
		assertTrue(roast(game, 240).is(MinehuntercraftgnModItems.BURNT_MEAT.get()));

		use(game, new ItemStack(MinehuntercraftgnModItems.RAW_MEAT.get()), AIMED, Direction.UP);
		game.player.gameMode.destroyBlock(AIMED);
		// Breaking the bonfire with meat on it drops exactly that one raw meat.
		assertEquals(1, dropped(game, AIMED, MinehuntercraftgnModItems.RAW_MEAT.get()));
	}

	/** Places the mushroom farm from its item where the player aims and right-clicks it through the client; returns the server's menu. */
	static FarmMushroomMenu openFarm(Game game) {
		use(game, new ItemStack(MinehuntercraftgnModItems.FARM_MUSHROOM.get()), AIMED.below(), Direction.UP);
		// At GUI scale 2, the 1920 x 1080 window gives the 960 x 540 GUI that clickSlot's
		// coordinates assume.
		game.client.getWindow().setSize(1920, 1080, 2);
		game.tick();
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick();
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		// The client must show the farm screen, and that screen's menu must be the client player's
		// open container.
		assertTrue(game.client.screen instanceof FarmMushroomScreen screen && screen.getMenu() == game.client.player.containerMenu);
		return (FarmMushroomMenu) game.player.containerMenu;
	}

	/** A click on the farm screen's slot (its panel, 176 x 248, centred in the 960 x 540 GUI). */
	static void clickSlot(Game game, int slot) {
		Slot at = game.player.containerMenu.getSlot(slot);
		// The panel's corner is at (392, 146), and +8 aims at the middle of a 16-pixel slot. A
		// slot at (8, 18) is clicked at (408, 172).
		game.client.moveMouse((960 - 176) / 2 + at.x + 8, (540 - 248) / 2 + at.y + 8);
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
	}

	@Test
	void theMushroomFarmGrowsAMushroomOnBoneMealAndWormsPutInThroughItsScreen() {
		Game game = start();
		// A roof: in direct sunlight the farm grows on one tick in four.
		place(game, AIMED.above(3), Blocks.DIRT);
		openFarm(game);
		game.player.getInventory().setItem(1, new ItemStack(MinehuntercraftgnModItems.BLUEMUSHROOM.get()));
		game.player.getInventory().setItem(2, new ItemStack(Items.BONE_MEAL, 5));
		game.player.getInventory().setItem(3, new ItemStack(MinehuntercraftgnModItems.WORM.get(), 4));
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		for (int hotbar = 1; hotbar <= 3; hotbar++)
			clickSlot(game, FarmMushroomTileEntity.STORAGE_SIZE + 27 + hotbar);
		game.client.releaseKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		FarmMushroomTileEntity farm = (FarmMushroomTileEntity) game.level.getBlockEntity(AIMED);
		assertTrue(farm.getItem(0).is(MinehuntercraftgnModItems.BLUEMUSHROOM.get()));

		for (int i = 0; i < 8999; i++)
			game.server.tickServer();
		// After 8999 server ticks, all 5 bone meal are still there, so nothing has grown yet.
		assertEquals(5, farm.getItem(FarmMushroomTileEntity.BONE_MEAL_SLOT).getCount());
		game.server.tickServer();
		int grown = 0;
		for (int i = 0; i < FarmMushroomTileEntity.FARM_SLOTS; i++)
			grown += farm.getItem(i).getCount();
		// The seeded mushroom in slot 0 counts too, so 2 means one new mushroom. Growing it took 3
		// of the 5 bone meal and 3 of the 4 worms.
		assertEquals(2, grown);
		assertEquals(2, farm.getItem(FarmMushroomTileEntity.BONE_MEAL_SLOT).getCount());
		assertEquals(1, farm.getItem(FarmMushroomTileEntity.WORM_SLOT).getCount());
	}

	@Test
	void theFarmScreenPutsEachItemOnlyWhereTheFarmTakesItOnceAndABrokenFarmDropsItsContents() {
		Game game = start();
		FarmMushroomMenu menu = openFarm(game);
		// Hotbar slot 1 in menu numbering, STORAGE_SIZE + 27 + 1.
		int hotbar1 = FarmMushroomTileEntity.STORAGE_SIZE + 28;
		game.player.getInventory().setItem(1, new ItemStack(Items.WHEAT));
		game.tick();
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		clickSlot(game, hotbar1);
		game.client.releaseKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		// The farm refuses wheat on a shift-click, so it stays in hotbar slot 1.
		assertTrue(game.player.getInventory().getItem(1).is(Items.WHEAT));
		game.player.getInventory().setItem(1, new ItemStack(Items.BONE_MEAL, 3));
		game.tick();
		clickSlot(game, hotbar1);
		// A plain click picks all 3 bone meal onto the client's cursor.
		assertEquals(3, game.client.player.containerMenu.getCarried().getCount());
		clickSlot(game, 0);
		// Farm slot 0 refuses bone meal.
		assertTrue(menu.getSlot(0).getItem().isEmpty());
		clickSlot(game, FarmMushroomTileEntity.BONE_MEAL_SLOT);
		// What goes in is there once, and what comes out again is all there.
		assertEquals(3, menu.getSlot(FarmMushroomTileEntity.BONE_MEAL_SLOT).getItem().getCount());
		assertTrue(game.player.getInventory().getItem(1).isEmpty() && menu.getCarried().isEmpty());
		clickSlot(game, FarmMushroomTileEntity.BONE_MEAL_SLOT);
		clickSlot(game, hotbar1);
		// Taking the meal back out and clicking the hotbar slot returns all 3 to it, leaving the
		// farm slot empty.
		assertEquals(3, game.player.getInventory().getItem(1).getCount());
		assertTrue(menu.getSlot(FarmMushroomTileEntity.BONE_MEAL_SLOT).getItem().isEmpty());
		clickSlot(game, hotbar1);
		// The meal is put back into the farm, so breaking the farm should drop exactly these 3.
		clickSlot(game, FarmMushroomTileEntity.BONE_MEAL_SLOT);

		game.player.gameMode.destroyBlock(AIMED);
		assertEquals(3, dropped(game, AIMED, Items.BONE_MEAL));
	}

	static int berriesHeld(Game game) {
		int n = 0;
		// Only the main inventory list is counted, so the off hand and armour are not.
		for (ItemStack stack : game.player.getInventory().items)
			if (stack.is(MinehuntercraftgnModItems.NULBERRY.get()) || stack.is(MinehuntercraftgnModItems.PAINTBERRY.get()) || stack.is(MinehuntercraftgnModItems.NEEDLEBERRY.get())
					|| stack.is(MinehuntercraftgnModItems.LATCHBERRY.get()))
				n += stack.getCount();
		// The total over all four berry kinds.
		return n;
	}

	@Test
	void berryPlantsRipenOnRandomTicksAndDropTheirLootWhenBrokenAndAGreenBushGivesBerriesToAHunterSneakingWithUseHeld() {
		Game game = start();
		BlockPos young = new BlockPos(3, Game.GROUND, 5), ripening = young.east(3);
		for (BlockPos pos : new BlockPos[] { young, ripening }) {
			place(game, pos.below(), Blocks.FARMLAND);
			place(game, pos, MinehuntercraftgnModBlocks.NULBERRY_PLANT.get());
		}
		// The young plant, broken at its default age, drops a single berry.
		game.player.gameMode.destroyBlock(young);
		assertEquals(1, dropped(game, young, MinehuntercraftgnModItems.NULBERRY.get()));
		randomTickEveryTick(game);
		game.tick(100);
		// With random ticks forced, 100 ticks take the remaining plant to age 3.
		assertEquals(3, game.level.getBlockState(ripening).getValue(BerryPlantBlock.AGE));
		// A ripe plant drops what its loot table gives: two or three berries.
		game.player.gameMode.destroyBlock(ripening);
		int berries = dropped(game, ripening, MinehuntercraftgnModItems.NULBERRY.get());
		assertTrue(berries == 2 || berries == 3, berries + " berries");

		place(game, AIMED, MinehuntercraftgnModBlocks.GREEN_BERRY_BUSH.get());
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		// After 50 ticks of sneaking with use held, nothing has been gathered yet. By 65 ticks,
		// one berry has.
		game.tick(50);
		assertEquals(0, berriesHeld(game));
		game.tick(15);
		game.client.releaseKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		assertEquals(1, berriesHeld(game));
	}

	static int bushes(Game game, BlockPos from, BlockPos to) {
		int n = 0;
		// betweenClosed includes both corners.
		for (BlockPos pos : BlockPos.betweenClosed(from, to))
			if (game.level.getBlockState(pos).is(MinehuntercraftgnModBlocks.GREEN_BERRY_BUSH.get()))
				n++;
		return n;
	}

	/** A random tick that ripens an age-2 berry plant, with the 1 in 33 roll for a green bush won. */
	static void ripenLucky(Game game, BlockPos pos) {
		// Seeds are tried from 0 upward. A seed wins when its first two draws are nextInt(3) == 0
		// and then nextInt(33) == 0, a chance of 1 in 3 x 33 = 99.
		long seed = 0;
		while (true) {
			RandomSource roll = RandomSource.create(seed);
			if (roll.nextInt(3) == 0 && roll.nextInt(33) == 0)
				break;
			seed++;
		}
		// A new RandomSource from the winning seed replays those same draws inside the plant's
		// random tick.
		game.level.getBlockState(pos).randomTick(game.level, pos, RandomSource.create(seed));
		assertEquals(3, game.level.getBlockState(pos).getValue(BerryPlantBlock.AGE));
	}

	@Test
	void aRipeningBerryPlantGrowsAGreenBushOnFreeFarmlandOnlyAmongFourPlantsWithNoBushNear() {
		Game game = start();
		BlockPos row = new BlockPos(0, Game.GROUND, 5);
		for (int x = 0; x < 6; x++)
			place(game, row.offset(x, -1, 0), Blocks.FARMLAND);
		BlockState halfGrown = MinehuntercraftgnModBlocks.NULBERRY_PLANT.get().defaultBlockState().setValue(BerryPlantBlock.AGE, 2);
		for (int x = 0; x < 3; x++)
			game.level.setBlock(row.offset(x, 0, 0), halfGrown, 3);
		// With only three plants in the row, even a won roll grows no bush.
		ripenLucky(game, row);
		assertEquals(0, bushes(game, row, row.offset(5, 0, 0)));

		game.level.setBlock(row.offset(3, 0, 0), halfGrown, 3);
		ripenLucky(game, row.offset(1, 0, 0));
		// With a fourth plant, the won roll puts one bush on the free farmland at x 4 or 5.
		assertEquals(1, bushes(game, row.offset(4, 0, 0), row.offset(5, 0, 0)));
		ripenLucky(game, row.offset(2, 0, 0));
		// The next won roll adds no second bush, because one is now near.
		assertEquals(1, bushes(game, row, row.offset(5, 0, 0)));
	}

	@Test
	void seedsPlantedOnFarmlandAndOnALogFaceGrowThroughTheirStagesOnRandomTicks() {
		Game game = start();
		BlockPos soil = new BlockPos(2, Game.GROUND - 1, 2), log = new BlockPos(-2, Game.GROUND, 2);
		place(game, soil, Blocks.FARMLAND);
		place(game, log, Blocks.ACACIA_LOG);
		ItemStack seeds = new ItemStack(MinehuntercraftgnModItems.MIGHT_SEED_TICK.get(), 2);
		use(game, seeds, soil, Direction.UP);
		// Planting takes one seed from the stack of two.
		assertEquals(1, seeds.getCount());
		assertEquals(MinehuntercraftgnModBlocks.MIGHT_SEED_0.get(), block(soil.above(), game));
		use(game, new ItemStack(MinehuntercraftgnModItems.BLUE_MUSHROOM_SEED.get()), log, Direction.EAST);
		// Planted on the log's east face, the mushroom appears east of the log.
		assertEquals(MinehuntercraftgnModBlocks.BLUE_MUSHROOM_0.get(), block(log.east(), game));

		randomTickEveryTick(game);
		game.tick(10);
		assertEquals(MinehuntercraftgnModBlocks.MIGHT_SEED_4.get(), block(soil.above(), game));
		// Forced random ticks for 10 ticks take the crop to its last stage (4) and the mushroom to
		// stage 2. The mushroom keeps the face it was planted on.
		assertEquals(MinehuntercraftgnModBlocks.BLUE_MUSHROOM_2.get(), block(log.east(), game));
		assertEquals(Direction.EAST, game.level.getBlockState(log.east()).getValue(MushroomAttachmentBlock.FACING));
	}

	@Test
	void aMushroomSeedTakesOnlyALogFaceAndItsMushroomFallsWithTheLog() {
		Game game = start();
		BlockPos log = new BlockPos(-2, Game.GROUND, 2);
		place(game, log, Blocks.ACACIA_LOG);
		ItemStack seed = new ItemStack(MinehuntercraftgnModItems.BLUE_MUSHROOM_SEED.get());
		BlockPos grass = new BlockPos(2, Game.GROUND - 1, 2);
		// On a non-log block the seed passes: nothing is placed and the seed is kept.
		assertEquals(InteractionResult.PASS, use(game, seed, grass, Direction.UP));
		assertEquals(1, seed.getCount());
		assertTrue(game.level.getBlockState(grass.above()).isAir());
		use(game, seed, log, Direction.UP);
		assertEquals(Direction.UP, game.level.getBlockState(log.above()).getValue(MushroomAttachmentBlock.FACING));

		game.player.gameMode.destroyBlock(log);
		// The mushroom on the log's top goes when the log is broken.
		assertTrue(game.level.getBlockState(log.above()).isAir());
	}

	@Test
	void boneMealGrowsAPlantStageByStageAndTheLastStageRefusesIt() {
		Game game = start();
		BlockPos berry = new BlockPos(2, Game.GROUND, 2), seed = berry.east();
		for (BlockPos pos : new BlockPos[] { berry, seed })
			place(game, pos.below(), Blocks.FARMLAND);
		place(game, berry, MinehuntercraftgnModBlocks.NULBERRY_PLANT.get());
		place(game, seed, MinehuntercraftgnModBlocks.MIGHT_SEED_3.get());
		ItemStack meal = new ItemStack(Items.BONE_MEAL, 64);
		// Up to 20 uses, stopping once stage 4 is reached.
		for (int i = 0; i < 20 && block(seed, game) != MinehuntercraftgnModBlocks.MIGHT_SEED_4.get(); i++)
			use(game, meal, seed, Direction.UP);
		assertEquals(MinehuntercraftgnModBlocks.MIGHT_SEED_4.get(), block(seed, game));
		int left = meal.getCount();
		use(game, meal, seed, Direction.UP);
		// At the last stage, bone meal is refused and the count stays the same.
		assertEquals(left, meal.getCount());

		use(game, meal, berry, Direction.UP);
		int age = game.level.getBlockState(berry).getValue(BerryPlantBlock.AGE);
		// A single use advances the berry by one or two ages and spends one bone meal.
		assertTrue(age == 1 || age == 2);
		assertEquals(left - 1, meal.getCount());
		use(game, meal, berry, Direction.UP);
		use(game, meal, berry, Direction.UP);
		// Two more uses bring it to age 3 from either age.
		assertEquals(3, game.level.getBlockState(berry).getValue(BerryPlantBlock.AGE));
	}

	@Test
	void anAxeStripsAYukumoLogAndBrokenLogAndOreBlocksDropThemselvesAndExperience() {
		Game game = start();
		BlockPos log = new BlockPos(2, Game.GROUND, 2), ore = AIMED;
		game.level.setBlock(log, MinehuntercraftgnModBlocks.YUKUMO_LOG.get().defaultBlockState().setValue(RotatedPillarBlock.AXIS, Axis.X), 3);
		ItemStack axe = new ItemStack(Items.IRON_AXE);
		use(game, axe, log, Direction.UP);
		// Stripping keeps the log's X axis and costs the axe 1 durability.
		assertEquals(MinehuntercraftgnModBlocks.STRIPPED_YUKUMO_LOG.get().defaultBlockState().setValue(RotatedPillarBlock.AXIS, Axis.X), game.level.getBlockState(log));
		assertEquals(1, axe.getDamageValue());
		game.player.gameMode.destroyBlock(log);
		assertEquals(1, dropped(game, log, MinehuntercraftgnModItems.STRIPPED_YUKUMO_LOG.get()));

		// Holding the left button on the ore with a pickaxe breaks it after some ticks.
		place(game, ore, MinehuntercraftgnModBlocks.BLOCK_MALACHITE_ORE.get());
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
		// A tick lets the pickaxe in hand reach the client before mining starts.
		game.tick();
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		game.tick(5);
		// Five ticks of holding are not enough to break the ore.
		assertFalse(game.level.getBlockState(ore).isAir());
		for (int i = 0; i < 200 && !game.level.getBlockState(ore).isAir(); i++)
			game.tick();
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		assertTrue(game.level.getBlockState(ore).isAir());
		assertEquals(1, dropped(game, ore, MinehuntercraftgnModItems.BLOCK_MALACHITE_ORE.get()));
		// Besides itself, the ore drops experience orbs worth 4 in total within the 3x3x3 box.
		assertEquals(4, game.level.getEntitiesOfClass(ExperienceOrb.class, new AABB(ore).inflate(1)).stream().mapToInt(ExperienceOrb::getValue).sum());
	}
}
