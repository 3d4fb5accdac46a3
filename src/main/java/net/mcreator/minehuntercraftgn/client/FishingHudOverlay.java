/*
 * Draws a fishing progress bar and a pull hint above the hotbar while FishingClientState is at
 * stage 3. It runs after the vanilla hotbar layer renders, skips drawing when the GUI is hidden,
 * and fills the bar from the left in proportion to the stored progress.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class FishingHudOverlay {
    private static final ResourceLocation EMPTY =
            ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/gui/fishing_bar_empty.png");
    private static final ResourceLocation FULL =
            ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/gui/fishing_bar_full.png");

    private FishingHudOverlay() {
    }

    @SubscribeEvent
    public static void render(RenderGuiLayerEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!event.getName().equals(VanillaGuiLayers.HOTBAR)
                || minecraft.player == null || minecraft.options.hideGui
                || FishingClientState.stage() != 3) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        // The 32-pixel-wide texture drawn at 4x is 128 screen pixels wide, so subtracting 64
        // centres it horizontally.
        int x = graphics.guiWidth() / 2 - 64;
        int y = graphics.guiHeight() - 78;
        // Progress maps to 0..32 texture columns; for example, 0.5 gives 16 columns, which is 64
        // screen pixels.
        int fill = Math.max(0, Math.min(32, Math.round(FishingClientState.progress() * 32)));

        // The bar texture is drawn at 4x scale
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.pose().pushPose();
        graphics.pose().scale(4.0F, 4.0F, 1.0F);
        // Positions are divided by 4 because the pose is scaled; the blit takes an 11-pixel-high
        // strip starting at v 10 of a 32x32 texture.
        graphics.blit(EMPTY, x / 4, y / 4, 0.0F, 10.0F, 32, 11, 32, 32);
        if (fill > 0)
            graphics.blit(FULL, x / 4, y / 4, 0.0F, 10.0F, fill, 11, 32, 32);
        graphics.pose().popPose();
        RenderSystem.disableBlend();

        Component hint = Component.translatable("message.minehuntercraftgn.fishing.pull");
        // The hint is centred 12 pixels above the bar in opaque yellow.
        graphics.drawCenteredString(minecraft.font, hint, graphics.guiWidth() / 2, y - 12, 0xFFFFE06A);
    }
}
