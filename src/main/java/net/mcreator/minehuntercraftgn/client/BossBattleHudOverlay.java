/*
 * Draws a small eye icon at the top left of the HUD while the client battle state reports a boss
 * fight, switching to a rage texture when the boss is enraged. The local player's tick also
 * advances BattleStateClientCache, so the cache moves on once per client tick while a player
 * exists.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.minehuntercraftgn.network.BattleStateClientCache;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class BossBattleHudOverlay {
    /**
     * 16 by 16 icons for the normal and enraged states.
     */
    private static final ResourceLocation NORMAL_EYE = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/gui/battle/eye_normal.png");
    private static final ResourceLocation RAGE_EYE = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/gui/battle/eye_rage.png");
    private static final int WIDTH = 16;
    private static final int HEIGHT = 16;

    private BossBattleHudOverlay() {}

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Ticks only for the local player, since this event fires for every player in the client
        // world and would otherwise advance the cache several times per tick.
        if (event.getEntity().level().isClientSide() && event.getEntity() == Minecraft.getInstance().player)
            BattleStateClientCache.tick();
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiLayerEvent.Post event) {
        if (!VanillaGuiLayers.HOTBAR.equals(event.getName()) || Minecraft.getInstance().options.hideGui) return;
        // No icon without a local player or when no battle is active.
        if (Minecraft.getInstance().player == null || !BattleStateClientCache.active()) return;
        GuiGraphics gui = event.getGuiGraphics();
        ResourceLocation texture = BattleStateClientCache.enraged() ? RAGE_EYE : NORMAL_EYE;
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Drawn at (4, 8) at its full 16 by 16 size, with blending so transparent pixels show the
        // game behind.
        gui.blit(texture, 4, 8, 0, 0, WIDTH, HEIGHT, WIDTH, HEIGHT);
        RenderSystem.disableBlend();
    }
}
