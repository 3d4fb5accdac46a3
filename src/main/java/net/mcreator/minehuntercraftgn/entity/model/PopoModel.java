/*
 * Supplies GeckoLib with fixed animation, geometry and texture paths for PopoEntity, ignoring the
 * entity passed in; PopoDeathModel returns the same three files.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.PopoEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PopoModel extends GeoModel<PopoEntity> {
	@Override
	public ResourceLocation getAnimationResource(PopoEntity entity) {
		// ResourceLocation.parse splits the string at the colon into namespace and path.
		return ResourceLocation.parse("minehuntercraftgn:animations/popo.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PopoEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/popo.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PopoEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_popo.png");
	}
}
