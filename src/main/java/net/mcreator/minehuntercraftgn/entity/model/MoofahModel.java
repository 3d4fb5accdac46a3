/*
 * Tells GeckoLib which animation, geometry and texture files draw the Moofah entity, all under the
 * minehuntercraftgn namespace.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.MoofahEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MoofahModel extends GeoModel<MoofahEntity> {
	@Override
	public ResourceLocation getAnimationResource(MoofahEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/moofah.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MoofahEntity entity) {
		// Checked on every call, so the model switches to the sheared geometry as soon as
		// isSheared flips, while the animation and texture stay the same.
		return ResourceLocation.parse(entity.isSheared() ? "minehuntercraftgn:geo/moofah_sheared.geo.json" : "minehuntercraftgn:geo/moofah.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MoofahEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_moofah.png");
	}
}
