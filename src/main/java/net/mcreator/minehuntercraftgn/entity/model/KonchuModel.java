/*
 * Supplies GeckoLib with the same geometry, texture and animation paths for every KonchuEntity,
 * whatever entity is passed in.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.KonchuEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class KonchuModel extends GeoModel<KonchuEntity> {
	@Override
	public ResourceLocation getModelResource(KonchuEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/konchu.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(KonchuEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_konchu.png");
	}

	/**
	 * Animation names played by the entity's controllers must exist in this file, which
	 * KonchuDeathModel also loads.
	 */
	@Override
	public ResourceLocation getAnimationResource(KonchuEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/konchu.animation.json");
	}
}
