/*
 * Checks elemental damage, status effects and armour sets against live monsters, each test in its
 * own started Game. Fire burn over time, an ice weakness multiplier, weapon sleep, negative
 * affinity, ice shaking, paralysis and its negation, the element figure in tooltips and a
 * set-bonus effect are covered. The helpers spawn an Aptonoth, dress the player in four pieces and
 * measure health lost to one blow. Both lost and hit clear invulnerableTime before damaging, so
 * back-to-back blows in one tick are not cut by the hurt cooldown. hit reseeds the player's random
 * source just before attacking, so which rolls land is fixed by the seed constants.
 */
package net.mcreator.minehuntercraftgn.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.minehuntercraftgn.entity.AptonothEntity;
import net.mcreator.minehuntercraftgn.entity.VelocidromeEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.procedures.WeaponSleepSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;
import standin.Game;

class ElementTest {
	/**
	 * wear pairs pieces[i] with ARMOR[i], so callers pass helmet, chestplate, leggings and boots
	 * in this order.
	 */
	static final EquipmentSlot[] ARMOR = { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };
	/** Player seeds: every roll of the next hit misses; its status rolls land; its negative affinity roll lands. */
	static final long ROLLS_MISS = 0L, STATUS_ROLLS_LAND = 48000144L, WEAK_ROLL_LANDS = 4000012L;

	/**
	 * Spawned by command at (0, GROUND, 2), where the tests that use it reach it with
	 * player.attack.
	 */
	static AptonothEntity aptonoth(Game game) {
		return MinehuntercraftgnModEntities.APTONOTH.get().spawn(game.level, new BlockPos(0, Game.GROUND, 2), MobSpawnType.COMMAND);
	}

	/**
	 * Needs at least four pieces (fewer throws ArrayIndexOutOfBoundsException) and ignores any
	 * extra. Each slot gets a new stack.
	 */
	static void wear(Game game, Item... pieces) {
		for (int i = 0; i < ARMOR.length; i++)
			game.player.setItemSlot(ARMOR[i], new ItemStack(pieces[i]));
	}

	/** Health lost to one hit of the given amount from the player, starting from full health. */
	static float lost(net.minecraft.world.entity.LivingEntity mob, Game game, float amount) {
		// Resetting to full first makes the returned difference depend on this hit alone, whatever
		// earlier calls did.
		mob.setHealth(mob.getMaxHealth());
		mob.invulnerableTime = 0;
		// A playerAttack source names the player as attacker, so his held weapon's element counts:
		// the Velocidrome test changes only the held item between two calls and sees the result
		// change.
		mob.hurt(game.player.damageSources().playerAttack(game.player), amount);
		return mob.getMaxHealth() - mob.getHealth();
	}

