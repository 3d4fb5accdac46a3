/*
 * Renders the classic great sword item through GeckoLib. The model supplies geometry and textures,
 * and the base pass draws with a translucent entity render type. The glow layer, added in the
 * constructor, draws a second pass over the same model.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.ClassicGreatSwordItem;
import net.mcreator.minehuntercraftgn.item.model.ClassicGreatSwordItemModel;
import net.mcreator.minehuntercraftgn.item.renderer.layer.ClassicGreatSwordGlowLayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class ClassicGreatSwordItemRenderer extends GeoItemRenderer<ClassicGreatSwordItem> {
	public ClassicGreatSwordItemRenderer() {
		super(new ClassicGreatSwordItemModel());
		addRenderLayer(new ClassicGreatSwordGlowLayer(this));
	}

	@Override
	public RenderType getRenderType(ClassicGreatSwordItem animatable, ResourceLocation texture,
			MultiBufferSource bufferSource, float partialTick) {
		// A translucent type lets partly transparent texels blend instead of being cut out.
		return RenderType.entityTranslucent(texture);
	}
}
