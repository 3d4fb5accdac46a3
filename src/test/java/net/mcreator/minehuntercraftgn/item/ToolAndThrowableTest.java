/*
 * Uses the mod's items through the server game mode: spawn eggs placed on a block, flash bombs,
 * paintballs and poison bombs thrown at a Velociprey, and the Farcaster's delayed trip home and
 * how a monster's hit ends it. The helpers spawn a Velociprey facing a set yaw and throw the
 * main-hand item. The throw checks that the hand is emptied and then ticks 10 so the throw can
 * land. Every entity search uses AROUND, so spawns must stay within 16 blocks horizontally and
 * between y 60 and 72.
 */
package net.mcreator.minehuntercraftgn.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.minehuntercraftgn.entity.AptonothEntity;
import net.mcreator.minehuntercraftgn.entity.FlashStunStarVisualEntity;
import net.mcreator.minehuntercraftgn.entity.HermitaurEntity;
import net.mcreator.minehuntercraftgn.entity.JaggiEntity;
import net.mcreator.minehuntercraftgn.entity.VelocipreyEntity;
import net.mcreator.minehuntercraftgn.entity.VisualItemDisplayEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.procedures.ThrownItemEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;

class ToolAndThrowableTest {
	static final AABB AROUND = new AABB(-16, 60, -16, 16, 72, 16);

	/** A Velociprey at (x, GROUND, z) turned to look along yaw (180 looks back at the player). */
	static VelocipreyEntity velociprey(Game game, int x, int z, float yaw) {
		// Body and head yaw are both set so the mob faces yaw from its first tick.
		VelocipreyEntity mob = MinehuntercraftgnModEntities.VELOCIPREY.get().spawn(game.level, new BlockPos(x, Game.GROUND, z), MobSpawnType.COMMAND);
		mob.setYRot(yaw);
		mob.setYHeadRot(yaw);
		return mob;
	}

	/** Throws the item from the main hand down at a mob 5 blocks ahead and lets it fly. */
	static void throwAhead(Game game, Item item) {
		// Pitch 8 looks slightly down, aimed at a mob on the ground at z 5 as the tests place it.
		game.player.setXRot(8.0F);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
		game.player.gameMode.useItem(game.player, game.level, game.player.getMainHandItem(), InteractionHand.MAIN_HAND);
		// A stack of one is used up by the throw.
		assertTrue(game.player.getMainHandItem().isEmpty());
		game.tick(10);
	}

