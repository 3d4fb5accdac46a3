package net.mcreator.minehuntercraftgn.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Locale;

import net.mcreator.minehuntercraftgn.entity.DamageNumberEntity;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the entity's damage value as camera-facing text, the way FloatingDamageNumbers draws its
 * numbers, and casts no shadow.
 */
public class DamageNumberRenderer extends EntityRenderer<DamageNumberEntity> {
	public DamageNumberRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.shadowRadius = 0f;
	}

	@Override
	public void render(DamageNumberEntity entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		float damage = entity.getDamageValue();
		// Values within 0.05 of a whole number show no decimals, so 12.03 shows "12".
		String text = Math.abs(damage - Math.round(damage)) < 0.05F ? Integer.toString(Math.round(damage)) : String.format(Locale.ROOT, "%.1f", damage);
		Font font = getFont();
		poseStack.pushPose();
		poseStack.mulPose(this.entityRenderDispatcher.cameraOrientation());
		// The negative Y scale turns the text upright, because font Y grows downward.
		poseStack.scale(0.033F, -0.033F, 0.033F);
		font.drawInBatch(text, -font.width(text) / 2.0F, 0.0F, 0xFFFFFFFF, true, poseStack.last().pose(), buffer, Font.DisplayMode.SEE_THROUGH, 0, LightTexture.FULL_BRIGHT);
		poseStack.popPose();
	}

	/**
	 * Required by the base class but never used, because the text needs no entity texture.
	 */
	@Override
	public ResourceLocation getTextureLocation(DamageNumberEntity entity) {
		return ResourceLocation.withDefaultNamespace("textures/misc/white.png");
	}
}
