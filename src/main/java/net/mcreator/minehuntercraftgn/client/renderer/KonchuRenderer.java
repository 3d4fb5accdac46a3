/*
 * GeckoLib renderer for KonchuEntity using KonchuModel. It casts a 0.45 shadow and draws the model
 * 1.2 times its width and height.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.entity.KonchuEntity;
import net.mcreator.minehuntercraftgn.entity.model.KonchuModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KonchuRenderer extends GeoEntityRenderer<KonchuEntity> {
	public KonchuRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new KonchuModel());
		this.shadowRadius = 0.45f;
	}

	@Override
	protected float getDeathMaxRotation(KonchuEntity entity) {
		// A maximum of 0 turns off the sideways tip-over that GeckoLib otherwise applies while the
		// entity dies.
		return 0.0F;
	}

	@Override
	public void preRender(PoseStack poseStack, KonchuEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
			int packedLight, int packedOverlay, int color) {
		// The scale is assigned before super.preRender, which applies scaleWidth to X and Z and
		// scaleHeight to Y, giving a uniform 1.2x model.
		this.scaleWidth = 1.2f;
		this.scaleHeight = 1.2f;
		super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color);
	}
}
