/*
 * Adds an emissive glow pass to the classic great sword. The item's asset name picks a glow
 * texture and render type, and the owning renderer then draws the same baked model again with that
 * type. Only two asset names get a glow, and every other name draws nothing extra.
 */
package net.mcreator.minehuntercraftgn.item.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.item.ClassicGreatSwordItem;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public final class ClassicGreatSwordGlowLayer extends GeoRenderLayer<ClassicGreatSwordItem> {
	private static final ResourceLocation VULCANIS_GLOW =
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/item/texture_vulcanisglow.png");

	private static final ResourceLocation EL_DORA_BLADE_GLOW =
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/item/texture_el_dora_bladeglow.png");

	public ClassicGreatSwordGlowLayer(GeoRenderer<ClassicGreatSwordItem> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, ClassicGreatSwordItem animatable, BakedGeoModel bakedModel,
			RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
			float partialTick, int packedLight, int packedOverlay) {
		RenderType glowRenderType;
		// The constant goes first, so a null asset name reaches the else branch instead of
		// throwing. Vulcanis gets the translucent emissive type, while el_dora_blade gets the eyes
		// type.
		if ("vulcanis".equals(animatable.assetName())) {
			ResourceLocation glowTexture = VULCANIS_GLOW;
			glowRenderType = RenderType.entityTranslucentEmissive(glowTexture);
		} else if ("el_dora_blade".equals(animatable.assetName())) {
			ResourceLocation glowTexture = EL_DORA_BLADE_GLOW;
			glowRenderType = RenderType.eyes(glowTexture);
		} else {
			// Without a matching asset name no second pass is drawn, and the item shows only its
			// base texture.
			return;
		}

		// Redraws the baked model into a buffer fetched for the glow type. The incoming
		// packedOverlay is replaced by NO_OVERLAY, and the packed light is passed through
		// unchanged.
		getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glowRenderType,
				bufferSource.getBuffer(glowRenderType), partialTick, packedLight, OverlayTexture.NO_OVERLAY, -1);
	}
}
