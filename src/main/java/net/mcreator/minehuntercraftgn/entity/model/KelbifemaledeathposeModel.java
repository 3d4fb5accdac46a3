package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.KelbifemaledeathposeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Reuses the kelbifemale animation and geometry files of KelbifermiaModel but always shows the default
 * texture, since the corpse keeps no texture of its own.
 */
public class KelbifemaledeathposeModel extends GeoModel<KelbifemaledeathposeEntity> {

	@Override
	public ResourceLocation getAnimationResource(KelbifemaledeathposeEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/kelbifemale.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(KelbifemaledeathposeEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/kelbifemale.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(KelbifemaledeathposeEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_kelbifemale.png");
	}

}
