/*
 * Resolves the animation, geometry and texture of HuntersKnifeItem to three constant
 * minehuntercraftgn ids. The argument of each getter goes unused, so every knife stack shares
 * them, and each string must match its asset file name.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.HuntersKnifeItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class HuntersKnifeItemModel extends GeoModel<HuntersKnifeItem> {

	@Override
	public ResourceLocation getAnimationResource(HuntersKnifeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/huntersknife.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HuntersKnifeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/huntersknife.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HuntersKnifeItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_huntersknife.png");
	}
}
