// Stand-in for NeoForge's SidedInvWrapper: an item handler over the slots a WorldlyContainer offers one side.
package net.neoforged.neoforge.items.wrapper;

import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class SidedInvWrapper implements IItemHandlerModifiable {
	private final WorldlyContainer inv;
	@Nullable
	private final Direction side;

	public SidedInvWrapper(WorldlyContainer inv, @Nullable Direction side) {
		this.inv = inv;
		this.side = side;
	}

	// Handler slot -> container slot, read each time since the container may change its answer.
	private int slot(int index) {
		int[] slots = inv.getSlotsForFace(side);
		return index >= 0 && index < slots.length ? slots[index] : -1;
	}

	@Override
	public int getSlots() {
		return inv.getSlotsForFace(side).length;
	}

	@Override
	public ItemStack getStackInSlot(int index) {
		int i = slot(index);
		return i == -1 ? ItemStack.EMPTY : inv.getItem(i);
	}

	@Override
	public ItemStack insertItem(int index, ItemStack stack, boolean simulate) {
		int i = slot(index);
		if (i == -1 || !inv.canPlaceItemThroughFace(i, stack, side))
			return stack;
		return InvWrapper.insert(inv, i, stack, simulate);
	}

	@Override
	public ItemStack extractItem(int index, int amount, boolean simulate) {
		int i = slot(index);
		if (i == -1 || !inv.canTakeItemThroughFace(i, inv.getItem(i), side))
			return ItemStack.EMPTY;
		return InvWrapper.extract(inv, i, amount, simulate);
	}

	@Override
	public void setStackInSlot(int index, ItemStack stack) {
		int i = slot(index);
		if (i != -1)
			inv.setItem(i, stack);
	}

	@Override
	public int getSlotLimit(int index) {
		return inv.getMaxStackSize();
	}

	@Override
	public boolean isItemValid(int index, ItemStack stack) {
		int i = slot(index);
		return i != -1 && inv.canPlaceItem(i, stack);
	}
}
