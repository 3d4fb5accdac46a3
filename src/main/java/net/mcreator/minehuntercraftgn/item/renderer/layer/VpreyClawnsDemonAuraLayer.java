/*
 * Shows the VpreyClawns model's built-in demon form while demon mode is active.
 * DemonDualBladeAura.renderDedicated hides the "VpreyClawns" bone, redraws "VpreyClawns2" with a
 * glowing eyes pass over this item's texture, and then restores both bones.
 */
package net.mcreator.minehuntercraftgn.item.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.item.VpreyClawnsItem;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public final class VpreyClawnsDemonAuraLayer extends GeoRenderLayer<VpreyClawnsItem> {
	public VpreyClawnsDemonAuraLayer(GeoRenderer<VpreyClawnsItem> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, VpreyClawnsItem item, BakedGeoModel model, RenderType renderType,
			MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight,
			int packedOverlay) {
		if (DemonDualBladeAura.shouldRender(item)) {
			// The bone pair is hard-coded rather than looked up by asset name. If either bone is
			// renamed in the model, the aura stops appearing, because a missing aura bone makes
			// renderDedicated return early.
			DemonDualBladeAura.renderDedicated(
					getRenderer(),
					poseStack,
					item,
					model,
					bufferSource,
					ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/item/texture_vpreyclawns.png"),
					"VpreyClawns",
					"VpreyClawns2",
					partialTick,
					packedLight);
		}
	}
}
