// Stand-in for Minecraft's FishingHookRenderer: draws a fishing hook's bobber as a camera-facing quad.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.FishingHook;

public class FishingHookRenderer extends EntityRenderer<FishingHook> {
	private static final ResourceLocation TEXTURE_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/fishing_hook.png");

	public FishingHookRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public void render(FishingHook entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		// Draws only the bobber, for every hook; Minecraft's renderer skips hooks with no player
		// owner and also draws the line to the rod.
		poseStack.pushPose();
		poseStack.scale(0.5F, 0.5F, 0.5F);
		poseStack.mulPose(entityRenderDispatcher.cameraOrientation());
		PoseStack.Pose pose = poseStack.last();
		VertexConsumer consumer = buffers.getBuffer(RenderType.entityCutout(TEXTURE_LOCATION));
		float[][] corners = { { 0, 0, 0, 1 }, { 1, 0, 1, 1 }, { 1, 1, 1, 0 }, { 0, 1, 0, 0 } };
		for (float[] c : corners)
			consumer.addVertex(pose, c[0] - 0.5F, c[1] - 0.5F, 0F).setColor(-1).setUv(c[2], c[3]).setOverlay(OverlayTexture.NO_OVERLAY).setLight(packedLight).setNormal(pose, 0F, 1F, 0F);
		poseStack.popPose();
		super.render(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
	}

	@Override
	public ResourceLocation getTextureLocation(FishingHook entity) {
		return TEXTURE_LOCATION;
	}
}
