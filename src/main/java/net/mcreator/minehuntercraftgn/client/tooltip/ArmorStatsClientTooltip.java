/*
 * Draws a fixed 116 by 54 pixel panel from one ArmorStatsTooltip snapshot. It fills a translucent
 * dark background with gold one-pixel top and bottom edges, then draws the armor icon and a
 * defense line. Below those, five elemental resistance lines sit in two columns with rows 11
 * pixels apart. Text is green when boosted and red when defense is debuffed or a resistance is
 * negative; otherwise it uses white or the element's own color.
 */
package net.mcreator.minehuntercraftgn.client.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;

/** Paints the armor defense and elemental resistance summary in the tooltip. */
public final class ArmorStatsClientTooltip implements ClientTooltipComponent {
    private final ArmorStatsTooltip data;

    public ArmorStatsClientTooltip(ArmorStatsTooltip data) { this.data = data; }
    /**
     * The height and width returned here must match the 116 by 54 area filled in renderImage, or
     * the drawing overflows or leaves a gap.
     */
    @Override public int getHeight() { return 54; }
    @Override public int getWidth(Font font) { return 116; }

    @Override
    public void renderImage(Font font, int x, int y, GuiGraphics g) {
        g.fill(x, y, x + 116, y + 54, 0xD0140A1F);
        g.fill(x, y, x + 116, y + 1, 0xFFE6D34C);
        g.fill(x, y + 53, x + 116, y + 54, 0xFFE6D34C);
        g.renderItem(data.armor(), x + 3, y + 4);
        g.drawString(font, "DEFENSE " + data.defense(), x + 22, y + 5, defenseColor(), false);
        line(font, g, x + 4, y + 22, "FIRE", data.fire(), data.fireBuffed(), 0xFFFF765E);
        line(font, g, x + 59, y + 22, "WATER", data.water(), data.waterBuffed(), 0xFF61B9FF);
        line(font, g, x + 4, y + 33, "THUNDER", data.thunder(), data.thunderBuffed(), 0xFFFFFF65);
        line(font, g, x + 59, y + 33, "ICE", data.ice(), data.iceBuffed(), 0xFF9CEBFF);
        line(font, g, x + 4, y + 44, "DRAGON", data.dragon(), data.dragonBuffed(), 0xFFD69BFF);
    }

    /**
     * Buffed is checked first, so if both flags were true the defense would show green.
     */
    private int defenseColor() { return data.defenseBuffed() ? 0xFF62E66F : data.defenseDebuffed() ? 0xFFFF5959 : 0xFFFFFFFF; }

    private static void line(Font f, GuiGraphics g, int x, int y, String label, int value, boolean buffed, int normalColor) {
        g.drawString(f, label + " " + value, x, y, color(value, buffed, normalColor), false);
    }

    private static int color(int value, boolean buffed, int normalColor) {
        // A buff overrides a negative value, so a resistance of -3 that is also buffed is drawn
        // green rather than red.
        return buffed ? 0xFF62E66F : value < 0 ? 0xFFFF5959 : normalColor;
    }
}
