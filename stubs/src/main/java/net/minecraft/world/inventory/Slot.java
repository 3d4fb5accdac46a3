// Stand-in for Minecraft's Slot: a menu's view of one container slot, at a screen position.
package net.minecraft.world.inventory;

import java.util.Optional;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
	private final int slot;
	public final Container container;
	public int index;
	public final int x;
	public final int y;

	public Slot(Container container, int slot, int x, int y) {
		this.container = container;
		this.slot = slot;
		this.x = x;
		this.y = y;
	}

	public int getContainerSlot() {
		return slot;
	}

	public ItemStack getItem() {
		return container.getItem(slot);
	}

	public boolean hasItem() {
		return !getItem().isEmpty();
	}

	public void set(ItemStack stack) {
		container.setItem(slot, stack);
		setChanged();
	}

	public void setByPlayer(ItemStack stack) {
		set(stack);
	}

	public void setChanged() {
		container.setChanged();
	}

	public void onTake(Player player, ItemStack stack) {
		setChanged();
	}

	public boolean mayPlace(ItemStack stack) {
		return true;
	}

	public boolean mayPickup(Player player) {
		return true;
	}

	public boolean isActive() {
		return true;
	}

	public int getMaxStackSize() {
		return container.getMaxStackSize();
	}

	public int getMaxStackSize(ItemStack stack) {
		return Math.min(getMaxStackSize(), stack.getMaxStackSize());
	}

	public ItemStack remove(int amount) {
		return container.removeItem(slot, amount);
	}

	// Puts up to amount of stack here as fits; returns what is left.
	public ItemStack safeInsert(ItemStack stack, int amount) {
		if (stack.isEmpty() || !mayPlace(stack))
			return stack;
		ItemStack here = getItem();
		int moved = Math.min(Math.min(amount, stack.getCount()), getMaxStackSize(stack) - here.getCount());
		if (moved <= 0)
			return stack;
		if (here.isEmpty()) {
			setByPlayer(stack.split(moved));
		} else if (ItemStack.isSameItemSameComponents(here, stack)) {
			stack.shrink(moved);
			here.grow(moved);
			setByPlayer(here);
		}
		return stack;
	}

	public ItemStack safeInsert(ItemStack stack) {
		return safeInsert(stack, stack.getCount());
	}

	// Takes up to amount out (for the player), running onTake.
	public Optional<ItemStack> tryRemove(int amount, int limit, Player player) {
		// This stub has no allowModification check. Minecraft refuses a take of less than the
		// whole stack when the slot would not accept its own item back; here the take goes ahead.
		if (!mayPickup(player) || !hasItem())
			return Optional.empty();
		ItemStack taken = remove(Math.min(Math.min(amount, limit), getItem().getCount()));
		if (taken.isEmpty())
			return Optional.empty();
		if (getItem().isEmpty())
			setByPlayer(ItemStack.EMPTY);
		return Optional.of(taken);
	}

	public ItemStack safeTake(int amount, int limit, Player player) {
		Optional<ItemStack> taken = tryRemove(amount, limit, player);
		taken.ifPresent(stack -> onTake(player, stack));
		return taken.orElse(ItemStack.EMPTY);
	}
}
