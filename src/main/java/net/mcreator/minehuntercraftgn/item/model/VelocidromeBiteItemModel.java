/*
 * Maps VelocidromeBiteItem to its geometry and texture and to the velocidromeshieldbite animation
 * file that GeckoLib plays on it.
 */
package net.mcreator.minehuntercraftgn.item.model;

import net.mcreator.minehuntercraftgn.item.VelocidromeBiteItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Plays "animation.VelocidromeShieldBite.new", which is kept in the velocidromeshieldbite
 * animation file.
 */
public final class VelocidromeBiteItemModel extends GeoModel<VelocidromeBiteItem> {

	/**
	 * The animation file name differs from the item's own name, so renaming assets means keeping
	 * this string in step with the file on disk.
	 */
	@Override
	public ResourceLocation getAnimationResource(VelocidromeBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:animations/velocidromeshieldbite.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(VelocidromeBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:geo/velocidromebite.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(VelocidromeBiteItem animatable) {
		return ResourceLocation.parse("minehuntercraftgn:textures/item/texture_velocidromebite.png");
	}
}
