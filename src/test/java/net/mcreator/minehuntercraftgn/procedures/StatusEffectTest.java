/*
 * Exercises the mod's status effects and armour-set skills through the test Game. Each test calls
 * start for a fresh game, then acts on the player by equipping armour, adding effects, firing
 * monster shots or holding keys, advances ticks, and checks effects, health, movement and chat
 * messages. All helpers read the shared game field, so start must run before any of them. wear
 * ticks once so set checks see the new pieces, shoot waits out the hurt cooldown after a hit, and
 * lossFrom measures one hit and then restores full health. Keys held in one test are released
 * after it.
 */
package net.mcreator.minehuntercraftgn.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.minehuntercraftgn.entity.FrozenIceShellEntity;
import net.mcreator.minehuntercraftgn.entity.ParalysEntity;
import net.mcreator.minehuntercraftgn.entity.BossAndDromeTest;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.item.HuntingArmorItem;
import net.mcreator.minehuntercraftgn.item.JaggiArmorItem;
import net.mcreator.minehuntercraftgn.item.MaccaoArmorItem;
import net.mcreator.minehuntercraftgn.network.StaminaClientCache;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.PlayerTeam;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

class StatusEffectTest {
	/**
	 * Slot order that wear pairs with its arguments, so a set must be passed helmet first and
	 * boots last.
	 */
	private static final EquipmentSlot[] ARMOUR = { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };
	/**
	 * Null until start runs; every helper dereferences it.
	 */
	private Game game;

	private void start() {
		game = BossAndDromeTest.start();
	}

	@AfterEach
	void releaseKeys() {
		// Key state lives in the static KeyMapping registry, so a sprint or shift key left down
		// here would carry into the next test.
		KeyMapping.releaseAll();
	}

	/**
	 * Needs at least four items; any past the fourth are ignored and fewer throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private void wear(Item... set) {
		for (int i = 0; i < ARMOUR.length; i++)
			game.player.setItemSlot(ARMOUR[i], new ItemStack(set[i]));
		// One tick lets the per-tick armour checks see the new set before the caller asserts.
		game.tick();
	}

	private boolean told(String text) {
		// Searches every message the player has received so far, so a message from earlier in the
		// same test also counts.
		return game.player.getMessages().stream().anyMatch(m -> m.text().getString().contains(text));
	}

	// A monster's shot (with no shooter left) flying at the hunter from in front.
	private void shoot(EntityType<? extends Projectile> type) {
		Projectile shot = type.create(game.level);
		// Starts 2.5 blocks along +z at chest height and moves 0.6 blocks a tick back toward the
		// player, so it arrives within about four ticks.
		shot.setPos(game.player.getX(), game.player.getY() + 1, game.player.getZ() + 2.5);
		shot.setDeltaMovement(0, 0, -0.6);
		game.level.addFreshEntity(shot);
		// Stops once the shot is removed by its hit; the 20-tick cap ends the wait if it misses.
		for (int i = 0; i < 20 && !shot.isRemoved(); i++)
			game.tick();
		// Out of the hurt cooldown before the next hit.
		game.tick(20);
	}

	/**
	 * Returns the health lost during hit.run(); for example 20 before and 14 after gives 6. Health
	 * is then reset to 20 and 20 ticks pass, so the next measurement starts full and outside the
	 * hurt cooldown.
	 */
	private float lossFrom(Runnable hit) {
		float before = game.player.getHealth();
		hit.run();
		float loss = before - game.player.getHealth();
		game.player.setHealth(20f);
		game.tick(20);
		return loss;
	}

	private LivingEntity spawn(EntityType<? extends LivingEntity> type, int x, int z) {
		return type.spawn(game.level, new BlockPos(x, Game.GROUND, z), MobSpawnType.COMMAND);
	}

