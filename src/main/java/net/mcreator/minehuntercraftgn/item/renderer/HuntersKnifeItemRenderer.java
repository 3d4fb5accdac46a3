/*
 * Renders HuntersKnifeItem through GeckoLib using HuntersKnifeItemModel, whose animation file is
 * also returned by PetrifieldSwordItemModel, and draws it translucently.
 */
package net.mcreator.minehuntercraftgn.item.renderer;

import net.mcreator.minehuntercraftgn.item.HuntersKnifeItem;
import net.mcreator.minehuntercraftgn.item.model.HuntersKnifeItemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public final class HuntersKnifeItemRenderer extends GeoItemRenderer<HuntersKnifeItem> {

	/**
	 * A new model instance per renderer keeps no state shared with other renderers through this
	 * constructor.
	 */
	public HuntersKnifeItemRenderer() {
		super(new HuntersKnifeItemModel());
	}

	@Override
	public RenderType getRenderType(HuntersKnifeItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The translucent entity render type blends the texture's alpha channel rather than
		// drawing every pixel opaque.
		return RenderType.entityTranslucent(texture);
	}
}
