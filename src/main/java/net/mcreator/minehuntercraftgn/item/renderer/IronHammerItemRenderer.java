/*
 * Renders the Iron Hammer item through GeckoLib, using the IronHammerItemModel the constructor
 * creates to find its geometry, animation and texture.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.IronHammerItem;
import net.mcreator.minehuntercraftgn.item.model.IronHammerItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class IronHammerItemRenderer extends GeoItemRenderer<IronHammerItem> {

	public IronHammerItemRenderer() {
		super(new IronHammerItemModel());
	}

	@Override
	public RenderType getRenderType(IronHammerItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity type blends the texture's partial alpha instead of treating every
		// pixel as fully opaque.
		return RenderType.entityTranslucent(texture);
	}
}
