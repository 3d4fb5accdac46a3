/*
 * Draws the bone pile display item with a GeckoLib item renderer backed by
 * RestofbonesDisplayModel, and picks a translucent entity render type so partly transparent
 * texture pixels blend instead of being cut out.
 */
package net.mcreator.minehuntercraftgn.block.renderer;

import net.mcreator.minehuntercraftgn.block.display.RestofbonesDisplayItem;
import net.mcreator.minehuntercraftgn.block.model.RestofbonesDisplayModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class RestofbonesDisplayItemRenderer extends GeoItemRenderer<RestofbonesDisplayItem> {
	public RestofbonesDisplayItemRenderer() {
		super(new RestofbonesDisplayModel());
	}

	@Override
	public RenderType getRenderType(RestofbonesDisplayItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture comes from getTextureLocation for this animatable, not from the texture
		// argument passed in.
		return RenderType.entityTranslucent(getTextureLocation(animatable));
	}

}
