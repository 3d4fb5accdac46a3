/*
 * Renders the Bone Kris item with GeckoLib, taking its geometry, animation and texture from
 * BoneKrisItemModel, which the constructor builds once per renderer.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.BoneKrisItem;
import net.mcreator.minehuntercraftgn.item.model.BoneKrisItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class BoneKrisItemRenderer extends GeoItemRenderer<BoneKrisItem> {

	public BoneKrisItemRenderer() {
		super(new BoneKrisItemModel());
	}

	@Override
	public RenderType getRenderType(BoneKrisItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// A translucent entity render type blends texels with partial alpha against what lies
		// behind them.
		return RenderType.entityTranslucent(texture);
	}
}
