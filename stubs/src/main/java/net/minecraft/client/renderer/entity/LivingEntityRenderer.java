// Stand-in for Minecraft's LivingEntityRenderer: poses an entity model from a living entity and draws it with the renderer's texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
	protected M model;

	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
		this.shadowRadius = shadowRadius;
	}

	public M getModel() {
		return model;
	}

	@Override
	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		poseStack.pushPose();
		float bodyYaw = Mth.rotLerp(partialTick, entity.yBodyRotO, entity.yBodyRot);
		float headYaw = Mth.rotLerp(partialTick, entity.yHeadRotO, entity.yHeadRot) - bodyYaw;
		poseStack.mulPose(Axis.YP.rotationDegrees(180F - bodyYaw));
		// Models are built upside down in pixels: flip and lift them onto the entity's feet.
		poseStack.scale(-1F, -1F, 1F);
		poseStack.translate(0F, -1.501F, 0F);
		float limbSwing = entity.isAlive() ? entity.walkAnimation.position(partialTick) : 0F;
		float limbSwingAmount = entity.isAlive() ? Math.min(1F, entity.walkAnimation.speed(partialTick)) : 0F;
		model.setupAnim(entity, limbSwing, limbSwingAmount, entity.tickCount + partialTick, headYaw, entity.getXRot());
		model.renderToBuffer(poseStack, buffers.getBuffer(model.renderType(getTextureLocation(entity))), packedLight, OverlayTexture.NO_OVERLAY);
		renderLayers(entity, poseStack, buffers, packedLight);
		poseStack.popPose();
		super.render(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
	}

	// Stand-in hook for the renderer's layers: drawn after the model, in its space and with its pose.
	protected void renderLayers(T entity, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
	}
}
