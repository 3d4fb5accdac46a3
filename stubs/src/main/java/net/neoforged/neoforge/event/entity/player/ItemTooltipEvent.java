// Stand-in for NeoForge's ItemTooltipEvent: the tooltip lines of a stack, editable by listeners.
package net.neoforged.neoforge.event.entity.player;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class ItemTooltipEvent extends PlayerEvent {
	private final ItemStack stack;
	private final List<Component> toolTip;
	private final TooltipFlag flags;
	private final Item.TooltipContext context;

	public ItemTooltipEvent(ItemStack stack, @Nullable Player player, List<Component> toolTip, TooltipFlag flags, Item.TooltipContext context) {
		super(player);
		this.stack = stack;
		this.toolTip = toolTip;
		this.flags = flags;
		this.context = context;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public List<Component> getToolTip() {
		return toolTip;
	}

	public TooltipFlag getFlags() {
		return flags;
	}

	public Item.TooltipContext getContext() {
		return context;
	}

	@Override
	@Nullable
	public Player getEntity() {
		return super.getEntity();
	}
}
