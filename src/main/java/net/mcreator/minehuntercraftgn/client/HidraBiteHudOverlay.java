/*
 * Fades in a sharpness gauge over the hotbar while the local player holds a HidraBiteItem. The
 * player tick handler copies the held item's sharpness texture name into static fields and moves
 * alpha toward 1 or 0 by 0.1 per tick. The render handler draws the gauge after the hotbar layer
 * whenever alpha is above zero.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.minehuntercraftgn.item.HidraBiteItem;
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
public class HidraBiteHudOverlay {
   private static boolean mostrarHUD = false;
   private static float alpha = 0.0F;
   private static float alvoAlpha = 0.0F;
   private static int currentSharpnessId = 0;
   private static String currentTexture = "greenfil";
   private static int currentHitsRemaining = 5;
   private static final int IMG_WIDTH = 82;
   private static final int IMG_HEIGHT = 30;

   @SubscribeEvent
   public static void onPlayerTick(PlayerTickEvent.Post event) {
      // Only the local player's ticks update the single shared state.
      if (event.getEntity().level().isClientSide() && event.getEntity() == Minecraft.getInstance().player) {
         if (event.getEntity().level().isClientSide()) {
            ItemStack item = event.getEntity().getMainHandItem();
            boolean novaEstado = item.getItem() instanceof HidraBiteItem;
            // When the item is gone, the last texture stays cached, so the fading gauge keeps its
            // last look.
            if (novaEstado) {
               currentSharpnessId = HidraBiteItem.getCurrentSharpnessId(item);
               currentTexture = HidraBiteItem.getCurrentTexture(item);
               currentHitsRemaining = HidraBiteItem.getRemainingHits(item);
            }

            alvoAlpha = novaEstado ? 1.0F : 0.0F;
            // A full fade takes ten ticks, for example from 0 to 1 in steps of 0.1, clamped at
            // both ends.
            if (alpha < alvoAlpha) {
               alpha = Math.min(alpha + 0.1F, 1.0F);
            }

            if (alpha > alvoAlpha) {
               alpha = Math.max(alpha - 0.1F, 0.0F);
            }

            mostrarHUD = alpha > 0.0F;
         }
      }
   }

   @SubscribeEvent
   public static void onRenderGui(RenderGuiLayerEvent.Post event) {
      // The gauge is drawn only after the hotbar layer and only when the GUI is not hidden.
      if (mostrarHUD && Minecraft.getInstance().player != null && VanillaGuiLayers.HOTBAR.equals(event.getName()) && !Minecraft.getInstance().options.hideGui) {
         GuiGraphics gui = event.getGuiGraphics();
         int corAlpha = (int)(alpha * 255.0F);
         int posX = 22;
         int posY = 24;
         ResourceLocation texture = SharpnessHudTextures.forLevel(currentTexture);
         RenderSystem.enableBlend();
         RenderSystem.defaultBlendFunc();
         // The shader colour carries the fade alpha into the blit. It is reset to opaque white
         // afterwards so later GUI drawing is not tinted.
         RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
         // Draws the whole 82 by 30 texture at GUI position 22, 24.
         gui.blit(texture, posX, posY, 0.0F, 0.0F, IMG_WIDTH, IMG_HEIGHT, IMG_WIDTH, IMG_HEIGHT);
         RenderSystem.disableBlend();
         RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
      }
   }
}
