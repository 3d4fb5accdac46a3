/*
 * Draws the entity as two stacked, centered snow blocks through the block renderer, with no
 * shadow; render calls one helper twice with fixed sizes, and ignores the entity, yaw and partial
 * tick, so the shape never turns.
 */
package net.mcreator.minehuntercraftgn.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.minehuntercraftgn.entity.FrozenIceShellEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.Blocks;

public class FrozenIceShellRenderer extends EntityRenderer<FrozenIceShellEntity> {
	private final BlockRenderDispatcher blockRenderer;

	public FrozenIceShellRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.blockRenderer = context.getBlockRenderDispatcher();
		this.shadowRadius = 0f;
	}

	@Override
	public void render(FrozenIceShellEntity entity, float yaw, float tick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// The lower block spans y 0.05 to 0.95 (offset plus height 0.9) and the upper spans 0.96
		// to 1.78, leaving a small gap between them.
		this.renderIceBlock(poseStack, buffer, packedLight, 0.05F, 0.82F, 0.9F);
		this.renderIceBlock(poseStack, buffer, packedLight, 0.96F, 0.82F, 0.82F);
	}

	private void renderIceBlock(PoseStack poseStack, MultiBufferSource buffer, int packedLight, float yOffset, float xScale, float zScale) {
		poseStack.pushPose();
		// Shifting by half the width centers the unit block model: with 0.82, x and z run from
		// -0.41 to 0.41. The parameter named zScale sets the height.
		poseStack.translate(-xScale * 0.5F, yOffset, -xScale * 0.5F);
		poseStack.scale(xScale, zScale, xScale);
		this.blockRenderer.renderSingleBlock(Blocks.SNOW_BLOCK.defaultBlockState(), poseStack, buffer, packedLight, OverlayTexture.NO_OVERLAY);
		poseStack.popPose();
	}

	@Override
	public ResourceLocation getTextureLocation(FrozenIceShellEntity entity) {
		return InventoryMenu.BLOCK_ATLAS;
	}
}
