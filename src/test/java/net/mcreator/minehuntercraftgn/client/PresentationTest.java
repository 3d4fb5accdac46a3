/*
 * Draws the mod's entities, items, block entities and HUD into buffer sources, then checks which
 * render types and textures appear and how many vertices or pixels they get. State is changed on
 * the server first, through equipment, effects, payloads or damage, and ticks follow so the client
 * copy sees it before drawing. Helpers render an entity at an offset of 3 along z, draw an item as
 * the hotbar would, report the animation a named GeckoLib controller is playing, and list the
 * player-status textures a frame drew.
 */
package net.mcreator.minehuntercraftgn.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.mcreator.minehuntercraftgn.block.GatheringNodeBlock;
import net.mcreator.minehuntercraftgn.entity.GendromeEntity;
import net.mcreator.minehuntercraftgn.entity.VelocipreyEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.network.DemonModeTogglePayload;
import net.minecraft.client.CameraType;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import standin.Game;

class PresentationTest {
	/**
	 * Lookups in vertexCounts only match a render type equal to this one, so its kind and texture
	 * must be the aura's own.
	 */
	private static final RenderType DEMON_AURA = RenderType.entityTranslucentEmissive(ResourceLocation.withDefaultNamespace("textures/misc/white.png"));

	// GeckoLib fails on a model or animation file that is missing, so each one drawn here has its files.
	@Test
	void everyEntityTypeAndItemOfTheModIsDrawn() {
		Game game = Game.start();
		EntityRenderDispatcher renderers = game.client.getEntityRenderDispatcher();
		for (DeferredHolder<EntityType<?>, ? extends EntityType<?>> type : MinehuntercraftgnModEntities.REGISTRY.getEntries()) {
			// Created in the client level but not added to it, then given a renderer and drawn.
			Entity entity = type.get().create(game.client.level);
			entity.moveTo(0, Game.GROUND, 3);
			assertNotNull(renderers.getRenderer(entity), type.getId().toString());
			render(game, entity);
		}
		for (DeferredHolder<Item, ? extends Item> item : MinehuntercraftgnModItems.REGISTRY.getEntries())
			drawn(game, item.get());
	}

