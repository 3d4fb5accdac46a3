/*
 * Renders the Iron Horn item with GeckoLib, where the IronHornItemModel made in the constructor
 * names the geometry, animation and texture files.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.IronHornItem;
import net.mcreator.minehuntercraftgn.item.model.IronHornItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class IronHornItemRenderer extends GeoItemRenderer<IronHornItem> {

	public IronHornItemRenderer() {
		super(new IronHornItemModel());
	}

	@Override
	public RenderType getRenderType(IronHornItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Alpha blending through the translucent entity type keeps semi-transparent parts of the
		// texture partly see-through.
		return RenderType.entityTranslucent(texture);
	}
}