	@Test
	void aVespoidStingParalysesTheHunterUntilItWearsOff() {
		start();
		// Three blocks in front of the player; the cast to Mob gives access to setTarget.
		Mob vespoid = (Mob) spawn(MinehuntercraftgnModEntities.VESPOID.get(), 0, 3);
		vespoid.setTarget(game.player);
		// Waits up to 100 ticks for the sting to land.
		for (int i = 0; i < 100 && !PlayerStunProcedure.isParalyzed(game.player); i++)
			game.tick();
		// Removed so no second sting lands while the rest of the test runs.
		vespoid.discard();
		assertTrue(game.player.hasEffect(MinehuntercraftgnModMobEffects.PARALYSIS));
		List<ParalysEntity> visual = game.level.getEntitiesOfClass(ParalysEntity.class, game.player.getBoundingBox().inflate(1));
		// Exactly one paralysis visual stands around the player.
		assertEquals(1, visual.size());
		double x = game.player.getX();
		// A push both sideways and upward: while paralysed, x must not change and the vertical
		// speed must not be upward.
		game.player.setDeltaMovement(0.5, 0.5, 0);
		game.tick();
		assertEquals(x, game.player.getX(), 1e-6);
		assertTrue(game.player.getDeltaMovement().y <= 0);
		LivingEntity pig = spawn(EntityType.PIG, 1, 0);
		game.player.attack(pig);
		// A paralysed hunter's attack deals no damage.
		assertEquals(pig.getMaxHealth(), pig.getHealth());

		// After 35 more ticks the paralysis has ended, its visual is gone and the recovery message
		// has been sent.
		game.tick(35);
		assertFalse(PlayerStunProcedure.isParalyzed(game.player));
		assertTrue(visual.get(0).isRemoved());
		assertTrue(told("paralysis_recovered"));
	}

	@Test
	void paralysisIsNotReappliedForAWhileAndTheGenpreySetCuresAndPreventsIt() {
		start();
		// The boolean tells whether the paralysis was actually applied.
		assertTrue(PlayerStunProcedure.applyParalysis(game.player, 10));
		game.tick(12);
		// The 10-tick paralysis is over by now, but a new one is still refused.
		assertFalse(PlayerStunProcedure.applyParalysis(game.player, 10));
		game.tick(900);
		// After 900 more ticks the refusal window has ended, so it lies between 12 and 912 ticks
		// after the first application.
		assertTrue(PlayerStunProcedure.applyParalysis(game.player, 200));
		wear(MinehuntercraftgnModItems.GENPREY_ARMOR_HELMET.get(), MinehuntercraftgnModItems.GENPREY_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.GENPREY_ARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.GENPREY_ARMOR_BOOTS.get());
		// One tick beyond the one in wear is enough for the set to remove the paralysis.
		game.tick();
		assertFalse(PlayerStunProcedure.isParalyzed(game.player));
		game.tick(900);
		// With the set worn, paralysis is refused even after the window has passed.
		assertFalse(PlayerStunProcedure.applyParalysis(game.player, 200));
	}

	@Test
	void aGiadromeIceBallFreezesTheHunterUntilShiftIsHeldFiveSeconds() {
		start();
		// Distance walked before any effect, the baseline for the speed ratios below.
		double free = HunterConditionTest.walked(game);
		shoot(MinehuntercraftgnModEntities.GIADROME_ICE_BALL.get());
		assertTrue(game.player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN));
		// Frozen, the hunter walks at 55% of his speed and cannot jump.
		game.client.pressKey(GLFW.GLFW_KEY_SPACE);
		game.tick(2);
		// Space has been held for two ticks, yet the player is still at ground height.
		assertEquals(Game.GROUND, game.player.getY(), 1e-6);
		assertEquals(0.55, HunterConditionTest.walked(game) / free, 0.005);
		game.client.releaseKey(GLFW.GLFW_KEY_SPACE);
		// The same box is checked again at the end to show the ice shell has gone.
		AABB around = game.player.getBoundingBox().inflate(4);
		assertEquals(1, game.level.getEntitiesOfClass(FrozenIceShellEntity.class, around).size());
		LivingEntity pig = spawn(EntityType.PIG, 1, 0);
		game.player.attack(pig);
		assertEquals(pig.getMaxHealth(), pig.getHealth());

