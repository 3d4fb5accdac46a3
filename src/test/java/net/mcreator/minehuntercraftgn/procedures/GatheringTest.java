/*
 * Tests gathering by holding use on a block and by swinging a bug net. holdUseOn places a block at
 * SPOT, sneaks, aims and leaves the right mouse button down; ticksUntilGone then ticks until the
 * block disappears, and the tests count what the hunter gained with CorpseCarvingTest.count or
 * carried. The bug-net tests spawn a BUG mob at SPOT and call attack directly, with no click. Each
 * test builds its own Game through CorpseCarvingTest.field, given the item to start with. SPOT and
 * the helpers are static and package-visible, so other tests can use them too.
 */
package net.mcreator.minehuntercraftgn.procedures;

import static net.mcreator.minehuntercraftgn.procedures.CorpseCarvingTest.aim;
import static net.mcreator.minehuntercraftgn.procedures.CorpseCarvingTest.count;
import static net.mcreator.minehuntercraftgn.procedures.CorpseCarvingTest.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.minehuntercraftgn.block.FallenYukumoTreeBlock;
import net.mcreator.minehuntercraftgn.compat.epicfight.CustomEmoteEpicFightAnimations;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

class GatheringTest {
	/**
	 * At ground height, two blocks along +z from the origin.
	 */
	static final BlockPos SPOT = new BlockPos(0, Game.GROUND, 2);

	/** Puts a block two steps ahead of the hunter, then sneaks and holds use on it. */
	static void holdUseOn(Game game, Block block, double height) {
		// Replaces whatever is at SPOT, so each call starts with a fresh block that has all its
		// harvests.
		game.level.setBlock(SPOT, block.defaultBlockState(), 3);
		// The sneak key is pressed and a tick passes before the click, so the use happens while
		// sneaking. Callers never release shift, so later presses in the same test also happen
		// while sneaking.
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		game.tick();
		// height sets how far above the bottom centre of the block the aim point sits; the tests
		// pass a different height for each block.
		aim(game, Vec3.atBottomCenterOf(SPOT).add(0, height, 0));
		// The button stays down; callers release it before starting another hold.
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
	}

	/** Ticks while the block stands, at most 600 ticks; returns how many it took. */
	static int ticksUntilGone(Game game, Block block) {
		// Returns 0 if the block is already gone, and 600 if it never goes.
		int ticks = 0;
		for (; ticks < 600 && game.level.getBlockState(SPOT).is(block); ticks++)
			game.tick();
		return ticks;
	}

	static int carried(Game game) {
		// Sums item counts over every slot whatever the item, so it measures a harvest only when
		// the hunter starts with empty slots.
		int n = 0;
		for (int slot = 0; slot < game.player.getInventory().getContainerSize(); slot++)
			n += game.player.getInventory().getItem(slot).getCount();
		return n;
	}

	@Test
	void brushingABonePileGivesBonesUntilItsHarvestsRunOut() {
		Game game = field(() -> Items.AIR);
		Block pile = MinehuntercraftgnModBlocks.RESTOFBONES.get();
		holdUseOn(game, pile, 0.25);
		int ticks = ticksUntilGone(game, pile);
		int bones = count(game, MinehuntercraftgnModItems.UNKNOWN_SKULL.get(), MinehuntercraftgnModItems.MONSTER_BONE_S.get(),
				MinehuntercraftgnModItems.MYSTERY_BONE.get(), MinehuntercraftgnModItems.BONE_HUSK.get(), Items.BONE);
		// Example: four finds leave the pile after 4 × 60 = 240 ticks.
		assertTrue(bones >= 3 && bones <= 5, bones + " bones");
		// One find per 60 ticks of brushing; the last one takes the pile away.
		assertEquals(bones * 60, ticks);
	}

