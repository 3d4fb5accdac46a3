/*
 * Drives weapons with simulated client input (keys and mouse buttons) and server ticks. Covers
 * knife sharpness and the whetstone, the great sword charge, gunlance shots, heat, reload and
 * Wyvern's Fire, horn notes and songs, dual-blade Demon Mode, the serpentblade's freeze and block
 * breaking. Assertions read server-side state (stack values, the Epic Fight animator) and
 * client-side state (cached HUD values and the textures recorded by game.frame()). target spawns a
 * still Aptonoth. hit restores its health and cooldown before each attack and returns the loss.
 * blitted looks for a drawn texture by path.
 */
package net.mcreator.minehuntercraftgn.item;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.minehuntercraftgn.compat.epicfight.CustomEmoteEpicFightAnimations;
import net.mcreator.minehuntercraftgn.entity.AptonothEntity;
import net.mcreator.minehuntercraftgn.entity.YianKutkuFireballEntity;
import net.mcreator.minehuntercraftgn.entity.YiankutkuEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.renderer.layer.DemonDualBladeAura;
import net.mcreator.minehuntercraftgn.network.DemonGaugeClientCache;
import net.mcreator.minehuntercraftgn.network.IronHornClientCache;
import net.mcreator.minehuntercraftgn.procedures.GunLanceHeatProcedure;
import net.mcreator.minehuntercraftgn.procedures.ModoDemonicoProcedure;
import net.mcreator.minehuntercraftgn.procedures.ShootProcedure;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class WeaponTest {
	/** A still Aptonoth (60 health) standing z blocks in front of the player, who looks along +z. */
	static AptonothEntity target(Game game, int z) {
		// A negative z puts the mob behind the player.
		AptonothEntity mob = MinehuntercraftgnModEntities.APTONOTH.get().spawn(game.level, new BlockPos(0, Game.GROUND, z), MobSpawnType.COMMAND);
		mob.setNoAi(true);
		return mob;
	}

	static float hit(Game game, AptonothEntity mob) {
		// Health is reset on each call, so every result is the loss from one blow on a full-health
		// mob.
		mob.setHealth(mob.getMaxHealth());
		mob.invulnerableTime = 0;
		game.player.attack(mob);
		return mob.getMaxHealth() - mob.getHealth();
	}

	static boolean blitted(GuiGraphics gui, String texture) {
		// Only the texture's path is compared, not its namespace.
		return gui.drawn().stream().anyMatch(d -> d.texture() != null && d.texture().getPath().equals(texture));
	}

	@Test
	void hitsBluntTheKnifeTheHudShowsItAndAWhetstoneWithShiftHeldSharpensItWithItsEmote() {
		Game game = Game.start();
		// The Epic Fight patch is read later to see which animation the server is playing.
		ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(game.player, ServerPlayerPatch.class);
		AptonothEntity mob = target(game, 2);
		ItemStack knife = new ItemStack(MinehuntercraftgnModItems.HUNTERS_KNIFE.get());
		game.player.setItemInHand(InteractionHand.MAIN_HAND, knife);
		// Twenty hits with the same stack blunt the knife to orange.
		for (int i = 0; i < 20; i++)
			hit(game, mob);
		assertEquals(HuntersKnifeItem.SharpnessLevel.ORANGE, HuntersKnifeItem.getSharpnessLevel(knife));
		// Ten ticks before drawing, so the HUD shows the orange blade.
		game.tick(10);
		assertTrue(blitted(game.frame(), "textures/gui/sharpness/orangelamina.png"));

		// Two whetstones, so using one leaves 1.
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MinehuntercraftgnModItems.WHETSTONE.get(), 2));
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		// After 60 ticks of Shift held, the sharpening emote is playing but the level is still
		// orange.
		game.tick(60);
		assertSame(CustomEmoteEpicFightAnimations.AMOLAR_ARMA, patch.getServerAnimator().getPlayingAnimation());
		assertEquals(HuntersKnifeItem.SharpnessLevel.ORANGE, HuntersKnifeItem.getSharpnessLevel(game.player.getMainHandItem()));
		// At 85 ticks the knife is yellow and one whetstone is gone. The sharpening only finishes
		// if Shift is held that long.
		game.tick(25);
		game.client.releaseKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		assertEquals(HuntersKnifeItem.SharpnessLevel.YELLOW, HuntersKnifeItem.getSharpnessLevel(game.player.getMainHandItem()));
		assertEquals(1, game.player.getOffhandItem().getCount());
		// One tick for the HUD to show the new level.
		game.tick();
		assertTrue(blitted(game.frame(), "textures/gui/sharpness/yellowlamina.png"));
	}

	@Test
	void aWhetstoneIsNotUsedOnASharpWeaponNorWhenShiftIsLetGo() {
		Game game = Game.start();
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.HUNTERS_KNIFE.get()));
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MinehuntercraftgnModItems.WHETSTONE.get()));
		// Shift held for 100 ticks with a sharp knife uses no whetstone.
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		game.tick(100);
		assertEquals(1, game.player.getOffhandItem().getCount());

		AptonothEntity mob = target(game, 2);
		// The knife is blunted while Shift is still held.
		for (int i = 0; i < 20; i++)
			hit(game, mob);
		game.tick(60);
		// Shift is let go after 60 ticks, before the 85 that sharpening took in the previous test.
		// The knife stays orange and the whetstone is unused.
		game.client.releaseKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		game.tick(60);
		assertEquals(HuntersKnifeItem.SharpnessLevel.ORANGE, HuntersKnifeItem.getSharpnessLevel(game.player.getMainHandItem()));
		assertEquals(1, game.player.getOffhandItem().getCount());
	}

	@Test
	void aGreatSwordChargedWithCtrlAndAttackHitsThreeTimesAsHard() {
		Game game = Game.start();
		AptonothEntity mob = target(game, 2);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.GREAT_IRON_SWORD.get()));
		// 40 ticks let the attack recharge fully, so the plain hit and the charged one start from
		// the same state.
		game.tick(40);
		float plain = hit(game, mob);
		game.tick(40);
		mob.setHealth(mob.getMaxHealth());
		mob.invulnerableTime = 0;

		// Ctrl and left mouse held together start the charge. No damage lands during the 85 ticks
		// of holding.
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_CONTROL);
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		game.tick(85);
		assertEquals(mob.getMaxHealth(), mob.getHealth());
		// Letting go releases the blow at three times the plain hit: a plain loss of 7 would
		// become 21.
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		game.client.releaseKey(GLFW.GLFW_KEY_LEFT_CONTROL);
		game.tick();
		assertEquals(plain * 3.0F, mob.getMaxHealth() - mob.getHealth(), 0.01F);
	}

	@Test
	void aMonsterHitEndsTheGreatSwordChargeOnTheClientSoThePlayerWalksAgain() {
		Game game = Game.start();
		// The mob stands behind the player at z -3, so the charge cannot hit it.
		AptonothEntity mob = target(game, -3);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.GREAT_IRON_SWORD.get()));
		game.tick();
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_CONTROL);
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		// 45 ticks into the charge, with both inputs still held, the player is hurt by the mob.
		game.tick(45);
		game.player.hurt(game.level.damageSources().mobAttack(mob), 1.0F);
		game.tick(20);
		double z = game.player.getZ();
		// Ctrl and the mouse button are still held. Moving more than half a block in 10 ticks
		// shows the client no longer holds the player in place.
		game.client.pressKey(GLFW.GLFW_KEY_W);
		game.tick(10);
		assertTrue(game.player.getZ() > z + 0.5);
	}

	@Test
	void theGunlanceKeyShootsAShellThatHeatsItHurtsAYianKutKuAndShiftWithTheKeyReloadsIt() {
		Game game = Game.start();
		// The shell is no melee blow: the gunlance's cooldown after the shot does not make it bounce off.
		YiankutkuEntity mob = MinehuntercraftgnModEntities.YIANKUTKU.get().spawn(game.level, new BlockPos(0, Game.GROUND, 6), MobSpawnType.COMMAND);
		mob.setNoAi(true);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.IRON_GUN_LANCE.get()));
		game.tick();
		// A press and release of G, then one tick, fires one shell.
		game.client.pressKey(GLFW.GLFW_KEY_G);
		game.client.releaseKey(GLFW.GLFW_KEY_G);
		game.tick();
		ItemStack gun = game.player.getMainHandItem();
		// One shot takes one shell (4 left of the 5 a reload restores), adds 20 heat and 10 points
		// of wear.
		assertEquals(4, ShootProcedure.getCurrentAmmo(gun));
		assertEquals(20, GunLanceHeatProcedure.getHeat(gun));
		assertEquals(10, gun.getDamageValue());
		// The shell is a Yian Kut-Ku fireball entity, found within 8 blocks of the target.
		assertFalse(game.level.getEntitiesOfClass(YianKutkuFireballEntity.class, mob.getBoundingBox().inflate(8)).isEmpty());
		// The fireball needs ticks to reach the monster at z 6.
		game.tick(10);
		assertTrue(mob.getHealth() < mob.getMaxHealth());
		// 20 heat shows as the bar2 texture.
		assertTrue(blitted(game.frame(), "textures/gui/gun_lance_heat/bar2.png"));

		// Shift held with G reloads instead of firing.
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		game.client.pressKey(GLFW.GLFW_KEY_G);
		game.tick();
		game.client.releaseKey(GLFW.GLFW_KEY_G);
		game.client.releaseKey(GLFW.GLFW_KEY_LEFT_SHIFT);
		game.tick(10);
		// The reload takes between 10 and 25 ticks to add a shell.
		assertEquals(4, ShootProcedure.getCurrentAmmo(game.player.getMainHandItem()));
		game.tick(15);
		assertEquals(5, ShootProcedure.getCurrentAmmo(game.player.getMainHandItem()));
	}

	@Test
	void aGunlanceWornDownByItsShotsStopsFiring() {
		Game game = Game.start();
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.IRON_GUN_LANCE.get()));
		ItemStack gun = game.player.getMainHandItem();
		// Only 5 durability left, under the 10 a shot wears.
		gun.setDamageValue(gun.getMaxDamage() - 5);
		ShootProcedure.execute(game.level, 0, Game.GROUND, 0, game.player);
		assertEquals(4, ShootProcedure.getCurrentAmmo(gun));
		// The shot still fires, but the wear stops one short of breaking: damage ends at max - 1,
		// not max + 5.
		assertEquals(gun.getMaxDamage() - 1, gun.getDamageValue());
		// 41 ticks let any shot cooldown pass. Then, with 1 durability left, the shot does not
		// fire and the ammo stays 4.
		game.tick(41);
		ShootProcedure.execute(game.level, 0, Game.GROUND, 0, game.player);
		assertEquals(4, ShootProcedure.getCurrentAmmo(gun));
	}

	@Test
	void wyvernsFireNeedsFullHeatThenChargesThreeSecondsFiresAndCoolsTheGunlance() {
		Game game = Game.start();
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.IRON_GUN_LANCE.get()));
		// Ctrl with G starts Wyvern's Fire only at full heat, and heat is 0 here.
		game.client.pressKey(GLFW.GLFW_KEY_LEFT_CONTROL);
		game.client.pressKey(GLFW.GLFW_KEY_G);
		game.tick();
		assertFalse(GunLanceHeatProcedure.isCharging(game.player));

		ItemStack gun = game.player.getMainHandItem();
		// Fills the heat to 100. Ctrl is still held, so pressing G again starts the charge.
		GunLanceHeatProcedure.addHeat(game.player, gun, 100);
		game.client.pressKey(GLFW.GLFW_KEY_G);
		game.tick();
		game.client.releaseKey(GLFW.GLFW_KEY_G);
		game.client.releaseKey(GLFW.GLFW_KEY_LEFT_CONTROL);
		assertTrue(GunLanceHeatProcedure.isCharging(game.player));
		// The shot key does nothing while charging.
		ShootProcedure.execute(game.level, 0, Game.GROUND, 0, game.player);
		assertEquals(5, ShootProcedure.getCurrentAmmo(game.player.getMainHandItem()));
		// 58 ticks into the charge no wear has been added yet.
		game.tick(58);
		assertEquals(0, game.player.getMainHandItem().getDamageValue());
		// At 60 ticks (three seconds at 20 ticks per second) it fires. That adds 35 wear, empties
		// the heat and leaves Wyvern's Fire not ready.
		game.tick(2);
		gun = game.player.getMainHandItem();
		assertFalse(GunLanceHeatProcedure.isCharging(game.player));
		assertEquals(35, gun.getDamageValue());
		assertEquals(0, GunLanceHeatProcedure.getHeat(gun));
		assertFalse(GunLanceHeatProcedure.isWyvernsFireReady(game.player, gun));
	}

	@Test
	void hornSwingsWithChosenNotesPlayASongThatBuffsANearbyPlayer() {
		Game game = Game.start();
		// A second player to receive the song's buff.
		var friend = game.addPlayer("Friend");
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.IRON_HORN.get()));
		AptonothEntity mob = target(game, 2);
		game.tick();
		// White (no direction), then red twice (W held): the attack song. Each swing hits and plays only its own note.
		for (int w : new int[] { 0, 1, 1 }) {
			float health = mob.getHealth();
			// Sets the key state directly, so each swing's note depends only on whether W is held.
			InputConstants.setKeyDown(GLFW.GLFW_KEY_W, w == 1);
			game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
			game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
			game.tick();
			// Each swing also damages the mob.
			assertTrue(mob.getHealth() < health);
			// 10 ticks between swings.
			game.tick(10);
		}
		InputConstants.setKeyDown(GLFW.GLFW_KEY_W, false);
		// Removed so the right click cannot hit it.
		mob.discard();
		// The cache lists the newest note first: played 0, 1, 1, it reads 1, 1, 0.
		assertArrayEquals(new int[] { 1, 1, 0 }, IronHornClientCache.notes());
		assertTrue(blitted(game.frame(), "textures/gui/iron_horn/notavermelhadourado.png"));
		// A right click plays the song. The buff is not on yet after 30 ticks but is on both
		// players after 65.
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
		game.tick(30);
		assertFalse(friend.hasEffect(MobEffects.DAMAGE_BOOST));
		game.tick(35);
		assertTrue(friend.hasEffect(MobEffects.DAMAGE_BOOST));
		assertTrue(game.player.hasEffect(MobEffects.DAMAGE_BOOST));
		assertTrue(blitted(game.frame(), "textures/gui/iron_horn/buffstr.png"));
	}

	@Test
	void theDemonKeyTogglesDemonModeWhoseHitsFillTheGaugeTheClientShowsAndTheBladesGlow() {
		Game game = Game.start();
		AptonothEntity mob = target(game, 2);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.TWIN_DAGGER_L.get()));
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MinehuntercraftgnModItems.TWIN_DAGGER_D.get()));
		game.tick();
		// No aura before Demon Mode.
		assertFalse(DemonDualBladeAura.shouldRender(MinehuntercraftgnModItems.TWIN_DAGGER_L.get()));
		// A hit outside Demon Mode leaves the gauge empty: the two later hits make 10, not 15.
		hit(game, mob);

		// One tap of R turns Demon Mode on within two ticks.
		game.client.pressKey(GLFW.GLFW_KEY_R);
		game.client.releaseKey(GLFW.GLFW_KEY_R);
		game.tick(2);
		assertTrue(ModoDemonicoProcedure.isModoDemonioAtivo(game.player));
		// Two hits in Demon Mode fill the gauge to 10, 5 a hit, as the client cache shows after a
		// tick.
		hit(game, mob);
		hit(game, mob);
		game.tick();
		assertEquals(10, DemonGaugeClientCache.gauge());
		GuiGraphics gui = game.frame();
		// At 10 gauge the full-gauge texture is drawn with a 3-wide region.
		assertTrue(gui.drawn().stream().anyMatch(d -> d.texture() != null && d.texture().getPath().equals("textures/gui/demon_gauge_full.png") && d.regionWidth() == 3));
		// The blades' aura layers draw while the client sees the mode's effects on the player.
		assertTrue(DemonDualBladeAura.shouldRender(MinehuntercraftgnModItems.TWIN_DAGGER_L.get()));

		// Another tap of R turns the mode off.
		game.client.pressKey(GLFW.GLFW_KEY_R);
		game.client.releaseKey(GLFW.GLFW_KEY_R);
		game.tick();
		assertFalse(ModoDemonicoProcedure.isModoDemonioAtivo(game.player));
	}

	@Test
	void aSerpentbladeFreezeAddsItsThreeMagicDamageToTheHit() {
		Game game = Game.start();
		AptonothEntity mob = target(game, 2);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.WHITE_SERPENTBLADE.get()));
		game.tick();
		float plain = -1, frozen = -1;
		// The freeze is random, so the mob is hit up to 200 times until both a plain and a frozen
		// loss are seen. If either is never seen, it stays -1 and the assertion fails.
		for (int i = 0; i < 200 && (plain < 0 || frozen < 0); i++) {
			// Sharpness and durability are restored before each sample so only the freeze changes
			// the damage.
			WhiteSerpentbladeItem.sharpen(game.player.getMainHandItem());
			game.player.getMainHandItem().setDamageValue(0);
			// Clearing effects makes the slowness check show only this hit's freeze.
			mob.removeAllEffects();
			float lost = hit(game, mob);
			if (mob.hasEffect(MobEffects.MOVEMENT_SLOWDOWN))
				frozen = lost;
			else
				plain = lost;
		}
		// A frozen hit loses exactly 3 more health than a plain one.
		assertEquals(plain + 3.0F, frozen, 0.01F);
	}

	@Test
	void aHunterWeaponCannotBreakBlocksWhileABareHandCan() {
		Game game = Game.start();
		// A creative hunter breaks the grass block he looks at with one left click.
		game.player.setGameMode(GameType.CREATIVE);
		// Pitch 35 looks down at the grass block at z 2.
		game.player.moveTo(0.5, Game.GROUND, 0.5, 0, 35);
		BlockPos grass = new BlockPos(0, Game.GROUND - 1, 2);
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.GREAT_IRON_SWORD.get()));
		game.tick();
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		game.tick();
		// With the great sword the block is untouched.
		assertTrue(game.level.getBlockState(grass).is(Blocks.GRASS_BLOCK));
		game.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		game.tick();
		game.client.pressMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		game.client.releaseMouse(GLFW.GLFW_MOUSE_BUTTON_LEFT);
		game.tick();
		// With an empty hand the same click turns the block to air.
		assertTrue(game.level.getBlockState(grass).isAir());
	}
}
