/*
 * Checks small monsters in a running Game world. The tests cover whether each one fights a nearby
 * hunter, when a Jaggi strike lands within its action, how Ceanataur spits are spaced per target,
 * staggers and hurt reactions with their cooldown, a single experience drop, and Altaroth group
 * alerts. The static spawn helper places a mob at block (x, Game.GROUND, z) with the command spawn
 * type, and HerbivoreTest reuses it. Each test, and each monster type in the first test, gets a
 * fresh world from BossAndDromeTest.start.
 */
package net.mcreator.minehuntercraftgn.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;

class SmallMonsterTest {
	static <T extends Mob> T spawn(Game game, EntityType<T> type, int x, int z) {
		return type.spawn(game.level, new BlockPos(x, Game.GROUND, z), MobSpawnType.COMMAND);
	}

	@Test
	void everySmallMonsterFightsAHunterNearIt() {
		Game.start();
		for (EntityType<? extends Mob> type : List.<EntityType<? extends Mob>>of(MinehuntercraftgnModEntities.JAGGI.get(), MinehuntercraftgnModEntities.HERMITAUR.get(),
				MinehuntercraftgnModEntities.CEANATAUR.get(), MinehuntercraftgnModEntities.BNAHABRA.get(), MinehuntercraftgnModEntities.VESPOID.get(),
				MinehuntercraftgnModEntities.LUTROTH.get(), MinehuntercraftgnModEntities.BLANGO.get(), MinehuntercraftgnModEntities.CEPHALOS.get(),
				MinehuntercraftgnModEntities.RHENOPLOS.get(), MinehuntercraftgnModEntities.KONCHU.get(), MinehuntercraftgnModEntities.ALTAROTH.get(),
				MinehuntercraftgnModEntities.WINGKUT.get())) {
			// A fresh world for each type keeps damage, targets and mobs from an earlier fight out
			// of the next one.
			Game game = BossAndDromeTest.start();
			// The Cephalos only hunts on the sand of its desert habitat.
			if (type == MinehuntercraftgnModEntities.CEPHALOS.get()) {
				// Sets the biome over x and z from -16 to 16, then turns the three block layers
				// just below ground level into sand.
				game.level.setBiome(new BlockPos(-16, 0, -16), new BlockPos(16, 0, 16), Biomes.DESERT);
				for (BlockPos pos : BlockPos.betweenClosed(-16, Game.GROUND - 3, -16, 16, Game.GROUND - 1, 16))
					game.level.setBlock(pos, Blocks.SAND.defaultBlockState(), 3);
			}
			Mob mob = spawn(game, type, 0, 2);
			game.tick();
			// The Altaroth only fights back.
			if (type == MinehuntercraftgnModEntities.ALTAROTH.get())
				game.player.attack(mob);
			// Runs up to 400 ticks and stops as soon as the player's last attacker is this mob.
			for (int tick = 0; tick < 400 && game.player.getLastHurtByMob() != mob; tick++) {
				game.tick();
				// If the fight stalls, the hunter steps back up to it.
				if (tick >= 100 && mob.distanceTo(game.player) > 3.2)
					game.player.teleportTo(mob.getX(), mob.getY(), mob.getZ() - 2.0);
			}
			// Both conditions are needed: the mob must be the last attacker, and the player must
			// actually have lost health.
			assertTrue(game.player.getLastHurtByMob() == mob && game.player.getHealth() < game.player.getMaxHealth(), type.toString());
		}
	}

	@Test
	void aJaggiStrikeLandsMidwayThroughItsAction() {
		Game game = BossAndDromeTest.start();
		JaggiEntity jaggi = spawn(game, MinehuntercraftgnModEntities.JAGGI.get(), 0, 2);
		String action = "";
		int tick = 0, started = 0;
		for (; tick < 300 && game.player.getLastHurtByMob() != jaggi; tick++) {
			game.tick();
			// Each time the synced animation changes, the loop records the new action and the tick
			// it began.
			if (!jaggi.getSyncedAnimation().equals(action)) {
				action = jaggi.getSyncedAnimation();
				started = tick;
			}
		}
		// Bite, spin and leap strike 14, 9 and 13 or more ticks after they start, never at once.
		assertTrue(List.of("Attack_Mortida", "Attack_Giratorio", "Jump_Front_Attack").contains(action), action);
		// The loop counter has already moved one past the tick in which the hit landed, so the
		// difference counts that tick as well. The bound of 9 matches the shortest strike listed.
		assertTrue(tick - started >= 9, "struck " + (tick - started) + " ticks into " + action);
	}

