/*
 * Draws the Yukumo Duo's glowing demon form as a second pass over the same baked model once the
 * base render is done. It hides the normal bone, shows the demon bone, and redraws with a
 * dedicated demon texture. It then shows the normal bone again.
 */
package net.mcreator.minehuntercraftgn.item.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.item.ClassicDualBladeItem;
import net.mcreator.minehuntercraftgn.item.renderer.ClassicDualBladeItemRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Renders the Yukumo Duo's demon form: the "Yukumo_Demon" bone is drawn with
 * DEMON_TEXTURE as an eyes (glowing) pass while the normal "Yukumo Duo" bone is hidden.
 */
public final class YukumoDuoDemonLayer extends GeoRenderLayer<ClassicDualBladeItem> {
	private static final ResourceLocation DEMON_TEXTURE =
			ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/item/texture_yukumo_duo_demon.png");

	public YukumoDuoDemonLayer(GeoRenderer<ClassicDualBladeItem> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, ClassicDualBladeItem item, BakedGeoModel model, RenderType renderType,
			MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight,
			int packedOverlay) {
		// Whenever the demon state is off, the model is left untouched.
		if (!ClassicDualBladeItemRenderer.isYukumoDuoDemonActive(item)) {
			return;
		}
		GeoBone nonDemon = model.getBone("Yukumo Duo").orElse(null);
		GeoBone demon = model.getBone("Yukumo_Demon").orElse(null);
		// Without the demon bone there is nothing to show, so this returns before any hidden flag
		// is changed.
		if (demon == null) {
			return;
		}
		// The normal bone is optional; if it is missing, the demon bone is still drawn.
		if (nonDemon != null) {
			nonDemon.setHidden(true);
		}
		demon.setHidden(false);
		RenderType eyes = RenderType.eyes(DEMON_TEXTURE);
		// Uses the eyes render type so the demon texture is drawn full-bright, with the white
		// colour argument.
		this.getRenderer().reRender(model, poseStack, bufferSource, item, eyes,
				bufferSource.getBuffer(eyes), partialTick, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
		// Showing the normal bone again keeps the next base render of this shared model from
		// dropping the blade.
		if (nonDemon != null) {
			nonDemon.setHidden(false);
		}
	}
}
