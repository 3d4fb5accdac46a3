/*
 * Points GeckoLib at ParalysEntity's fixed animation and geometry files and builds each entity's
 * texture path from its getTexture value, so one model can show different skins.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.ParalysEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ParalysModel extends GeoModel<ParalysEntity> {

	@Override
	public ResourceLocation getAnimationResource(ParalysEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/paralys.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ParalysEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/paralys.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ParalysEntity entity) {
		// The name goes in exactly as given, with no lowercasing, so it must match a png under
		// textures/entities.
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/" + entity.getTexture() + ".png");
	}

}
