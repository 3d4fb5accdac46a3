/*
 * Shows the TwinDaggerL model's built-in demon form while demon mode is active.
 * DemonDualBladeAura.renderDedicated hides the "TwinDagger" bone, draws "TwinDagger2" with a
 * glowing pass, and then restores both bones.
 */
package net.mcreator.minehuntercraftgn.item.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.item.TwinDaggerLItem;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public final class TwinDaggerLDemonAuraLayer extends GeoRenderLayer<TwinDaggerLItem> {
	public TwinDaggerLDemonAuraLayer(GeoRenderer<TwinDaggerLItem> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, TwinDaggerLItem item, BakedGeoModel model, RenderType renderType,
			MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight,
			int packedOverlay) {
		if (DemonDualBladeAura.shouldRender(item)) {
			// The bone names and texture path are fixed here, so they must match this item's model
			// and texture. If "TwinDagger2" is absent from the model, nothing is drawn.
			DemonDualBladeAura.renderDedicated(
					getRenderer(),
					poseStack,
					item,
					model,
					bufferSource,
					ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/item/texture_twindaggerl.png"),
					"TwinDagger",
					"TwinDagger2",
					partialTick,
					packedLight);
		}
	}
}
