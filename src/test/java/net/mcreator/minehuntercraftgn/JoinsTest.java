/*
 * Drives a started Game through ticks, key and mouse input and rendered frames to check that parts
 * of the mod work together end to end, from the demon key and potion use through worm digging,
 * damage numbers and the boss spawner to fire burns and fire weakness. Each test builds its own
 * Game, some through BossAndDromeTest.start.
 */
package net.mcreator.minehuntercraftgn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.minehuntercraftgn.entity.DamageNumberEntity;
import net.mcreator.minehuntercraftgn.entity.VelocidromeEntity;
import net.mcreator.minehuntercraftgn.entity.BossAndDromeTest;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.procedures.ModoDemonicoProcedure;
import net.mcreator.minehuntercraftgn.procedures.SpawnVelocidromeWolrdProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

class JoinsTest {
	@Test
	void theDemonKeyWithABladePairTurnsDemonModeOn() {
		Game game = Game.start();
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.TWIN_DAGGER_L.get()));
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MinehuntercraftgnModItems.TWIN_DAGGER_D.get()));
		// A tick runs after both daggers are equipped and before R is pressed, so the key is
		// handled with the pair already held.
		game.tick();
		game.client.pressKey(GLFW.GLFW_KEY_R);
		game.client.releaseKey(GLFW.GLFW_KEY_R);
		game.tick();
		assertTrue(ModoDemonicoProcedure.isModoDemonioAtivo(game.player));
	}

	@Test
	void aHitDuringAPotionsStandStillFreesTheClient() {
		Game game = Game.start();
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.POTION.get()));
		game.tick();
		game.client.pressKey(GLFW.GLFW_KEY_W);
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick();
		// W stays held the whole time, so a forward impulse of 0 here shows the potion use is
		// holding the player still, and 1 after the hit shows the hold was lifted.
		assertEquals(0F, game.client.player.input.forwardImpulse);
		Mob velociprey = MinehuntercraftgnModEntities.VELOCIPREY.get().spawn(game.level, new BlockPos(1, Game.GROUND, 0), MobSpawnType.COMMAND);
		game.player.hurt(game.level.damageSources().mobAttack(velociprey), 6F);
		game.tick();
		assertEquals(1F, game.client.player.input.forwardImpulse);
	}

	@Test
	void holdingUseOnMudWhileSneakingDigsUpWorms() {
		Game game = BossAndDromeTest.start();
		BlockPos mud = new BlockPos(0, Game.GROUND - 1, 0);
		game.level.setBlock(mud, Blocks.MUD.defaultBlockState(), 3);
		// A pitch of 90 degrees looks straight down, so the held use aims at the mud block just
		// below the player.
		game.player.setXRot(90F);
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick(60);
		// Only a lower bound of four worms over 60 ticks is checked, so digging may yield more.
		assertTrue(game.player.getInventory().countItem(MinehuntercraftgnModItems.WORM.get()) >= 4);
		assertTrue(game.level.getBlockState(mud).is(Blocks.DIRT));
	}

	@Test
	void aPlayersHitOnAMobShowsItsDamageNumber() {
		Game game = BossAndDromeTest.start();
		Mob aptonoth = MinehuntercraftgnModEntities.APTONOTH.get().spawn(game.level, new BlockPos(2, Game.GROUND, 0), MobSpawnType.COMMAND);
		float before = aptonoth.getHealth();
		game.player.attack(aptonoth);
		game.tick();
		// The damage number is looked up in the client level in a box around the spawn point;
		// get(0) fails the test if none arrived.
		DamageNumberEntity number = game.client.level.getEntitiesOfClass(DamageNumberEntity.class, new AABB(-8, 56, -8, 8, 72, 8)).get(0);
		assertEquals(before - aptonoth.getHealth(), number.getDamageValue(), 0.001F);
		// Counting see-through text vertices before and after one frame shows the number is drawn
		// as text visible through blocks.
		int text = seeThroughText(game);
		game.frame();
		assertTrue(seeThroughText(game) > text);
	}

	private static int seeThroughText(Game game) {
		return game.client.renderBuffers().bufferSource().vertexCounts().entrySet().stream().filter(e -> e.getKey().name().equals("text_see_through"))
				.mapToInt(e -> e.getValue()).sum();
	}

	@Test
	void theRegionalManagerLeavesThePerPlayerBossSpawnerIdle() {
		Game game = Game.start();
		// Twenty of the spawner's 6000-tick rounds, each with a 30% chance where the old spawner would spawn.
		for (int i = 0; i < 20 * 6000; i++)
			SpawnVelocidromeWolrdProcedure.execute(game.level, 0, Game.GROUND, 0, game.player);
		// The search box reaches 128 blocks each way and from height 0 to 320, so a Velocidrome
		// spawned anywhere near the player would be found.
		assertTrue(game.level.getEntitiesOfClass(VelocidromeEntity.class, new AABB(-128, 0, -128, 128, 320, 128)).isEmpty());
	}

	@Test
	void aFireWeaponsBurnHurtsOverTimeAndEnds() {
		Game game = BossAndDromeTest.start();
		Mob aptonoth = MinehuntercraftgnModEntities.APTONOTH.get().spawn(game.level, new BlockPos(2, Game.GROUND, 0), MobSpawnType.COMMAND);
		aptonoth.setNoAi(true);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.CHICKEN_DECAPITATOR.get()));
		// Five hits build up enough fire to ignite a 60-health monster.
		for (int hit = 0; hit < 5; hit++) {
			game.tick(10);
			game.player.attack(aptonoth);
		}
		// Health is sampled after the fifth hit, then 80 and 180 ticks later; it falls between
		// samples while burning and holds still over the last 100 ticks once the burn has ended.
		float ignited = aptonoth.getHealth();
		game.tick(80);
		float burning = aptonoth.getHealth();
		game.tick(100);
		float burnt = aptonoth.getHealth();
		game.tick(100);
		assertTrue(burning < ignited && burnt < burning);
		assertEquals(burnt, aptonoth.getHealth());
	}

	@Test
	void aFireTaggedWeaponHitsADromeWeakToFireHarder() {
		Game game = BossAndDromeTest.start();
		// The drome and the Aptonoth stand three blocks away on opposite sides, each struck once
		// by the same fire weapon.
		float drome = healthLost(game, MinehuntercraftgnModEntities.VELOCIDROME.get(), 3);
		float plain = healthLost(game, MinehuntercraftgnModEntities.APTONOTH.get(), -3);
		// Velocidrome's body takes 25% more from fire.
		assertEquals(plain * 1.25F, drome, 0.01F);
	}

	private static float healthLost(Game game, EntityType<? extends Mob> type, int x) {
		Mob mob = type.spawn(game.level, new BlockPos(x, Game.GROUND, 0), MobSpawnType.COMMAND);
		mob.setNoAi(true);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.CHICKEN_DECAPITATOR.get()));
		// Forty ticks let the attack recharge so both hits land at the same strength.
		game.tick(40);
		float before = mob.getHealth();
		// The same rolls for both hits, neither of them an affinity critical.
		game.player.getRandom().setSeed(0);
		game.player.attack(mob);
		return before - mob.getHealth();
	}
}
