// Stand-in for Minecraft's Minecraft: the in-process client, driven by stand-in hooks (joinWorld, tick, renderFrame, input).
package net.minecraft.client;

import java.util.List;
import java.util.Optional;

import org.lwjgl.glfw.GLFW;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.ClipContext;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Runs the client in process with no window or GPU: tick advances key handling, picking, the level
 * and particles between ClientTickEvent Pre and Post, renderFrame posts the render events and
 * returns the recorded GUI draws, and the press and release hooks feed either the key mappings or
 * the open screen.
 */
public class Minecraft {
	private static Minecraft instance;
	public final Options options = new Options();
	public final Font font = new Font();
	public final ParticleEngine particleEngine = new ParticleEngine();
	public ClientLevel level;
	public LocalPlayer player;
	public MultiPlayerGameMode gameMode;
	public Screen screen;
	public HitResult hitResult;
	private final Window window = new Window();
	private final SoundManager soundManager = new SoundManager();
	private final MusicManager musicManager = new MusicManager(soundManager);
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final EntityModelSet entityModels = new EntityModelSet();
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final ItemColors itemColors = new ItemColors();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
	private final Camera camera = new Camera();
	private ClientPacketListener connection;
	private MinecraftServer server;
	private boolean renderersBuilt;
	private int frames;
	private double mouseX;
	private double mouseY;

	// Stand-in: made once by the host before the client mod-bus events are posted.
	public Minecraft() {
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	// Stand-in hook: joins the server as the given server player (client level mirrors its level, LocalPlayer shares its UUID and id).
	public void joinWorld(MinecraftServer server, ServerPlayer serverPlayer) {
		// A new session starts with no screen open and no key or button held.
		this.screen = null;
		KeyMapping.releaseAll();
		InputConstants.releaseAll();
		this.server = server;
		this.connection = new ClientPacketListener(server, serverPlayer.getUUID());
		this.gameMode = new MultiPlayerGameMode(connection);
		this.level = new ClientLevel(this, serverPlayer.serverLevel());
		particleEngine.setLevel(level);
		this.player = new LocalPlayer(this, level, connection, new GameProfile(serverPlayer.getUUID(), serverPlayer.getGameProfile().getName()));
		player.setUUID(serverPlayer.getUUID());
		player.setId(serverPlayer.getId());
		player.moveTo(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), serverPlayer.getYRot(), serverPlayer.getXRot());
		level.addFreshEntity(player);
	}

	// Builds the entity and block entity renderers from what RegisterRenderers/RegisterLayerDefinitions registered.
	public void reloadRenderers() {
		entityRenderDispatcher.onResourceManagerReload(new EntityRendererProvider.Context(entityRenderDispatcher, itemRenderer, blockRenderer, entityModels, font));
		blockEntityRenderDispatcher.onResourceManagerReload(new BlockEntityRendererProvider.Context(blockEntityRenderDispatcher, blockRenderer, itemRenderer, entityRenderDispatcher, entityModels, font));
		renderersBuilt = true;
	}

	// Stand-in hook: one client tick.
	public void tick() {
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
		if (screen != null)
			screen.tick();
		if (level != null && player != null) {
			if (screen == null)
				handleKeybinds();
			level.tick();
			pick();
			particleEngine.tick();
		}
		soundManager.tick(false);
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	/**
	 * Only attack and use are handled, and use does not repeat while held; the game also handles
	 * hotbar, inventory, drop and other keys and repeats use every few ticks.
	 */
	private void handleKeybinds() {
		while (options.keyAttack.consumeClick())
			startAttack();
		if (options.keyAttack.isDown() && hitResult instanceof BlockHitResult blockHit && hitResult.getType() == HitResult.Type.BLOCK)
			gameMode.continueDestroyBlock(blockHit.getBlockPos(), blockHit.getDirection());
		while (options.keyUse.consumeClick())
			startUseItem();
		if (player.isUsingItem() && !options.keyUse.isDown())
			gameMode.releaseUsingItem(player);
	}

	/**
	 * No miss cooldown or attack-strength reset follows a click on empty air, unlike the game.
	 */
	private void startAttack() {
		InputEvent.InteractionKeyMappingTriggered event = NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(0, options.keyAttack, InteractionHand.MAIN_HAND));
		if (!event.isCanceled()) {
			if (hitResult instanceof EntityHitResult entityHit)
				gameMode.attack(player, entityHit.getEntity());
			else if (hitResult instanceof BlockHitResult blockHit && hitResult.getType() == HitResult.Type.BLOCK && !level.getBlockState(blockHit.getBlockPos()).isAir())
				gameMode.startDestroyBlock(blockHit.getBlockPos(), blockHit.getDirection());
		}
		if (event.shouldSwingHand())
			player.swing(InteractionHand.MAIN_HAND);
	}

