/*
 * Gives the Iodrome body part entity a renderer with no shadow that overrides only the texture
 * lookup, which returns the vanilla white texture; it adds no drawing of its own.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import net.mcreator.minehuntercraftgn.entity.IodromeBodyPartEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class IodromeBodyPartRenderer extends EntityRenderer<IodromeBodyPartEntity> {
	public IodromeBodyPartRenderer(EntityRendererProvider.Context c) { super(c); this.shadowRadius = 0f; }
	@Override public ResourceLocation getTextureLocation(IodromeBodyPartEntity e) {
		return ResourceLocation.parse("minecraft:textures/misc/white.png");
	}
}
