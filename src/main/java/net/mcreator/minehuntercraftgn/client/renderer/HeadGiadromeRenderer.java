/*
 * Gives the entity a renderer that adds no drawing of its own to the base class, so no body is
 * shown, and a zero radius removes the shadow.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.HeadGiadromeEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class HeadGiadromeRenderer extends EntityRenderer<HeadGiadromeEntity> {
	public HeadGiadromeRenderer(EntityRendererProvider.Context c) { super(c); this.shadowRadius = 0f; }
	@Override public ResourceLocation getTextureLocation(HeadGiadromeEntity e) {
		// The base class requires a texture, so the plain white one is returned even though
		// nothing in this class draws with it.
		return ResourceLocation.parse("minecraft:textures/misc/white.png");
	}
}
