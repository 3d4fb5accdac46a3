/*
 * Supplies GeckoLib with fixed paths for VespoidEntity: vespoid geometry and texture, with
 * animations taken from bnahabra.animation.json.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.VespoidEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class VespoidModel extends GeoModel<VespoidEntity> {
	@Override
	public ResourceLocation getAnimationResource(VespoidEntity entity) {
		// The entity is not consulted, so every vespoid plays from the same animation file.
		return ResourceLocation.parse("minehuntercraftgn:animations/bnahabra.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(VespoidEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/vespoid.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(VespoidEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_vespoid.png");
	}
}
