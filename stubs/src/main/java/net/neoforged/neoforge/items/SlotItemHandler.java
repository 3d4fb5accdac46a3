// Stand-in for NeoForge's SlotItemHandler: a menu slot backed by an item handler slot.
package net.neoforged.neoforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
	private final IItemHandler itemHandler;
	private final int index;

	public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
		super(new SimpleContainer(0), index, x, y);
		this.itemHandler = itemHandler;
		this.index = index;
	}

	public IItemHandler getItemHandler() {
		return itemHandler;
	}

	@Override
	public boolean mayPlace(ItemStack stack) {
		return !stack.isEmpty() && itemHandler.isItemValid(index, stack);
	}

	@Override
	public ItemStack getItem() {
		return itemHandler.getStackInSlot(index);
	}

	@Override
	public void set(ItemStack stack) {
		((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
		setChanged();
	}

	@Override
	public void setChanged() {
	}

	@Override
	public int getMaxStackSize() {
		return itemHandler.getSlotLimit(index);
	}

	// How many of this stack the slot takes, found by simulating an insert into an emptied slot.
	@Override
	public int getMaxStackSize(ItemStack stack) {
		ItemStack probe = stack.copyWithCount(stack.getMaxStackSize());
		// When the handler cannot set slots, only the simulated insert's accepted count is
		// returned; NeoForge's slot adds the count already in the slot to it.
		if (!(itemHandler instanceof IItemHandlerModifiable modifiable))
			return probe.getCount() - itemHandler.insertItem(index, probe, true).getCount();
		ItemStack current = itemHandler.getStackInSlot(index);
		modifiable.setStackInSlot(index, ItemStack.EMPTY);
		ItemStack rest = itemHandler.insertItem(index, probe, true);
		modifiable.setStackInSlot(index, current);
		return probe.getCount() - rest.getCount();
	}

	@Override
	public boolean mayPickup(Player player) {
		return !itemHandler.extractItem(index, 1, true).isEmpty();
	}

	@Override
	public ItemStack remove(int amount) {
		return itemHandler.extractItem(index, amount, false);
	}
}
