package net.mcreator.minehuntercraftgn.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.procedures.DamageGendromeProcedure;
import net.mcreator.minehuntercraftgn.procedures.DamageGiadromeProcedure;
import net.mcreator.minehuntercraftgn.procedures.DamageIodromeProcedure;
import net.mcreator.minehuntercraftgn.procedures.DamageProcedure;
import net.mcreator.minehuntercraftgn.world.RegionalBossSpawnManager;
import net.minecraft.core.BlockPos;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import standin.Game;

public class BossAndDromeTest {
	private static final AABB WORLD = new AABB(-300, -64, -300, 300, 320, 300);

	/** A new world with natural spawning off, so no regional boss or small monster joins the fight. */
	public static Game start() {
		Game game = Game.start();
		game.level.getGameRules().getRule(GameRules.RULE_DOMOBSPAWNING).set(false, game.server);
		return game;
	}

	static <T extends Entity> T spawn(Game game, EntityType<T> type, double x, double z, float yaw) {
		T mob = type.create(game.level);
		mob.moveTo(x, Game.GROUND, z, yaw, 0);
		game.level.addFreshEntity(mob);
		return mob;
	}

	static <T extends Entity> List<T> all(Game game, Class<T> type) {
		return game.level.getEntitiesOfClass(type, WORLD, Entity::isAlive);
	}

	static DamageSource playerHit(Game game) {
		return game.player.damageSources().playerAttack(game.player);
	}

	/** Ticks until the condition holds (at most the given ticks) and says whether it did. */
	static boolean tickUntil(Game game, int ticks, BooleanSupplier condition) {
		for (int i = 0; i < ticks && !condition.getAsBoolean(); i++)
			game.tick();
		return condition.getAsBoolean();
	}

	/** A seed under which the next three draws of a random source all fall under 5% (and none is 0 of 140). */
	static long luckySeed() {
		for (long seed = 0;; seed++) {
			Random floats = new Random(seed), ints = new Random(seed);
			boolean lucky = true;
			for (int i = 0; i < 3 && lucky; i++)
				lucky = floats.nextFloat() < 0.05F & ints.nextInt(140) != 0;
			if (lucky)
				return seed;
		}
	}

	static boolean knockedDown(Entity drome) {
		return DamageProcedure.isInKnockdown(drome) || DamageGendromeProcedure.isInKnockdown(drome) || DamageGiadromeProcedure.isInKnockdown(drome)
				|| DamageIodromeProcedure.isInKnockdown(drome);
	}

	// The Kut-Ku comes with its hitbox parts, sights the player with its roar and fights him.
	@Test
	void aYianKutKuSightsThePlayerAndHurtsHim() {
		Game game = start();
		YiankutkuEntity kutku = spawn(game, MinehuntercraftgnModEntities.YIANKUTKU.get(), 0.5, -12.5, 0);
		game.tick();
		assertEquals(1, game.level.getEntitiesOfClass(HeadkutEntity.class, WORLD, beak -> beak.belongsTo(kutku.getUUID())).size());
		assertEquals(20, all(game, YianKutkuBodyPartEntity.class).size());
		assertTrue(tickUntil(game, 200, () -> "Avista".equals(kutku.getSyncedAnimation())));
		assertEquals(game.player, kutku.getTarget());
		assertTrue(tickUntil(game, 400, () -> game.player.getHealth() < 20));
	}

