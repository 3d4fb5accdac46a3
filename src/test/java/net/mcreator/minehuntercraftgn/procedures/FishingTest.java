/*
 * Drives fishing through simulated client input in a Game world. start floods a pond ahead of the
 * hunter and puts a rod in the main hand and bait in the off hand. castFor right-clicks and waits
 * for a school of FishingFishEntity to appear, and steerUntilBite presses movement keys each tick
 * to chase the hook toward a fish until the client stage reads BITE. The tests then check the
 * outcome through inventory counts, the FishingClientState stage and progress, drawn GUI textures
 * and chat messages. The game field is set by start and read by every helper, and releaseKeys
 * clears held keys after each test so they do not carry into the next one.
 */
package net.mcreator.minehuntercraftgn.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import net.mcreator.minehuntercraftgn.client.FishingClientState;
import net.mcreator.minehuntercraftgn.entity.ControllableFishingHookEntity;
import net.mcreator.minehuntercraftgn.entity.FishingFishEntity;
import net.mcreator.minehuntercraftgn.entity.BossAndDromeTest;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.network.FishingStatePayload;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

class FishingTest {
	/**
	 * Set by start, so start must run before any helper in a test.
	 */
	private Game game;

	// A pond in front of the hunter (who looks along +z), a rod in hand and the bait in the off hand.
	private void start(Supplier<? extends Item> bait) {
		game = BossAndDromeTest.start();
		game.level.setDefaultBiome(Biomes.PLAINS);
		// The pond spans x −6..6 and z 2..14, 13 by 13 blocks, in four layers from GROUND−4 up to
		// GROUND−1. Flag 3 updates neighbours and sends the change to clients.
		for (int x = -6; x <= 6; x++)
			for (int z = 2; z <= 14; z++)
				for (int y = Game.GROUND - 4; y < Game.GROUND; y++)
					game.level.setBlock(new BlockPos(x, y, z), Blocks.WATER.defaultBlockState(), 3);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.FISHING_ROD));
		// Three baits, so a used bait shows as the count dropping from 3 to 2.
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(bait.get(), 3));
		game.tick();
	}

	@AfterEach
	void releaseKeys() {
		// Keys held with setDown in steerUntilBite stay down until released, even when an
		// assertion fails partway.
		KeyMapping.releaseAll();
	}

	private void rightClick() {
		// The press lasts exactly one tick, which counts as a single use of the rod.
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick();
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
	}

	private List<FishingFishEntity> school() {
		// inflate(32) grows the player's one-block box by 32 on every side, so any fish within
		// that cube counts.
		return game.level.getEntitiesOfClass(FishingFishEntity.class, new AABB(game.player.blockPosition()).inflate(32));
	}

	// Casts and waits for the school; true when a fish of the wanted variant (any when negative) swims in it.
	private boolean castFor(int variant) {
		rightClick();
		// Waits at most 60 ticks and stops at the first fish, so the school may still be filling
		// when the check runs; an empty school returns false.
		for (int i = 0; i < 60 && school().isEmpty(); i++)
			game.tick();
		return school().stream().anyMatch(fish -> variant < 0 || fish.getVariant() == variant);
	}

	// Steers the lure with the movement keys toward the nearest wanted fish until one bites.
	private void steerUntilBite(int variant) {
		Options keys = game.client.options;
		// The hook and the fish both move, so each tick re-reads the hook and picks the nearest
		// wanted fish again. orElseThrow fails the test when no wanted fish is left.
		for (int i = 0; i < 400 && FishingClientState.stage() != FishingStatePayload.BITE; i++) {
			ControllableFishingHookEntity hook = (ControllableFishingHookEntity) game.player.fishing;
			FishingFishEntity fish = school().stream().filter(f -> variant < 0 || f.getVariant() == variant)
					.min(Comparator.comparingDouble(f -> f.distanceToSqr(hook))).orElseThrow();
			// The 0.2 margin leaves a key up once the lure is nearly aligned. Example: fish at z
			// 8.0 and hook at z 5.0 holds keyUp (toward +z), while keyDown stays up.
			keys.keyUp.setDown(fish.getZ() > hook.getZ() + 0.2);
			keys.keyDown.setDown(fish.getZ() < hook.getZ() - 0.2);
			keys.keyLeft.setDown(fish.getX() > hook.getX() + 0.2);
			keys.keyRight.setDown(fish.getX() < hook.getX() - 0.2);
			game.tick();
		}
		// Releasing here means the later reel-in clicks happen with no steering keys held.
		KeyMapping.releaseAll();
		assertEquals(FishingStatePayload.BITE, FishingClientState.stage());
	}

	private boolean told(String key) {
		// Compares the whole message text with equals, so the argument must match it exactly.
		return game.player.getMessages().stream().anyMatch(m -> m.text().getString().equals(key));
	}

	@Test
	void aCastLureIsBittenAndPulledInAsTheFishOfTheBait() {
		start(MinehuntercraftgnModItems.GOLDENFISH_BAIT);
		// Goldenfish bait must draw a school holding variant 4.
		assertTrue(castFor(4));
		assertEquals(FishingStatePayload.WAITING, FishingClientState.stage());
		assertTrue(school().stream().allMatch(fish -> fish.getVariant() == 4));
		// The hunter stands still while fishing: the movement keys steer the lure instead.
		double z = game.player.getZ();
		steerUntilBite(4);
		assertEquals(z, game.player.getZ(), 1e-6);
		assertTrue(told("message.minehuntercraftgn.fishing.bite"));

		// Clicking during the bite reels the fish in; the extra tick lets the catch settle.
		rightClick();
		game.tick();
		assertEquals(1, game.player.getInventory().countItem(MinehuntercraftgnModItems.SMALL_GOLDENFISH.get()));
		// One bait used (3 to 2) and one point of rod wear for one catch.
		assertEquals(2, game.player.getOffhandItem().getCount());
		assertEquals(1, game.player.getMainHandItem().getDamageValue());
		assertNull(game.player.fishing);
		assertEquals(FishingStatePayload.NONE, FishingClientState.stage());
		// The school leaves after the catch: at most one fish remains at once, and none 31 ticks
		// later.
		assertTrue(school().size() <= 1);
		game.tick(31);
		assertTrue(school().isEmpty());
	}

	@Test
	void aMissedBiteStillTakesTheBaitAndSomeBaitsNeedTheirOwnWaters() {
		start(MinehuntercraftgnModItems.SUSHIFISH_BAIT);
		castFor(1);
		// Any fish may bite here; the test only needs a bite that is then ignored.
		steerUntilBite(-1);
		// No click follows, so after 36 ticks the bite has lapsed.
		game.tick(36);
		assertTrue(told("message.minehuntercraftgn.fishing.missed"));
		assertEquals(2, game.player.getOffhandItem().getCount());
		assertNull(game.player.fishing);
		assertEquals(0, game.player.getInventory().countItem(MinehuntercraftgnModItems.SUSHIFISH.get()));

		// A one-item stack of each bait is enough, since these casts are refused before any bait
		// is used.
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MinehuntercraftgnModItems.FROG_BAIT.get()));
		assertFalse(castFor(-1));
		assertTrue(told("message.minehuntercraftgn.fishing.frog_reserved"));
		assertNull(game.player.fishing);
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MinehuntercraftgnModItems.BURST_BAIT.get()));
		assertFalse(castFor(-1));
		assertTrue(told("message.minehuntercraftgn.fishing.no_burst_habitat"));
	}

	@Test
	void aSpeartunaStrugglesAgainstTheLineAndIsLandedByPulling() {
		start(MinehuntercraftgnModItems.WORM);
		// Up to 60 casts may each use a worm, so the stack is raised to 64.
		game.player.getOffhandItem().setCount(64);
		game.level.setDefaultBiome(Biomes.FOREST);
		// Cast again until a speartuna (variant 5) swims in the school and is the one that bites; other bites are let go.
		for (int i = 0; i < 60; i++) {
			// No speartuna in this school: a second click ends the cast, and two ticks pass before
			// the next one.
			if (!castFor(5)) {
				rightClick();
				game.tick(2);
				continue;
			}
			steerUntilBite(5);
			Entity hook = game.player.fishing;
			// The bite counts only if the fish nearest the hook is the speartuna. Otherwise 40
			// ticks pass so the bite lapses, as 36 did in the missed-bite test. If the loop runs
			// out without a break, the struggle assertions below fail.
			if (school().stream().min(Comparator.comparingDouble(f -> f.distanceToSqr(hook))).orElseThrow().getVariant() == 5)
				break;
			game.tick(40);
		}
		rightClick();
		assertEquals(FishingStatePayload.STRUGGLE, FishingClientState.stage());
		ResourceLocation bar = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/gui/fishing_bar_full.png");
		// The full fishing bar texture must appear among the draw calls of the frame.
		assertTrue(game.frame().drawn().stream().anyMatch(d -> bar.equals(d.texture())));
		float progress = FishingClientState.progress();
		game.tick(10);
		// Ten ticks with no pulling must lower the struggle progress.
		assertTrue(FishingClientState.progress() < progress);
		// Up to 30 pulls, three ticks apart counting rightClick's own tick, until the line is
		// gone.
		for (int i = 0; i < 30 && game.player.fishing != null; i++) {
			rightClick();
			game.tick(2);
		}
		assertEquals(1, game.player.getInventory().countItem(MinehuntercraftgnModItems.SPEARTUNA.get()));
	}
}
