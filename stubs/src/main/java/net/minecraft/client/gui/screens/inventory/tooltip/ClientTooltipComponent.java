// Stand-in for Minecraft's ClientTooltipComponent: one line or image of a tooltip as the client draws it.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;

public interface ClientTooltipComponent {
	static ClientTooltipComponent fromText(FormattedText text) {
		// Keeps only the plain string and drops its style, while Minecraft's text line keeps the
		// formatted text.
		return new Text(text.getString());
	}

	static ClientTooltipComponent create(TooltipComponent component) {
		return RegisterClientTooltipComponentFactoriesEvent.createClientComponent(component);
	}

	int getHeight();

	int getWidth(Font font);

	default void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
	}

	// A plain text line.
	record Text(String text) implements ClientTooltipComponent {
		@Override
		public int getHeight() {
			return 10;
		}

		@Override
		public int getWidth(Font font) {
			return font.width(text);
		}
	}
}
