/*
 * Tells GeckoLib which animation, geometry and texture to draw a KelbifermiaEntity with, using the
 * kelbifemale files; the first two are fixed paths, while the texture follows the entity's
 * getTexture name.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.KelbifermiaEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Shares its animation and geometry files with KelbifemaledeathposeModel, so bone names must stay valid
 * for both.
 */
public class KelbifermiaModel extends GeoModel<KelbifermiaEntity> {

	@Override
	public ResourceLocation getAnimationResource(KelbifermiaEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/kelbifemale.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(KelbifermiaEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/kelbifemale.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(KelbifermiaEntity entity) {
		// A name of texture_kelbifemale yields the same file KelbifemaledeathposeModel always
		// uses; characters a resource path forbids make parse throw.
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
