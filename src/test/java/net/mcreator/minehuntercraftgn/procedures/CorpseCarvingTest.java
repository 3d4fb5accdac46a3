/*
 * Kills monsters to check that each leaves a death-pose entity. A sneaking hunter carves it with
 * the knife by holding use for 60 unbroken ticks, which gives one material and one point of knife
 * wear. field sets the whole area to deep ocean so the mod's spawners add no monsters. hunter adds
 * attack damage high enough that one blow kills. aim turns the player's view, and count adds up
 * materials in the inventory and on the ground inside AROUND. Releasing use restarts the 60-tick
 * count.
 */
package net.mcreator.minehuntercraftgn.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.minehuntercraftgn.entity.GenpreyDeathEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;
import yesman.epicfight.registry.entries.EpicFightItems;

class CorpseCarvingTest {
	static final AABB AROUND = new AABB(-16, 56, -16, 16, 80, 16);

	/** A world where the mod's spawners bring in no monsters (they skip the deep ocean), the hunter holding an item. */
	static Game field(Supplier<? extends Item> inHand) {
		Game game = Game.start();
		// Covers the whole square from -RADIUS to RADIUS at y 0.
		game.level.setBiome(new BlockPos(-Game.RADIUS, 0, -Game.RADIUS), new BlockPos(Game.RADIUS, 0, Game.RADIUS), Biomes.DEEP_OCEAN);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(inHand.get()));
		return game;
	}

	/** The hunter with a knife, hitting hard enough to kill in one blow. */
	static Game hunter() {
		Game game = field(MinehuntercraftgnModItems.KNIFE);
		// A base attack of 10000 kills in one hit every monster here except the Konchu, whose
		// shell turns the first blow aside.
		game.player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(10000);
		return game;
	}

	/** Turns the hunter (and so the client's crosshair) towards a point. */
	static void aim(Game game, Vec3 target) {
		// Yaw atan2(-dx, dz) uses Minecraft's convention that yaw 0 looks along +z. A point
		// straight along -x gives atan2(1, 0) = 90. Pitch is the negated elevation because
		// positive pitch looks down.
		Vec3 d = target.subtract(game.player.getEyePosition());
		game.player.setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
		game.player.setXRot((float) -Math.toDegrees(Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z))));
	}

	/** Items of these kinds lying in the world or carried by the hunter. */
	static int count(Game game, Item... items) {
		// Each kind sums its inventory count and all matching dropped stacks in AROUND. A kind
		// listed twice is counted twice.
		int n = 0;
		for (Item item : items) {
			n += game.player.getInventory().countItem(item);
			for (ItemEntity drop : game.level.getEntitiesOfClass(ItemEntity.class, AROUND))
				n += drop.getItem().is(item) ? drop.getItem().getCount() : 0;
		}
		return n;
	}

	@Test
	void aSlainGenpreyLeavesACorpseThatTheKnifeCarves() {
		Game game = hunter();
		Mob genprey = MinehuntercraftgnModEntities.GENPREY.get().spawn(game.level, new BlockPos(0, Game.GROUND, 2), MobSpawnType.COMMAND);
		// The genprey dies from the single blow.
		game.player.attack(genprey);
		assertTrue(genprey.isDeadOrDying());
		// The corpse appears on the 48th tick after the kill, not before.
		game.tick(47);
		assertTrue(game.level.getEntitiesOfClass(GenpreyDeathEntity.class, AROUND).isEmpty());
		game.tick();
		GenpreyDeathEntity corpse = game.level.getEntitiesOfClass(GenpreyDeathEntity.class, AROUND).get(0);
		Item[] materials = { MinehuntercraftgnModItems.GENPREY_FANG.get(), MinehuntercraftgnModItems.GENPREY_SCALE.get(), MinehuntercraftgnModItems.GENPREY_HIDE.get() };
		int before = count(game, materials);
		// Shift is pressed and ticked first so the player is sneaking before aiming and holding
		// use.
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		game.tick();
		aim(game, corpse.getBoundingBox().getCenter());
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		// For 59 ticks nothing is carved.
		game.tick(59);
		assertEquals(before, count(game, materials));
		game.tick();
		// On the 60th tick one material appears and the knife takes one point of wear.
		assertEquals(before + 1, count(game, materials));
		assertEquals(1, game.player.getMainHandItem().getDamageValue());
	}

	@Test
	void everySlainMonsterLeavesACorpseThatCanBeCarved() {
		Game game = hunter();
		// Shift stays held for every kind in the loop.
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		List<Map.Entry<Supplier<? extends EntityType<? extends Mob>>, Supplier<? extends EntityType<?>>>> kinds = List.of(
				Map.entry(MinehuntercraftgnModEntities.YIANKUTKU, MinehuntercraftgnModEntities.YIANKUTKUDEATH),
				Map.entry(MinehuntercraftgnModEntities.VELOCIPREY, MinehuntercraftgnModEntities.VELOCIPREY_DEATH),
				Map.entry(MinehuntercraftgnModEntities.GENPREY, MinehuntercraftgnModEntities.GENPREY_DEATH),
				Map.entry(MinehuntercraftgnModEntities.GIAPREY, MinehuntercraftgnModEntities.GIAPREY_DEATH),
				Map.entry(MinehuntercraftgnModEntities.IOPREY, MinehuntercraftgnModEntities.IOPREY_DEATH),
				Map.entry(MinehuntercraftgnModEntities.VELOCIDROME, MinehuntercraftgnModEntities.VELOCIDROME_DEATH),
				Map.entry(MinehuntercraftgnModEntities.GENDROME, MinehuntercraftgnModEntities.GENDROME_DEATH),
				Map.entry(MinehuntercraftgnModEntities.GIADROME, MinehuntercraftgnModEntities.GIADROME_DEATH),
				Map.entry(MinehuntercraftgnModEntities.IODROME, MinehuntercraftgnModEntities.IODROME_DEATH),
				Map.entry(MinehuntercraftgnModEntities.BULLFANGO, MinehuntercraftgnModEntities.BULLFANGO_DEATH),
				Map.entry(MinehuntercraftgnModEntities.JAGGI, MinehuntercraftgnModEntities.JAGGI_DEATH),
				Map.entry(MinehuntercraftgnModEntities.HERMITAUR, MinehuntercraftgnModEntities.HERMITAUR_DEATH),
				Map.entry(MinehuntercraftgnModEntities.CEANATAUR, MinehuntercraftgnModEntities.CEANATAUR_DEATH),
				Map.entry(MinehuntercraftgnModEntities.BNAHABRA, MinehuntercraftgnModEntities.BNAHABRA_DEATH),
				Map.entry(MinehuntercraftgnModEntities.VESPOID, MinehuntercraftgnModEntities.VESPOID_DEATH),
				Map.entry(MinehuntercraftgnModEntities.LUTROTH, MinehuntercraftgnModEntities.LUTROTH_DEATH),
				Map.entry(MinehuntercraftgnModEntities.BLANGO, MinehuntercraftgnModEntities.BLANGO_DEATH),
				Map.entry(MinehuntercraftgnModEntities.CEPHALOS, MinehuntercraftgnModEntities.CEPHALOS_DEATH),
				Map.entry(MinehuntercraftgnModEntities.RHENOPLOS, MinehuntercraftgnModEntities.RHENOPLOS_DEATH),
				Map.entry(MinehuntercraftgnModEntities.KONCHU, MinehuntercraftgnModEntities.KONCHU_DEATH),
				Map.entry(MinehuntercraftgnModEntities.ALTAROTH, MinehuntercraftgnModEntities.ALTAROTH_DEATH),
				Map.entry(MinehuntercraftgnModEntities.APTONOTH, MinehuntercraftgnModEntities.APTONOTH_DEATH_POSE),
				Map.entry(MinehuntercraftgnModEntities.KELBIN, MinehuntercraftgnModEntities.KELBI_DEATH_POSE),
				Map.entry(MinehuntercraftgnModEntities.KELBIFERMIA, MinehuntercraftgnModEntities.KELBIFEMALEDEATHPOSE),
				Map.entry(MinehuntercraftgnModEntities.LARINOTH, MinehuntercraftgnModEntities.LARINOTH_DEATH),
				Map.entry(MinehuntercraftgnModEntities.POPO, MinehuntercraftgnModEntities.POPO_DEATH),
				Map.entry(MinehuntercraftgnModEntities.MOOFAH, MinehuntercraftgnModEntities.MOOFAH_DEATH),
				Map.entry(MinehuntercraftgnModEntities.ANTEKA, MinehuntercraftgnModEntities.ANTEKA_DEATH));
		for (var kind : kinds) {
			// Each kind is spawned at the same spot, cleared again at the end of its pass.
			Mob monster = kind.getKey().get().spawn(game.level, new BlockPos(0, Game.GROUND, 2), MobSpawnType.COMMAND);
			// Bnahabra, Vespoid and Altaroth keep their body only when Iodrome poison is on them.
			monster.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.IODROME_POISON, 100));
			// The Konchu's shell turns the first blow aside.
			for (int hit = 0; hit < 3 && monster.isAlive(); hit++) {
				game.player.attack(monster);
				game.tick(monster.isAlive() ? 11 : 0);
			}
			Entity corpse = null;
			// Waits up to 200 ticks for a corpse of the paired type. The failure message names the
			// monster type.
			for (int tick = 0; tick < 200 && corpse == null; tick++) {
				game.tick();
				corpse = game.level.getEntitiesOfClass(Entity.class, AROUND, e -> e.getType() == kind.getValue().get()).stream().findFirst().orElse(null);
			}
			assertTrue(corpse != null, kind.getKey().get().toString());
			// Some monsters knock the hunter back before they fall.
			game.player.teleportTo(0.5, Game.GROUND, 0.5);
			game.player.setDeltaMovement(Vec3.ZERO);
			// The corpse's own interaction, held 60 ticks while sneaking with the knife, carves one item.
			for (int tick = 0; tick < 60; tick++) {
				game.player.interactOn(corpse, InteractionHand.MAIN_HAND);
				game.tick();
			}
			// A carved corpse is removed.
			assertFalse(corpse.isAlive(), kind.getValue().get().toString());
			// Besides any Epic Fight skill book the kill dropped.
			assertEquals(1, game.level.getEntitiesOfClass(ItemEntity.class, AROUND, e -> !e.getItem().is(EpicFightItems.SKILLBOOK.get())).size(), kind.getValue().get().toString());
			// Everything but the player, within a box inflated by 64, is discarded so the next
			// kind starts from an empty field.
			for (Entity left : game.level.getEntitiesOfClass(Entity.class, AROUND.inflate(64), e -> e != game.player))
				left.discard();
			// A new knife for the next kind, as carving wore this one.
			game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.KNIFE.get()));
			game.player.setHealth(game.player.getMaxHealth());
		}
	}

	@Test
	void carvingNeedsTheKnifeSneakingAndAnUnbrokenHold() {
		Game game = field(MinehuntercraftgnModItems.KNIFE);
		// The Konchu corpse is spawned directly, with no kill.
		Entity konchu = MinehuntercraftgnModEntities.KONCHU_DEATH.get().spawn(game.level, new BlockPos(0, Game.GROUND, 2), MobSpawnType.COMMAND);
		Item[] materials = { MinehuntercraftgnModItems.INSECT_HUSK.get(), MinehuntercraftgnModItems.MONSTER_FLUID.get() };
		game.tick();
		aim(game, konchu.getBoundingBox().getCenter());
		// Standing up, the knife does nothing.
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick(80);
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		// Sneaking with an empty hand does nothing either.
		game.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		game.tick();
		aim(game, konchu.getBoundingBox().getCenter());
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick(80);
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		assertEquals(0, count(game, materials));
		// With the knife, letting go after 40 ticks starts the count again.
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.KNIFE.get()));
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		// Use is held 40 ticks, then released for 5 ticks.
		game.tick(40);
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick(5);
		// The new hold counts from zero: after 59 ticks nothing is carved and the corpse remains.
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick(59);
		assertEquals(0, count(game, materials));
		assertTrue(konchu.isAlive());
		// The 60th tick of the new hold carves one material.
		game.tick();
		assertEquals(1, count(game, materials));
	}
}
