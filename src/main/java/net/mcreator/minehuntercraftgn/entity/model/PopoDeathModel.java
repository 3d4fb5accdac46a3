/*
 * Points GeckoLib at fixed animation, geometry and texture files for PopoDeathEntity; these are
 * the same three paths PopoModel returns, so both entities look and animate alike.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.PopoDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PopoDeathModel extends GeoModel<PopoDeathEntity> {
	@Override
	public ResourceLocation getAnimationResource(PopoDeathEntity entity) {
		// The entity argument is ignored here and below.
		return ResourceLocation.parse("minehuntercraftgn:animations/popo.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PopoDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/popo.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PopoDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_popo.png");
	}
}
