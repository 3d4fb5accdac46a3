/*
 * Shows the same fading sharpness gauge for a HuntersKnifeItem, but keeps its state in maps keyed
 * by player UUID. Each player ticking on the client updates its own entries: while the knife is
 * held, the texture name is refreshed and alpha steps 0.1 toward 1, otherwise it steps toward 0.
 * The render handler reads only the local player's entries and draws the gauge after the hotbar
 * layer while alpha is positive.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.item.HuntersKnifeItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public class HuntersKnifeHudOverlay {
   /**
    * Fade level per player. A missing entry reads as 0.
    */
   private static final Map<UUID, Float> playerAlpha = new HashMap<>();
   private static final Map<UUID, Float> playerTargetAlpha = new HashMap<>();
   private static final Map<UUID, Integer> playerSharpnessId = new HashMap<>();
   /**
    * Texture name last seen while the knife was held. It survives the fade-out, so the gauge keeps
    * its last look.
    */
   private static final Map<UUID, String> playerTexture = new HashMap<>();
   private static final Map<UUID, Integer> playerHitsRemaining = new HashMap<>();
   private static final int IMG_WIDTH = 82;
   private static final int IMG_HEIGHT = 30;

   @SubscribeEvent
   public static void onPlayerTick(PlayerTickEvent.Post event) {
      Player player = event.getEntity();
      // Runs for every player entity ticking in the client world, not just the local one.
      if (player.level().isClientSide()) {
         UUID playerId = player.getUUID();
         ItemStack item = player.getMainHandItem();
         boolean novaEstado = item.getItem() instanceof HuntersKnifeItem;
         if (novaEstado) {
            playerSharpnessId.put(playerId, HuntersKnifeItem.getCurrentSharpnessId(item));
            playerTexture.put(playerId, HuntersKnifeItem.getCurrentTexture(item));
            playerHitsRemaining.put(playerId, HuntersKnifeItem.getRemainingHits(item));
         }

         float currentAlpha = playerAlpha.getOrDefault(playerId, 0.0F);
         float targetAlpha = novaEstado ? 1.0F : 0.0F;
         // For example, holding the knife from 0.3 gives 0.4 on this tick, and letting go from 0.1
         // gives 0.
         if (currentAlpha < targetAlpha) {
            currentAlpha = Math.min(currentAlpha + 0.1F, 1.0F);
         } else if (currentAlpha > targetAlpha) {
            currentAlpha = Math.max(currentAlpha - 0.1F, 0.0F);
         }

         playerAlpha.put(playerId, currentAlpha);
         playerTargetAlpha.put(playerId, targetAlpha);
         // Once a player without the knife has fully faded, all five entries are removed, so data
         // for other players does not build up here.
         if (!novaEstado && playerAlpha.get(playerId) == 0.0F) {
            playerSharpnessId.remove(playerId);
            playerTexture.remove(playerId);
            playerHitsRemaining.remove(playerId);
            playerAlpha.remove(playerId);
            playerTargetAlpha.remove(playerId);
         }
      }
   }

   @SubscribeEvent
   public static void onRenderGui(RenderGuiLayerEvent.Post event) {
      LocalPlayer player = Minecraft.getInstance().player;
      if (player != null && event.getName().equals(VanillaGuiLayers.HOTBAR) && !Minecraft.getInstance().options.hideGui) {
         UUID playerId = player.getUUID();
         float alpha = playerAlpha.getOrDefault(playerId, 0.0F);
         // A player who never held the knife has no entry and so reads alpha 0, which skips
         // drawing.
         if (alpha > 0.0F) {
            String textureName = playerTexture.get(playerId);
            if (textureName != null) {
               int remainingHits = playerHitsRemaining.getOrDefault(playerId, 0);
               int corAlpha = (int)(alpha * 255.0F);
               GuiGraphics gui = event.getGuiGraphics();
               int posX = 22;
               int posY = 24;
               ResourceLocation texture = SharpnessHudTextures.forLevel(textureName);
               RenderSystem.enableBlend();
               RenderSystem.defaultBlendFunc();
               // The fade alpha tints the blit through the shader colour. It is reset to opaque
               // afterwards so later GUI drawing is unaffected.
               RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
               gui.blit(texture, posX, posY, 0.0F, 0.0F, IMG_WIDTH, IMG_HEIGHT, IMG_WIDTH, IMG_HEIGHT);
               RenderSystem.disableBlend();
               RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
         }
      }
   }
}
