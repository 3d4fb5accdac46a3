package net.mcreator.minehuntercraftgn.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.item.VpreyClawnsItem;
import net.mcreator.minehuntercraftgn.item.model.VpreyClawnsItemModel;
import net.mcreator.minehuntercraftgn.item.renderer.layer.VpreyClawnsDemonAuraLayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * The demon aura layer added in the constructor draws over the base model while demon mode is
 * active.
 */
public final class VpreyClawnsItemRenderer extends GeoItemRenderer<VpreyClawnsItem> {

	public VpreyClawnsItemRenderer() {
		super(new VpreyClawnsItemModel());
		addRenderLayer(new VpreyClawnsDemonAuraLayer(this));
	}

	@Override
	public RenderType getRenderType(VpreyClawnsItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}

	@Override
	public void preRender(PoseStack poseStack, VpreyClawnsItem animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
			boolean isReRender, float partialTick, int packedLight, int packedOverlay, int color) {
		// The base pass draws the blade without its "VpreyClawns2" aura bone; the demon layer shows
		// that bone only in its own glowing pass.
		if (!isReRender)
			model.getBone("VpreyClawns2").ifPresent(bone -> bone.setHidden(true));
		super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color);
	}
}
