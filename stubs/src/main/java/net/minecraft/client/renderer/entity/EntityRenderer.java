// Stand-in for Minecraft's EntityRenderer: draws one kind of entity into a buffer source.
package net.minecraft.client.renderer.entity;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	protected final EntityRenderDispatcher entityRenderDispatcher;
	private final Font font;
	protected float shadowRadius;
	protected float shadowStrength = 1F;

	protected EntityRenderer(EntityRendererProvider.Context context) {
		this.entityRenderDispatcher = context.getEntityRenderDispatcher();
		this.font = context.getFont();
	}

	public final int getPackedLightCoords(T entity, float partialTick) {
		BlockPos pos = entity.blockPosition();
		return LightTexture.pack(getBlockLightLevel(entity, pos), getSkyLightLevel(entity, pos));
	}

	/**
	 * Sky light is fixed at 15 here, and block light is 0 unless the entity is on fire; Minecraft
	 * reads both from the level's light at the position.
	 */
	protected int getSkyLightLevel(T entity, BlockPos pos) {
		return 15;
	}

	protected int getBlockLightLevel(T entity, BlockPos pos) {
		return entity.isOnFire() ? 15 : 0;
	}

	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		if (shouldShowName(entity))
			renderNameTag(entity, entity.getDisplayName(), poseStack, bufferSource, packedLight, partialTick);
	}

	protected boolean shouldShowName(T entity) {
		return entity.isCustomNameVisible() && entity.hasCustomName();
	}

	public abstract ResourceLocation getTextureLocation(T entity);

	public Font getFont() {
		return font;
	}

	/**
	 * The name is drawn once, see-through and without a background; Minecraft also draws a second,
	 * normal pass.
	 */
	protected void renderNameTag(T entity, Component name, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) {
		poseStack.pushPose();
		poseStack.translate(0F, entity.getBbHeight() + 0.5F, 0F);
		poseStack.mulPose(entityRenderDispatcher.cameraOrientation());
		poseStack.scale(0.025F, -0.025F, 0.025F);
		Matrix4f pose = poseStack.last().pose();
		float x = -font.width(name) / 2F;
		font.drawInBatch(name, x, 0F, 0x20FFFFFF, false, pose, bufferSource, Font.DisplayMode.SEE_THROUGH, 0, packedLight);
		poseStack.popPose();
	}
}
