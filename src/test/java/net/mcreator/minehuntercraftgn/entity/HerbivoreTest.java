/*
 * Drives the herbivores through a running Game world and checks what a hunter sees. Each test
 * builds its own world with BossAndDromeTest.start, spawns mobs with SmallMonsterTest.spawn,
 * advances ticks and then asserts. The tests cover wandering and the corpse left behind on death,
 * the Kelbi's dash with its speed effect and Run animation, and Moofah taming, shearing and
 * petting. The helpers holdUse and count serve the Moofah tests: holdUse aims the player at the
 * Moofah and holds the use key for a given number of ticks, and count totals an item wherever it
 * lies. The helper animation reads the synced animation from either Kelbi class.
 */
package net.mcreator.minehuntercraftgn.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

class HerbivoreTest {
	@Test
	void herbivoresWanderAndLeaveTheirCorpseWhenHunted() {
		Game game = BossAndDromeTest.start();
		// Maps each living type to the corpse type expected after it dies. Insertion order fixes
		// which type is spawned at which spot.
		Map<EntityType<? extends Mob>, EntityType<?>> corpses = new LinkedHashMap<>();
		corpses.put(MinehuntercraftgnModEntities.APTONOTH.get(), MinehuntercraftgnModEntities.APTONOTH_DEATH_POSE.get());
		corpses.put(MinehuntercraftgnModEntities.KELBIN.get(), MinehuntercraftgnModEntities.KELBI_DEATH_POSE.get());
		corpses.put(MinehuntercraftgnModEntities.KELBIFERMIA.get(), MinehuntercraftgnModEntities.KELBIFEMALEDEATHPOSE.get());
		corpses.put(MinehuntercraftgnModEntities.LARINOTH.get(), MinehuntercraftgnModEntities.LARINOTH_DEATH.get());
		corpses.put(MinehuntercraftgnModEntities.POPO.get(), MinehuntercraftgnModEntities.POPO_DEATH.get());
		corpses.put(MinehuntercraftgnModEntities.ANTEKA.get(), MinehuntercraftgnModEntities.ANTEKA_DEATH.get());
		List<Mob> herd = new ArrayList<>();
		for (EntityType<? extends Mob> type : corpses.keySet())
			herd.add(SmallMonsterTest.spawn(game, type, -40 + 16 * herd.size(), 30));
		// The start positions line up by index with herd, which is why herd.indexOf is used to
		// pair a mob with its start.
		List<Vec3> starts = herd.stream().map(Entity::position).toList();
		// Ticks until every mob has moved at least one block from its start, or until 1500 ticks
		// have passed, so one idle mob cannot hang the test.
		for (int tick = 0; tick < 1500 && herd.stream().anyMatch(mob -> mob.position().distanceTo(starts.get(herd.indexOf(mob))) < 1.0); tick++)
			game.tick();
		for (Mob mob : herd) {
			assertTrue(mob.position().distanceTo(starts.get(herd.indexOf(mob))) >= 1.0, mob.getType() + " never wandered");
			if (mob instanceof LarinothEntity) {
				// Even standing inside the wide Larinoth the hunter hits it with a left click.
				game.player.teleportTo(mob.getX(), mob.getY(), mob.getZ());
				game.tick();
				// The click goes through client mouse input, so it follows the real picking path
				// rather than calling attack directly.
				game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
				game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
				game.tick();
				assertTrue(mob.getHealth() < mob.getMaxHealth());
			}
			// Kills every herd mob with damage attributed to the player's attack.
			mob.hurt(game.level.damageSources().playerAttack(game.player), 1000);
		}
		// The 60 ticks give the death time to finish, so that the removal and the corpse spawn can
		// be checked.
		game.tick(60);
		for (Mob mob : herd) {
			assertTrue(mob.isRemoved(), mob.getType().toString());
			// Looks for entities of the matching corpse type within the dead mob's last bounding
			// box grown by 2 blocks. Exactly one is required, which rules out both a missing
			// corpse and a duplicate.
			assertEquals(1, game.level.getEntities(null, mob.getBoundingBox().inflate(2.0), e -> e.getType() == corpses.get(mob.getType())).size(), mob.getType() + " left no corpse");
		}
	}

