/*
 * Renders IronGunLanceItem with GeckoLib, pulling asset locations from IronGunLanceItemModel and
 * drawing with a translucent entity render type.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.IronGunLanceItem;
import net.mcreator.minehuntercraftgn.item.model.IronGunLanceItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class IronGunLanceItemRenderer extends GeoItemRenderer<IronGunLanceItem> {

	/**
	 * Everything item-specific about this renderer comes from the model given here; the render
	 * type override below is shared in form with the other item renderers.
	 */
	public IronGunLanceItemRenderer() {
		super(new IronGunLanceItemModel());
	}

	@Override
	public RenderType getRenderType(IronGunLanceItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}
}
