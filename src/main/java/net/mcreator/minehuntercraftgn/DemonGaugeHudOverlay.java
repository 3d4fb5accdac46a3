/*
 * Draws a demon gauge bar on the client right after the vanilla hotbar layer renders, but only
 * when a player exists, the GUI is shown and ModoDemonicoProcedure.hasDualBlades accepts the
 * player. The gauge value comes from DemonGaugeClientCache and is turned into a fill width out of
 * 32 texels. An empty strip is drawn first and a partial full strip over it, both scaled from a
 * small texture region up to the on-screen size.
 */
package net.mcreator.minehuntercraftgn;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.minehuntercraftgn.network.DemonGaugeClientCache;
import net.mcreator.minehuntercraftgn.procedures.ModoDemonicoProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class DemonGaugeHudOverlay {
	private static final ResourceLocation EMPTY = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn",
			"textures/gui/demon_gauge_empty.png");
	private static final ResourceLocation FULL = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn",
			"textures/gui/demon_gauge_full.png");
    private static final int WIDTH = 82;
	private static final int HEIGHT = 8;

	private DemonGaugeHudOverlay() {
	}

	@SubscribeEvent
	public static void render(RenderGuiLayerEvent.Post event) {
		LocalPlayer player = Minecraft.getInstance().player;
		if (!event.getName().equals(VanillaGuiLayers.HOTBAR) || player == null || Minecraft.getInstance().options.hideGui) {
			return;
		}
		if (!ModoDemonicoProcedure.hasDualBlades(player)) {
			return;
		}

		int x = 22;
		int y = 58;
		// The 0 to 100 gauge maps onto the 32-texel strip, e.g. gauge 50 gives 16 texels and gauge
		// 37 gives round(11.84) = 12.
		int sourceFill = Math.round(32.0F * (DemonGaugeClientCache.gauge() / 100.0F));

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Scaling 32 by 4 texels by 2.5625 and 2 gives 82 by 8 pixels on screen, the same as WIDTH
		// and HEIGHT.
		float scaleX = 2.5625F;
		float scaleY = 2.0F;
		PoseStack pose = event.getGuiGraphics().pose();
		// Push and pop keep the translate and scale from affecting whatever later layers draw with
		// the same pose stack.
		pose.pushPose();
		pose.translate(x, y, 0.0F);
		pose.scale(scaleX, scaleY, 1.0F);
		// Reads a 32 by 4 strip starting at v = 12 of a 32 by 32 texture.
		event.getGuiGraphics().blit(EMPTY, 0, 0, 0.0F, 12.0F, 32, 4, 32, 32);
		// A zero gauge rounds to zero width, so the full strip is skipped entirely.
		if (sourceFill > 0) {
			event.getGuiGraphics().blit(FULL, 0, 0, 0.0F, 12.0F, sourceFill, 4, 32, 32);
		}
		pose.popPose();
		RenderSystem.disableBlend();
	}
}
