/*
 * Renders the Twin Dagger D item with GeckoLib from TwinDaggerDItemModel, then runs the demon aura
 * layer over the finished model in a pass of its own.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.TwinDaggerDItem;
import net.mcreator.minehuntercraftgn.item.model.TwinDaggerDItemModel;
import net.mcreator.minehuntercraftgn.item.renderer.layer.TwinDaggerDDemonAuraLayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * The demon aura layer added in the constructor draws over the base model while demon mode is
 * active.
 */
public final class TwinDaggerDItemRenderer extends GeoItemRenderer<TwinDaggerDItem> {

	public TwinDaggerDItemRenderer() {
		super(new TwinDaggerDItemModel());
		// GeckoLib applies registered layers after the base model is drawn, which puts the aura on
		// top of the blade.
		addRenderLayer(new TwinDaggerDDemonAuraLayer(this));
	}

	@Override
	public RenderType getRenderType(TwinDaggerDItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The base pass uses alpha blending for partly transparent texels.
		return RenderType.entityTranslucent(texture);
	}
}
