/*
 * Draws an enlarged red shell aura over classic dual blades that have no demon form of their own.
 * It first skips the Yukumo Duo and every asset name that ClassicDualBladeDemonModelLayer.auraBone
 * maps to a bone. It then asks DemonDualBladeAura whether demon mode is active before handing the
 * draw to it.
 */
package net.mcreator.minehuntercraftgn.item.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.item.ClassicDualBladeItem;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public final class ClassicDualBladeDemonAuraLayer extends GeoRenderLayer<ClassicDualBladeItem> {
	public ClassicDualBladeDemonAuraLayer(GeoRenderer<ClassicDualBladeItem> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, ClassicDualBladeItem item, BakedGeoModel model, RenderType renderType,
			MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
		// Yukumo Duo has its own demon layer, and blades with a dedicated aura
		// bone are drawn by ClassicDualBladeDemonModelLayer.
		if ("yukumo_duo".equals(item.assetName())
				|| ClassicDualBladeDemonModelLayer.auraBone(item) != null) {
			// For example, asset name "hurricane" maps to "Hurricane2" and returns here, while a
			// name outside that switch gets null and falls through to the shell.
			return;
		}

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
