/*
 * Renders SerpentSnakeBiteItem with GeckoLib, taking assets from SerpentSnakeBiteItemModel, which
 * reuses the serpentbite animation file, and drawing with a translucent entity render type.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.SerpentSnakeBiteItem;
import net.mcreator.minehuntercraftgn.item.model.SerpentSnakeBiteItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class SerpentSnakeBiteItemRenderer extends GeoItemRenderer<SerpentSnakeBiteItem> {

	/**
	 * The same animation file also feeds SerpentBiteItemModel and ViperBiteItemModel, so this
	 * renderer's motion follows changes made for either.
	 */
	public SerpentSnakeBiteItemRenderer() {
		super(new SerpentSnakeBiteItemModel());
	}

	@Override
	public RenderType getRenderType(SerpentSnakeBiteItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}
}
