/*
 * Renders VelocidromeBiteItem through GeckoLib, using VelocidromeBiteItemModel for its assets,
 * whose animation is the velocidromeshieldbite file, and a translucent entity render type.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.VelocidromeBiteItem;
import net.mcreator.minehuntercraftgn.item.model.VelocidromeBiteItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class VelocidromeBiteItemRenderer extends GeoItemRenderer<VelocidromeBiteItem> {

	/**
	 * The model instance handed up here decides which geo, texture and animation files this
	 * renderer loads.
	 */
	public VelocidromeBiteItemRenderer() {
		super(new VelocidromeBiteItemModel());
	}

	@Override
	public RenderType getRenderType(VelocidromeBiteItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}
}
