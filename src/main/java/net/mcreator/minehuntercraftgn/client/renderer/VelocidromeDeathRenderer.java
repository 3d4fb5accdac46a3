/*
 * Draws the entity with its GeckoLib model, enlarged 1.4 times on every frame, with a 0.8 block
 * ground shadow and no sideways tilt on death.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minehuntercraftgn.entity.VelocidromeDeathEntity;
import net.mcreator.minehuntercraftgn.entity.model.VelocidromeDeathModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class VelocidromeDeathRenderer extends GeoEntityRenderer<VelocidromeDeathEntity> {
	public VelocidromeDeathRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new VelocidromeDeathModel());
		this.shadowRadius = 0.8f;
	}

	@Override
	protected float getDeathMaxRotation(VelocidromeDeathEntity entity) {
		// A maximum death rotation of zero leaves the model standing while it dies.
		return 0.0F;
	}

	@Override
	public void preRender(PoseStack poseStack, VelocidromeDeathEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
			int packedLight, int packedOverlay, int color) {
		// Set before the super call, which applies the scale. 1.4 makes 16 model units 1.4 blocks,
		// the scale the drome's hitbox pose places its parts with.
		this.scaleWidth = 1.4f;
		// Width and height get the same factor, so proportions hold: a part 10 model units tall
		// ends up 10 / 16 × 1.4 = 0.875 blocks tall.
		this.scaleHeight = 1.4f;
		// Both fields are reassigned on each call, so any other value put in them is replaced
		// before every single draw.
		super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color);
	}
}