	@Test
	void anAttackingVelocipreyIsDrawnWithItsAttackAnimationAndTexture() {
		Game game = Game.start();
		VelocipreyEntity velociprey = MinehuntercraftgnModEntities.VELOCIPREY.get().create(game.level);
		velociprey.moveTo(1.5, Game.GROUND, 0, 90, 0);
		// Its choice between a bite and a star jump is random.
		velociprey.getRandom().setSeed(1);
		game.level.addFreshEntity(velociprey);
		// The server entity's synced animation is polled for up to 200 ticks; the client copy is
		// then drawn.
		for (int i = 0; i < 200 && !velociprey.getSyncedAnimation().equals("Attack"); i++)
			game.tick();
		VelocipreyEntity seen = (VelocipreyEntity) game.client.level.getEntity(velociprey.getId());
		MultiBufferSource.BufferSource buffers = render(game, seen);
		assertEquals("Attack", playing(seen, "procedure"));
		assertTrue(buffers.vertexCounts().containsKey(RenderType.entityCutoutNoCull(ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_velociprey.png"))));
		// When the bite is over the movement controller (Idle or Walk) takes over again.
		game.tick(22);
		render(game, seen);
		// 22 ticks after the attack, the procedure controller has stopped and the movement
		// controller is playing.
		assertNull(playing(seen, "procedure"));
		assertNotNull(playing(seen, "movement"));
	}

	@Test
	void aGendromeWithABrokenHornIsDrawnWithItsDamagedTexture() {
		Game game = Game.start();
		GendromeEntity gendrome = MinehuntercraftgnModEntities.GENDROME.get().create(game.level);
		gendrome.moveTo(8, Game.GROUND, 8);
		game.level.addFreshEntity(gendrome);
		game.tick();
		RenderType damaged = RenderType.entityCutoutNoCull(ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_gendromedanificado.png"));
		// Before the horn is hurt, the damaged texture is absent.
		assertFalse(render(game, game.client.level.getEntity(gendrome.getId())).vertexCounts().containsKey(damaged));
		// 1000 damage to the horn, then a tick so the client copy sees it.
		gendrome.damageHorn(game.player.damageSources().playerAttack(game.player), 1000);
		game.tick();
		assertTrue(render(game, game.client.level.getEntity(gendrome.getId())).vertexCounts().containsKey(damaged));
	}

	@Test
	void twinDaggersInDemonModeAreDrawnWithTheirAura() {
		Game game = Game.start();
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.TWIN_DAGGER_L.get()));
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(MinehuntercraftgnModItems.TWIN_DAGGER_D.get()));
		game.tick();
		// drawn() renders a new stack, not the one in hand, so the aura follows the player's state
		// and not the stack.
		assertFalse(drawn(game, MinehuntercraftgnModItems.TWIN_DAGGER_D.get()).containsKey(DEMON_AURA));
		// The toggle is sent from the client to the server; the tick that follows carries the
		// change back.
		PacketDistributor.sendToServer(DemonModeTogglePayload.INSTANCE);
		game.tick();
		assertTrue(drawn(game, MinehuntercraftgnModItems.TWIN_DAGGER_D.get()).containsKey(DEMON_AURA));
		// The left dagger draws its own aura bone of its model, glowing.
		assertTrue(drawn(game, MinehuntercraftgnModItems.TWIN_DAGGER_L.get())
				.containsKey(RenderType.eyes(ResourceLocation.parse("minehuntercraftgn:textures/item/texture_twindaggerl.png"))));
	}

	@Test
	void theDemonAuraNeedsStrengthAndSpeedAndTheBladeInHand() {
		Game game = Game.start();
		Item blade = MinehuntercraftgnModItems.TWIN_DAGGER_D.get();
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(blade));
		game.player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 200));
		game.tick();
		// Strength alone does not bring out the aura.
		assertFalse(drawn(game, blade).containsKey(DEMON_AURA));
		game.player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200));
		game.tick();
		assertTrue(drawn(game, blade).containsKey(DEMON_AURA));
		// A blade that is only carried in the hotbar shows no aura.
		game.player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
		game.player.getInventory().setItem(3, new ItemStack(blade));
		game.tick();
		assertFalse(drawn(game, blade).containsKey(DEMON_AURA));
	}

	@Test
	void greatSwordsWithAGlowTextureAreDrawnWithTheirGlowLayer() {
		Game game = Game.start();
		assertTrue(drawn(game, MinehuntercraftgnModItems.VULCANIS.get())
				.containsKey(RenderType.entityTranslucentEmissive(ResourceLocation.parse("minehuntercraftgn:textures/item/texture_vulcanisglow.png"))));
		assertTrue(drawn(game, MinehuntercraftgnModItems.EL_DORA_BLADE.get())
				.containsKey(RenderType.eyes(ResourceLocation.parse("minehuntercraftgn:textures/item/texture_el_dora_bladeglow.png"))));
		// Red Stripe uses a single render type, so no glow layer is drawn.
		assertEquals(1, drawn(game, MinehuntercraftgnModItems.RED_STRIPE.get()).size());
	}

	@Test
	void wornHunterArmourIsDrawnOnThePlayerInThirdPersonWithItsModelAndTexture() {
		Game game = Game.start();
		for (Item piece : List.of(MinehuntercraftgnModItems.HUNTER_ARMOR_HELMET.get(), MinehuntercraftgnModItems.HUNTER_ARMOR_CHESTPLATE.get(),
				MinehuntercraftgnModItems.HUNTER_ARMOR_LEGGINGS.get(), MinehuntercraftgnModItems.HUNTER_ARMOR_BOOTS.get()))
			game.player.setItemSlot(((ArmorItem) piece).getEquipmentSlot(), new ItemStack(piece));
		game.tick();
		RenderType armour = RenderType.armorCutoutNoCull(ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_hunter_armor.png"));
		// The client's shared buffer source keeps counting across frames, so later counts are
		// compared against this starting value.
		MultiBufferSource.BufferSource buffers = game.client.renderBuffers().bufferSource();
		int before = buffers.vertexCounts().getOrDefault(armour, 0);
		// In first person the hunter is not drawn.
		game.frame();
		assertEquals(before, buffers.vertexCounts().getOrDefault(armour, 0));
		game.client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
		game.frame();
		// The camera is set back so later tests start in first person.
		game.client.options.setCameraType(CameraType.FIRST_PERSON);
		// The armour's own model: one box each for the helmet, body, arms, legs and boots (8 boxes of 24 vertices), where
		// the plain armour model would draw 10 (the hat, and the body for both chestplate and leggings).
		assertEquals(before + 8 * 24, buffers.vertexCounts().getOrDefault(armour, 0));
	}

	@Test
	void aGatheringNodeIsDrawnWithTheTextureOfItsKindAndColour() {
		Game game = Game.start();
		BlockPos pos = new BlockPos(2, Game.GROUND, 2);
		game.level.setBlock(pos, MinehuntercraftgnModBlocks.GREEN_BERRY_BUSH.get().defaultBlockState().setValue(GatheringNodeBlock.BLUE, true), 3);
		// The block entity is read from the client level, and the node's colour comes from the
		// BLUE state value set above.
		BlockEntity node = game.client.level.getBlockEntity(pos);
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		game.client.getBlockEntityRenderDispatcher().getRenderer(node).render(node, 0, new PoseStack(), buffers, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
		// Exactly one render type is used, the blue berry texture.
		assertEquals(List.of(RenderType.entityCutout(ResourceLocation.parse("minehuntercraftgn:textures/block/gathering_berries_blue.png"))),
				List.copyOf(buffers.vertexCounts().keySet()));
	}

	@Test
	void theStatusHudDrawsLifeAndStaminaBarsInsteadOfHeartsAndFood() {
		Game game = Game.start();
		game.tick(2);
		GuiGraphics gui = game.frame();
		List<String> bars = statusTextures(gui);
		assertTrue(bars.contains("lifebarfull"), bars.toString());
		assertTrue(bars.stream().anyMatch(name -> name.startsWith("staminafull")), bars.toString());
		for (ResourceLocation vanilla : List.of(VanillaGuiLayers.PLAYER_HEALTH, VanillaGuiLayers.FOOD_LEVEL, VanillaGuiLayers.ARMOR_LEVEL))
			assertTrue(NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(gui, DeltaTracker.of(0), vanilla)).isCanceled());
	}

	@Test
	void theBarsFollowDamageHungerAndPoison() {
		Game game = Game.start();
		game.tick(2);
		// 10 of 20 health.
		game.player.setHealth(10);
		game.tick();
		// Half health: stage 7 of 13, with the lost part trailing in red for a moment.
		List<String> bars = statusTextures(game.frame());
		assertTrue(bars.containsAll(List.of("lifebar7", "lifebar12red")), bars.toString());
		game.tick(20);
		bars = statusTextures(game.frame());
		// After 20 ticks the red trail is gone and stage 7 remains.
		assertTrue(bars.contains("lifebar7") && bars.stream().noneMatch(name -> name.endsWith("red")), bars.toString());
		// Low food shortens the stamina bar.
		game.player.getFoodData().setFoodLevel(5);
		game.tick(2);
		GuiGraphics gui = game.frame();
		assertTrue(statusTextures(gui).contains("staminafome0barra"), statusTextures(gui).toString());
		int width = gui.drawn().stream().filter(d -> d.texture() != null && d.texture().getPath().endsWith("staminafome0barra.png")).mapToInt(GuiGraphics.Drawn::width).sum();
		// The bar's drawn widths sum to 260 x 13 / 32 = 105.625, which rounds to 106.
		assertEquals(Math.round(260 * 13F / 32), width);
		// Poison blends the life bar into its poisoned version.
		game.player.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.IODROME_POISON, 400));
		game.tick(20);
		bars = statusTextures(game.frame());
		// Under poison no plain numbered life bar is drawn, only the poisoned one.
		assertTrue(bars.stream().anyMatch(name -> name.startsWith("lifebarpoison")) && bars.stream().noneMatch(name -> name.matches("lifebar\\d+")), bars.toString());
	}

	@Test
	void aHeldBladesSharpnessBarIsDrawnOncePerFrame() {
		Game game = Game.start();
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MinehuntercraftgnModItems.AZURE_SERPENTBLADE.get()));
		game.tick(12);
		// 12 ticks after the blade is put in hand, a frame draws exactly one sharpness texture.
		assertEquals(1, game.frame().drawn().stream().filter(d -> d.texture() != null && d.texture().getPath().startsWith("textures/gui/sharpness/")).count());
	}

	private static MultiBufferSource.BufferSource render(Game game, Entity entity) {
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		// A fresh buffer source means the counts come from this entity alone. It is drawn 3 blocks
		// along z from the camera origin, at partial tick 0 and full brightness.
		game.client.getEntityRenderDispatcher().render(entity, 0, 0, 3, entity.getYRot(), 0, new PoseStack(), buffers, LightTexture.FULL_BRIGHT);
		return buffers;
	}

	// The item as the hotbar draws it (GuiGraphics.renderItem runs the item's GeckoLib renderer).
	private static Map<RenderType, Integer> drawn(Game game, Item item) {
		MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
		new GuiGraphics(game.client, buffers).renderItem(new ItemStack(item), 0, 0);
		return buffers.vertexCounts();
	}

	private static String playing(GeoAnimatable animatable, String name) {
		// The animatable must also be an Entity, because its id picks the animation manager. The
		// named controller must exist.
		AnimationController<?> controller = animatable.getAnimatableInstanceCache().getManagerForId(((Entity) animatable).getId()).getAnimationControllers().get(name);
		// A stopped controller gives null; otherwise the result is the name of the first stage of
		// its current animation.
		return controller.getAnimationState() == AnimationController.State.STOPPED ? null
				: controller.getCurrentRawAnimation().getAnimationStages().getFirst().animationName();
	}

	private static List<String> statusTextures(GuiGraphics gui) {
		// The folder prefix and ".png" are stripped, so "textures/gui/player_status/lifebar7.png"
		// becomes "lifebar7". Duplicates are dropped, and names stay in the order first drawn.
		return gui.drawn().stream().filter(d -> d.texture() != null && d.texture().getPath().startsWith("textures/gui/player_status/"))
				.map(d -> d.texture().getPath().substring("textures/gui/player_status/".length()).replace(".png", "")).distinct().toList();
	}
}
