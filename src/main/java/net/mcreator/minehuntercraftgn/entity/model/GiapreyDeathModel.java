package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.GiapreyDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Reuses the giaprey animation and geometry files of GiapreyModel but always shows the default
 * texture, since the corpse keeps no texture of its own.
 */
public class GiapreyDeathModel extends GeoModel<GiapreyDeathEntity> {

	@Override
	public ResourceLocation getAnimationResource(GiapreyDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/giaprey.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GiapreyDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/giaprey.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GiapreyDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_giaprey.png");
	}

}
