/*
 * Draws the sharpness gauge for an IronGunLanceItem with the same per-player fade state as the
 * knife overlay, plus a heat bar under it. Player ticks update maps keyed by UUID and remove a
 * player's entries once that player has faded out without the lance. During hotbar rendering, the
 * local player's gauge is drawn at its fade alpha. While the lance is still in the main hand, a
 * heat bar is chosen from GunLanceHeatProcedure's heat value and isWyvernsFireReady, then drawn
 * stretched below the gauge.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.item.IronGunLanceItem;
import net.mcreator.minehuntercraftgn.procedures.GunLanceHeatProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public class IronGunLanceHudOverlay {
   private static final Map<UUID, Float> playerAlpha = new HashMap<>();
   private static final Map<UUID, Float> playerTargetAlpha = new HashMap<>();
   private static final Map<UUID, Integer> playerSharpnessId = new HashMap<>();
   private static final Map<UUID, String> playerTexture = new HashMap<>();
   private static final Map<UUID, Integer> playerHitsRemaining = new HashMap<>();
   private static final int IMG_WIDTH = 82;
   private static final int IMG_HEIGHT = 30;
   /**
    * Side length of the square heat textures, which are drawn whole.
    */
   private static final int HEAT_TEXTURE_SIZE = 32;
   /**
    * Stretch factors for the heat bar: a 32 by 32 texture covers 96 by about 54 GUI pixels.
    */
   private static final float HEAT_HUD_SCALE_X = 3.0F;
   private static final float HEAT_HUD_SCALE_Y = 1.7F;

   @SubscribeEvent
   public static void onPlayerTick(PlayerTickEvent.Post event) {
      Player player = event.getEntity();
      // Each player ticking on the client gets entries, but only the local player's are drawn.
      if (player.level().isClientSide()) {
         UUID playerId = player.getUUID();
         ItemStack item = player.getMainHandItem();
         boolean novaEstado = item.getItem() instanceof IronGunLanceItem;
         if (novaEstado) {
            playerSharpnessId.put(playerId, IronGunLanceItem.getCurrentSharpnessId(item));
            playerTexture.put(playerId, IronGunLanceItem.getCurrentTexture(item));
            playerHitsRemaining.put(playerId, IronGunLanceItem.getRemainingHits(item));
         }

         float currentAlpha = playerAlpha.getOrDefault(playerId, 0.0F);
         float targetAlpha = novaEstado ? 1.0F : 0.0F;
         if (currentAlpha < targetAlpha) {
            currentAlpha = Math.min(currentAlpha + 0.1F, 1.0F);
         } else if (currentAlpha > targetAlpha) {
            currentAlpha = Math.max(currentAlpha - 0.1F, 0.0F);
         }

         playerAlpha.put(playerId, currentAlpha);
         playerTargetAlpha.put(playerId, targetAlpha);
         // Entries are cleared once a player without the lance has faded to 0.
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
      // Returning early keeps every other GUI layer, and frames with the GUI hidden, free of this
      // overlay.
      if (!VanillaGuiLayers.HOTBAR.equals(event.getName()) || Minecraft.getInstance().options.hideGui) {
         return;
      }
      LocalPlayer player = Minecraft.getInstance().player;
      if (player != null) {
         UUID playerId = player.getUUID();
         float alpha = playerAlpha.getOrDefault(playerId, 0.0F);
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
               RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
               gui.blit(texture, posX, posY, 0.0F, 0.0F, IMG_WIDTH, IMG_HEIGHT, IMG_WIDTH, IMG_HEIGHT);
               // The heat bar needs the lance in hand right now, so during a fade-out only the
               // sharpness gauge is shown.
               ItemStack heldItem = player.getMainHandItem();
               if (heldItem.getItem() instanceof IronGunLanceItem) {
                  int heat = GunLanceHeatProcedure.getHeat(heldItem);
                  boolean ready = GunLanceHeatProcedure.isWyvernsFireReady(player, heldItem);
                  // Heat is capped at 99 and split into bands of 20. Heat from 0 to 19 gives stage
                  // 1, 45 gives stage 3, and 99 or more gives stage 5. Negative heat clamps to
                  // stage 1.
                  int stage = Mth.clamp(Math.min(99, heat) / 20 + 1, 1, 5);
                  // When the readiness check passes, the final bar replaces the staged one
                  // whatever the heat.
                  String heatTextureName = ready ? "barfinal" : "bar" + stage;
                  ResourceLocation heatTexture = ResourceLocation.parse("minehuntercraftgn:textures/gui/gun_lance_heat/"
                     + heatTextureName
                     + ".png");
                  // Pushing the pose confines the translate and scale to the heat bar. The bar
                  // sits 34 pixels below the top edge of the gauge.
                  gui.pose().pushPose();
                  gui.pose().translate(posX, posY + 34, 0.0F);
                  gui.pose().scale(HEAT_HUD_SCALE_X, HEAT_HUD_SCALE_Y, 1.0F);
                  // The heat bar is still tinted by the fade alpha set before the gauge blit.
                  gui.blit(heatTexture, 0, 0, 0.0F, 0.0F, HEAT_TEXTURE_SIZE, HEAT_TEXTURE_SIZE, HEAT_TEXTURE_SIZE, HEAT_TEXTURE_SIZE);
                  gui.pose().popPose();
               }

               RenderSystem.disableBlend();
               RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            }
         }
      }
   }
}
