/*
 * Draws the hunters bench display item with a GeckoLib item renderer backed by
 * HuntersbenchDisplayModel, and picks a translucent entity render type so partly transparent
 * texture pixels blend instead of being cut out.
 */
package net.mcreator.minehuntercraftgn.block.renderer;

import net.mcreator.minehuntercraftgn.block.display.HuntersbenchDisplayItem;
import net.mcreator.minehuntercraftgn.block.model.HuntersbenchDisplayModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class HuntersbenchDisplayItemRenderer extends GeoItemRenderer<HuntersbenchDisplayItem> {
	public HuntersbenchDisplayItemRenderer() {
		super(new HuntersbenchDisplayModel());
	}

	@Override
	public RenderType getRenderType(HuntersbenchDisplayItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture comes from getTextureLocation for this animatable, not from the texture
		// argument passed in.
		return RenderType.entityTranslucent(getTextureLocation(animatable));
	}

}
