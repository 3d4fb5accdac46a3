package net.mcreator.minehuntercraftgn.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.procedures.PlayerStunProcedure;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;

class PreyAndBullfangoTest {
	/** A player who can take a long fight. */
	static void toughen(Game game) {
		game.player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
		game.player.setHealth(1000);
	}

	// A Velociprey next to a player takes him as its target and hurts him.
	@Test
	void aVelocipreyNextToAPlayerTargetsAndHurtsIt() {
		Game game = BossAndDromeTest.start();
		VelocipreyEntity prey = BossAndDromeTest.spawn(game, MinehuntercraftgnModEntities.VELOCIPREY.get(), 0.5, -3.5, 0);
		assertTrue(BossAndDromeTest.tickUntil(game, 200, () -> prey.getTarget() == game.player));
		assertTrue(BossAndDromeTest.tickUntil(game, 300, () -> game.player.getHealth() < 20));
	}

	// The Genprey's bites can paralyse, the Ioprey spits venom that poisons from a distance.
	@Test
	void genpreyBitesParalyseAndIopreyVenomPoisons() {
		Game venom = BossAndDromeTest.start();
		toughen(venom);
		BossAndDromeTest.spawn(venom, MinehuntercraftgnModEntities.IOPREY.get(), 0.5, -8.5, 0);
		assertTrue(BossAndDromeTest.tickUntil(venom, 300, () -> venom.player.hasEffect(MinehuntercraftgnModMobEffects.IODROME_POISON)));
		assertTrue(BossAndDromeTest.all(venom, IopreyEntity.class).get(0).distanceTo(venom.player) > 3);

		Game bite = BossAndDromeTest.start();
		toughen(bite);
		BossAndDromeTest.spawn(bite, MinehuntercraftgnModEntities.GENPREY.get(), 0.5, -2.5, 0);
		assertTrue(BossAndDromeTest.tickUntil(bite, 2000, () -> PlayerStunProcedure.isParalyzed(bite.player)));
		assertTrue(bite.player.getHealth() < 1000);
	}

	// A Bullfango in charge range winds up, dashes into the player, hurts him, throws him along the dash and knocks him down.
	@Test
	void aChargingBullfangoHurtsAndThrowsThePlayer() {
		Game game = BossAndDromeTest.start();
		BullfangoEntity boar = BossAndDromeTest.spawn(game, MinehuntercraftgnModEntities.BULLFANGO.get(), 0.5, -7.5, 0);
		assertTrue(BossAndDromeTest.tickUntil(game, 200, () -> "DashChange".equals(boar.getSyncedAnimation())));
		// The boar may have strolled before winding up; the dash runs from where it stands to the player.
		Vec3 dash = game.player.position().subtract(boar.position()).multiply(1, 0, 1).normalize();
		game.tick(20);
		assertEquals(20, game.player.getHealth());
		assertTrue(BossAndDromeTest.tickUntil(game, 40, () -> game.player.getHealth() < 20));
		assertEquals(14, game.player.getHealth(), 0.01);
		assertTrue(game.player.getDeltaMovement().dot(dash) > 1.5);
		assertTrue(game.player.getPersistentData().getInt("MineHunterKnockdownControlLockTicks") > 0);
	}

	// A knockdown locks movement on the server and, through KnockdownControlPayload, on the client; the player slides once landed.
	@Test
	void aKnockdownLocksMovementOnBothSidesAndSlidesThePlayer() {
		Game game = BossAndDromeTest.start();
		// The client lock is the client's own; one left by an earlier knockdown runs out first.
		game.tick(60);
		game.client.options.keyUp.setDown(true);
		game.tick();
		assertEquals(1, game.client.player.input.forwardImpulse);
		BullfangoKnockdownSystem.beginGroundSlide(game.player, new Vec3(3, 1, 0));
		game.player.zza = 1;
		game.tick();
		assertEquals(0, game.player.zza);
		assertEquals(0, game.client.player.input.forwardImpulse);
		// The step already taken when the knockdown came is the last one forward.
		double z = game.player.getZ();
		game.tick(15);
		assertTrue(game.player.getX() > 5, "x " + game.player.getX());
		assertEquals(z, game.player.getZ(), 0.1);
		game.tick(30);
		assertEquals(0, game.client.player.input.forwardImpulse);
		game.tick(10);
		assertEquals(1, game.client.player.input.forwardImpulse);
		game.player.zza = 1;
		game.tick();
		assertTrue(game.player.zza > 0.5);
		game.client.options.keyUp.setDown(false);
	}

	// Three player hits within four seconds make the Bullfango shove its attacker away.
	@Test
	void bullfangoShovesAPlayerWhoHitsItThreeTimes() {
		Game game = BossAndDromeTest.start();
		BullfangoEntity boar = BossAndDromeTest.spawn(game, MinehuntercraftgnModEntities.BULLFANGO.get(), 0.5, -1.5, 0);
		for (int hit = 1; hit <= 3; hit++) {
			game.tick(12);
			game.player.setDeltaMovement(0, 0, 0);
			// The boar strolls between hits; the shove throws the player away from where it stands.
			Vec3 away = game.player.position().subtract(boar.position()).multiply(1, 0, 1).normalize();
			game.player.attack(boar);
			Vec3 motion = game.player.getDeltaMovement();
			assertEquals(hit == 3, motion.dot(away) > 1.5 && motion.y >= 0.42, "hit " + hit);
		}
	}
}
