/*
 * Adds the scaled red shell aura to the TwinDaggerD item while demon mode is active, handing
 * DemonDualBladeAura.render the current model and the renderer's texture. When the check fails,
 * the layer draws nothing.
 */
package net.mcreator.minehuntercraftgn.item.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.item.TwinDaggerDItem;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public final class TwinDaggerDDemonAuraLayer extends GeoRenderLayer<TwinDaggerDItem> {
	public TwinDaggerDDemonAuraLayer(GeoRenderer<TwinDaggerDItem> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, TwinDaggerDItem item, BakedGeoModel model, RenderType renderType,
			MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight,
			int packedOverlay) {
		// The check runs each time the layer renders, so the shell follows demon mode without any
		// stored state.
		if (DemonDualBladeAura.shouldRender(item)) {
			DemonDualBladeAura.render(
					getRenderer(),
					poseStack,
					item,
					model,
					bufferSource,
					getRenderer().getTextureLocation(item),
					partialTick,
					packedLight);
		}
	}
}
