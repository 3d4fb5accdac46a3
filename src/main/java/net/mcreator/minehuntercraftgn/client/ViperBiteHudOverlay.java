/*
 * Draws a fading sharpness gauge over the hotbar while the local player holds a ViperBiteItem in
 * the main hand. onPlayerTick copies the held stack's readings into static fields and steps a
 * shared alpha toward 1 or 0. onRenderGui reads those fields after the vanilla hotbar layer and
 * draws the image at that alpha. The fields are shared, so only the local player's ticks may write
 * them.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.minehuntercraftgn.item.ViperBiteItem;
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
public class ViperBiteHudOverlay {

    private static final int IMG_WIDTH = 82;
    private static final int IMG_HEIGHT = 30;
    private static boolean mostrarHUD = false;
    private static float alpha = 0f;
    private static float alvoAlpha = 0f;
    private static int currentSharpnessId = 0;
    private static String currentTexture = "greenfil";
    private static int currentHitsRemaining = 20;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Other players' ticks also reach this handler on the client, so the identity check keeps
        // them from overwriting the shared fields.
        if (event.getEntity().level().isClientSide() && event.getEntity() == Minecraft.getInstance().player) {
            if (event.getEntity().level().isClientSide()) {
                ItemStack item = event.getEntity().getMainHandItem();
                boolean novoEstado = item.getItem() instanceof ViperBiteItem;

                if (novoEstado) {
                    currentSharpnessId = ViperBiteItem.getCurrentSharpnessId(item);
                    currentTexture = ViperBiteItem.getCurrentTexture(item);
                    currentHitsRemaining = ViperBiteItem.getRemainingHits(item);
                }

                // Alpha moves 0.1 per tick and is clamped, so a full fade takes about ten ticks.
                // When the item is put away, the last cached texture keeps drawing until alpha
                // reaches 0.
                alvoAlpha = novoEstado ? 1f : 0f;
                if (alpha < alvoAlpha) alpha = Math.min(alpha + 0.1f, 1.0f);
                if (alpha > alvoAlpha) alpha = Math.max(alpha - 0.1f, 0.0f);
                mostrarHUD = alpha > 0f;
            }
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiLayerEvent.Post event) {
        if (!event.getName().equals(VanillaGuiLayers.HOTBAR) || Minecraft.getInstance().options.hideGui) return;
        if (!mostrarHUD || Minecraft.getInstance().player == null) return;

        GuiGraphics gui = event.getGuiGraphics();
        int corAlpha = (int)(alpha * 255);

        int posX = 22;
        int posY = 24;

        ResourceLocation texture = SharpnessHudTextures.forLevel(currentTexture);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Blending must be on for the shader-colour alpha to make the blit translucent.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);

        // Region and texture size are both 82x30, so the whole image is drawn once, unscaled, with
        // its top-left corner at (22, 24).
        gui.blit(texture, posX, posY, 0, 0, IMG_WIDTH, IMG_HEIGHT, IMG_WIDTH, IMG_HEIGHT);

        RenderSystem.disableBlend();
        // Resetting to opaque white keeps later GUI layers from inheriting this fade.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
