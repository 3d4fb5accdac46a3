/*
 * Draws the mushroom farm container screen entirely from filled rectangles, with no background
 * texture: a 6x6 slot grid, two side slots, then the player inventory and hotbar. renderBg paints
 * panels and slot frames at screen positions offset by leftPos/topPos. renderLabels writes text at
 * offsets from the panel's corner. render brackets the base screen pass between background dimming
 * and tooltips.
 */
package net.mcreator.minehuntercraftgn.client.gui;

import net.mcreator.minehuntercraftgn.world.inventory.FarmMushroomMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class FarmMushroomScreen extends AbstractContainerScreen<FarmMushroomMenu> {
	public FarmMushroomScreen(FarmMushroomMenu menu, Inventory inv, Component title) {
		super(menu, inv, title);
		// The panel is 176x248, and label row 153 falls inside the lower band, which starts at
		// y+150.
		this.imageWidth = 176;
		this.imageHeight = 248;
		this.inventoryLabelY = 153;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		int x = this.leftPos, y = this.topPos;
		guiGraphics.fill(x, y, x + this.imageWidth, y + this.imageHeight, 0xFF24170F);
		// The upper panel stops at y+148, leaving a 2px strip of the dark outer fill before the
		// lower band at y+150.
		guiGraphics.fill(x + 3, y + 3, x + this.imageWidth - 3, y + 148, 0xFF5A3820);
		// 上段: 6x6 のスロット枠
		guiGraphics.fill(x + 5, y + 18, x + 116, y + 130, 0xFF9A6B3F);
		// Slots sit on an 18px pitch from (8,20). The last row starts at 20+5*18=110, and its
		// frame ends at 127, inside the backdrop that ends at 130.
		for (int r = 0; r < 6; r++) for (int c = 0; c < 6; c++) slotBox(guiGraphics, x + 8 + c * 18, y + 20 + r * 18, 0xFF3B2618);
		// 右: 骨粉 / ミミズ
		guiGraphics.fill(x + 121, y + 26, x + 171, y + 116, 0xFF704522);
		slotBox(guiGraphics, x + 128, y + 40, 0xFF313D2D);
		slotBox(guiGraphics, x + 128, y + 78, 0xFF55422A);
		// 下段: プレイヤーのインベントリとホットバー
		guiGraphics.fill(x + 3, y + 150, x + this.imageWidth - 3, y + this.imageHeight - 3, 0xFF3A2518);
		// Inventory rows start at 166, 184 and 202. The hotbar at 224 sits 4px further down than
		// the next 18px step (220 would be the step), which sets it apart.
		for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) slotBox(guiGraphics, x + 8 + c * 18, y + 166 + r * 18, 0xFF21150E);
		for (int c = 0; c < 9; c++) slotBox(guiGraphics, x + 8 + c * 18, y + 224, 0xFF21150E);
	}

	/**
	 * The slot's 16x16 area begins at (x,y). Three nested fills paint an 18x18 border starting at
	 * (x-1,y-1), a 16x16 light rim, and a 14x14 dark interior.
	 */
	private static void slotBox(GuiGraphics g, int x, int y, int border) {
		g.fill(x - 1, y - 1, x + 17, y + 17, border);
		g.fill(x, y, x + 16, y + 16, 0xFFB68A59);
		g.fill(x + 1, y + 1, x + 15, y + 15, 0xFF765032);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// These offsets count from the panel's corner, not the screen, so x 121 lines up with the
		// side panel that renderBg draws at x+121.
		guiGraphics.drawString(this.font, this.title, 8, 6, 0xFFFFE5A4, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.minehuntercraftgn.farm_mushroom.fertilizer"), 121, 12, 0xFFFFFFFF, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.minehuntercraftgn.farm_mushroom.bone_meal"), 121, 29, 0xFFE2E2E2, false);
		guiGraphics.drawString(this.font, Component.translatable("gui.minehuntercraftgn.farm_mushroom.worm"), 121, 67, 0xFFE2E2E2, false);
		guiGraphics.drawString(this.font, this.playerInventoryTitle, 8, this.inventoryLabelY, 0xFFFFFFFF, false);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Tooltips come last so they draw over the slots and items that super.render paints.
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}
}
