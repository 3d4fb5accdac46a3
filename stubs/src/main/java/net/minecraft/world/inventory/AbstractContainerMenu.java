// Stand-in for Minecraft's AbstractContainerMenu: slots and data slots a player works with while a container is open.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> slots = NonNullList.create();
	private final List<DataSlot> dataSlots = new ArrayList<>();
	// What the client was last sent: stack copies per slot and the carried stack (data slots keep their own flag).
	private final List<ItemStack> remoteSlots = new ArrayList<>();
	private ItemStack remoteCarried = ItemStack.EMPTY;
	// Where the game's container packets go: the client's open menu with this containerId, if any.
	@Nullable
	private Supplier<AbstractContainerMenu> remote;
	@Nullable
	private final MenuType<?> menuType;
	public final int containerId;
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		if (menuType == null)
			throw new UnsupportedOperationException("Unable to construct this menu by type");
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		remoteSlots.add(ItemStack.EMPTY);
		return slot;
	}

	protected DataSlot addDataSlot(DataSlot dataSlot) {
		dataSlots.add(dataSlot);
		return dataSlot;
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	public NonNullList<ItemStack> getItems() {
		NonNullList<ItemStack> items = NonNullList.create();
		for (Slot slot : slots)
			items.add(slot.getItem());
		return items;
	}

	public void setData(int index, int value) {
		dataSlots.get(index).set(value);
	}

	// Stand-in hook (the game's synchronizer): the server player that opened this menu names the client's menu.
	public void setRemote(Supplier<AbstractContainerMenu> remote) {
		this.remote = remote;
		broadcastFullState();
	}

	// Sends the data values, slots and carried stack that changed since they were last sent.
	public void broadcastChanges() {
		sync(false);
	}

	public void broadcastFullState() {
		sync(true);
	}

	// The client's block entities are the server's own, so its menu may see a changed container slot already: a slot
	// is set only where the client's differs. Data values go first, so a menu paging by a data value is on the
	// server's page before its slots are compared.
	private void sync(boolean full) {
		AbstractContainerMenu client = remote == null ? null : remote.get();
		for (int i = 0; i < dataSlots.size(); i++)
			if ((dataSlots.get(i).checkAndClearUpdateFlag() || full) && client != null)
				client.setData(i, dataSlots.get(i).get());
		for (int i = 0; i < slots.size(); i++) {
			ItemStack stack = slots.get(i).getItem();
			if (full || !ItemStack.matches(remoteSlots.get(i), stack)) {
				remoteSlots.set(i, stack.copy());
				if (client != null && !ItemStack.matches(client.getSlot(i).getItem(), stack))
					client.getSlot(i).set(stack.copy());
			}
		}
		if (full || !ItemStack.matches(remoteCarried, carried)) {
			remoteCarried = carried.copy();
			if (client != null)
				client.setCarried(carried.copy());
		}
	}

	public boolean clickMenuButton(Player player, int id) {
		return false;
	}

	// A click on a slot (slotId -999: outside the window), as the client screen sends it.
	public void clicked(int slotId, int button, ClickType type, Player player) {
		if (slotId == -999) {
			if (type == ClickType.PICKUP && !carried.isEmpty()) {
				player.drop(button == 0 ? carried : carried.split(1), true);
				if (button == 0)
					carried = ItemStack.EMPTY;
			}
			return;
		}
		if (slotId < 0 || slotId >= slots.size())
			return;
		Slot slot = slots.get(slotId);
		switch (type) {
			case PICKUP -> pickup(slot, button, player);
			case QUICK_MOVE -> {
				if (!slot.mayPickup(player))
					return;
				ItemStack moved = quickMoveStack(player, slotId);
				while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved))
					moved = quickMoveStack(player, slotId);
			}
			case SWAP -> swap(slot, button, player);
			case CLONE -> {
				if (player.getAbilities().instabuild && carried.isEmpty() && slot.hasItem())
					carried = slot.getItem().copyWithCount(slot.getItem().getMaxStackSize());
			}
			case THROW -> {
				if (carried.isEmpty() && slot.hasItem())
					player.drop(slot.safeTake(button == 0 ? 1 : slot.getItem().getCount(), Integer.MAX_VALUE, player), true);
			}
			case PICKUP_ALL -> {
				if (carried.isEmpty() || slot.hasItem() && slot.mayPickup(player))
					return;
				for (Slot other : slots) {
					ItemStack there = other.getItem();
					if (carried.getCount() >= carried.getMaxStackSize())
						break;
					if (!there.isEmpty() && other.mayPickup(player) && ItemStack.isSameItemSameComponents(there, carried))
						carried.grow(other.safeTake(carried.getMaxStackSize() - carried.getCount(), Integer.MAX_VALUE, player).getCount());
				}
			}
			case QUICK_CRAFT -> {
			}
		}
	}

	// Left (0) takes or places all, right (1) takes half or places one; different stacks swap.
	private void pickup(Slot slot, int button, Player player) {
		ItemStack here = slot.getItem();
		if (here.isEmpty()) {
			carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
		} else if (slot.mayPickup(player)) {
			if (carried.isEmpty()) {
				carried = slot.safeTake(button == 0 ? here.getCount() : (here.getCount() + 1) / 2, Integer.MAX_VALUE, player);
			} else if (ItemStack.isSameItemSameComponents(here, carried)) {
				if (slot.mayPlace(carried))
					carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
				else if (carried.getCount() + here.getCount() <= carried.getMaxStackSize())
					carried.grow(slot.safeTake(here.getCount(), Integer.MAX_VALUE, player).getCount());
			} else if (slot.mayPlace(carried) && carried.getCount() <= slot.getMaxStackSize(carried)) {
				slot.setByPlayer(carried);
				slot.onTake(player, here);
				carried = here;
			}
		}
		slot.setChanged();
	}

	// Swaps the slot with hotbar slot (button 0-8) or the offhand (40).
	private void swap(Slot slot, int button, Player player) {
		var inventory = player.getInventory();
		ItemStack hot = inventory.getItem(button);
		ItemStack here = slot.getItem();
		if (hot.isEmpty()) {
			if (!here.isEmpty() && slot.mayPickup(player)) {
				inventory.setItem(button, here);
				slot.setByPlayer(ItemStack.EMPTY);
				slot.onTake(player, here);
			}
		} else if (here.isEmpty()) {
			if (slot.mayPlace(hot)) {
				slot.setByPlayer(hot.split(slot.getMaxStackSize(hot)));
				if (hot.isEmpty())
					inventory.setItem(button, ItemStack.EMPTY);
			}
		} else if (slot.mayPickup(player) && slot.mayPlace(hot) && hot.getCount() <= slot.getMaxStackSize(hot)) {
			slot.setByPlayer(hot);
			inventory.setItem(button, here);
			slot.onTake(player, here);
		}
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	// The player is near the block at the access position and it is still the given block.
	protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
		return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.canInteractWithBlock(pos, 4.0), true);
	}

	// Closing the menu gives the carried stack back to the player.
	public void removed(Player player) {
		if (!carried.isEmpty()) {
			if (!player.getInventory().add(carried))
				player.drop(carried, false);
			carried = ItemStack.EMPTY;
		}
	}

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack stack) {
		carried = stack;
	}

	// Moves stack into slots [start, end): first onto matching stacks, then into empty slots.
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		if (stack.isStackable()) {
			for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
				Slot slot = slots.get(i);
				ItemStack here = slot.getItem();
				if (!here.isEmpty() && ItemStack.isSameItemSameComponents(stack, here)) {
					int max = slot.getMaxStackSize(here);
					int total = here.getCount() + stack.getCount();
					if (total <= max) {
						stack.setCount(0);
						here.setCount(total);
						slot.setChanged();
						moved = true;
					} else if (here.getCount() < max) {
						stack.shrink(max - here.getCount());
						here.setCount(max);
						slot.setChanged();
						moved = true;
					}
				}
			}
		}
		for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
			Slot slot = slots.get(i);
			if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
				int max = slot.getMaxStackSize(stack);
				slot.setByPlayer(stack.split(Math.min(stack.getCount(), max)));
				slot.setChanged();
				moved = true;
				break;
			}
		}
		return moved;
	}
}
