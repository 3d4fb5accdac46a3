package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.GiadromeDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Reuses the giadrome animation and geometry files of GiadromeModel but always shows the default
 * texture, since the corpse keeps no texture of its own.
 */
public class GiadromeDeathModel extends GeoModel<GiadromeDeathEntity> {

	@Override
	public ResourceLocation getAnimationResource(GiadromeDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/giadrome.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GiadromeDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/giadrome.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GiadromeDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_giadrome.png");
	}

}
