/*
 * Renders the Kut-Ku corpse with GeckoLib, with a shadow 0.5 blocks in radius. YiankutkudeathModel
 * supplies the geometry, getRenderType picks a translucent pass, and preRender sets the scale
 * before GeckoLib draws each frame.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.entity.YiankutkudeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.YiankutkudeathModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the corpse like YiankutkuRenderer draws the living Kut-Ku: same scale and render type.
 */
public class YiankutkudeathRenderer extends GeoEntityRenderer<YiankutkudeathEntity> {
	public YiankutkudeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new YiankutkudeathModel());
		this.shadowRadius = 0.5f;
	}

	/**
	 * Ignores the texture argument and asks getTextureLocation again. entityTranslucent lets the
	 * texture's alpha blend rather than being cut out.
	 */
	@Override
	public RenderType getRenderType(YiankutkudeathEntity animatable, ResourceLocation texture,
			MultiBufferSource bufferSource, float partialTick) {
		return RenderType.entityTranslucent(getTextureLocation(animatable));
	}

	@Override
	public void preRender(PoseStack poseStack, YiankutkudeathEntity entity, BakedGeoModel model,
		MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender,
		float partialTick, int packedLight, int packedOverlay, int color) {
		// Set on every frame before super.preRender, which applies scaleWidth and scaleHeight, so
		// the corpse is drawn at 1.6 times its model size on both axes.
		scaleWidth = scaleHeight = 1.6f;
		super.preRender(poseStack, entity, model, bufferSource, buffer, isReRender,
				partialTick, packedLight, packedOverlay, color);
	}

	/**
	 * Returning 0 cancels GeckoLib's sideways death roll, so the corpse keeps its modelled pose.
	 */
	@Override
	protected float getDeathMaxRotation(YiankutkudeathEntity entityLivingBaseIn) {
		return 0;
	}
}
