/*
 * Draws a fading sharpness gauge over the hotbar while the local player holds a YukumoEdgeItem in
 * the main hand. Each client tick, onPlayerTick caches the held stack's readings in static fields
 * and moves a shared alpha toward 1 or 0. onRenderGui then draws the cached texture after the
 * vanilla hotbar layer at that alpha.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.minehuntercraftgn.item.YukumoEdgeItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public class YukumoEdgeHudOverlay {

    private static final int IMG_WIDTH = 82;
    private static final int IMG_HEIGHT = 30;
    private static boolean mostrarHUD = false;
    private static float alpha = 0f;
    private static float alvoAlpha = 0f;
    private static int currentSharpnessId = 0;
    /**
     * Holding the item overwrites this in the same tick, before alpha first becomes positive, so
     * this starting value is never drawn.
     */
    private static String currentTexture = "greenfil";
    private static int currentHitsRemaining = 10;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // The shared fields belong to the local player alone, so ticks of other client-side
        // players are filtered out here.
        if (event.getEntity().level().isClientSide() && event.getEntity() == Minecraft.getInstance().player) {
            if (event.getEntity().level().isClientSide()) {
                ItemStack item = event.getEntity().getMainHandItem();
                boolean novoEstado = item.getItem() instanceof YukumoEdgeItem;

                if (novoEstado) {
                    currentSharpnessId = YukumoEdgeItem.getCurrentSharpnessId(item);
                    currentTexture = YukumoEdgeItem.getCurrentTexture(item);
                    currentHitsRemaining = YukumoEdgeItem.getRemainingHits(item);
                }

                // A 0.1 step per tick with clamps gives a fade of about ten ticks each way. The
                // previous texture stays cached and visible during fade-out.
                alvoAlpha = novoEstado ? 1f : 0f;
                if (alpha < alvoAlpha) alpha = Math.min(alpha + 0.1f, 1.0f);
                if (alpha > alvoAlpha) alpha = Math.max(alpha - 0.1f, 0.0f);
                // Once alpha hits 0, onRenderGui returns early and nothing is drawn.
                mostrarHUD = alpha > 0f;
            }
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiLayerEvent.Post event) {
        if (!VanillaGuiLayers.HOTBAR.equals(event.getName()) || Minecraft.getInstance().options.hideGui) return;
        if (!mostrarHUD || Minecraft.getInstance().player == null) return;

        GuiGraphics gui = event.getGuiGraphics();
        int corAlpha = (int)(alpha * 255);

        int posX = 22;
        int posY = 24;

        ResourceLocation texture = SharpnessHudTextures.forLevel(currentTexture);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With blending enabled, the shader-colour alpha scales the image's opacity.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);

        // Source region and texture dimensions match at 82x30, so the image is drawn whole and
        // unscaled at (22, 24).
        gui.blit(texture, posX, posY, 0, 0, IMG_WIDTH, IMG_HEIGHT, IMG_WIDTH, IMG_HEIGHT);

        RenderSystem.disableBlend();
        // The colour reset returns later layers to full opacity.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
