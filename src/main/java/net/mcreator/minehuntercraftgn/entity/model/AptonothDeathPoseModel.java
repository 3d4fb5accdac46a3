package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.AptonothDeathPoseEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Reuses the aptonoth animation and geometry files of AptonothModel but always shows the default
 * texture, since the corpse keeps no texture of its own.
 */
public class AptonothDeathPoseModel extends GeoModel<AptonothDeathPoseEntity> {

	@Override
	public ResourceLocation getAnimationResource(AptonothDeathPoseEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/aptonoth.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AptonothDeathPoseEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/aptonoth.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(AptonothDeathPoseEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_aptonoth.png");
	}

}