	// The beak part takes hits for the body and its own break, which drops a reward and enrages; death leaves a corpse.
	@Test
	void breakingTheBeakDropsARewardAndEnragesAndDeathLeavesACorpse() {
		Game game = start();
		YiankutkuEntity kutku = spawn(game, MinehuntercraftgnModEntities.YIANKUTKU.get(), 0.5, -12.5, 0);
		game.tick();
		HeadkutEntity beak = all(game, HeadkutEntity.class).get(0);
		float health = kutku.getHealth();
		assertTrue(beak.hurt(playerHit(game), 200));
		assertTrue(kutku.getHealth() < health - 190);
		assertEquals(150, kutku.getBeakHealth(), 0.01);
		assertFalse(beak.hurt(game.level.damageSources().generic(), 200));
		assertEquals(150, kutku.getBeakHealth(), 0.01);
		kutku.invulnerableTime = 0;
		beak.hurt(playerHit(game), 200);
		assertTrue(kutku.isBeakBroken());
		assertEquals("texture_kut_kubrek", kutku.getTexture());
		List<ItemStack> rewards = all(game, ItemEntity.class).stream().map(ItemEntity::getItem).toList();
		assertEquals(1, rewards.size());
		assertTrue(List.of(MinehuntercraftgnModItems.WYVERN_TEAR.get(), MinehuntercraftgnModItems.KUTKUEAR.get(), MinehuntercraftgnModItems.KUTKU_SCALE.get())
				.contains(rewards.get(0).getItem()));
		assertEquals("Raiva", kutku.getSyncedAnimation());
		game.tick(71);
		assertTrue(kutku.isRageMode());
		assertTrue(all(game, HeadkutEntity.class).isEmpty());
		kutku.invulnerableTime = 0;
		kutku.hurt(playerHit(game), 5000);
		assertTrue(all(game, YianKutkuBodyPartEntity.class).isEmpty());
		game.tick(109);
		assertTrue(all(game, YiankutkudeathEntity.class).isEmpty());
		game.tick();
		assertTrue(kutku.isRemoved());
		assertEquals(1, all(game, YiankutkudeathEntity.class).size());
	}

	// Heavy hits stun the Kut-Ku, sleep heals it up to half its health and a hit wakes it, low health sends it flying off.
	@Test
	void aKutKuIsStunnedSleepsAndFliesOffAtLowHealth() {
		Game game = start();
		YiankutkuEntity kutku = spawn(game, MinehuntercraftgnModEntities.YIANKUTKU.get(), 0.5, -30.5, 0);
		game.tick();
		kutku.hurt(playerHit(game), 150);
		assertFalse(kutku.isStunned());
		kutku.invulnerableTime = 0;
		kutku.hurt(playerHit(game), 150);
		assertTrue(kutku.isStunned());
		YiankutkuEntity other = spawn(game, MinehuntercraftgnModEntities.YIANKUTKU.get(), 20.5, -30.5, 0);
		game.tick();
		other.hurt(playerHit(game), 600);
		assertTrue(other.isCriticallyStunned());

		// Sleep heals a Kut-Ku below half its health, and leaves one above half as it is.
		kutku.forceWeaponSleep();
		other.forceWeaponSleep();
		game.tick(21);
		assertEquals("Dormindo", kutku.getSyncedAnimation());
		float high = kutku.getHealth(), low = other.getHealth();
		assertTrue(high > kutku.getMaxHealth() / 2 && low < other.getMaxHealth() / 2);
		game.tick(40);
		assertEquals(high, kutku.getHealth());
		assertTrue(other.getHealth() > low);
		kutku.hurt(playerHit(game), 5);
		assertFalse(kutku.isSleeping());
		assertEquals("Acordando", kutku.getSyncedAnimation());

		game.tick(30);
		kutku.setHealth(kutku.getMaxHealth() * 0.05F);
		game.tick();
		assertTrue(kutku.isFleeing());
		assertEquals("FlyStar", kutku.getSyncedAnimation());
		double ground = kutku.getY();
		game.tick(40);
		assertTrue(kutku.getY() > ground + 5);
	}

	// A fireball bursts on what it hits with full damage (doubled when enraged) and leaves fire.
	@Test
	void aKutKuFireballBurnsWhatItHits() {
		Game game = start();
		YiankutkuEntity kutku = spawn(game, MinehuntercraftgnModEntities.YIANKUTKU.get(), 0.5, -30.5, 0);
		for (boolean enraged : new boolean[] { false, true }) {
			game.player.setHealth(20);
			game.player.invulnerableTime = 0;
			game.player.teleportTo(0.5, Game.GROUND, 0.5);
			game.player.setDeltaMovement(0, 0, 0);
			YianKutkuFireballEntity fireball = MinehuntercraftgnModEntities.YIAN_KUTKU_FIREBALL.get().create(game.level);
			fireball.setOwner(kutku);
			fireball.setEnragedShot(enraged);
			fireball.setPos(0.5, 65.5, -3.5);
			fireball.shoot(0, 0, 1, 0.8F, 0);
			game.level.addFreshEntity(fireball);
			assertTrue(tickUntil(game, 20, fireball::isRemoved));
			assertEquals(enraged ? 2 : 11, game.player.getHealth(), 0.01);
		}
		assertTrue(BlockPos.betweenClosedStream(new BlockPos(-1, Game.GROUND, -1), new BlockPos(1, Game.GROUND + 1, 1))
				.anyMatch(pos -> game.level.getBlockState(pos).is(Blocks.FIRE)));
	}