		game.client.options.keyShift.setDown(true);
		// With shift held for 99 ticks the player is still frozen; after 101 ticks the effect is
		// gone, so it breaks at about 100 ticks, which is five seconds at 20 ticks a second.
		game.tick(99);
		assertTrue(game.player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN));
		game.tick(2);
		assertFalse(game.player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN));
		assertTrue(game.level.getEntitiesOfClass(FrozenIceShellEntity.class, around).isEmpty());
		assertTrue(told("shattered"));
	}

	@Test
	void aBlowOnTheFrozenHunterDoublesAndShattersAndTheGiapreySetResistsTheIce() {
		start();
		shoot(MinehuntercraftgnModEntities.GIADROME_ICE_BALL.get());
		LivingEntity pig = spawn(EntityType.PIG, 1, 0);
		// A 3-point mob hit on the frozen hunter takes 6, double, and the same blow ends the
		// freeze.
		assertEquals(6f, lossFrom(() -> game.player.hurt(game.level.damageSources().mobAttack(pig), 3f)));
		assertFalse(game.player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN));

		wear(MinehuntercraftgnModItems.GIAPREY_ARMOR_HELMET.get(), MinehuntercraftgnModItems.GIAPREY_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.GIAPREY_ARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.GIAPREY_ARMOR_BOOTS.get());
		assertTrue(game.player.hasEffect(MinehuntercraftgnModMobEffects.SNOW_RESISTANCE));
		shoot(MinehuntercraftgnModEntities.GIADROME_ICE_BALL.get());
		assertFalse(game.player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN));
		// Health is still the 20 that lossFrom restored, so the ice ball neither froze nor hurt
		// the set's wearer.
		assertEquals(20f, game.player.getHealth());
	}

	@Test
	void monsterShotsLeaveWaterblightIceblightAndDefenseDown() {
		start();
		double free = HunterConditionTest.walked(game);
		// Never hit by any shot, this player is the control for the fall and damage comparisons.
		ServerPlayer other = game.addPlayer("Other");
		shoot(MinehuntercraftgnModEntities.LUTROTH_WATER_PROJECTILE.get());
		assertTrue(game.player.hasEffect(MinehuntercraftgnModMobEffects.WATERBLIGHT));
		// Waterblight leaves 72% of the baseline walking speed.
		assertEquals(0.72, HunterConditionTest.walked(game) / free, 0.005);
		// A blighted hunter in the air drifts less and falls faster than one who is not.
		game.player.setPos(0, Game.GROUND + 10, 0);
		other.setPos(0, Game.GROUND + 10, 5);
		for (Player player : List.of(game.player, other))
			player.setDeltaMovement(0.3, 0, 0);
		// Both start 10 blocks up with the same sideways speed of 0.3; after 5 ticks the blighted
		// one is more than 0.1 lower and has moved less along x.
		game.tick(5);
		assertTrue(game.player.getY() < other.getY() - 0.1);
		assertTrue(game.player.getX() < other.getX());
		// Lets both land, then undoes any fall damage so the defense-down check below starts from
		// 20.
		game.tick(40);
		game.player.setHealth(20f);
		other.setHealth(20f);

		// Under the Blango's iceblight, running takes a step of stamina every 40 ticks instead of 80.
		shoot(MinehuntercraftgnModEntities.BLANGO_ICE_PROJECTILE.get());
		game.client.options.keyUp.setDown(true);
		game.client.options.keySprint.setDown(true);
		game.tick(42);
		// Running has used one of thirteen stamina steps: 1 - 1/13 ≈ 0.923 after 42 ticks.
		assertEquals(1f - 1f / 13f, StaminaClientCache.staminaRatio(), 0.001f);
		// Stops the run so the acid shot meets a standing hunter.
		KeyMapping.releaseAll();
		shoot(MinehuntercraftgnModEntities.BNAHABRA_ACID_PROJECTILE.get());
		assertTrue(game.player.hasEffect(MinehuntercraftgnModMobEffects.DEFENSE_DOWN));
		// Under defense down a 4-point hit takes 6, while the other player loses just 4 (20 to
		// 16).
		assertEquals(6f, lossFrom(() -> game.player.hurt(game.level.damageSources().generic(), 4f)));
		other.hurt(game.level.damageSources().generic(), 4f);
		assertEquals(16f, other.getHealth());
	}

	@Test
	void thunderResistanceTakesAHeartOffLightningPerLevel() {
		start();
		// Amplifier 1 is level 2: lightning for 5 takes 3, and generic damage is untouched at 5.
		game.player.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.THUNDER_RESISTANCE, 200, 1));
		assertEquals(3f, lossFrom(() -> game.player.hurt(game.level.damageSources().lightningBolt(), 5f)));
		assertEquals(5f, lossFrom(() -> game.player.hurt(game.level.damageSources().generic(), 5f)));
		game.player.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.THUNDER_RESISTANCE, 200, 4));
		// Amplifier 4 is level 5, which takes all 5 points off the bolt.
		assertEquals(0f, lossFrom(() -> game.player.hurt(game.level.damageSources().lightningBolt(), 5f)));
	}

	@Test
	void theGenpreySetsPoisonWeaknessStrengthensEachPoisonOnce() {
		start();
		wear(MinehuntercraftgnModItems.GENPREY_ARMOR_HELMET.get(), MinehuntercraftgnModItems.GENPREY_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.GENPREY_ARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.GENPREY_ARMOR_BOOTS.get());
		assertTrue(game.player.hasEffect(MinehuntercraftgnModMobEffects.POISON_WEAKNESS));
		game.player.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0));
		game.tick(3);
		// A level-0 poison is raised to amplifier 1; after three ticks it has grown by one step
		// only.
		assertEquals(1, game.player.getEffect(MobEffects.POISON).getAmplifier());
		game.player.removeEffect(MobEffects.POISON);
		// Removing the effect and ticking once makes the next poison a new application, which is
		// raised again, from 1 to 2.
		game.tick();
		game.player.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 1));
		game.tick(3);
		assertEquals(2, game.player.getEffect(MobEffects.POISON).getAmplifier());
	}

	@Test
	void aPsychicHunterOutlinesNearbyCreaturesAndTheirTeamIsGivenBack() {
		start();
		LivingEntity pig = spawn(EntityType.PIG, 5, 5);
		PlayerTeam herd = game.level.getScoreboard().addPlayerTeam("herd");
		game.level.getScoreboard().addPlayerToTeam(pig.getScoreboardName(), herd);
		// A 20-tick psychic effect; 11 ticks in, the nearby pig glows and has been moved to the
		// mh_psychic team.
		game.player.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.PSYCHIC, 20));
		game.tick(11);
		assertTrue(pig.hasEffect(MobEffects.GLOWING));
		assertEquals("mh_psychic", pig.getTeam().getName());
		// Once the effect has ended, the pig is back on the team it started with.
		game.tick(50);
		assertEquals(herd, pig.getTeam());
	}

	@Test
	void aFullJaggiSetGivesStrengthWhileAllFourPiecesAreWorn() {
		start();
		wear(new JaggiArmorItem.Helmet(), new JaggiArmorItem.Chestplate(), new JaggiArmorItem.Leggings(), new JaggiArmorItem.Boots());
		// Amplifier 0 is Strength I.
		assertEquals(0, game.player.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
		game.player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
		// With the boots off, the strength is gone after one tick.
		game.tick();
		assertNull(game.player.getEffect(MobEffects.DAMAGE_BOOST));
	}

	@Test
	void armourSetsShowTheirSkillsAndChangeFireDamage() {
		start();
		wear(MinehuntercraftgnModItems.YIANKUTKUARMOR_HELMET.get(), MinehuntercraftgnModItems.YIANKUTKUARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.YIANKUTKUARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.YIANKUTKUARMOR_BOOTS.get());
		assertNotNull(game.player.getEffect(MinehuntercraftgnModMobEffects.FIRE_ATTACK));
		// The Yian Kut-Ku set raises fire-element damage by a multiplier of 1.1.
		assertEquals(1.1f, ArmorSkillSystem.fireElementMultiplier(game.player), 1e-6);
		wear(MinehuntercraftgnModItems.VELOCIPREY_ARMOR_HELMET.get(), MinehuntercraftgnModItems.VELOCIPREY_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.VELOCIPREY_ARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.VELOCIPREY_ARMOR_BOOTS.get());
		assertTrue(game.player.hasEffect(MinehuntercraftgnModMobEffects.STUN_ATTACK));
		assertTrue(game.player.hasEffect(MinehuntercraftgnModMobEffects.PARALYSIS_WEAKNESS));
		// Fire attack stays while the Velociprey set is worn, but is gone within 21 ticks.
		game.tick(21);
		assertFalse(game.player.hasEffect(MinehuntercraftgnModMobEffects.FIRE_ATTACK));
		wear(MinehuntercraftgnModItems.CHAINMAIL_ARMOR_HELMET.get(), MinehuntercraftgnModItems.CHAINMAIL_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.CHAINMAIL_ARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.CHAINMAIL_ARMOR_BOOTS.get());
		// Full chainmail raises maximum health from 20 to 28.
		assertEquals(28.0, game.player.getAttributeValue(Attributes.MAX_HEALTH), 1e-6);

		wear(new HuntingArmorItem.Helmet(), new HuntingArmorItem.Chestplate(), new HuntingArmorItem.Leggings(), new HuntingArmorItem.Boots());
		// A 10-point fire hit takes 9 with the Hunting set (0.9) and 11 with the Maccao set (1.1).
		assertEquals(9f, lossFrom(() -> game.player.hurt(game.level.damageSources().onFire(), 10f)), 1e-4);
		wear(new MaccaoArmorItem.Helmet(), new MaccaoArmorItem.Chestplate(), new MaccaoArmorItem.Leggings(), new MaccaoArmorItem.Boots());
		assertEquals(11f, lossFrom(() -> game.player.hurt(game.level.damageSources().onFire(), 10f)), 1e-4);
	}
}
