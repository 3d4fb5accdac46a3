package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.IopreyDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Reuses the ioprey animation and geometry files of IopreyModel but always shows the default
 * texture, since the corpse keeps no texture of its own.
 */
public class IopreyDeathModel extends GeoModel<IopreyDeathEntity> {

	@Override
	public ResourceLocation getAnimationResource(IopreyDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/ioprey.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(IopreyDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/ioprey.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(IopreyDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_ioprey.png");
	}

}