	// A Velocidrome that has the player in sight roars; a reinforcement roar brings Velocipreys that take on its target.
	@Test
	void aVelocidromeRoarBringsVelocipreys() {
		Game game = start();
		game.player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
		game.player.setHealth(1000);
		VelocidromeEntity drome = spawn(game, MinehuntercraftgnModEntities.VELOCIDROME.get(), 0.5, -20.5, 0);
		game.tick();
		assertTrue(drome.isCalling());
		assertEquals("Grito", drome.getSyncedAnimation());
		// The reinforcement roar is a 5% roll every 100 ticks: the drome's random is fixed to draws that pass it.
		long seed = luckySeed();
		assertTrue(tickUntil(game, 400, () -> {
			drome.getRandom().setSeed(seed);
			return drome.isCalling() && drome.tickCount > 100;
		}));
		assertTrue(all(game, VelocipreyEntity.class).isEmpty());
		assertTrue(tickUntil(game, 46, () -> !drome.isCalling()));
		List<VelocipreyEntity> pack = all(game, VelocipreyEntity.class);
		assertEquals(3, pack.size());
		for (VelocipreyEntity prey : pack) {
			assertEquals(game.player, prey.getTarget());
			assertTrue(prey.distanceTo(drome) < 9);
		}
	}

	// A knocked-down drome takes 2.25 times the horn damage and neither targets nor attacks.
	@Test
	void aKnockedDownDromeTakesTheHornMultiplierAndStopsAttacking() {
		Game game = start();
		VelocidromeEntity drome = spawn(game, MinehuntercraftgnModEntities.VELOCIDROME.get(), 0.5, 3.5, 180);
		game.tick(6);
		HeadVelodromeEntity head = all(game, HeadVelodromeEntity.class).get(0);
		head.hurt(playerHit(game), 40);
		assertEquals(210, drome.getHornHealth(), 0.01);
		assertFalse(drome.isInKnockdown());
		game.tick(3);
		drome.invulnerableTime = 0;
		drome.hurt(playerHit(game), 210);
		assertTrue(drome.isInKnockdown());
		assertEquals("Caindo", drome.getSyncedAnimation());
		game.tick(80);
		assertTrue(drome.isInKnockdown());
		assertNull(drome.getTarget());
		assertEquals(0, drome.getAttributeValue(Attributes.ATTACK_DAMAGE));
		assertEquals(20, game.player.getHealth());
		head.hurt(playerHit(game), 40);
		assertEquals(120, drome.getHornHealth(), 0.01);
		game.tick(3);
		drome.invulnerableTime = 0;
		head.hurt(playerHit(game), 60);
		assertTrue(drome.isHornBroken());
		assertEquals("texture_velocidromedanificado", drome.getTexture());
		assertTrue(all(game, ItemEntity.class).stream().anyMatch(item -> item.getItem().is(MinehuntercraftgnModItems.WYVERN_TEAR.get())));
	}

