// Stand-in for NeoForge's RenderTooltipEvent: tooltip events; GatherComponents lets listeners edit an item's tooltip.
package net.neoforged.neoforge.client.event;

import java.util.List;

import com.mojang.datafixers.util.Either;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderTooltipEvent extends Event {
	public static class GatherComponents extends Event implements ICancellableEvent {
		private final ItemStack itemStack;
		private final int screenWidth;
		private final int screenHeight;
		private final List<Either<FormattedText, TooltipComponent>> tooltipElements;
		private int maxWidth;

		public GatherComponents(ItemStack itemStack, int screenWidth, int screenHeight, List<Either<FormattedText, TooltipComponent>> tooltipElements, int maxWidth) {
			this.itemStack = itemStack;
			this.screenWidth = screenWidth;
			this.screenHeight = screenHeight;
			this.tooltipElements = tooltipElements;
			this.maxWidth = maxWidth;
		}

		public ItemStack getItemStack() {
			return itemStack;
		}

		public int getScreenWidth() {
			return screenWidth;
		}

		public int getScreenHeight() {
			return screenHeight;
		}

		public List<Either<FormattedText, TooltipComponent>> getTooltipElements() {
			return tooltipElements;
		}

		public int getMaxWidth() {
			return maxWidth;
		}

		public void setMaxWidth(int maxWidth) {
			this.maxWidth = maxWidth;
		}
	}
}
