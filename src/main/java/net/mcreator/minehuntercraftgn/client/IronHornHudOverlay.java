/*
 * Draws the client HUD for IronHornItem and VelocipreyBallonItem: a fading sharpness bar with up
 * to four note sprites while either is held, and a centred buff icon and name whenever
 * IronHornClientCache has an announcement. onPlayerTick advances that cache once per local-player
 * tick, refreshes the texture and hit count from the held stack, and steps the static alpha.
 * onRenderGui then reads the alpha, the texture and the cache during the hotbar layer. All state
 * is one set of static fields for the local player.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.minehuntercraftgn.item.IronHornItem;
import net.mcreator.minehuntercraftgn.item.VelocipreyBallonItem;
import net.mcreator.minehuntercraftgn.network.IronHornClientCache;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class IronHornHudOverlay {
	private static final int NOTE_TEXTURE_SIZE = 32;
	private static final float NOTE_SCALE = 3.0F;
	private static final float BUFF_SCALE = 4.0F;
	private static float alpha;
	/**
	 * This is set while a horn-type item is held and never cleared, so after switching away the
	 * bar keeps its last texture while alpha fades.
	 */
	private static String sharpnessTexture;
	private static int hitsRemaining;

	private IronHornHudOverlay() {
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		if (!event.getEntity().level().isClientSide() || event.getEntity() != minecraft.player)
			return;
		// The cache is advanced on every local-player tick, whatever item is held.
		IronHornClientCache.tick();
		var stack = event.getEntity().getMainHandItem();
		boolean holdingHorn = stack.getItem() instanceof IronHornItem;
		boolean holdingBallon = stack.getItem() instanceof VelocipreyBallonItem;
		boolean holdingMusicalWeapon = holdingHorn || holdingBallon;
		if (holdingMusicalWeapon) {
			sharpnessTexture = holdingHorn ? IronHornItem.getCurrentTexture(stack) : VelocipreyBallonItem.getCurrentTexture(stack);
			hitsRemaining = holdingHorn ? IronHornItem.getRemainingHits(stack) : VelocipreyBallonItem.getRemainingHits(stack);
			// While the cache reports a performance, the animation name is written onto the Item
			// object returned by getItem, not onto the stack.
			if (IronHornClientCache.performing()) {
				if (holdingHorn)
					((IronHornItem) stack.getItem()).animationprocedure = "IronHornAnimation";
				else
					((VelocipreyBallonItem) stack.getItem()).animationprocedure = "BallonAnimation";
			}
		}
		float target = holdingMusicalWeapon ? 1F : 0F;
		// With target 1, alpha rises by 0.1 and is capped at 1. Otherwise max(target, alpha - 0.1)
		// applies, so alpha 1 with target 1 stays at 1, and with target 0 it falls from 1 to 0
		// over about ten ticks.
		alpha = target > alpha ? Math.min(1F, alpha + 0.1F) : Math.max(target, alpha - 0.1F);
	}

	@SubscribeEvent
	public static void onRenderGui(RenderGuiLayerEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		if (!event.getName().equals(VanillaGuiLayers.HOTBAR) || minecraft.player == null || minecraft.options.hideGui)
			return;
		GuiGraphics gui = event.getGuiGraphics();
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The announcement is drawn before the alpha check, so it appears even when no horn-type
		// item is held.
		drawBuffAnnouncement(gui);
		if (alpha > 0.001F && sharpnessTexture != null) {
			RenderSystem.setShaderColor(1F, 1F, 1F, alpha);
			ResourceLocation sharpness = SharpnessHudTextures.forLevel(sharpnessTexture);
			gui.blit(sharpness, 22, 24, 0F, 0F, 82, 30, 82, 30);
			drawNotes(gui);
		}
		RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
		RenderSystem.disableBlend();
	}

	private static void drawNotes(GuiGraphics gui) {
		int x = 22;
		int y = 51;
		drawScaled(gui, texture("sprite_nota_musical_vazia"), x, y, NOTE_SCALE);
		int[] notes = IronHornClientCache.notes();
		for (int slot = 0; slot < notes.length && slot < 4; slot++) {
			boolean golden = IronHornClientCache.isGolden(slot);
			ResourceLocation note = noteTexture(notes[slot], golden);
			// Offsets are in screen pixels because drawScaled translates before it scales: slot 0
			// gets round(-6 × 3) = -18, slot 1 gets 0, slot 2 gets 18 and slot 3 gets 36.
			int offset = Math.round((-6F + slot * 6.0F) * NOTE_SCALE);
			drawScaled(gui, note, x + offset, y, NOTE_SCALE);
		}
	}

	private static void drawBuffAnnouncement(GuiGraphics gui) {
		String buff = IronHornClientCache.announcement();
		if (buff.isEmpty())
			return;
		Minecraft minecraft = Minecraft.getInstance();
		// Fade follows the cache's tick count: 10 or more is fully opaque, 5 gives 0.5, and 0
		// gives 0.
		float fade = Mth.clamp(IronHornClientCache.announcementTicks() / 10.0F, 0F, 1F);
		RenderSystem.setShaderColor(1F, 1F, 1F, fade);
		// The 32-pixel sprite scaled by 4 is 128 pixels wide, so x centres it horizontally and y
		// places its top 52 pixels above the screen middle.
		int size = Math.round(32F * BUFF_SCALE);
		int x = (gui.guiWidth() - size) / 2;
		int y = gui.guiHeight() / 2 - 52;
		drawScaled(gui, buffTexture(buff), x, y, BUFF_SCALE);
		String name = buffName(buff, IronHornClientCache.announcementLevel());
		int textX = (gui.guiWidth() - minecraft.font.width(name)) / 2;
		// The fade is packed into the top byte over white text: fade 0.5 gives (int) 127.5 = 127,
		// which makes 0x7FFFFFFF.
		gui.drawString(minecraft.font, name, textX, y + 88, ((int) (fade * 255) << 24) | 0xFFFFFF, true);
		RenderSystem.setShaderColor(1F, 1F, 1F, alpha);
	}

	/**
	 * The push and pop keep the translate and scale from leaking into later draws; the sprite
	 * covers 32 × scale pixels starting at (x, y).
	 */
	private static void drawScaled(GuiGraphics gui, ResourceLocation texture, int x, int y, float scale) {
		gui.pose().pushPose();
		gui.pose().translate(x, y, 0F);
		gui.pose().scale(scale, scale, 1F);
		gui.blit(texture, 0, 0, 0F, 0F, NOTE_TEXTURE_SIZE, NOTE_TEXTURE_SIZE, NOTE_TEXTURE_SIZE, NOTE_TEXTURE_SIZE);
		gui.pose().popPose();
	}

	/**
	 * Note values 1 and 2 each pick their own sprite, and any other value, including 0, falls to
	 * the third; golden selects the variant of each.
	 */
	private static ResourceLocation noteTexture(int note, boolean golden) {
		String name = switch (note) {
			case 1 -> golden ? "notavermelhadourado" : "notavermelha";
			case 2 -> golden ? "notaamareladourado" : "notaamarela";
			default -> golden ? "notabrancadourado" : "notabranca";
		};
		return texture(name);
	}

	private static ResourceLocation buffTexture(String buff) {
		String name = switch (buff) {
			case "attack" -> "buffstr";
			case "fire_resistance" -> "bufffr";
			case "sonic_bomb" -> "buffsb";
			default -> "buffsp";
		};
		return texture(name);
	}

	private static String buffName(String buff, int level) {
		return switch (buff) {
			case "attack" ->
					Component.translatable("message.minehuntercraftgn.horn.hud.attack", roman(level)).getString();
			case "fire_resistance" ->
					Component.translatable("message.minehuntercraftgn.horn.hud.fire_resistance").getString();
			case "sonic_bomb" ->
					Component.translatable("message.minehuntercraftgn.horn.hud.sonic_boom").getString();
			default -> Component.translatable("message.minehuntercraftgn.horn.hud.speed", roman(level)).getString();
		};
	}

	/**
	 * Levels 2 and 3 map to II and III; every other value, including 0 and 4, shows as I.
	 */
	private static String roman(int level) {
		return switch (level) {
			case 2 -> "II";
			case 3 -> "III";
			default -> "I";
		};
	}

	private static ResourceLocation texture(String name) {
		return ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/gui/iron_horn/" + name + ".png");
	}
}