	// Each drome's knockdown counts player damage only, starts at a quarter of its health and ends after the get-up.
	@Test
	void everyDromeFallsAfterAQuarterOfItsHealthInPlayerDamageAndGetsUp() {
		Game game = start();
		int x = -40;
		for (EntityType<? extends Mob> type : List.of(MinehuntercraftgnModEntities.VELOCIDROME.get(), MinehuntercraftgnModEntities.GENDROME.get(),
				MinehuntercraftgnModEntities.GIADROME.get(), MinehuntercraftgnModEntities.IODROME.get())) {
			Mob drome = spawn(game, type, x += 20, -40, 0);
			game.tick();
			float quarter = drome.getMaxHealth() / 4;
			double attack = drome.getAttributeBaseValue(Attributes.ATTACK_DAMAGE);
			drome.hurt(game.level.damageSources().generic(), quarter * 1.2F);
			drome.invulnerableTime = 0;
			drome.hurt(playerHit(game), quarter * 0.8F);
			assertFalse(knockedDown(drome), type.toString());
			game.tick(3);
			drome.invulnerableTime = 0;
			drome.hurt(playerHit(game), quarter * 0.3F);
			assertTrue(knockedDown(drome), type.toString());
			game.tick(178);
			assertTrue(knockedDown(drome), type.toString());
			assertEquals(0, drome.getAttributeBaseValue(Attributes.ATTACK_DAMAGE));
			game.tick(2);
			assertFalse(knockedDown(drome), type.toString());
			assertEquals(attack, drome.getAttributeBaseValue(Attributes.ATTACK_DAMAGE), type.toString());
		}
	}

