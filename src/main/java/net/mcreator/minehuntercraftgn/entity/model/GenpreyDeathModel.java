package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.GenpreyDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Reuses the genprey animation and geometry files of GenpreyModel but always shows the default
 * texture, since the corpse keeps no texture of its own.
 */
public class GenpreyDeathModel extends GeoModel<GenpreyDeathEntity> {

	@Override
	public ResourceLocation getAnimationResource(GenpreyDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/genprey.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GenpreyDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/genprey.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GenpreyDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_genprey.png");
	}

}