	@Test
	void aKelbiFleesWhenHit() {
		Game game = BossAndDromeTest.start();
		// The same checks run for both the male and the female Kelbi.
		for (EntityType<? extends Mob> type : List.<EntityType<? extends Mob>>of(MinehuntercraftgnModEntities.KELBIN.get(), MinehuntercraftgnModEntities.KELBIFERMIA.get())) {
			Mob kelbi = SmallMonsterTest.spawn(game, type, 0, 2);
			game.tick(20);
			game.player.attack(kelbi);
			// The speed effect must already be present in the same tick as the attack, before any
			// further tick runs.
			assertTrue(kelbi.hasEffect(MobEffects.MOVEMENT_SPEED));
			double run = 0;
			int running = 0;
			// Over 18 ticks the loop adds up the per-tick distance moved and counts the ticks
			// whose animation is Run. The assertion needs at least 12 running ticks and at least 5
			// blocks covered.
			for (int tick = 0; tick < 18; tick++) {
				Vec3 from = kelbi.position();
				game.tick();
				running += animation(kelbi).equals("Run") ? 1 : 0;
				run += kelbi.position().distanceTo(from);
			}
			// It shows the Run animation while it dashes (it may pause a tick between spots).
			assertTrue(running >= 12 && run >= 5.0, type + " ran " + run + " blocks, " + running + " ticks shown running");
			// At this point 22 ticks have passed since the hit, and both the Run animation and the
			// speed effect must be over.
			game.tick(4);
			assertNotEquals("Run", animation(kelbi));
			assertFalse(kelbi.hasEffect(MobEffects.MOVEMENT_SPEED));
			// Removes the Kelbi so the male does not get in the way of the female's run in the
			// next pass.
			kelbi.discard();
		}
	}

	@Test
	void onlyAHuntersLivingHitStartsTheDash() {
		Game game = BossAndDromeTest.start();
		KelbinEntity kelbi = SmallMonsterTest.spawn(game, MinehuntercraftgnModEntities.KELBIN.get(), 0, 2);
		game.tick();
		// A hit with no hunter behind it, or a monster's bite, is no reason for the dash.
		kelbi.hurt(game.level.damageSources().generic(), 1);
		JaggiEntity jaggi = SmallMonsterTest.spawn(game, MinehuntercraftgnModEntities.JAGGI.get(), 20, 20);
		game.tick(12);
		// The mobAttack source names the Jaggi as the attacker, so this hit comes from a monster
		// rather than a hunter.
		kelbi.hurt(game.level.damageSources().mobAttack(jaggi), 1);
		game.tick();
		assertFalse(kelbi.hasEffect(MobEffects.MOVEMENT_SPEED));
		assertNotEquals("Run", kelbi.getSyncedAnimation());
		// Nor does the killing blow: the body keeps still and turns into the corpse.
		kelbi.hurt(game.level.damageSources().playerAttack(game.player), 100);
		game.tick();
		assertFalse(kelbi.hasEffect(MobEffects.MOVEMENT_SPEED));
		assertNotEquals("Run", kelbi.getSyncedAnimation());
	}

