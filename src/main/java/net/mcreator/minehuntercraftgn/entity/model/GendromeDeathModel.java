package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.GendromeDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Reuses the gendrome animation and geometry files of GendromeModel but always shows the default
 * texture, since the corpse keeps no texture of its own.
 */
public class GendromeDeathModel extends GeoModel<GendromeDeathEntity> {

	@Override
	public ResourceLocation getAnimationResource(GendromeDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/gendrome.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GendromeDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/gendrome.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GendromeDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_gendrome.png");
	}

}