	private void startUseItem() {
		if (player.isUsingItem())
			return;
		for (InteractionHand hand : InteractionHand.values()) {
			InputEvent.InteractionKeyMappingTriggered event = NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(1, options.keyUse, hand));
			if (event.isCanceled()) {
				if (event.shouldSwingHand())
					player.swing(hand);
				return;
			}
			if (hitResult instanceof EntityHitResult entityHit && gameMode.interact(player, entityHit.getEntity(), hand).consumesAction())
				return;
			if (hitResult instanceof BlockHitResult blockHit && hitResult.getType() == HitResult.Type.BLOCK && gameMode.useItemOn(player, hand, blockHit).consumesAction())
				return;
			if (!player.getItemInHand(hand).isEmpty() && gameMode.useItem(player, hand).consumesAction())
				return;
		}
	}

	// What the player looks at: the nearest entity box on the view line within 3 blocks (one holding the eye is at
	// distance 0), else the block within 4.5.
	private void pick() {
		// Reach is fixed at 4.5 for blocks and 3 for entities instead of the player's interaction
		// range attributes, and the pick runs once per tick where the game picks each frame.
		Vec3 eye = player.getEyePosition();
		Vec3 view = player.getViewVector(1F);
		Vec3 blockEnd = eye.add(view.scale(4.5));
		HitResult result = level.clip(new ClipContext(eye, blockEnd, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
		double best = result.getType() == HitResult.Type.MISS ? 9.0 : Math.min(9.0, result.getLocation().distanceToSqr(eye));
		Vec3 entityEnd = eye.add(view.scale(3.0));
		AABB area = player.getBoundingBox().expandTowards(view.scale(3.0)).inflate(1.0);
		for (Entity entity : level.getEntities(player, area, e -> !e.isSpectator() && e.isPickable())) {
			AABB box = entity.getBoundingBox().inflate(entity.getPickRadius());
			var hit = box.contains(eye) ? Optional.of(eye) : box.clip(eye, entityEnd);
			if (hit.isPresent() && hit.get().distanceToSqr(eye) < best) {
				best = hit.get().distanceToSqr(eye);
				result = new EntityHitResult(entity, hit.get());
			}
		}
		hitResult = result;
	}

	// Stand-in hook: draws one frame (nothing is rasterised) and returns its GuiGraphics, whose drawn() list can be read.
	public GuiGraphics renderFrame(float partialTick) {
		if (!renderersBuilt)
			reloadRenderers();
		DeltaTracker delta = DeltaTracker.of(partialTick);
		GuiGraphics graphics = new GuiGraphics(this, renderBuffers.bufferSource());
		frames++;
		if (level != null && player != null) {
			camera.setup(player, partialTick);
			entityRenderDispatcher.setCameraOrientation(camera.rotation());
			PoseStack poseStack = new PoseStack();
			for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.ORDER) {
				if (stage == RenderLevelStageEvent.Stage.AFTER_ENTITIES)
					renderEntities(poseStack, partialTick);
				NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, frames, delta, camera));
			}
			renderBuffers.bufferSource().endBatch();
			if (!options.hideGui)
				for (var layer : VanillaGuiLayers.ORDER)
					if (!NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(graphics, delta, layer)).isCanceled()) {
						if (layer.equals(VanillaGuiLayers.HOTBAR))
							renderHotbar(graphics);
						NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(graphics, delta, layer));
					}
		}
		if (screen != null)
			screen.render(graphics, (int) mouseX, (int) mouseY, partialTick);
		graphics.flush();
		return graphics;
	}

	private void renderEntities(PoseStack poseStack, float partialTick) {
		Vec3 cam = camera.getPosition();
		for (Entity entity : level.entitiesForRendering()) {
			if (entity == player && options.getCameraType().isFirstPerson())
				continue;
			double x = entity.xo + (entity.getX() - entity.xo) * partialTick - cam.x;
			double y = entity.yo + (entity.getY() - entity.yo) * partialTick - cam.y;
			double z = entity.zo + (entity.getZ() - entity.zo) * partialTick - cam.z;
			float yaw = entity.yRotO + (entity.getYRot() - entity.yRotO) * partialTick;
			// Every entity is drawn full bright with no frustum culling, where the game uses each
			// entity's light level and skips those out of view.
			entityRenderDispatcher.render(entity, x, y, z, yaw, partialTick, poseStack, renderBuffers.bufferSource(), LightTexture.FULL_BRIGHT);
		}
	}

	/**
	 * Only the nine hotbar items are drawn: no hotbar sprite, selection frame, offhand slot or
	 * counts.
	 */
	private void renderHotbar(GuiGraphics graphics) {
		int x = graphics.guiWidth() / 2 - 90;
		int y = graphics.guiHeight() - 19;
		for (int i = 0; i < 9; i++)
			graphics.renderItem(player.getInventory().getItem(i), x + i * 20 + 2, y);
	}

	// Stand-in hook: a keyboard key goes down (GLFW key code). Sets the physical state and the key mappings,
	// posts InputEvent.Key, and gives the open screen its keyPressed.
	public void pressKey(int keyCode) {
		InputConstants.setKeyDown(keyCode, true);
		InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(keyCode);
		if (screen != null) {
			screen.keyPressed(keyCode, 0, 0);
		} else {
			KeyMapping.set(key, true);
			KeyMapping.click(key);
		}
		NeoForge.EVENT_BUS.post(new InputEvent.Key(keyCode, 0, GLFW.GLFW_PRESS, 0));
	}

	// Stand-in hook: a keyboard key goes up.
	public void releaseKey(int keyCode) {
		InputConstants.setKeyDown(keyCode, false);
		KeyMapping.set(InputConstants.Type.KEYSYM.getOrCreate(keyCode), false);
		if (screen != null)
			screen.keyReleased(keyCode, 0, 0);
		NeoForge.EVENT_BUS.post(new InputEvent.Key(keyCode, 0, GLFW.GLFW_RELEASE, 0));
	}

	// Stand-in hook: a mouse button goes down (0 left, 1 right). InputEvent.MouseButton.Pre may cancel it.
	public void pressMouse(int button) {
		if (NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, GLFW.GLFW_PRESS, 0)).isCanceled())
			return;
		InputConstants.Key key = InputConstants.Type.MOUSE.getOrCreate(button);
		if (screen != null) {
			screen.mouseClicked(mouseX, mouseY, button);
		} else {
			KeyMapping.set(key, true);
			KeyMapping.click(key);
		}
		NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, GLFW.GLFW_PRESS, 0));
	}

	// Stand-in hook: a mouse button goes up.
	public void releaseMouse(int button) {
		if (NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, GLFW.GLFW_RELEASE, 0)).isCanceled())
			return;
		KeyMapping.set(InputConstants.Type.MOUSE.getOrCreate(button), false);
		if (screen != null)
			screen.mouseReleased(mouseX, mouseY, button);
		NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, GLFW.GLFW_RELEASE, 0));
	}

	// Stand-in hook: moves the mouse pointer (GUI coordinates).
	public void moveMouse(double x, double y) {
		mouseX = x;
		mouseY = y;
	}

	public void setScreen(Screen screen) {
		if (this.screen != null)
			this.screen.removed();
		this.screen = screen;
		if (screen != null) {
			// No NeoForge ScreenEvent is posted and added() is not called, so nothing can cancel
			// or swap the screen as in the game.
			KeyMapping.releaseAll();
			screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
		}
	}

	public Window getWindow() {
		return window;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	public ClientPacketListener getConnection() {
		return connection;
	}

	public RenderBuffers renderBuffers() {
		return renderBuffers;
	}

	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return entityRenderDispatcher;
	}

	public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
		return blockEntityRenderDispatcher;
	}

	public EntityModelSet getEntityModels() {
		return entityModels;
	}

	public ItemRenderer getItemRenderer() {
		return itemRenderer;
	}

	public ItemColors getItemColors() {
		return itemColors;
	}

	public Camera getCamera() {
		return camera;
	}
}