	// Elemental weapons add the drome's hitzone bonus, higher on the head; plain weapons and other monsters get none.
	@Test
	void elementalWeaponsHitDromesByTheirWeakness() {
		Game game = start();
		VelocidromeEntity velocidrome = spawn(game, MinehuntercraftgnModEntities.VELOCIDROME.get(), -20.5, -30.5, 0);
		GiadromeEntity giadrome = spawn(game, MinehuntercraftgnModEntities.GIADROME.get(), 20.5, -30.5, 0);
		game.tick();
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.CHICKEN_DECAPITATOR.get()));
		assertEquals(125, DromeElementalCombat.applyWeakness(velocidrome, playerHit(game), 100, "body"), 0.01);
		assertEquals(130, DromeElementalCombat.applyWeakness(velocidrome, playerHit(game), 100, "head"), 0.01);
		assertEquals(130, DromeElementalCombat.applyWeakness(giadrome, playerHit(game), 100, "body"), 0.01);
		assertEquals(100, DromeElementalCombat.applyWeakness(game.player, playerHit(game), 100, "body"), 0.01);
		assertEquals(100, DromeElementalCombat.applyWeakness(velocidrome, game.level.damageSources().generic(), 100, "body"), 0.01);
		float health = velocidrome.getHealth();
		// The weapon's random critical or extra hit stays out of the way with a fixed seed.
		game.player.getRandom().setSeed(0);
		velocidrome.hurt(playerHit(game), 100);
		assertEquals(health - 125, velocidrome.getHealth(), 0.01);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.WHITE_SERPENTBLADE.get()));
		assertEquals(105, DromeElementalCombat.applyWeakness(giadrome, playerHit(game), 100, "body"), 0.01);
		assertEquals(140, DromeElementalCombat.applyWeakness(velocidrome, playerHit(game), 100, "head"), 0.01);
	}

	// The drome's part hitboxes hand player hits to it; a second part struck in the same swing deals a capped share.
	@Test
	void partHitsReachTheDromeAndASecondPartInOneSwingDealsLess() {
		Game game = start();
		VelocidromeEntity drome = spawn(game, MinehuntercraftgnModEntities.VELOCIDROME.get(), 0.5, -30.5, 0);
		game.tick(6);
		List<VelocidromeBodyPartEntity> parts = all(game, VelocidromeBodyPartEntity.class);
		assertEquals(4, parts.size());
		float health = drome.getHealth();
		assertFalse(parts.get(0).hurt(game.level.damageSources().generic(), 20));
		assertEquals(health, drome.getHealth());
		parts.get(0).hurt(playerHit(game), 20);
		assertEquals(health - 20, drome.getHealth(), 0.01);
		parts.get(1).hurt(playerHit(game), 20);
		assertEquals(health - 25, drome.getHealth(), 0.01);
		game.tick(3);
		drome.invulnerableTime = 0;
		parts.get(1).hurt(playerHit(game), 20);
		assertEquals(health - 45, drome.getHealth(), 0.01);
	}

	// The battle eye shows while a boss fights the player (rage eye when enraged), its theme plays, and both stop after the fight.
	@Test
	void aBossFightingThePlayerShowsTheBattleEyeAndPlaysItsTheme() {
		Game game = start();
		YiankutkuEntity kutku = spawn(game, MinehuntercraftgnModEntities.YIANKUTKU.get(), 0.5, -20.5, 0);
		assertTrue(tickUntil(game, 200, () -> kutku.getTarget() == game.player));
		game.tick(10);
		assertTrue(blits(game.frame()).contains("minehuntercraftgn:textures/gui/battle/eye_normal.png"));
		assertTrue(playing(game).contains("minehuntercraftgn:kutkusound"));
		kutku.discard();
		VelocidromeEntity drome = spawn(game, MinehuntercraftgnModEntities.VELOCIDROME.get(), 0.5, -20.5, 0);
		DromeElementalCombat.startRage(drome, 400);
		game.tick(21);
		assertTrue(blits(game.frame()).contains("minehuntercraftgn:textures/gui/battle/eye_rage.png"));
		assertEquals(List.of("minehuntercraftgn:dromessound"), playing(game));
		drome.discard();
		game.tick(45);
		assertTrue(blits(game.frame()).stream().noneMatch(texture -> texture.contains("battle/eye")));
		assertTrue(playing(game).isEmpty());
	}

	// The regional manager puts one boss a day 45 to 100 blocks from a player and announces it.
	@Test
	void theRegionalManagerSpawnsOneBossADayNearAPlayer() throws ReflectiveOperationException {
		Game game = Game.start();
		game.level.setDefaultBiome(Biomes.PLAINS);
		// Each attempt waits 5 minutes after the last one (kept across worlds): the test makes every tick an attempt.
		Field lastAttempt = RegionalBossSpawnManager.class.getDeclaredField("lastAttemptGameTime");
		lastAttempt.setAccessible(true);
		Mob boss = null;
		for (int i = 0; i < 40 && boss == null; i++) {
			lastAttempt.setLong(null, Long.MIN_VALUE);
			game.tick();
			boss = regionalBoss(game);
		}
		assertNotNull(boss);
		double distance = Math.sqrt(boss.distanceToSqr(game.player.getX(), boss.getY(), game.player.getZ()));
		assertTrue(distance >= 44 && distance <= 101, "distance " + distance);
		assertEquals(1, announcements(game));
		boss.discard();
		for (int i = 0; i < 40; i++) {
			lastAttempt.setLong(null, Long.MIN_VALUE);
			game.tick();
		}
		assertNull(regionalBoss(game));
		game.level.setDayTime(game.level.getDayTime() + 24000);
		boss = null;
		for (int i = 0; i < 40 && boss == null; i++) {
			lastAttempt.setLong(null, Long.MIN_VALUE);
			game.tick();
			boss = regionalBoss(game);
		}
		assertNotNull(boss);
		assertEquals(2, announcements(game));
	}

	static Mob regionalBoss(Game game) {
		return all(game, Mob.class).stream().filter(mob -> RegionalBossSpawnManager.isRegionalBossType(mob.getType())).findFirst().orElse(null);
	}

	static long announcements(Game game) {
		return game.player.getMessages().stream().filter(message -> message.text().getString().contains("apareceu na região")).count();
	}

	static List<String> blits(GuiGraphics graphics) {
		return graphics.drawn().stream().filter(drawn -> drawn.texture() != null).map(drawn -> drawn.texture().toString()).toList();
	}

	static List<String> playing(Game game) {
		return game.client.getSoundManager().getPlaying().stream().map(SoundInstance::getLocation).map(Object::toString).toList();
	}

	// Breaking the Iodrome's horn costs its body a flat 250 on top of the hit that broke it.
	@Test
	void breakingTheIodromeHornCostsAFlat250OnTopOfTheHit() {
		Game game = start();
		IodromeEntity drome = spawn(game, MinehuntercraftgnModEntities.IODROME.get(), 0.5, -30.5, 0);
		game.tick(6);
		HeadIodromeEntity head = all(game, HeadIodromeEntity.class).get(0);
		float health = drome.getHealth();
		head.hurt(playerHit(game), 250);
		assertTrue(drome.isHornBroken());
		assertEquals(health - 250 - 250, drome.getHealth(), 0.01);
	}
}
