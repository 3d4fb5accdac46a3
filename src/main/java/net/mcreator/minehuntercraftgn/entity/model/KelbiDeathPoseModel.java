package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.KelbiDeathPoseEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Reuses the kelbi animation and geometry files of KelbinModel but always shows the default
 * texture, since the corpse keeps no texture of its own.
 */
public class KelbiDeathPoseModel extends GeoModel<KelbiDeathPoseEntity> {

	@Override
	public ResourceLocation getAnimationResource(KelbiDeathPoseEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/kelbi.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(KelbiDeathPoseEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/kelbi.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(KelbiDeathPoseEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_kelbi.png");
	}

}