	/** Health lost to one hit of the player with a new stack of the weapon, its rolls fixed by the seed. */
	static float hit(Game game, net.minecraft.world.entity.LivingEntity mob, Item weapon, long seed) {
		// Unlike lost, health is not reset here, so repeated calls add up on the same mob and the
		// loss is measured from its current health.
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(weapon));
		float health = mob.getHealth();
		mob.invulnerableTime = 0;
		// Seeding after the stack is set and right before attack makes the rolls this attack uses
		// come from the given seed.
		game.player.getRandom().setSeed(seed);
		game.player.attack(mob);
		return health - mob.getHealth();
	}

	/** The power shown by the element line of the stack's tooltip, or -1 without one. */
	static int elementPower(Game game, Item weapon) {
		// The player is passed so worn armour can change the figure: the tooltip test reads 18
		// bare and 20 in the Yian Kut-Ku set.
		List<Component> lines = new ItemStack(weapon).getTooltipLines(Item.TooltipContext.EMPTY, game.player, TooltipFlag.NORMAL);
		// Looks at the siblings of each line for the translatable element key and returns its
		// second argument as the power. The first match wins.
		for (Component line : lines)
			for (Component part : line.getSiblings())
				if (part instanceof MutableComponent text && "tooltip.minehuntercraftgn.weapon_element".equals(text.getKey()))
					return (Integer) text.getArgs()[1];
		return -1;
	}

	@Test
	void fireGreatSwordHitsBuildUpABurnThatHurtsTheMonsterForEightSeconds() {
		Game game = Game.start();
		AptonothEntity mob = aptonoth(game);
		mob.setNoAi(true);
		// The same stack stays in hand for all four hits, so the build-up is kept between them.
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.CHICKEN_DECAPITATOR.get()));
		// The same rolls for every hit, none of them an affinity critical.
		for (int i = 0; i < 3; i++) {
			mob.invulnerableTime = 0;
			game.player.getRandom().setSeed(0);
			game.player.attack(mob);
		}
		// Three hits build up but do not set off the burn: after health is reset, 30 ticks pass
		// with no loss.
		mob.setHealth(mob.getMaxHealth());
		mob.invulnerableTime = 0;
		game.tick(30);
		assertEquals(mob.getMaxHealth(), mob.getHealth());

		// The fourth hit with the same seed sets the burn off. Health is reset afterwards so only
		// burn damage is measured.
		game.player.getRandom().setSeed(0);
		game.player.attack(mob);
		mob.setHealth(mob.getMaxHealth());
		mob.invulnerableTime = 0;
		game.tick(40);
		// 2 health lost in the first 40 ticks.
		assertEquals(mob.getMaxHealth() - 2.0F, mob.getHealth(), 0.001F);
		game.tick(160);
		// 8 in total after 200 ticks, consistent with one point every 20 ticks for 160 ticks, the
		// eight seconds of the test's name, and nothing after that.
		assertEquals(mob.getMaxHealth() - 8.0F, mob.getHealth(), 0.001F);
	}

	@Test
	void aVelocidromeTakesItsIceWeaknessFromAnIceWeaponOnly() {
		Game game = Game.start();
		VelocidromeEntity drome = MinehuntercraftgnModEntities.VELOCIDROME.get().spawn(game.level, new BlockPos(0, Game.GROUND, 4), MobSpawnType.COMMAND);
		drome.setNoAi(true);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.BONE_CLEAVER.get()));
		// Bone Cleaver has no element (its tooltip has no element line), so this is the
		// Velocidrome's plain loss to 10 damage.
		float plain = lost(drome, game, 10.0F);
		// Hits within two ticks count as one swing reaching another part.
		game.tick(3);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.FROZEN_SPEARTUNA.get()));
		// The ice weapon scales the same 10 damage by 1.3: a plain loss of 10 would become 13.
		assertEquals(plain * 1.3F, lost(drome, game, 10.0F), 0.01F);
	}

	@Test
	void aSleepingMonsterStaysAsleepThroughFireButWakesToADoubledHit() {
		Game game = Game.start();
		AptonothEntity mob = aptonoth(game);
		// With every roll missing, the first hit leaves the monster awake.
		hit(game, mob, MinehuntercraftgnModItems.FOOLS_HARP.get(), ROLLS_MISS);
		assertFalse(WeaponSleepSystem.isWeaponSleeping(mob));
		hit(game, mob, MinehuntercraftgnModItems.FOOLS_HARP.get(), STATUS_ROLLS_LAND);
		// Sleep shows as NoAi a few ticks after the landing hit.
		game.tick(5);
		assertTrue(mob.isNoAi());
		mob.invulnerableTime = 0;
		// Fire damage neither wakes the monster nor stops it sleeping.
		mob.hurt(mob.damageSources().inFire(), 1.0F);
		assertTrue(WeaponSleepSystem.isWeaponSleeping(mob));
		// A player's 4-damage hit on the sleeper takes 8, then the monster wakes and gets its AI
		// back.
		assertEquals(8.0F, lost(mob, game, 4.0F), 0.001F);
		assertFalse(WeaponSleepSystem.isWeaponSleeping(mob));
		assertFalse(mob.isNoAi());
	}

	@Test
	void aDemonBlockHitLosesAQuarterWhenItsNegativeAffinityRollLands() {
		Game game = Game.start();
		AptonothEntity mob = aptonoth(game);
		// The second hit is taken from the health left by the first, so both must fit inside the
		// Aptonoth's health.
		float full = hit(game, mob, MinehuntercraftgnModItems.DEMON_BLOCK.get(), ROLLS_MISS);
		// The landed negative affinity roll takes a quarter off: a full hit of 8 would fall to 6.
		assertEquals(full * 0.75F, hit(game, mob, MinehuntercraftgnModItems.DEMON_BLOCK.get(), WEAK_ROLL_LANDS), 0.001F);
	}

	@Test
	void iceShakesAMonsterInPlaceUntilItThawsAndParalysisIsBlockedByItsNegation() {
		Game game = Game.start();
		AptonothEntity mob = aptonoth(game);
		// With no AI, any turn of the body comes only from the ice shake.
		mob.setNoAi(true);
		mob.setYRot(90.0F);
		// Only the generic sword and shield weapons, which no registry entry makes, roll these two.
		hit(game, mob, new ClassicSwordShieldWeaponItem("ice", "ice", 5.0, 10, 10, 10, 10, "ice", 30, 0), STATUS_ROLLS_LAND);
		game.tick(5);
		// While frozen, the yaw is moved off 90 and Slowness III (amplifier 2) is applied.
		assertNotEquals(90.0F, mob.getYRot());
		assertEquals(2, mob.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
		// After 160 more ticks the monster has thawed: its yaw is back at exactly 90 and the
		// slowness is gone.
		game.tick(160);
		assertEquals(90.0F, mob.getYRot());
		assertFalse(mob.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));

		// The same generic weapon with paralysis as its status.
		Item paralysing = new ClassicSwordShieldWeaponItem("paralysis", "paralysis", 5.0, 10, 10, 10, 10, "paralysis", 30, 0);
		hit(game, mob, paralysing, STATUS_ROLLS_LAND);
		// Paralysis shows as a slowdown of amplifier 10.
		assertEquals(10, mob.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
		AptonothEntity guarded = aptonoth(game);
		// A fresh Aptonoth under Negate Paralysis for 200 ticks gets no slowdown from the same
		// landed roll.
		guarded.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.NEGATE_PARALYSIS, 200));
		hit(game, guarded, paralysing, STATUS_ROLLS_LAND);
		assertFalse(guarded.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
	}

	@Test
	void tooltipsShowTheWeaponElementRaisedByAFireSetAndTheWornArmourStats() {
		Game game = Game.start();
		// Chicken Decapitator shows 18 element bare, and Bone Cleaver shows none (-1).
		assertEquals(18, elementPower(game, MinehuntercraftgnModItems.CHICKEN_DECAPITATOR.get()));
		assertEquals(-1, elementPower(game, MinehuntercraftgnModItems.BONE_CLEAVER.get()));
		wear(game, MinehuntercraftgnModItems.YIANKUTKUARMOR_HELMET.get(), MinehuntercraftgnModItems.YIANKUTKUARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.YIANKUTKUARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.YIANKUTKUARMOR_BOOTS.get());
		// The full Yian Kut-Ku set raises the shown element from 18 to 20.
		assertEquals(20, elementPower(game, MinehuntercraftgnModItems.CHICKEN_DECAPITATOR.get()));

		// A tick before building the frame. The helmet's tooltip is then drawn at (100, 100) and
		// searched for its resistance lines.
		game.tick();
		var gui = game.frame();
		gui.renderTooltip(game.client.font, game.player.getItemBySlot(EquipmentSlot.HEAD), 100, 100);
		// The armour lines are matched as exact strings, sign and spacing included.
		assertTrue(gui.drawn().stream().anyMatch(d -> "FIRE 16".equals(d.text())));
		assertTrue(gui.drawn().stream().anyMatch(d -> "ICE -12".equals(d.text())));
	}

	@Test
	void aFullJaggiArmourSetGivesStrengthThatEndsWhenAPieceComesOff() {
		Game game = Game.start();
		wear(game, MinehuntercraftgnModItems.JAGGI_ARMOR_HELMET.get(), MinehuntercraftgnModItems.JAGGI_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.JAGGI_ARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.JAGGI_ARMOR_BOOTS.get());
		// One tick lets the set check run. Amplifier 0 is Strength I.
		game.tick();
		assertEquals(0, game.player.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
		// Taking off a single piece is enough; the effect is gone on the next tick.
		game.player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
		game.tick();
		assertFalse(game.player.hasEffect(MobEffects.DAMAGE_BOOST));
	}
}
