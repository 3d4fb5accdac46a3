/*
 * Exercises weapons, tools and monsters in a running world that is driven by ticks, simulated key
 * presses and direct attacks. Shared helpers spawn targets with their AI turned off, land hits
 * whatever the target's hurt cooldown, and read a gunlance's shell count from its custom data. The
 * checks cover five behaviours. A gunlance keeps its shells through a hit, a use and a sharpening.
 * A whetstone is not spent at full sharpness. A paralysed monster falls again afterwards. Declared
 * and reported durability agree. A bug net is worn only once by two quick hits.
 */
package net.mcreator.minehuntercraftgn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.minehuntercraftgn.entity.BossAndDromeTest;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.IronGunLanceItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

class SlipsTest {
	/**
	 * Spawns at x on the ground line with z 0, with AI off so the mob stays put between hits.
	 */
	private static Mob still(Game game, EntityType<? extends Mob> type, int x) {
		Mob mob = type.spawn(game.level, new BlockPos(x, Game.GROUND, 0), MobSpawnType.COMMAND);
		mob.setNoAi(true);
		return mob;
	}

	/** A hit that lands whatever the target's hurt cooldown. */
	private static void hit(Game game, Mob target) {
		// invulnerableTime is the hurt cooldown counter, so it must be zeroed before the attack,
		// not after.
		target.invulnerableTime = 0;
		game.player.attack(target);
	}

	private static int ammo(ItemStack gun) {
		// A stack with no custom data falls back to the empty tag, whose getInt gives 0 for the
		// missing key.
		return gun.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt("GunlanceAmmo");
	}

	@Test
	void aFreshGunlanceKeepsItsShellsThroughAHitAndASharpening() {
		Game game = BossAndDromeTest.start();
		Mob aptonoth = still(game, MinehuntercraftgnModEntities.APTONOTH.get(), 2);
		ItemStack gun = new ItemStack(MinehuntercraftgnModItems.IRON_GUN_LANCE.get());
		game.player.setItemInHand(InteractionHand.MAIN_HAND, gun);
		hit(game, aptonoth);
		game.player.gameMode.useItem(game.player, game.level, gun, InteractionHand.MAIN_HAND);
		// One hit followed by one use of the item leaves a fresh gunlance at 4 shells.
		assertEquals(4, ammo(gun));
		// 39 more hits wear it from yellow to orange; a whetstone held with sneak brings it back.
		for (int i = 0; i < 39; i++)
			hit(game, aptonoth);
		// With the first hit, that makes 40 hits in all.
		assertEquals(IronGunLanceItem.SharpnessLevel.ORANGE, IronGunLanceItem.getSharpnessLevel(gun));
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MinehuntercraftgnModItems.WHETSTONE.get(), 2));
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		// Shift stays held for 85 ticks. The off-hand count dropping from 2 to 1 shows that
		// exactly one whetstone was spent.
		game.tick(85);
		assertEquals(1, game.player.getOffhandItem().getCount());
		assertEquals(IronGunLanceItem.SharpnessLevel.YELLOW, IronGunLanceItem.getSharpnessLevel(gun));
		assertEquals(4, ammo(gun));
	}

	@Test
	void aWhetstoneIsNotUsedOnAWeaponAtFullSharpness() {
		Game game = BossAndDromeTest.start();
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.HUNTERS_KNIFE.get()));
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MinehuntercraftgnModItems.WHETSTONE.get()));
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		// 100 ticks of sneaking at full sharpness still leave the single whetstone in the off
		// hand.
		game.tick(100);
		assertEquals(1, game.player.getOffhandItem().getCount());
	}

	@Test
	void aParalysedMonsterFallsAgainWhenTheParalysisEnds() {
		Game game = BossAndDromeTest.start();
		// A creative hunter, whom the monster leaves alone; a Giadrome lasts the many hits paralysis may take.
		game.player.setGameMode(GameType.CREATIVE);
		// Spawned with its AI on, unlike the still() targets.
		Mob drome = MinehuntercraftgnModEntities.GIADROME.get().spawn(game.level, new BlockPos(2, Game.GROUND, 0), MobSpawnType.COMMAND);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.VIPER_BITE.get()));
		// Each hit paralyses with an 8% chance.
		for (int i = 0; i < 140 && !drome.isNoGravity(); i++) {
			// The loop stops as soon as the drome has no gravity, which the test takes as the sign
			// of paralysis. At 8% a hit, the chance of 140 misses is 0.92^140, about 0.00001.
			game.tick(11);
			// The hits' knockback would in time push it off the edge of the flat ground.
			drome.setPos(2, Game.GROUND, 0);
			game.player.attack(drome);
		}
		assertTrue(drome.isNoGravity());
		// It is lifted 3 blocks while still weightless, so that the end of paralysis shows as a
		// drop.
		drome.setPos(drome.getX(), Game.GROUND + 3, drome.getZ());
		// 80 ticks of paralysis, and up to 180 more of a knockdown when the hits took long; then it falls
		// (and, left alone, soon runs off).
		for (int i = 0; i < 300 && drome.getY() > Game.GROUND + 2.9; i++)
			game.tick();
		// The wait loop only sees the fall begin; 10 more ticks let it land.
		game.tick(10);
		assertFalse(drome.isNoGravity());
		// Landing at exactly GROUND, within 0.001, shows that gravity came back.
		assertEquals(Game.GROUND, drome.getY(), 0.001);
	}

	@Test
	void everyItemWithDurabilityReportsTheMaximumItDeclares() {
		Game.start();
		// Only the mod's own namespace is checked, and only items whose stack carries a MAX_DAMAGE
		// component.
		for (Item item : BuiltInRegistries.ITEM) {
			ItemStack stack = new ItemStack(item);
			// The item's id is the failure message, naming the item that disagrees.
			if (BuiltInRegistries.ITEM.getKey(item).getNamespace().equals("minehuntercraftgn") && stack.has(DataComponents.MAX_DAMAGE))
				assertEquals(stack.get(DataComponents.MAX_DAMAGE), stack.getMaxDamage(), BuiltInRegistries.ITEM.getKey(item).toString());
		}
	}

	@Test
	void aBugNetIsNotWornByHitsDuringItsCooldown() {
		Game game = BossAndDromeTest.start();
		// The same check runs for both bug types, each time on a new net and a new target.
		for (EntityType<? extends Mob> type : List.of(MinehuntercraftgnModEntities.BUG.get(), MinehuntercraftgnModEntities.BUG_1.get())) {
			Mob bugs = still(game, type, 2);
			ItemStack net = new ItemStack(MinehuntercraftgnModItems.BUGNET.get());
			game.player.setItemInHand(InteractionHand.MAIN_HAND, net);
			hit(game, bugs);
			hit(game, bugs);
			// Two hits with the cooldown bypassed wear the net by 1, so only the first hit counts.
			assertEquals(1, net.getDamageValue(), type.toString());
			bugs.discard();
			// The bugs are removed and 50 ticks pass before the next type is spawned at the same
			// spot.
			game.tick(50);
		}
	}
}