	@Test
	void ceanataurSpitsAtOneHunterAreSpacedByTheSharedCooldown() {
		Game game = BossAndDromeTest.start();
		ServerPlayer other = game.addPlayer("Other");
		// The second hunter stands about 40 blocks from the origin, in the negative z direction.
		other.teleportTo(0.5, Game.GROUND, -40.5);
		spawn(game, MinehuntercraftgnModEntities.CEANATAUR.get(), -3, 10);
		spawn(game, MinehuntercraftgnModEntities.CEANATAUR.get(), 3, 10);
		// The third Ceanataur at z -51 is about 10 blocks from the second hunter and far from the
		// other two Ceanataurs.
		CeanataurEntity third = spawn(game, MinehuntercraftgnModEntities.CEANATAUR.get(), 0, -51);
		List<Integer> atHunter = new ArrayList<>(), atOther = new ArrayList<>();
		Set<Integer> seen = new HashSet<>();
		for (int tick = 0; tick < 110; tick++) {
			game.tick();
			// Scans every tick. The set of ids records each projectile only once, on the tick it
			// first appears, and its owner decides whether it counts toward the second hunter or
			// the first.
			for (CeanataurPoisonProjectileEntity spit : game.level.getEntitiesOfClass(CeanataurPoisonProjectileEntity.class, new AABB(-64, 0, -64, 64, 320, 64)))
				if (seen.add(spit.getId()))
					(spit.getOwner() == third ? atOther : atHunter).add(tick);
		}
		// Both Ceanataurs facing the hunter want to spit as soon as their alert ends; one must wait.
		assertFalse(atHunter.isEmpty());
		// Each pair of consecutive spits at the first hunter must be at least 40 ticks apart. For
		// example, [20, 60] passes and [20, 30] fails.
		for (int i = 1; i < atHunter.size(); i++)
			assertTrue(atHunter.get(i) - atHunter.get(i - 1) >= 40, atHunter.toString());
		// The gap is per target: the spit at the other hunter is not held back.
		assertFalse(atOther.isEmpty());
		// The first spit at the second hunter must come less than 40 ticks from the first spit at
		// the first hunter. This shows the wait is kept separately for each target.
		assertTrue(Math.abs(atOther.get(0) - atHunter.get(0)) < 40, atHunter + " " + atOther);
	}

