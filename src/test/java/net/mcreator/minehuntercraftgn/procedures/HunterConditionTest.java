/*
 * Tests the hunter's condition systems: stamina, heat and cold, equipment weight and knockback,
 * timed consumables and their shared cooldown, the minimap, floating damage numbers, digging
 * worms, the durability skill and eating. Each test starts a fresh world into the game field,
 * feeds it key and mouse input or direct calls, and reads back both server state and what reaches
 * the client. Server values such as health, food, attributes and the TemperatureSystem and
 * EquipmentWeightSystem queries are checked next to the StaminaClientCache and
 * PlayerHealthClientCache ratios and the draw calls recorded for one frame. Keys set with setDown
 * are released after each test.
 */
package net.mcreator.minehuntercraftgn.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Supplier;

import net.mcreator.minehuntercraftgn.entity.DamageNumberEntity;
import net.mcreator.minehuntercraftgn.entity.BossAndDromeTest;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.network.PlayerHealthClientCache;
import net.mcreator.minehuntercraftgn.network.StaminaClientCache;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

class HunterConditionTest {
	/**
	 * Ordered to match the list that wear takes: helmet, chestplate, leggings, boots.
	 */
	private static final EquipmentSlot[] ARMOUR = { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };
	private Game game;

	// A new world where no monster spawns by itself, so only the test's own creatures act.
	private void start() {
		game = BossAndDromeTest.start();
	}

	@AfterEach
	void releaseKeys() {
		KeyMapping.releaseAll();
	}

	private boolean told(String text) {
		// Uses contains, so a fragment such as "stamina_exhausted" matches a longer message.
		return game.player.getMessages().stream().anyMatch(m -> m.text().getString().contains(text));
	}

	private void wear(List<? extends Supplier<? extends Item>> set) {
		// set must hold at least four items; entry i goes into ARMOUR[i].
		for (int i = 0; i < ARMOUR.length; i++)
			game.player.setItemSlot(ARMOUR[i], new ItemStack(set.get(i).get()));
	}

	private void rightClick() {
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick();
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
	}

	/** How far the hunter, once on the ground, walks the way he looks holding W for 20 ticks and coming to a stop. */
	static double walked(Game game) {
		// Ticks at least once, then waits for landing so a fall or jump does not add to the
		// distance.
		do
			game.tick();
		while (!game.player.onGround());
		double z = game.player.getZ();
		game.client.pressKey(GLFW.GLFW_KEY_W);
		game.tick(20);
		game.client.releaseKey(GLFW.GLFW_KEY_W);
		// Twenty more ticks after W is released let the hunter coast to a stop, so momentum is
		// included and the results can be compared as ratios.
		game.tick(20);
		return game.player.getZ() - z;
	}

	private void hold(Item item, int count) {
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
		// The tick lets changes that depend on the held item take effect before the next step.
		game.tick();
	}

	@Test
	void sprintingDrainsStaminaAndTheClientBarFollows() {
		start();
		game.client.options.keyUp.setDown(true);
		game.client.options.keySprint.setDown(true);
		// Keys are set directly, so both stay held for all 82 ticks.
		game.tick(82);
		assertTrue(StaminaClientCache.hasState());
		// After 82 ticks of sprinting, twelve thirteenths of the bar remain.
		assertEquals(1f - 1f / 13f, StaminaClientCache.staminaRatio(), 0.001f);
		game.client.options.keyUp.setDown(false);
		game.tick(30);
		// Thirty ticks without moving forward refill the bar above 0.93.
		assertTrue(StaminaClientCache.staminaRatio() > 0.93f);
	}

