/*
 * Gives the Giadrome body part entity a renderer with its shadow turned off; it adds no drawing of
 * its own and overrides only the texture lookup, which returns the vanilla white texture.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.GiadromeBodyPartEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class GiadromeBodyPartRenderer extends EntityRenderer<GiadromeBodyPartEntity> {
	public GiadromeBodyPartRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.shadowRadius = 0f;
	}

	@Override
	public ResourceLocation getTextureLocation(GiadromeBodyPartEntity entity) {
		return ResourceLocation.parse("minecraft:textures/misc/white.png");
	}
}
