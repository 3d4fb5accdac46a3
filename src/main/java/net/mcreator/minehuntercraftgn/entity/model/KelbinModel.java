/*
 * Tells GeckoLib which animation, geometry and texture to draw a KelbinEntity with, using the
 * kelbi files; the first two are fixed paths, while the texture follows getTexture.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.KelbinEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Shares its animation and geometry files with KelbiDeathPoseModel, so bone names must stay valid
 * for both.
 */
public class KelbinModel extends GeoModel<KelbinEntity> {

	@Override
	public ResourceLocation getAnimationResource(KelbinEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/kelbi.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(KelbinEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/kelbi.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(KelbinEntity entity) {
		// A name of texture_kelbi yields the same file KelbiDeathPoseModel always uses; characters
		// a resource path forbids make parse throw.
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