	@Test
	void aParalysedHunterHoldingSprintDoesNotRun() {
		start();
		game.player.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.PARALYSIS, 200));
		game.client.options.keyUp.setDown(true);
		game.client.options.keySprint.setDown(true);
		game.tick(82);
		assertTrue(StaminaClientCache.hasState());
		// The bar stays full: a paralysed hunter holding sprint uses no stamina.
		assertEquals(1f, StaminaClientCache.staminaRatio(), 0.001f);
	}

	@Test
	void heatHurtsAndColdStarvesUnlessTheRightDrinkIsTaken() {
		start();
		// Below 18 food the hunter does not heal naturally.
		game.player.getFoodData().setFoodLevel(17);
		game.level.setDefaultBiome(Biomes.DESERT);
		game.tick(60);
		// Twenty ticks' worth of desert heat costs one point from the default 20 health.
		assertEquals(19f, game.player.getHealth());
		game.player.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.COOL_DRINK, 200));
		// Only the recoverable half of the burn comes back, no new one is taken.
		game.tick(60);
		assertTrue(game.player.getHealth() > 19f);

		game.level.setDefaultBiome(Biomes.SNOWY_PLAINS);
		// 140 ticks in the snow lower food from 17 to 15.
		game.tick(140);
		assertEquals(15, game.player.getFoodData().getFoodLevel());
		game.player.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.HOT_DRINK, 200));
		game.tick(140);
		// With the hot drink, food stays at 15 over the same time.
		assertEquals(15, game.player.getFoodData().getFoodLevel());
	}

	@Test
	void jumpsEmptyALowFoodBarAndTheExhaustedHunterCannotAttackUntilRecovered() {
		start();
		// Food 6 caps stamina at 38, so the fifth jump (8 each) empties it.
		game.player.getFoodData().setFoodLevel(6);
		LivingEntity pig = EntityType.PIG.spawn(game.level, new BlockPos(0, Game.GROUND, 2), MobSpawnType.COMMAND);
		game.client.pressKey(GLFW.GLFW_KEY_SPACE);
		// Holds jump for up to 200 ticks, stopping at the exhaustion message.
		for (int i = 0; i < 200 && !told("stamina_exhausted"); i++)
			game.tick();
		game.client.releaseKey(GLFW.GLFW_KEY_SPACE);
		assertTrue(told("stamina_exhausted"));
		assertTrue(TemperatureSystem.isExhausted(game.player));
		float health = pig.getHealth();
		game.player.attack(pig);
		// An exhausted hunter's hit deals no damage to the pig.
		assertEquals(health, pig.getHealth());
		assertFalse(TemperatureSystem.consumeStamina(game.player, 1f));

		// A hundred ticks are enough for the hunter to recover.
		game.tick(100);
		assertTrue(told("stamina_recovered"));
		game.player.attack(pig);
		assertTrue(pig.getHealth() < health);
		// Recovery gives back 35% of the capped bar.
		game.tick(2);
		// 0.38 × 0.35 ≈ 0.133 of the full bar, allowing 0.02 either way.
		assertEquals(0.38f * 0.35f, StaminaClientCache.staminaRatio(), 0.02f);
	}

	@Test
	void heavyArmourAndWeaponsSlowTheHunterAndArmourResistsKnockback() {
		start();
		double free = walked(game);
		wear(List.of(MinehuntercraftgnModItems.YIANKUTKUARMOR_HELMET, MinehuntercraftgnModItems.YIANKUTKUARMOR_CHESTPLATE,
				MinehuntercraftgnModItems.YIANKUTKUARMOR_LEGGINGS, MinehuntercraftgnModItems.YIANKUTKUARMOR_BOOTS));
		hold(MinehuntercraftgnModItems.GREAT_IRON_SWORD.get(), 1);
		// The two slowdowns multiply: 0.9 × 0.8 = 0.72 of the free walking distance.
		assertEquals(0.9 * 0.8, walked(game) / free, 0.005);
		game.player.knockback(1.0, 1.0, 0.0);
		// Vanilla knockback sets x velocity to half the old value minus strength × (1 −
		// resistance). Standing still, −0.6 from strength 1 means the armour gives 0.4 resistance.
		assertEquals(-0.6, game.player.getDeltaMovement().x, 1e-6);

		// Light leather armour speeds the hunter up and makes stamina cheaper; unequipping clears it all.
		wear(List.of(MinehuntercraftgnModItems.LEATHER_ARMOR_HELMET, MinehuntercraftgnModItems.LEATHER_ARMOR_CHESTPLATE,
				MinehuntercraftgnModItems.LEATHER_ARMOR_LEGGINGS, MinehuntercraftgnModItems.LEATHER_ARMOR_BOOTS));
		hold(Items.BONE, 1);
		assertEquals(1.08, walked(game) / free, 0.005);
		// Leather armour makes stamina use 30% cheaper.
		assertEquals(0.7f, EquipmentWeightSystem.staminaCostMultiplier(game.player), 1e-6);
		for (EquipmentSlot slot : ARMOUR)
			game.player.setItemSlot(slot, ItemStack.EMPTY);
		assertEquals(1.0, walked(game) / free, 0.005);
		// With the armour removed, no knockback resistance remains.
		assertEquals(0.0, game.player.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-6);
	}

	@Test
	void aConsumableUsedStandingStillHealsAfterTwentyTicksAndAHeavyHitCancelsIt() {
		start();
		game.player.setHealth(10f);
		// Two potions, so the one used shows as the count falling to 1.
		hold(MinehuntercraftgnModItems.POTION.get(), 2);
		rightClick();
		// The effect is not applied after 19 ticks but is on the 20th.
		game.tick(19);
		assertFalse(game.player.hasEffect(MobEffects.REGENERATION));
		game.tick();
		assertTrue(game.player.hasEffect(MobEffects.REGENERATION));
		assertEquals(1, game.player.getMainHandItem().getCount());
		game.tick(20);
		// Starting at 10 health, 20 ticks of regeneration bring the hunter to at least 15.
		assertTrue(game.player.getHealth() >= 15f);

		// The next use waits out the shared cooldown; the client holds the hunter still until a heavy hit ends the use.
		game.tick(50);
		game.client.options.keyUp.setDown(true);
		game.client.options.keySprint.setDown(true);
		rightClick();
		game.tick(5);
		// While the item is in use the hunter does not sprint, even with sprint and forward held.
		assertFalse(game.player.isSprinting());
		PlayerActionInterruption.heavyHit(game.player);
		game.tick();
		assertTrue(told("Item use cancelled"));
		assertTrue(game.player.isSprinting());
		game.tick(20);
		// The cancelled use leaves the second potion unspent.
		assertEquals(1, game.player.getMainHandItem().getCount());
	}

	@Test
	void aUseEndsWhenTheItemChangesAndTheWholeGroupCoolsDown() {
		start();
		hold(MinehuntercraftgnModItems.HERB.get(), 1);
		rightClick();
		// Swapping the held item while the herb is in use cancels the use, so no regeneration
		// follows.
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.ENERGYDRINK.get()));
		game.tick(25);
		assertTrue(told("Item use cancelled"));
		assertFalse(game.player.hasEffect(MobEffects.REGENERATION));

		game.player.getFoodData().setFoodLevel(8);
		rightClick();
		game.tick(20);
		// The energy drink fills food from 8 to 20 and uses up the single drink.
		assertEquals(20, game.player.getFoodData().getFoodLevel());
		assertTrue(game.player.getMainHandItem().isEmpty());
		// The whole group of consumables cools down together.
		hold(MinehuntercraftgnModItems.HERB.get(), 1);
		rightClick();
		game.tick(20);
		// The herb, a different item, stays unused because the drink's cooldown covers it too.
		assertEquals(1, game.player.getMainHandItem().getCount());
	}

	@Test
	void aFullHunterSetDrawsTheMinimap() {
		start();
		game.tick();
		// No marker is drawn before the set is worn.
		assertTrue(minimapMarker(game.frame()).isEmpty());
		wear(List.of(MinehuntercraftgnModItems.HUNTER_ARMOR_HELMET, MinehuntercraftgnModItems.HUNTER_ARMOR_CHESTPLATE,
				MinehuntercraftgnModItems.HUNTER_ARMOR_LEGGINGS, MinehuntercraftgnModItems.HUNTER_ARMOR_BOOTS));
		game.tick();
		GuiGraphics frame = game.frame();
		assertEquals(1, minimapMarker(frame).size());
		// The grass around the player is drawn as green 2x2 cells.
		assertTrue(frame.drawn().stream().filter(d -> d.color() == 0xFF527D3A && d.width() == 2).count() > 900);
	}

	private static List<GuiGraphics.Drawn> minimapMarker(GuiGraphics frame) {
		// The marker is found as a fill draw call in one fixed colour.
		return frame.drawn().stream().filter(d -> d.kind().equals("fill") && d.color() == 0xFFFF3C35).toList();
	}

	@Test
	void aCreativeEmptyHandHitFellsAModMonsterOnly() {
		start();
		game.player.setGameMode(GameType.CREATIVE);
		LivingEntity aptonoth = MinehuntercraftgnModEntities.APTONOTH.get().spawn(game.level, new BlockPos(0, Game.GROUND, 3), MobSpawnType.COMMAND);
		LivingEntity pig = EntityType.PIG.spawn(game.level, new BlockPos(2, Game.GROUND, 0), MobSpawnType.COMMAND);
		// The pig survives a creative empty-hand hit, and so does the mod monster when hit with a
		// bone; only the empty-hand hit on the aptonoth kills it.
		game.player.attack(pig);
		assertTrue(pig.isAlive());
		hold(Items.BONE, 1);
		game.player.attack(aptonoth);
		assertTrue(aptonoth.isAlive());
		// An AIR stack is empty, so this clears the main hand.
		hold(Items.AIR, 1);
		game.player.attack(aptonoth);
		assertFalse(aptonoth.isAlive());
	}

	@Test
	void hitsFloatTheirDamageAndTheHuntersHealthReachesTheClient() {
		start();
		LivingEntity pig = EntityType.PIG.spawn(game.level, new BlockPos(0, Game.GROUND, 2), MobSpawnType.COMMAND);
		// Twenty ticks let the vanilla attack charge fill before the hit.
		game.tick(20);
		game.player.attack(pig);
		// Only damage dealt by a player floats a number.
		pig.hurt(game.level.damageSources().generic(), 2f);
		List<DamageNumberEntity> numbers = game.level.getEntitiesOfClass(DamageNumberEntity.class, pig.getBoundingBox().inflate(2));
		assertEquals(1, numbers.size());
		// An empty hand deals 1 damage, and the number shows that value.
		assertEquals(1f, numbers.get(0).getDamageValue());
		game.tick();
		RenderType text = RenderType.textSeeThrough(ResourceLocation.withDefaultNamespace("font/default"));
		// Counts vertices queued for see-through default-font text before and after rendering one
		// frame.
		int before = game.client.renderBuffers().bufferSource().vertexCounts().getOrDefault(text, 0);
		game.frame();
		// One glyph quad for "1".
		assertEquals(before + 4, game.client.renderBuffers().bufferSource().vertexCounts().getOrDefault(text, 0));
		// After LIFETIME ticks the number entity is removed.
		game.tick(DamageNumberEntity.LIFETIME);
		assertTrue(numbers.get(0).isRemoved());

		game.player.hurt(game.level.damageSources().generic(), 5f);
		// Five damage out of the default 20 health leaves 15/20 = 0.75 on the client.
		assertEquals(0.75f, PlayerHealthClientCache.healthRatio(), 1e-6);
	}

	@Test
	void diggingWormsFromMudShowsAPickupNoticeAndOverflowIsReportedWhenPickedUp() {
		start();
		// The mud sits one block above ground height, dug by sneaking and holding use for 41
		// ticks.
		BlockPos mud = new BlockPos(0, Game.GROUND + 1, 2);
		game.level.setBlock(mud, Blocks.MUD.defaultBlockState(), 3);
		game.client.options.keyShift.setDown(true);
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick(41);
		assertTrue(game.level.getBlockState(mud).is(Blocks.DIRT));
		int worms = game.player.getInventory().countItem(MinehuntercraftgnModItems.WORM.get());
		assertTrue(worms >= 4 && worms <= 8);
		game.tick();
		// The pickup notice draws a worm stack showing exactly the number gained.
		assertTrue(showsNotice(worms));

		// With a full pack the worms are dropped, and the notice waits until they are picked up.
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		// Fills the 36 main inventory slots with full stone stacks, so the dug worms can only be
		// dropped.
		for (int i = 0; i < Inventory.INVENTORY_SIZE; i++)
			game.player.getInventory().setItem(i, new ItemStack(Items.STONE, 64));
		game.level.setBlock(mud, Blocks.MUD.defaultBlockState(), 3);
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick(41);
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		// Takes the first item entity within three blocks of the mud, which is the dropped worms.
		ItemEntity dropped = game.level.getEntitiesOfClass(ItemEntity.class, new AABB(mud).inflate(3)).get(0);
		int more = dropped.getItem().getCount();
		game.tick(70);
		// While the worms lie on the ground, no notice is shown for them.
		assertFalse(showsNotice(more));
		game.player.getInventory().setItem(0, ItemStack.EMPTY);
		// Slot 0 is freed and the hunter is moved onto the drop so it is picked up within two
		// ticks.
		game.player.setPos(dropped.position());
		game.tick(2);
		assertEquals(more, game.player.getInventory().countItem(MinehuntercraftgnModItems.WORM.get()));
		assertTrue(showsNotice(more));
	}

	private boolean showsNotice(int worms) {
		// Matches only an item draw of worms with exactly this count, so a notice for another
		// count does not match.
		return game.frame().drawn().stream().anyMatch(d -> d.kind().equals("item") && d.item().is(MinehuntercraftgnModItems.WORM.get())
				&& d.item().getCount() == worms);
	}

	@Test
	void theDurabilitySkillOfLeatherArmourRefundsTwoOfEveryThreeBlocksOfWear() {
		start();
		ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
		pickaxe.setDamageValue(10);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, pickaxe);
		wear(List.of(MinehuntercraftgnModItems.LEATHER_ARMOR_HELMET, MinehuntercraftgnModItems.LEATHER_ARMOR_CHESTPLATE,
				MinehuntercraftgnModItems.LEATHER_ARMOR_LEGGINGS, MinehuntercraftgnModItems.LEATHER_ARMOR_BOOTS));
		game.tick();
		// Three broken blocks would wear the pickaxe 3 points, but with the full leather set only
		// 1 counts: 10 to 11.
		for (int x = 1; x <= 3; x++)
			game.player.gameMode.destroyBlock(new BlockPos(x, Game.GROUND - 1, 0));
		assertEquals(11, game.player.getMainHandItem().getDamageValue());

		game.player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
		// Without the helmet the set is broken; after 21 ticks, three more blocks add the full 3
		// points: 11 to 14.
		game.tick(21);
		for (int x = 1; x <= 3; x++)
			game.player.gameMode.destroyBlock(new BlockPos(x, Game.GROUND - 2, 0));
		assertEquals(14, game.player.getMainHandItem().getDamageValue());
	}

	@Test
	void eatingRawMeatFeedsTheHungryHunter() {
		start();
		game.player.getFoodData().setFoodLevel(10);
		hold(MinehuntercraftgnModItems.RAW_MEAT.get(), 3);
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		// Thirty-three ticks of eating raise food from 10 to 13 and use one of three pieces of
		// meat.
		game.tick(33);
		assertEquals(13, game.player.getFoodData().getFoodLevel());
		assertEquals(2, game.player.getMainHandItem().getCount());
	}

	@Test
	void onlyCookedMeatIsEatenOnAFullStomachAndItTakesLonger() {
		start();
		hold(MinehuntercraftgnModItems.RAW_MEAT.get(), 1);
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		// With the default full food bar, 40 ticks of holding use do not eat the raw meat.
		game.tick(40);
		assertEquals(1, game.player.getMainHandItem().getCount());
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick();

		hold(MinehuntercraftgnModItems.WELL_DONE_STEAK.get(), 1);
		float saturation = game.player.getFoodData().getSaturationLevel();
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick(33);
		// The steak is not eaten after 33 ticks but is by 41, and it raises saturation.
		assertEquals(1, game.player.getMainHandItem().getCount());
		game.tick(8);
		assertTrue(game.player.getMainHandItem().isEmpty());
		assertTrue(game.player.getFoodData().getSaturationLevel() > saturation);
	}
}