	@Test
	void theHoldTakesHoneyFromAHiveAndWoodFromAFallenTreeWithTheKnife() {
		Game game = field(() -> Items.AIR);
		holdUseOn(game, Blocks.BEEHIVE, 0.5);
		// One honey after 60 ticks of holding.
		game.tick(60);
		assertEquals(1, count(game, MinehuntercraftgnModItems.HONEY.get()));
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		Block tree = MinehuntercraftgnModBlocks.FALLEN_YUKUMO_TREE.get();
		holdUseOn(game, tree, 0.3);
		game.tick(80);
		// Without the knife, 80 ticks of holding give no wood.
		assertEquals(0, count(game, MinehuntercraftgnModItems.YUKUMO_WOOD.get()));
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.KNIFE.get()));
		// The new press starts a new hold with the knife; shift is still down from holdUseOn.
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick(60);
		assertEquals(1, count(game, MinehuntercraftgnModItems.YUKUMO_WOOD.get()));
		// One point of knife wear for the one piece of wood.
		assertEquals(1, game.player.getMainHandItem().getDamageValue());
		// A fresh tree holds 6 to 11 pieces of wood.
		int left = game.level.getBlockState(SPOT).getValue(FallenYukumoTreeBlock.REMAINING_WOOD);
		// The bounds are one less than the fresh range because one piece was already cut.
		assertTrue(left >= 5 && left <= 10, left + " left");
	}

	@Test
	void holdingUseOnAGatheringNodeGathersAnHerb() {
		Game game = field(() -> Items.AIR);
		holdUseOn(game, MinehuntercraftgnModBlocks.GATHERING_PLANTS.get(), 0.5);
		// After 60 ticks of holding.
		game.tick(60);
		// The hold plays Epic Fight's carving emote on the patch the hunter got when it joined.
		assertSame(CustomEmoteEpicFightAnimations.EXTRAIR_ITEM, EpicFightCapabilities.getEntityPatch(game.player, PlayerPatch.class).getServerAnimator().getPlayingAnimation());
		// Exactly one item from the listed herb family, whichever was rolled.
		assertEquals(1, count(game, MinehuntercraftgnModItems.HERB.get(), MinehuntercraftgnModItems.IVY.get(), MinehuntercraftgnModItems.ANTIDOTE_HERB.get(),
				MinehuntercraftgnModItems.SAP_PLANT.get(), MinehuntercraftgnModItems.FIRE_HERB.get(), MinehuntercraftgnModItems.GLOAMGRASS_ROOT.get(),
				MinehuntercraftgnModItems.FELVINE.get(), MinehuntercraftgnModItems.SNOW_HERB.get(), MinehuntercraftgnModItems.DRAGONVINE.get(),
				MinehuntercraftgnModItems.TOUGH_DRAGONVINE.get()));
	}

	@Test
	void aNodeGivesItsHarvestsThenGoesAndNeedsGroundUnderIt() {
		Game game = field(() -> Items.AIR);
		Block mushrooms = MinehuntercraftgnModBlocks.GATHERING_MUSHROOMS.get();
		holdUseOn(game, mushrooms, 0.5);
		int ticks = ticksUntilGone(game, mushrooms);
		int found = carried(game);
		// Example: six mushrooms mean the node stood for 6 × 60 = 360 ticks.
		assertTrue(found >= 5 && found <= 8, found + " mushrooms");
		assertEquals(found * 60, ticks);
		game.level.setBlock(SPOT, MinehuntercraftgnModBlocks.GREEN_BERRY_BUSH.get().defaultBlockState(), 3);
		// Removing the ground under the bush must make it break, so SPOT reads as air.
		game.level.setBlock(SPOT.below(), Blocks.AIR.defaultBlockState(), 3);
		assertTrue(game.level.getBlockState(SPOT).isAir());
	}

	@Test
	void aBugNetSwingCatchesABug() {
		Game game = field(MinehuntercraftgnModItems.BUGNET);
		Mob bugs = MinehuntercraftgnModEntities.BUG.get().spawn(game.level, SPOT, MobSpawnType.COMMAND);
		Item[] catches = { MinehuntercraftgnModItems.BITTERBUG.get(), MinehuntercraftgnModItems.FLASHBUG.get(), MinehuntercraftgnModItems.CARPENTERBUG.get(),
				MinehuntercraftgnModItems.THUNDERBUG.get(), MinehuntercraftgnModItems.GODBUG.get() };
		// attack swings directly at the bugs, with no click or aiming.
		game.player.attack(bugs);
		assertEquals(1, count(game, catches));
		assertEquals(1, game.player.getMainHandItem().getDamageValue());
	}

	@Test
	void theNetWaitsOutItsCooldownAndOnlyANetCatches() {
		Game game = field(() -> Items.BONE);
		Mob bugs = MinehuntercraftgnModEntities.BUG.get().spawn(game.level, SPOT, MobSpawnType.COMMAND);
		Item[] catches = { MinehuntercraftgnModItems.BITTERBUG.get(), MinehuntercraftgnModItems.FLASHBUG.get(), MinehuntercraftgnModItems.CARPENTERBUG.get(),
				MinehuntercraftgnModItems.THUNDERBUG.get(), MinehuntercraftgnModItems.GODBUG.get() };
		game.player.attack(bugs);
		// A bone swing catches nothing.
		assertEquals(0, count(game, catches));
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.MEGA_BUG_NET.get()));
		game.tick(20);
		// The first net swing comes 20 ticks after the bone swing; the second comes 20 ticks later
		// and must catch nothing, so only one catch counts after both.
		game.player.attack(bugs);
		game.tick(20);
		game.player.attack(bugs);
		assertEquals(1, count(game, catches));
		// Two swings but one point of wear: the swing made during the cooldown costs no
		// durability.
		assertEquals(1, game.player.getMainHandItem().getDamageValue());
		game.tick(25);
		// Forty-five ticks after the catching swing, the cooldown is over and a second bug is
		// caught.
		game.player.attack(bugs);
		assertEquals(2, count(game, catches));
	}
}
