/*
 * Client-only handlers that show two hints: a floating question mark over the local player in
 * third person when the crosshair is on an interactable target, and a centred pickup box naming
 * recently gained items. The client tick recomputes the shared `interactionAvailable` flag and
 * steps the notice queue. The two render handlers only read that static state. `showPickup` is the
 * entry point for other code. It feeds a FIFO queue that merges repeated items, so several pickups
 * of one item show as a single box with a summed count.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayDeque;
import java.util.Queue;

import net.mcreator.minehuntercraftgn.block.GatheringNodeBlock;
import net.mcreator.minehuntercraftgn.entity.Bug1Entity;
import net.mcreator.minehuntercraftgn.entity.BugEntity;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.procedures.CorpseCarvingProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class InteractionPickupOverlay {
	/**
	 * Drawn as a textured quad above the player model in `renderPlayer`.
	 */
	private static final ResourceLocation QUESTION = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn",
			"textures/gui/icon_question_mark.png");
	private static final ResourceLocation PICKUP_BOX = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn",
			"textures/gui/pickup_information_box.png");
	/**
	 * The box texture is 32x32. It is drawn as two 8-px end caps plus a 16-px middle strip
	 * stretched to 190 - 16 = 174 px, a horizontal scale of 10.875.
	 */
	private static final int BOX_SOURCE_SIZE = 32;
	private static final int BOX_CAP_WIDTH = 8;
	private static final int BOX_WIDTH = 190;
	private static final int BOX_HEIGHT = 32;
	/**
	 * Client ticks each notice stays visible. Merging a matching pickup into the shown notice
	 * restarts this count.
	 */
	private static final int NOTICE_TICKS = 65;
	private static final int YELLOW = 0xFFFFD84A;
	/**
	 * Pending notices in arrival order. Only the head is checked for merging.
	 */
	private static final Queue<PickupNotice> NOTICE_QUEUE = new ArrayDeque<>();
	private static PickupNotice currentNotice;
	private static int noticeTicks;
	private static boolean interactionAvailable;

	private InteractionPickupOverlay() {
	}

	@SubscribeEvent
	public static void clientTick(ClientTickEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		Player player = minecraft.player;
		// With no player or level, for example after leaving a world, all pending notices and the
		// indicator are dropped.
		if (player == null || minecraft.level == null) {
			reset();
			return;
		}
		interactionAvailable = minecraft.screen == null && isLookingAtInteraction(minecraft, player);
		// When the current notice expires, the next one is promoted in the same tick, so no tick
		// passes with an empty box between queued notices.
		if (currentNotice == null && !NOTICE_QUEUE.isEmpty()) {
			currentNotice = NOTICE_QUEUE.remove();
			noticeTicks = NOTICE_TICKS;
		} else if (currentNotice != null && --noticeTicks <= 0) {
			currentNotice = null;
			if (!NOTICE_QUEUE.isEmpty()) {
				currentNotice = NOTICE_QUEUE.remove();
				noticeTicks = NOTICE_TICKS;
			}
		}
	}

	@SubscribeEvent
	public static void renderGui(RenderGuiLayerEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		// Draws only after the hotbar layer, so the box appears once per frame, and never while
		// the GUI is hidden.
		if (!event.getName().equals(VanillaGuiLayers.HOTBAR)
				|| minecraft.player == null
				|| minecraft.options.hideGui) {
			return;
		}
		GuiGraphics gui = event.getGuiGraphics();
		if (currentNotice != null) {
			drawPickupNotice(gui, minecraft, currentNotice);
		}
	}

	@SubscribeEvent
	public static void renderPlayer(RenderPlayerEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		// Only the local player's own model gets the marker, and only in third person with no
		// screen open.
		if (!interactionAvailable
				|| minecraft.player == null
				|| minecraft.screen != null
				|| event.getEntity() != minecraft.player
				|| minecraft.options.getCameraType().isFirstPerson()) return;
		// Bobs by a sine of smooth tick time: 0.12 rad per tick gives a period of about 52 ticks,
		// with an amplitude of 0.06 blocks.
		float bob = (float) Math.sin((event.getEntity().tickCount + event.getPartialTick()) * 0.12F) * 0.06F;
		PoseStack poseStack = event.getPoseStack();
		poseStack.pushPose();
		poseStack.translate(0.0D, event.getEntity().getBbHeight() + 0.55D + bob, 0.0D);
		// Applying the camera orientation turns the quad to face the viewer.
		poseStack.mulPose(minecraft.getEntityRenderDispatcher().cameraOrientation());
		poseStack.scale(0.55F, 0.55F, 0.55F);
		PoseStack.Pose pose = poseStack.last();
		VertexConsumer vertices = event.getMultiBufferSource().getBuffer(RenderType.entityTranslucent(QUESTION));
		// The unit quad spans -0.5..0.5, which is 0.55 blocks after scaling. V is 1 at the bottom
		// because texture V runs downward.
		vertex(vertices, pose, -0.5F, -0.5F, 0.0F, 0.0F, 1.0F);
		vertex(vertices, pose, 0.5F, -0.5F, 0.0F, 1.0F, 1.0F);
		vertex(vertices, pose, 0.5F, 0.5F, 0.0F, 1.0F, 0.0F);
		vertex(vertices, pose, -0.5F, 0.5F, 0.0F, 0.0F, 0.0F);
		poseStack.popPose();
	}

	private static void drawPickupNotice(GuiGraphics gui, Minecraft minecraft, PickupNotice notice) {
		int x = (gui.guiWidth() - BOX_WIDTH) / 2;
		int y = (gui.guiHeight() - BOX_HEIGHT) / 2;
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Left cap, taken from source u 0..8.
		gui.blit(PICKUP_BOX, x, y, 0, 0, BOX_CAP_WIDTH, BOX_HEIGHT, BOX_SOURCE_SIZE, BOX_SOURCE_SIZE);
		gui.pose().pushPose();
		gui.pose().translate(x + BOX_CAP_WIDTH, y, 0);
		int middleDestinationWidth = BOX_WIDTH - BOX_CAP_WIDTH * 2;
		int middleSourceWidth = BOX_SOURCE_SIZE - BOX_CAP_WIDTH * 2;
		// Stretches only the X axis, so the 16-px middle strip fills the 174-px gap between the
		// caps.
		gui.pose().scale((float) middleDestinationWidth / middleSourceWidth, 1.0F, 1.0F);
		gui.blit(PICKUP_BOX, 0, 0, BOX_CAP_WIDTH, 0, middleSourceWidth, BOX_HEIGHT, BOX_SOURCE_SIZE, BOX_SOURCE_SIZE);
		gui.pose().popPose();
		// Right cap, taken from source u 24..32.
		gui.blit(PICKUP_BOX, x + BOX_WIDTH - BOX_CAP_WIDTH, y, BOX_SOURCE_SIZE - BOX_CAP_WIDTH, 0, BOX_CAP_WIDTH, BOX_HEIGHT,
				BOX_SOURCE_SIZE, BOX_SOURCE_SIZE);
		RenderSystem.disableBlend();
		gui.renderItem(notice.stack, x + 8, y + 8);
		String name = notice.stack.getHoverName().getString();
		if (notice.stack.getCount() > 1) name += " x" + notice.stack.getCount();
		// Trims the label to 190 - 54 = 136 px so it keeps clear of the 16-px item icon drawn 8 px
		// in from the left.
		name = minecraft.font.plainSubstrByWidth(name, BOX_WIDTH - 54);
		int textX = x + (BOX_WIDTH - minecraft.font.width(name)) / 2;
		int textY = y + (BOX_HEIGHT - minecraft.font.lineHeight) / 2;
		gui.drawString(minecraft.font, name, textX, textY, YELLOW, true);
	}

	private static boolean isLookingAtInteraction(Minecraft minecraft, Player player) {
		HitResult result = minecraft.hitResult;
		if (result instanceof EntityHitResult entityHit) {
			Entity entity = entityHit.getEntity();
			// 36 is 6 blocks squared. Only carvable corpses and the two bug entity types count as
			// interactable.
			return player.distanceToSqr(entity) <= 36.0D
					&& (CorpseCarvingProcedure.isCarvableCorpse(entity) || entity instanceof BugEntity
							|| entity instanceof Bug1Entity);
		}
		// A miss also arrives as a `BlockHitResult`, so the hit type is checked before the block
		// is read.
		if (result instanceof BlockHitResult blockHit && result.getType() == HitResult.Type.BLOCK) {
			if (player.distanceToSqr(blockHit.getBlockPos().getCenter()) > 36.0D) return false;
			BlockState state = minecraft.level.getBlockState(blockHit.getBlockPos());
			Block block = state.getBlock();
			return block == MinehuntercraftgnModBlocks.RESTOFBONES.get()
					|| block == MinehuntercraftgnModBlocks.FALLEN_YUKUMO_TREE.get()
					|| block instanceof GatheringNodeBlock
					|| block == Blocks.BEEHIVE
					|| block == Blocks.BEE_NEST
					|| block == Blocks.MUD;
		}
		return false;
	}

	public static void showPickup(String itemId, int count) {
		// Counts below 1 become 1. If the looked-up item gives an empty stack, as air does,
		// nothing is queued.
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(itemId)), Math.max(1, count));
		if (!stack.isEmpty()) queuePickup(stack);
	}

	private static void queuePickup(ItemStack stack) {
		// A pickup matching the shown notice's item and components adds to its count and restarts
		// its timer. For example, picking up 3 and then 2 of an item shows "x5".
		if (currentNotice != null && ItemStack.isSameItemSameComponents(currentNotice.stack, stack)) {
			currentNotice.stack.grow(stack.getCount());
			noticeTicks = NOTICE_TICKS;
			return;
		}
		// Only the queue head is merged into. A match further back in the queue gets its own
		// notice.
		PickupNotice queued = NOTICE_QUEUE.peek();
		if (queued != null && ItemStack.isSameItemSameComponents(queued.stack, stack)) {
			queued.stack.grow(stack.getCount());
		} else {
			NOTICE_QUEUE.add(new PickupNotice(stack));
		}
	}

	private static void vertex(VertexConsumer consumer, PoseStack.Pose pose, float x, float y, float z, float u, float v) {
		// Full-bright packed light and an upward normal keep the marker evenly lit whatever the
		// surroundings.
		consumer.addVertex(pose, x, y, z).setColor(255, 255, 255, 255).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY)
				.setLight(15728880).setNormal(pose, 0.0F, 1.0F, 0.0F);
	}

	private static void reset() {
		NOTICE_QUEUE.clear();
		currentNotice = null;
		noticeTicks = 0;
		interactionAvailable = false;
	}

	/**
	 * Holds a copy of the stack, so growing the notice's count never changes the stack that was
	 * passed in.
	 */
	private static final class PickupNotice {
		private final ItemStack stack;

		private PickupNotice(ItemStack stack) {
			this.stack = stack.copy();
		}
	}
}
