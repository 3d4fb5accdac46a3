/*
 * Gives GeckoLib fixed animation, geometry and texture paths for RhenoplosDeathEntity, the same
 * three files RhenoplosModel uses, so both share one look and animation set.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.RhenoplosDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RhenoplosDeathModel extends GeoModel<RhenoplosDeathEntity> {
	@Override
	public ResourceLocation getAnimationResource(RhenoplosDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/rhenoplos.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RhenoplosDeathEntity entity) {
		// Returned unchanged whatever state the entity is in.
		return ResourceLocation.parse("minehuntercraftgn:geo/rhenoplos.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RhenoplosDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_rhenoplos.png");
	}
}
