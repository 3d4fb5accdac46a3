package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.minehuntercraftgn.item.ClassicGreatSwordItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * Draws the Great Sword's sharpness gauge while it is held in the main hand.
 */
@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class ClassicGreatSwordHudOverlay {
	/**
	 * Draws after the hotbar layer; the gauge shows only while a Classic Great Sword is in
	 * the main hand.
	 */
	@SubscribeEvent
	public static void render(RenderGuiLayerEvent.Post event) {
		LocalPlayer player = Minecraft.getInstance().player;
		if (!event.getName().equals(VanillaGuiLayers.HOTBAR) || player == null || Minecraft.getInstance().options.hideGui
				|| !(player.getMainHandItem().getItem() instanceof ClassicGreatSwordItem))
			return;

		ResourceLocation texture = SharpnessHudTextures.forLevel(ClassicGreatSwordItem.getCurrentTexture(player.getMainHandItem()));

		// Blending lets the texture's transparent pixels show through, and it is switched off
		// afterwards so later GUI drawing is unaffected.
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// 82x30 texture, drawn whole at (22,24).
		event.getGuiGraphics().blit(texture, 22, 24, 0, 0, 82, 30, 82, 30);
		RenderSystem.disableBlend();
	}
}
