// Stand-in for Minecraft's InventoryScreen: only the entity preview the mod draws in its own screens.
package net.minecraft.client.gui.screens.inventory;

import org.joml.Quaternionf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
	// Draws the entity, through its registered renderer, centred in the box and scaled to it.
	public static void renderEntityInInventoryFollowsAngle(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, int scale, float yOffset, float angleX, float angleY, LivingEntity entity) {
		float cx = (x1 + x2) / 2F;
		float cy = (y1 + y2) / 2F;
		guiGraphics.pose().pushPose();
		guiGraphics.pose().translate(cx, cy + entity.getBbHeight() / 2F * scale + yOffset * scale, 50F);
		guiGraphics.pose().scale(scale, scale, -scale);
		guiGraphics.pose().mulPose(new Quaternionf().rotationZ((float) Math.PI).rotateX((float) Math.atan(angleY) * 20F * ((float) Math.PI / 180F)));
		Minecraft.getInstance().getEntityRenderDispatcher().render(entity, 0, 0, 0, 0F, 1F, guiGraphics.pose(), guiGraphics.bufferSource(), LightTexture.FULL_BRIGHT);
		guiGraphics.flush();
		guiGraphics.pose().popPose();
	}
}
