/*
 * Points GeckoLib at fixed geometry, texture and animation files for every KonchuDeathEntity,
 * ignoring the entity argument; the paths match KonchuModel's, so the corpse reuses the live mob's
 * assets.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.KonchuDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class KonchuDeathModel extends GeoModel<KonchuDeathEntity> {
	@Override
	public ResourceLocation getModelResource(KonchuDeathEntity entity) {
		// Each string is in namespace:path form, which ResourceLocation.parse splits at the colon.
		return ResourceLocation.parse("minehuntercraftgn:geo/konchu.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(KonchuDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_konchu.png");
	}

	@Override
	public ResourceLocation getAnimationResource(KonchuDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:animations/konchu.animation.json");
	}
}
