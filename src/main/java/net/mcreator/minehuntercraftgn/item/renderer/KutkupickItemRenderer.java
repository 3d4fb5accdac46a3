/*
 * Renders the Kutkupick item via GeckoLib; the KutkupickItemModel built in the constructor
 * resolves its geometry, animation and texture.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.KutkupickItem;
import net.mcreator.minehuntercraftgn.item.model.KutkupickItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class KutkupickItemRenderer extends GeoItemRenderer<KutkupickItem> {

	public KutkupickItemRenderer() {
		super(new KutkupickItemModel());
	}

	@Override
	public RenderType getRenderType(KutkupickItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// With the translucent entity render type, pixels with partial alpha are blended rather
		// than drawn solid.
		return RenderType.entityTranslucent(texture);
	}
}
