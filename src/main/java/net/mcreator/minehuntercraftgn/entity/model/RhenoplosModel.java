/*
 * Supplies GeckoLib with fixed rhenoplos animation, geometry and texture paths for
 * RhenoplosEntity; no method reads the entity, so every instance renders the same.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.RhenoplosEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RhenoplosModel extends GeoModel<RhenoplosEntity> {
	@Override
	public ResourceLocation getAnimationResource(RhenoplosEntity entity) {
		// Bone names animated by this file must exist in rhenoplos.geo.json.
		return ResourceLocation.parse("minehuntercraftgn:animations/rhenoplos.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RhenoplosEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/rhenoplos.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RhenoplosEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_rhenoplos.png");
	}
}