	@Test
	void aSpawnEggUsedOnABlockSpawnsItsMonsterThere() {
		Game game = Game.start();
		// The grass block one below ground level; the click lands on its top face.
		BlockPos grass = new BlockPos(3, Game.GROUND - 1, 3);
		BlockHitResult top = new BlockHitResult(Vec3.atCenterOf(grass).add(0, 0.5, 0), Direction.UP, grass, false);
		// Two eggs, so using one leaves a count of 1 to check.
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.SPAWN_EGG_APTONOTH.get(), 2));
		game.player.gameMode.useItemOn(game.player, game.level, game.player.getMainHandItem(), InteractionHand.MAIN_HAND, top);
		var spawned = game.level.getEntitiesOfClass(AptonothEntity.class, AROUND);
		assertEquals(1, spawned.size());
		// The Aptonoth appears on top of the clicked block, at GROUND, not inside it.
		assertEquals(new BlockPos(3, Game.GROUND, 3), spawned.get(0).blockPosition());
		assertEquals(1, game.player.getMainHandItem().getCount());

		// The Hermitaur and Jaggi eggs run their spawn procedures: the monster comes at the clicked block.
		for (Item egg : new Item[] { MinehuntercraftgnModItems.SPAWN_EGG_HERMITAUR.get(), MinehuntercraftgnModItems.SPAWN_EGG_JAGGI.get() }) {
			game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(egg, 2));
			game.player.gameMode.useItemOn(game.player, game.level, game.player.getMainHandItem(), InteractionHand.MAIN_HAND, top);
			assertEquals(1, game.player.getMainHandItem().getCount());
		}
		// Unlike the Aptonoth egg, these place their monster at the clicked block's own position,
		// one lower.
		assertEquals(grass, game.level.getEntitiesOfClass(HermitaurEntity.class, AROUND).get(0).blockPosition());
		assertEquals(grass, game.level.getEntitiesOfClass(JaggiEntity.class, AROUND).get(0).blockPosition());
	}

	@Test
	void aFlashBombStunsAMonsterThatSeesItUntilTheStunWearsOff() {
		Game game = Game.start();
		// Yaw 180 faces back at the player and sees the flash; yaw 0 faces away.
		VelocipreyEntity seeing = velociprey(game, 0, 5, 180.0F);
		VelocipreyEntity turnedAway = velociprey(game, 3, 5, 0.0F);
		// The turned-away mob has no AI from the start, so its NoAi later says nothing about a
		// stun.
		turnedAway.setNoAi(true);
		throwAhead(game, MinehuntercraftgnModItems.FLASH_BOMB.get());
		// The stun shows as NoAi, with three star visuals around the stunned mob.
		assertTrue(seeing.isNoAi());
		assertEquals(3, game.level.getEntitiesOfClass(FlashStunStarVisualEntity.class, AROUND).size());
		// The mob that looked away gets no flash ticks at all.
		assertEquals(0, turnedAway.getPersistentData().getInt(ThrownItemEffects.FLASH_TICKS));
		Vec3 stunnedAt = seeing.position();
		// After 80 ticks the stunned mob has not moved on x or z.
		game.tick(80);
		assertEquals(stunnedAt.x, seeing.getX(), 1.0E-6);
		assertEquals(stunnedAt.z, seeing.getZ(), 1.0E-6);
		// By 100 ticks the stun has worn off, its AI is back and the star visuals are removed.
		game.tick(20);
		assertFalse(seeing.isNoAi());
		assertTrue(turnedAway.isNoAi());
		assertTrue(game.level.getEntitiesOfClass(FlashStunStarVisualEntity.class, AROUND).isEmpty());
	}

	@Test
	void aPaintballMarksTheMonsterItHitsAndAPoisonBombPoisonsIt() {
		Game game = Game.start();
		VelocipreyEntity mob = velociprey(game, 0, 5, 180.0F);
		mob.setNoAi(true);
		throwAhead(game, MinehuntercraftgnModItems.PAINTBALL.get());
		// The paintball marks by glowing and by putting the mob on the mh_paint team, and it
		// leaves a display entity.
		assertTrue(mob.isCurrentlyGlowing());
		assertEquals("mh_paint", mob.getTeam().getName());
		assertFalse(game.level.getEntitiesOfClass(VisualItemDisplayEntity.class, AROUND).isEmpty());

		// The same mob, still without AI, is hit by the poison bomb.
		throwAhead(game, MinehuntercraftgnModItems.POISON_BOMB.get());
		assertTrue(mob.hasEffect(MinehuntercraftgnModMobEffects.IODROME_POISON));
		// The poison reaches only the monster, not the thrower.
		assertFalse(game.player.hasEffect(MinehuntercraftgnModMobEffects.IODROME_POISON));
	}

	@Test
	void theFarcasterTakesThePlayerHomeAfterItsCast() {
		Game game = Game.start();
		// The respawn point is the block under (-20, GROUND, 7). The player is then moved far away
		// to (30.5, GROUND, 30.5).
		game.player.setRespawnPosition(game.level.dimension(), new BlockPos(-20, Game.GROUND - 1, 7), 0.0F, true, false);
		game.player.teleportTo(30.5, Game.GROUND, 30.5);
		// Two Farcasters, so using one shows as a count of 1.
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.FARCASTER.get(), 2));
		game.player.gameMode.useItem(game.player, game.level, game.player.getMainHandItem(), InteractionHand.MAIN_HAND);
		// For 49 ticks nothing happens: the player stays and no Farcaster is used.
		game.tick(49);
		assertEquals(30.5, game.player.getX());
		assertEquals(2, game.player.getMainHandItem().getCount());
		// On the 50th tick the player is moved to stand centred on the respawn block, one above
		// it, and one Farcaster is used.
		game.tick();
		assertEquals(new Vec3(-19.5, Game.GROUND, 7.5), game.player.position());
		assertEquals(1, game.player.getMainHandItem().getCount());
	}

	@Test
	void aHitFromAMonsterCancelsTheFarcasterAndUsesItUp() {
		Game game = Game.start();
		game.player.teleportTo(30.5, Game.GROUND, 30.5);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.FARCASTER.get(), 2));
		game.player.gameMode.useItem(game.player, game.level, game.player.getMainHandItem(), InteractionHand.MAIN_HAND);
		// The cast is 20 ticks in when the hit comes.
		game.tick(20);
		VelocipreyEntity mob = velociprey(game, 28, 28, 0.0F);
		mob.setNoAi(true);
		// A mob's hit uses up the Farcaster at once.
		game.player.hurt(game.player.damageSources().mobAttack(mob), 2.0F);
		assertEquals(1, game.player.getMainHandItem().getCount());
		// 60 more ticks pass the 50-tick mark, but the player stays near x 30 and no second
		// Farcaster is used.
		game.tick(60);
		assertTrue(game.player.getX() > 20.0);
		assertEquals(1, game.player.getMainHandItem().getCount());
	}
}
