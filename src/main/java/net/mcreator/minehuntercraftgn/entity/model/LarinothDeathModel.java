package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.LarinothDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Reuses the larinoth animation and geometry files of LarinothModel but always shows the default
 * texture, since the corpse keeps no texture of its own.
 */
public class LarinothDeathModel extends GeoModel<LarinothDeathEntity> {

	@Override
	public ResourceLocation getAnimationResource(LarinothDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/larinoth.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(LarinothDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/larinoth.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(LarinothDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_larinoth.png");
	}

}
