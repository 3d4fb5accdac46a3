/*
 * Replaces the vanilla health, food and armor row with a stretched life bar and stamina bar, plus
 * full-screen frost and heat tints and a drink icon. The tick handler runs once per local-player
 * tick and updates shared static state: a trailing health ratio with a short hold after damage,
 * and poison, cold and heat blend values that move toward 0 or 1. The render handler reads that
 * state after the hotbar layer and cross-fades texture variants by alpha. Health and stamina come
 * from the client caches when they hold state, otherwise from the player's own health and food
 * data.
 */
package net.mcreator.minehuntercraftgn.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.UUID;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.network.PlayerHealthClientCache;
import net.mcreator.minehuntercraftgn.network.StaminaClientCache;
import net.mcreator.minehuntercraftgn.procedures.TemperatureSystem;
import net.mcreator.minehuntercraftgn.world.MonsterSpawnHabitats;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Player status HUD replacement for the vanilla hearts/armor/food row.
 *
 * <p>Draws a life bar and a stamina bar built from 32x32 source textures in
 * {@code textures/gui/player_status/}, with poison, heat and cold variants, food-capped short
 * stamina bars and a hot/cool drink icon.</p>
 */
@EventBusSubscriber(modid = "minehuntercraftgn", value = Dist.CLIENT)
public final class PlayerStatusHudOverlay {
	/**
	 * Every source texture is a 32x32 PNG drawn into a 260x48 row; CAP_WIDTH is the end-cap width,
	 * and the same 8 px is used in the source and on screen.
	 */
	private static final int SOURCE_SIZE = 32;
	private static final int DRAW_WIDTH = 260;
	private static final int DRAW_HEIGHT = 48;
	private static final int CAP_WIDTH = 8;
	private static final int X = 22;
	private static final int LIFE_Y = 0;
	private static final int STAMINA_Y = 0;
	/**
	 * Ticks the red trailing bar stays still after a health drop before it starts shrinking.
	 */
	private static final int DAMAGE_DELAY = 4;
	private static final ResourceLocation FROST =
			ResourceLocation.withDefaultNamespace("textures/misc/powder_snow_outline.png");

	/**
	 * UUID whose display state is held below; when the local player's UUID changes, all of this
	 * state is reset so nothing carries over from a previous player.
	 */
	private static UUID trackedPlayer;
	/**
	 * Health ratio from the previous tick, compared with the current one to detect damage.
	 */
	private static float lastHealthRatio = 1.0F;
	private static float trailingHealthRatio = 1.0F;
	/**
	 * Blend values stay in 0..1 and move by a fixed step each tick; the render handler uses them
	 * as alpha weights.
	 */
	private static float poisonBlend;
	private static float coldBlend;
	private static float heatBlend;
	private static int damageDelay;

	private PlayerStatusHudOverlay() {}

	/**
	 * Hides the vanilla health, food, and armor bars, which this class replaces.
	 */
	@SubscribeEvent
	public static void hideVanillaBars(RenderGuiLayerEvent.Pre event) {
		// Cancelling these layers in the Pre event stops vanilla from drawing the hearts, armor
		// and food that the bars below replace.
		if (event.getName().equals(VanillaGuiLayers.PLAYER_HEALTH)
				|| event.getName().equals(VanillaGuiLayers.FOOD_LEVEL)
				|| event.getName().equals(VanillaGuiLayers.ARMOR_LEVEL))
			event.setCanceled(true);
	}

	/**
	 * Advances the client-side display state after the local player has finished its tick.
	 *
	 * <p>Damage leaves the red trailing health bar visible for a few ticks, then it eases down
	 * to the current health ratio.</p>
	 */
	@SubscribeEvent
	public static void clientTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		// Only the local player on the client drives this state, so other player entities ticking
		// on the client do not change it.
		if (!player.level().isClientSide || player != Minecraft.getInstance().player)
			return;
		// The caches are advanced before healthRatio reads from them, so this tick uses fresh
		// values.
		StaminaClientCache.tick();
		PlayerHealthClientCache.tick();

