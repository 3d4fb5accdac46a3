/*
 * Points GeckoLib at the fixed genprey animation and geometry files and takes the texture from
 * each entity's getTexture.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.GenpreyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Shares its animation and geometry files with GenpreyDeathModel, so bone names must stay valid
 * for both.
 */
public class GenpreyModel extends GeoModel<GenpreyEntity> {

	@Override
	public ResourceLocation getAnimationResource(GenpreyEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/genprey.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GenpreyEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/genprey.geo.json");
	}

	/**
	 * Only a folder and extension are added: a name such as texture_genprey becomes
	 * minehuntercraftgn:textures/entities/texture_genprey.png, and a name parse rejects, such as
	 * one with capitals, throws.
	 */
	@Override
	public ResourceLocation getTextureResource(GenpreyEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
