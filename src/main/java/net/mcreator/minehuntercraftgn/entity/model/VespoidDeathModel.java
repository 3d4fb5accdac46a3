/*
 * Gives GeckoLib fixed files for VespoidDeathEntity, matching VespoidModel: vespoid geometry and
 * texture, animated by bnahabra.animation.json.
 */
package net.mcreator.minehuntercraftgn.entity.model;

import net.mcreator.minehuntercraftgn.entity.VespoidDeathEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class VespoidDeathModel extends GeoModel<VespoidDeathEntity> {
	@Override
	public ResourceLocation getAnimationResource(VespoidDeathEntity entity) {
		// GeckoLib animates bones by name, so the vespoid geometry must carry the bones this file
		// drives.
		return ResourceLocation.parse("minehuntercraftgn:animations/bnahabra.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(VespoidDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:geo/vespoid.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(VespoidDeathEntity entity) {
		return ResourceLocation.parse("minehuntercraftgn:textures/entities/texture_vespoid.png");
	}
}
