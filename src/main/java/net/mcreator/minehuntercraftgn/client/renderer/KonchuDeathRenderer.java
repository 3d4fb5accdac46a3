/*
 * GeckoLib renderer for KonchuDeathEntity using KonchuDeathModel. It casts a 0.45 shadow, draws
 * the model 1.2 times its width and height, and suppresses the death tip-over rotation.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.entity.KonchuDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.KonchuDeathModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KonchuDeathRenderer extends GeoEntityRenderer<KonchuDeathEntity>

{
	public KonchuDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new KonchuDeathModel());
		this.shadowRadius = 0.45f;
	}

	@Override
	protected float getDeathMaxRotation(KonchuDeathEntity entity) {
		// A maximum of 0 means the body stays upright during the death animation instead of
		// tipping over.
		return 0.0F;
	}

	@Override
	public void preRender(PoseStack poseStack, KonchuDeathEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
			int packedLight, int packedOverlay, int color) {
		// Both fields are set every frame before super.preRender. GeckoLib applies scaleWidth to X
		// and Z and scaleHeight to Y, so the entity renders at 1.2 times size on every axis.
		this.scaleWidth = 1.2f;
		this.scaleHeight = 1.2f;
		super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color);
	}
}