		float healthRatio = healthRatio(player);
		if (!player.getUUID().equals(trackedPlayer)) {
			trackedPlayer = player.getUUID();
			lastHealthRatio = healthRatio;
			trailingHealthRatio = healthRatio;
			poisonBlend = 0.0F;
			coldBlend = 0.0F;
			heatBlend = 0.0F;
			damageDelay = 0;
		}

		// The 0.001 margin ignores float noise. Example: the ratio falls from 0.8 to 0.5, the
		// trail is set to 0.8, the hold counts 4, 3, 2, 1 over four ticks, and then the trail
		// falls 0.06 per tick and reaches 0.5 after five more ticks.
		if (healthRatio < lastHealthRatio - 0.001F) {
			trailingHealthRatio = Math.max(trailingHealthRatio, lastHealthRatio);
			damageDelay = DAMAGE_DELAY;
		} else if (healthRatio > trailingHealthRatio) {
			trailingHealthRatio = healthRatio;
		}
		if (damageDelay > 0)
			damageDelay--;
		else
			trailingHealthRatio = Math.max(healthRatio, trailingHealthRatio - 0.06F);
		lastHealthRatio = healthRatio;

		boolean poisoned = player.hasEffect(MobEffects.POISON)
				|| player.hasEffect(MinehuntercraftgnModMobEffects.IODROME_POISON);
		boolean cold = player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN)
				|| isColdExposure(player);
		boolean hot = isHeatExposure(player);
		// Poison fades in and out over about 15 ticks and cold over about 23; heat rises over 25
		// ticks and falls over about 17.
		poisonBlend = Mth.clamp(poisonBlend + (poisoned ? 0.07F : -0.07F), 0.0F, 1.0F);
		coldBlend = Mth.clamp(coldBlend + (cold ? 0.045F : -0.045F), 0.0F, 1.0F);
		heatBlend = Mth.clamp(heatBlend + (hot ? 0.04F : -0.06F), 0.0F, 1.0F);
	}

	/**
	 * Draws the screen tints and the status bars after the hotbar layer.
	 */
	@SubscribeEvent
	public static void render(RenderGuiLayerEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		Player player = minecraft.player;
		// Drawing happens only once per frame, after the hotbar layer, and is skipped for
		// spectators or when the GUI is hidden.
		if (!event.getName().equals(VanillaGuiLayers.HOTBAR) || player == null
				|| player.isSpectator() || minecraft.options.hideGui)
			return;
		GuiGraphics gui = event.getGuiGraphics();
		// Blending must be on for the shader-color alpha below to take effect.
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		// The frost overlay reaches at most 0.48 alpha, under the 0.55 cap applied in drawFrost.
		if (coldBlend > 0.001F)
			drawFrost(gui, coldBlend * 0.48F);
		if (heatBlend > 0.001F) {
			// heatPulse swings between 0.72 and 1.0, so at full heat the orange tint alpha stays
			// between about 0.054 and 0.075.
			float heatPulse = 0.72F + 0.28F * (0.5F + 0.5F * Mth.sin((player.tickCount) * 0.055F));
			drawHeat(gui, heatBlend * heatPulse * 0.075F);
		}

		float healthRatio = healthRatio(player);
		int healthStage = stage(healthRatio);
		int trailStage = stage(trailingHealthRatio);
		// The red trail is drawn first, so the current bar covers it and only the lost segment
		// shows red.
		if (trailStage > healthStage)
			draw(gui, lifeRedTexture(trailStage), X, LIFE_Y);

		// A full bar with absorption hearts uses its own saturation texture instead of the normal
		// full bar.
		ResourceLocation life = healthStage >= 13 && player.getAbsorptionAmount() > 0.0F
				? texture("lifebarfullsatoration") : lifeTexture(healthStage);
		float heatBarPulse = smoothPulse(player.tickCount * 0.08F);
		float heatBarAlpha = heatBlend * heatBarPulse;
		// The normal, poison and heat life bars share one alpha budget. Example: with poisonBlend
		// 0.5 and no heat, the normal and poison bars each draw at 0.5; at heatBarAlpha 1 neither
		// draws and only the heat bar shows.
		float normalLifeAlpha = 1.0F - heatBarAlpha;
		if (poisonBlend < 0.999F && normalLifeAlpha > 0.001F)
			drawAlpha(gui, life, X, LIFE_Y, (1.0F - poisonBlend) * normalLifeAlpha);
		if (poisonBlend > 0.001F && normalLifeAlpha > 0.001F)
			drawPoisonAlpha(gui, poisonLifeTexture(healthStage), X, LIFE_Y, poisonBlend * normalLifeAlpha);
		if (heatBarAlpha > 0.001F)
			drawAlpha(gui, heatLifeTexture(healthStage), X, LIFE_Y, heatBarAlpha);

		// Without cached stamina, the cap comes from the food level and stamina is taken to be at
		// that cap.
		float capRatio = player.isCreative() ? 1.0F
				: StaminaClientCache.hasState() ? StaminaClientCache.capRatio()
						: TemperatureSystem.foodStaminaCap(player.getFoodData().getFoodLevel());
		float staminaRatio = player.isCreative() ? 1.0F
				: StaminaClientCache.hasState() ? StaminaClientCache.staminaRatio() : capRatio;
		int staminaWidth = player.isCreative() ? DRAW_WIDTH : staminaDrawWidth(player.getFoodData().getFoodLevel());
		ResourceLocation stamina = staminaTextureFor(player, staminaRatio, capRatio);
		ResourceLocation coldStamina = coldStaminaTextureFor(player, staminaRatio, capRatio);
		boolean heavyIce = player.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN);
		// The frozen effect holds the cold stamina bar fully visible; other cold exposure makes it
		// pulse.
		float pulse = heavyIce ? 1.0F : smoothPulse(player.tickCount * 0.08F);
		float blueAlpha = coldBlend * pulse;
		if (blueAlpha < 0.999F)
			drawStaminaAlpha(gui, stamina, X, STAMINA_Y, staminaWidth, 1.0F - blueAlpha);
		if (blueAlpha > 0.001F)
			drawStaminaAlpha(gui, coldStamina, X, STAMINA_Y, staminaWidth, blueAlpha);
		drawTemperatureDrinkIcon(gui, player);
		// Shader color and blend are reset so later GUI layers draw unchanged.
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.disableBlend();
	}

	private static ResourceLocation staminaTextureFor(Player player, float staminaRatio, float capRatio) {
		if (player.isCreative())
			return texture("staminafullbar");
		// When stamina is at the food cap, the discrete food thresholds win over relative
		// stamina percentages.
		boolean atFoodCap = staminaRatio >= capRatio - 0.015F;
		int food = player.getFoodData().getFoodLevel();
		if (atFoodCap && food <= 6)
			return texture("staminafome0barra");
		if (atFoodCap && food <= 10)
			return texture("staminafome1barra");
		if (atFoodCap && food <= 14)
			return texture("staminafome2barra");
		// Stamina is staged relative to the food cap. Example: stamina 0.3 with cap 0.6 gives 0.5,
		// and Math.round(6.5) gives stage 7.
		float relativeStamina = capRatio <= 0.001F ? 0.0F : staminaRatio / capRatio;
		int staminaStage = stage(relativeStamina);
		if (staminaStage >= 13 && player.getFoodData().getSaturationLevel() > 0.0F)
			return texture("staminafullbarsaturation");
		return staminaTexture(staminaStage);
	}

	/**
	 * Food 0 to 6 has no short frozen texture here, so that case falls through to the
	 * relative-stage texture.
	 */
	private static ResourceLocation coldStaminaTextureFor(Player player, float staminaRatio, float capRatio) {
		boolean atFoodCap = staminaRatio >= capRatio - 0.015F;
		int food = player.getFoodData().getFoodLevel();
		if (atFoodCap && food > 6 && food <= 10)
			return texture("staminafome1gelo");
		if (atFoodCap && food > 10 && food <= 14)
			return texture("staminafome2gelo");
		float relativeStamina = capRatio <= 0.001F ? 0.0F : staminaRatio / capRatio;
		return coldStaminaTexture(stage(relativeStamina));
	}

	private static boolean isColdExposure(Player player) {
		return !player.isCreative() && MonsterSpawnHabitats.isCold(player.level(), player.blockPosition())
				&& !player.hasEffect(MinehuntercraftgnModMobEffects.HOT_DRINK);
	}

	private static boolean isHeatExposure(Player player) {
		return !player.isCreative() && MonsterSpawnHabitats.isHot(player.level(), player.blockPosition())
				&& !player.hasEffect(MinehuntercraftgnModMobEffects.COOL_DRINK);
	}

	private static int stage(float ratio) {
		// The ratio is mapped onto 14 stages, 0 through 13, with round-half-up; for example 0.5
		// maps to stage 7.
		return Mth.clamp(Math.round(Mth.clamp(ratio, 0.0F, 1.0F) * 13.0F), 0, 13);
	}

	private static float healthRatio(Player player) {
		if (PlayerHealthClientCache.hasState())
			return PlayerHealthClientCache.healthRatio();
		// Math.max(1, maxHealth) keeps the division from reaching zero, and the clamp keeps the
		// result in 0..1.
		return Mth.clamp(player.getHealth() / Math.max(1.0F, player.getMaxHealth()), 0.0F, 1.0F);
	}

	private static ResourceLocation lifeTexture(int stage) {
		return texture(stage >= 13 ? "lifebarfull" : "lifebar" + stage);
	}

	private static ResourceLocation lifeRedTexture(int stage) {
		// Red textures are numbered 0 to 12 and use the stage below the trail. Example: trail
		// stage 13 maps to lifebar12red and stage 1 to lifebar0red.
		return texture("lifebar" + Math.min(12, Math.max(0, stage - 1)) + "red");
	}

	private static ResourceLocation heatLifeTexture(int stage) {
		// With no health the plain empty bar is used; stages 12 and 13 share the full heat
		// texture.
		if (stage <= 0)
			return lifeTexture(0);
		if (stage >= 12)
			return texture("lifebarheat");
		return texture("lifebarheat" + stage);
	}

	private static ResourceLocation poisonLifeTexture(int stage) {
		// Stage 0 reuses the stage-1 poison texture.
		if (stage <= 0)
			return texture("lifebarpoison1");
		if (stage >= 13)
			return texture("lifebarpoison");
		return texture("lifebarpoison" + stage);
	}

	private static ResourceLocation staminaTexture(int stage) {
		return texture(stage >= 13 ? "staminafullbar" : "staminabar" + stage);
	}

	private static ResourceLocation coldStaminaTexture(int stage) {
		if (stage <= 0)
			return staminaTexture(0);
		if (stage >= 12)
			return texture("staminacold");
		return texture("staminacold" + stage);
	}

	private static float smoothPulse(float phase) {
		// The sine is mapped to 0..1 and then passed through smoothstep (3v^2 - 2v^3), so the
		// pulse lingers near fully off and fully on.
		float value = 0.5F + 0.5F * Mth.sin(phase);
		return value * value * (3.0F - 2.0F * value);
	}

	private static int staminaDrawWidth(int foodLevel) {
		// The source PNG is 32 px wide, but only part of that width is the visible bar. These
		// values keep those visible fractions on the 260 px row, so low food makes the row shorter.
		if (foodLevel <= 6)
			return Math.round(DRAW_WIDTH * (13.0F / SOURCE_SIZE));
		if (foodLevel <= 10)
			return Math.round(DRAW_WIDTH * (19.0F / SOURCE_SIZE));
		if (foodLevel <= 14)
			return Math.round(DRAW_WIDTH * (24.0F / SOURCE_SIZE));
		return DRAW_WIDTH;
	}

	private static ResourceLocation texture(String name) {
		return ResourceLocation.fromNamespaceAndPath("minehuntercraftgn",
				"textures/gui/player_status/" + name + ".png");
	}

	private static void draw(GuiGraphics gui, ResourceLocation texture, int x, int y) {
		drawThreeSlice(gui, texture, x, y, 0, SOURCE_SIZE, DRAW_HEIGHT);
	}

	private static void drawAlpha(GuiGraphics gui, ResourceLocation texture, int x, int y, float alpha) {
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, Mth.clamp(alpha, 0.0F, 1.0F));
		draw(gui, texture, x, y);
		// Opaque white is restored after each tinted draw so the alpha does not leak into the next
		// blit.
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	private static void drawStaminaAlpha(GuiGraphics gui, ResourceLocation texture, int x, int y, int destinationWidth,
			float alpha) {
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, Mth.clamp(alpha, 0.0F, 1.0F));
		String path = texture.getPath();
		// The draw mode depends on the texture path, so the short food textures must keep these
		// names to be drawn with their visible source widths of 13, 19 or 24.
		if (path.contains("staminafome0barra"))
			drawShortStamina(gui, texture, x, y, 13, destinationWidth);
		else if (path.contains("staminafome1barra") || path.contains("staminafome1gelo"))
			drawShortStamina(gui, texture, x, y, 19, destinationWidth);
		else if (path.contains("staminafome2barra") || path.contains("staminafome2gelo"))
			drawShortStamina(gui, texture, x, y, 24, destinationWidth);
		else
			drawThreeSlice(gui, texture, x, y, 0, SOURCE_SIZE, DRAW_HEIGHT, destinationWidth);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	private static void drawShortStamina(GuiGraphics gui, ResourceLocation texture, int x, int y,
			int visibleSourceWidth, int destinationWidth) {
		// The right-end arrow keeps a fixed width; the visible body to its left is stretched
		// to fill the rest of the destination width.
		int sourceArrowWidth = 6;
		int arrowWidth = 8;
		int sourceBodyWidth = visibleSourceWidth - sourceArrowWidth;
		// Example at food 6 or less: a 7 px source body is stretched to 106 - 8 = 98 px, and the 6
		// px arrow is drawn 8 px wide after it.
		int bodyWidth = Math.max(1, destinationWidth - arrowWidth);
		gui.blit(texture, x, y, bodyWidth, DRAW_HEIGHT, 0.0F, 0.0F, sourceBodyWidth, SOURCE_SIZE, SOURCE_SIZE, SOURCE_SIZE);
		gui.blit(texture, x + bodyWidth, y, arrowWidth, DRAW_HEIGHT, sourceBodyWidth, 0.0F, sourceArrowWidth, SOURCE_SIZE,
				SOURCE_SIZE, SOURCE_SIZE);
	}

	private static void drawPoisonAlpha(GuiGraphics gui, ResourceLocation texture, int x, int y, float alpha) {
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, Mth.clamp(alpha, 0.0F, 1.0F));
		drawPoison(gui, texture, x, y);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	private static void drawPoison(GuiGraphics gui, ResourceLocation texture, int x, int y) {
		// Only source rows 8 to 13 are drawn, scaled by 1.5 into a 9 px strip that starts 12 px
		// down. The 6x6 icon at source (18, 2) is drawn 9x9 at 190 px from the left.
		int barY = y + scaledY(8);
		int barHeight = scaledY(6);
		int iconSize = scaledY(6);
		drawThreeSlice(gui, texture, x, barY, 8, 6, barHeight);
		gui.blit(texture, x + DRAW_WIDTH - 70, y + scaledY(2), iconSize, iconSize, 18.0F, 2.0F, 6, 6, SOURCE_SIZE, SOURCE_SIZE);
	}

	private static void drawThreeSlice(GuiGraphics gui, ResourceLocation texture, int x, int y, int sourceY,
			int sourceHeight, int destinationHeight) {
		drawThreeSlice(gui, texture, x, y, sourceY, sourceHeight, destinationHeight, DRAW_WIDTH);
	}

	private static void drawThreeSlice(GuiGraphics gui, ResourceLocation texture, int x, int y, int sourceY,
			int sourceHeight, int destinationHeight, int destinationWidth) {
		// Both caps keep their 8 px width, and the 16 px source middle is stretched to fill the
		// rest; at 260 wide that is 244 px.
		int middleWidth = destinationWidth - CAP_WIDTH * 2;
		int sourceMiddleWidth = SOURCE_SIZE - CAP_WIDTH * 2;
		gui.blit(texture, x, y, CAP_WIDTH, destinationHeight, 0.0F, sourceY, CAP_WIDTH, sourceHeight, SOURCE_SIZE, SOURCE_SIZE);
		gui.blit(texture, x + CAP_WIDTH, y, middleWidth, destinationHeight, CAP_WIDTH, sourceY, sourceMiddleWidth,
				sourceHeight, SOURCE_SIZE, SOURCE_SIZE);
		gui.blit(texture, x + destinationWidth - CAP_WIDTH, y, CAP_WIDTH, destinationHeight, SOURCE_SIZE - CAP_WIDTH,
				sourceY, CAP_WIDTH, sourceHeight, SOURCE_SIZE, SOURCE_SIZE);
	}

	private static void drawFrost(GuiGraphics gui, float alpha) {
		Minecraft minecraft = Minecraft.getInstance();
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, Mth.clamp(alpha, 0.0F, 0.55F));
		// The vanilla powder-snow outline is stretched across the whole scaled screen.
		gui.blit(FROST, 0, 0, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight(),
				0, 0, 256, 256, 256, 256);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	private static void drawHeat(GuiGraphics gui, float alpha) {
		Minecraft minecraft = Minecraft.getInstance();
		int opacity = Mth.clamp(Math.round(alpha * 255.0F), 0, 255);
		// The alpha goes into the top byte of an ARGB fill over a fixed orange-red. Example: alpha
		// 0.075 gives round(19.125) = 19.
		int color = (opacity << 24) | 0xFF3218;
		gui.fill(0, 0, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight(), color);
	}

	private static void drawTemperatureDrinkIcon(GuiGraphics gui, Player player) {
		// When both drinks are active, the hot and cool icons alternate every 40 ticks.
		ResourceLocation icon = null;
		boolean hotDrink = player.hasEffect(MinehuntercraftgnModMobEffects.HOT_DRINK);
		boolean coolDrink = player.hasEffect(MinehuntercraftgnModMobEffects.COOL_DRINK);
		// tickCount / 40 switches between even and odd every 40 ticks, which alternates the two
		// icons.
		boolean showHotDrink = hotDrink && (!coolDrink || (player.tickCount / 40) % 2 == 0);
		if (showHotDrink)
			icon = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn",
					"textures/gui/player_status/hotdrink_effect.png");
		else if (coolDrink)
			icon = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn",
					"textures/gui/player_status/cooldrink_effect.png");
		if (icon == null)
			return;

		// Draws the 10x16 cup region of the icon texture below the status bars.
		int iconWidth = 24;
		int iconHeight = 38;
		int x = X;
		int y = LIFE_Y + 24 + 32;
		// The source region starts at (11, 4) and is 10x16 px, scaled to 24x38 and drawn 56 px
		// below the top of the bars.
		gui.blit(icon, x, y, iconWidth, iconHeight, 5.5F * 2.0F, 2.0F * 2.0F, 10, 16, SOURCE_SIZE, SOURCE_SIZE);
	}

	private static int scaledY(int sourcePixels) {
		// The factor is 48 / 32 = 1.5, so 8 source pixels become 12 on screen.
		return Math.round(sourcePixels * DRAW_HEIGHT / (float) SOURCE_SIZE);
	}
}