	@Test
	void aHuntersBlowsStaggerAJaggiThatHoldsStillAndCannotStrike() {
		Game game = BossAndDromeTest.start();
		JaggiEntity jaggi = spawn(game, MinehuntercraftgnModEntities.JAGGI.get(), 0, 2);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.GREAT_IRON_SWORD.get()));
		// Each fully charged blow takes about a tenth of its health; the third or fourth staggers it.
		for (int blow = 0; blow < 6 && !jaggi.getSyncedAnimation().equals("Hurt"); blow++) {
			// Waiting 20 ticks between blows lets the player's attack recharge fully.
			game.tick(20);
			// Refilling the player's health keeps the Jaggi's counterattacks from ending the test.
			// It also sets the baseline for the health check after the stagger.
			game.player.setHealth(game.player.getMaxHealth());
			game.player.attack(jaggi);
			game.tick();
		}
		assertEquals("Hurt", jaggi.getSyncedAnimation());
		Vec3 at = jaggi.position();
		float health = game.player.getHealth();
		// For 29 more ticks the Jaggi must keep its x and z position and leave the player's health
		// unchanged. Its AI must still be on, so the stillness does not come from switching the AI
		// off.
		game.tick(29);
		assertEquals("Hurt", jaggi.getSyncedAnimation());
		assertEquals(at.x, jaggi.getX());
		assertEquals(at.z, jaggi.getZ());
		assertEquals(health, game.player.getHealth());
		assertFalse(jaggi.isNoAi());
		// Three more ticks after that, the reaction must be over.
		game.tick(3);
		assertNotEquals("Hurt", jaggi.getSyncedAnimation());
	}

	@Test
	void hurtReactionsNeedAThirdOfHealthOrOneCriticalHitThenRest() {
		Game game = BossAndDromeTest.start();
		// The two Jaggis are 60 blocks apart, so each is hurt on its own.
		JaggiEntity tallied = spawn(game, MinehuntercraftgnModEntities.JAGGI.get(), -30, 30);
		JaggiEntity critical = spawn(game, MinehuntercraftgnModEntities.JAGGI.get(), 30, 30);
		game.tick();
		// 30% of the Jaggi's 70 health is 21: one hit of 12 is not enough, two are.
		tallied.hurt(game.level.damageSources().generic(), 12);
		game.tick(12);
		assertFalse(DamageReactionSystem.isReacting(tallied));
		tallied.hurt(game.level.damageSources().generic(), 12);
		game.tick();
		assertTrue(DamageReactionSystem.isReacting(tallied));
		assertEquals("Hurt", tallied.getSyncedAnimation());
		// The tick just run is the one in which the reaction began, one less than the current game
		// time.
		long started = game.level.getGameTime() - 1;
		// One hit of 65% of its health plays the long critical reaction.
		critical.hurt(game.level.damageSources().generic(), 50);
		game.tick();
		assertEquals("Hurt_Critico", critical.getSyncedAnimation());
		// The raptors' reaction reaches their client copies too.
		VelocipreyEntity velociprey = spawn(game, MinehuntercraftgnModEntities.VELOCIPREY.get(), -30, -30);
		GenpreyEntity genprey = spawn(game, MinehuntercraftgnModEntities.GENPREY.get(), 30, -30);
		game.tick();
		velociprey.hurt(game.level.damageSources().generic(), 30);
		genprey.hurt(game.level.damageSources().generic(), 30);
		game.tick();
		// Reads the client-side copy of the entity by its id, which shows whether the animation
		// state reached the client.
		assertEquals("Dano", ((VelocipreyEntity) game.client.level.getEntity(velociprey.getId())).animationprocedure);
		assertEquals("Dano", ((GenpreyEntity) game.client.level.getEntity(genprey.getId())).animationprocedure);
		// Monsters with hurt reactions are never knocked back.
		Vec3 motion = critical.getDeltaMovement();
		// A knockback of strength 1 must leave the motion exactly as it was.
		critical.knockback(1.0, 1.0, 0.0);
		assertEquals(motion, critical.getDeltaMovement());
		// The next reaction waits 200 ticks from the start of the last, however hard the hit.
		game.tick(40);
		// A hit of 30 is more than the 21-point threshold, yet it still has to wait for the
		// cooldown.
		tallied.hurt(game.level.damageSources().generic(), 30);
		// Ticks until the reaction starts. The 260-tick bound keeps the loop from running forever
		// if it never starts.
		while (!DamageReactionSystem.isReacting(tallied) && game.level.getGameTime() < started + 260)
			game.tick();
		// The reaction must begin exactly 200 ticks after the previous one began, not earlier and
		// not later.
		assertEquals(started + 200, game.level.getGameTime() - 1);
	}

	@Test
	void aSlainBlangoDropsItsExperienceOnce() {
		Game game = BossAndDromeTest.start();
		BlangoEntity blango = spawn(game, MinehuntercraftgnModEntities.BLANGO.get(), 0, 4);
		game.tick();
		blango.hurt(BossAndDromeTest.playerHit(game), 1000);
		// The 60 ticks give the death time to finish and the experience orbs time to appear.
		game.tick(60);
		// Adds up the value of every experience orb near the origin. Exactly 8 is required, so a
		// second drop of the same orbs would show up as 16.
		assertEquals(8, game.level.getEntitiesOfClass(ExperienceOrb.class, new AABB(-64, 0, -64, 64, 320, 64)).stream().mapToInt(ExperienceOrb::getValue).sum());
	}

	@Test
	void anAltarothHitByAHunterAlertsTheOthersNearIt() {
		Game game = BossAndDromeTest.start();
		AltarothEntity hit = spawn(game, MinehuntercraftgnModEntities.ALTAROTH.get(), 0, 3);
		// The second Altaroth stands 3 blocks from the one that gets hit and is never touched
		// itself.
		AltarothEntity other = spawn(game, MinehuntercraftgnModEntities.ALTAROTH.get(), 3, 3);
		game.tick();
		game.player.attack(hit);
		// Two ticks is all the time allowed for the alert to spread.
		game.tick(2);
		assertEquals(game.player, other.getTarget());
	}
}