	@Test
	void aMoofahIsTamedShearedAndPetted() {
		Game game = BossAndDromeTest.start();
		MoofahEntity moofah = SmallMonsterTest.spawn(game, MinehuntercraftgnModEntities.MOOFAH.get(), 0, 2);
		game.tick();
		// Two wheat are held; taming uses up one, which is why a count of 1 is asserted next.
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT, 2));
		game.player.interactOn(moofah, InteractionHand.MAIN_HAND);
		assertTrue(moofah.isTame() && moofah.isOwnedBy(game.player));
		assertEquals(1, game.player.getMainHandItem().getCount());
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHEARS));
		game.player.interactOn(moofah, InteractionHand.MAIN_HAND);
		assertTrue(moofah.isSheared());
		assertTrue(count(game, Items.WHITE_WOOL) >= 1);
		// One shearing costs the shears one point of durability.
		assertEquals(1, game.player.getMainHandItem().getDamageValue());
		// Holding use with empty hands on it, looking at it, for two seconds gives a fleeceball.
		int fleece = count(game, MinehuntercraftgnModItems.MOOFAH_FLEECEBALL.get());
		// 42 ticks is just over the two seconds (40 ticks) that petting needs.
		holdUse(game, moofah, 42);
		assertEquals(fleece + 1, count(game, MinehuntercraftgnModItems.MOOFAH_FLEECEBALL.get()));
	}

	@Test
	void pettingNeedsAnUnbrokenHoldAndThenRests() {
		Game game = BossAndDromeTest.start();
		MoofahEntity moofah = SmallMonsterTest.spawn(game, MinehuntercraftgnModEntities.MOOFAH.get(), 0, 2);
		game.tick();
		Item fleeceball = MinehuntercraftgnModItems.MOOFAH_FLEECEBALL.get();
		// A wild Moofah is not petted at all.
		holdUse(game, moofah, 45);
		assertEquals(0, count(game, fleeceball));
		moofah.tame(game.player);
		// Letting go starts the count over.
		holdUse(game, moofah, 30);
		holdUse(game, moofah, 30);
		assertEquals(0, count(game, fleeceball));
		holdUse(game, moofah, 42);
		assertEquals(1, count(game, fleeceball));
		// Then it wants five minutes of rest.
		holdUse(game, moofah, 45);
		assertEquals(1, count(game, fleeceball));
	}

	/** With empty hands (the last hotbar slot, which pick-ups fill last) the hunter steps up to the Moofah, holds use looking at it and lets go. */
	private static void holdUse(Game game, MoofahEntity moofah, int ticks) {
		// Slot 8 is the ninth hotbar slot.
		game.player.getInventory().selected = 8;
		// Stops the Moofah's current path so that it is less likely to walk off while the player
		// is aimed at it.
		moofah.getNavigation().stop();
		// Puts the player 2 blocks toward negative z of the Moofah, so the player faces positive z
		// to look at it.
		game.player.teleportTo(moofah.getX(), moofah.getY(), moofah.getZ() - 2.0);
		Vec3 to = moofah.getBoundingBox().getCenter().subtract(game.player.getEyePosition());
		// Turns the horizontal direction into Minecraft yaw, where 0 faces +z. For example, with
		// to = (0, y, 2), atan2(2, 0) is 90 degrees, and 90 − 90 gives 0, which faces the Moofah.
		game.player.setYRot((float) Math.toDegrees(Math.atan2(to.z, to.x)) - 90.0F);
		// Minecraft pitch is negative when looking up, so the elevation angle is negated. A target
		// above eye height gives a negative pitch.
		game.player.setXRot((float) -Math.toDegrees(Math.atan2(to.y, to.horizontalDistance())));
		game.client.options.keyUse.setDown(true);
		game.tick(ticks);
		game.client.options.keyUse.setDown(false);
		// One more tick lets the game process the release, so that the next hold starts from a
		// let-go key.
		game.tick();
	}

	/** Items of the kind lying around or in the player's inventory. */
	private static int count(Game game, Item item) {
		int count = 0;
		// Only the main inventory list is scanned; armor and offhand slots are not counted.
		for (ItemStack stack : game.player.getInventory().items)
			if (stack.is(item))
				count += stack.getCount();
		// Item entities are searched in a box 128 blocks wide around the origin and from height 0
		// to 320.
		for (ItemEntity drop : game.level.getEntitiesOfClass(ItemEntity.class, new AABB(-64, 0, -64, 64, 320, 64)))
			if (drop.getItem().is(item))
				count += drop.getItem().getCount();
		return count;
	}

	private static String animation(Mob kelbi) {
		// Any mob that is not a KelbinEntity is cast to KelbifermiaEntity, so only those two types
		// may be passed in.
		return kelbi instanceof KelbinEntity male ? male.getSyncedAnimation() : ((KelbifermiaEntity) kelbi).getSyncedAnimation();
	}
}
