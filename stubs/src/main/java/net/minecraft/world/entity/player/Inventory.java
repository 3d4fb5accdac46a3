// Stand-in for Minecraft's player Inventory: 36 main slots (0-8 hotbar), 4 armour slots and the offhand.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * The selected-slot flag given to each stack's inventoryTick differs from Minecraft's: here only
 * the main list's selected slot gets true, while Minecraft passes selected == i for the armour and
 * offhand slots too.
 */
public class Inventory implements Container {
	public static final int INVENTORY_SIZE = 36;
	public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
	public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
	public int selected;
	public final Player player;

	public Inventory(Player player) {
		this.player = player;
	}

	public Component getName() {
		return Component.translatable("container.inventory");
	}

	public Component getDisplayName() {
		return getName();
	}

	public static boolean isHotbarSlot(int slot) {
		return slot >= 0 && slot < 9;
	}

	public ItemStack getSelected() {
		return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY;
	}

	public ItemStack getArmor(int slot) {
		return armor.get(slot);
	}

	// Equipment slot view: hands from the selected hotbar slot and offhand, armour by index.
	public ItemStack getBySlot(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> getSelected();
			case OFFHAND -> offhand.get(0);
			case FEET -> armor.get(0);
			case LEGS -> armor.get(1);
			case CHEST -> armor.get(2);
			case HEAD -> armor.get(3);
			default -> ItemStack.EMPTY;
		};
	}

	public void setBySlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> items.set(selected, stack);
			case OFFHAND -> offhand.set(0, stack);
			case FEET -> armor.set(0, stack);
			case LEGS -> armor.set(1, stack);
			case CHEST -> armor.set(2, stack);
			case HEAD -> armor.set(3, stack);
			default -> {
			}
		}
	}

	public int getFreeSlot() {
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).isEmpty())
				return i;
		return -1;
	}

	private int getSlotWithRemainingSpace(ItemStack stack) {
		if (hasRemainingSpaceForItem(getSelected(), stack))
			return selected;
		if (hasRemainingSpaceForItem(offhand.get(0), stack))
			return 40;
		for (int i = 0; i < items.size(); i++)
			if (hasRemainingSpaceForItem(items.get(i), stack))
				return i;
		return -1;
	}

	private boolean hasRemainingSpaceForItem(ItemStack into, ItemStack stack) {
		return !into.isEmpty() && ItemStack.isSameItemSameComponents(into, stack) && into.isStackable() && into.getCount() < getMaxStackSize(into);
	}

	// Merges into matching stacks, then fills free slots; the stack shrinks by what was taken.
	public boolean add(ItemStack stack) {
		return add(-1, stack);
	}

	/**
	 * When slot is zero or more, this stub refuses an occupied slot and places the whole stack
	 * only into an empty one, unlike Minecraft, which merges a stackable stack into the given
	 * slot. This stub also sets no pickup pop time on added stacks.
	 */
	public boolean add(int slot, ItemStack stack) {
		if (stack.isEmpty())
			return false;
		if (slot >= 0) {
			if (!items.get(slot).isEmpty())
				return false;
			items.set(slot, stack.copyAndClear());
			return true;
		}
		if (!stack.isStackable()) {
			int free = getFreeSlot();
			if (free < 0)
				return player.getAbilities().instabuild && clearAndTrue(stack);
			items.set(free, stack.copyAndClear());
			return true;
		}
		while (!stack.isEmpty()) {
			int target = getSlotWithRemainingSpace(stack);
			if (target < 0)
				target = getFreeSlot();
			if (target < 0)
				break;
			ItemStack into = getItem(target);
			if (into.isEmpty()) {
				setItem(target, stack.copyAndClear());
			} else {
				int move = Math.min(stack.getCount(), getMaxStackSize(into) - into.getCount());
				into.grow(move);
				stack.shrink(move);
			}
		}
		if (!stack.isEmpty() && player.getAbilities().instabuild)
			return clearAndTrue(stack);
		return stack.isEmpty();
	}

	private static boolean clearAndTrue(ItemStack stack) {
		stack.setCount(0);
		return true;
	}

	public void placeItemBackInInventory(ItemStack stack) {
		if (!add(stack) && !stack.isEmpty())
			player.drop(stack, false);
	}

	public int findSlotMatchingItem(ItemStack stack) {
		for (int i = 0; i < items.size(); i++)
			if (!items.get(i).isEmpty() && ItemStack.isSameItemSameComponents(stack, items.get(i)))
				return i;
		return -1;
	}

	public boolean contains(ItemStack stack) {
		for (NonNullList<ItemStack> list : compartments)
			for (ItemStack s : list)
				if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack))
					return true;
		return false;
	}

	// Removes up to max matching items (all when max < 0, none when 0) and returns how many matched.
	public int clearOrCountMatchingItems(Predicate<ItemStack> filter, int max, Container craftSlots) {
		int count = 0;
		boolean countOnly = max == 0;
		for (int i = 0; i < getContainerSize(); i++) {
			ItemStack stack = getItem(i);
			if (stack.isEmpty() || !filter.test(stack))
				continue;
			int take = max < 0 ? stack.getCount() : Math.min(max - count, stack.getCount());
			count += take;
			if (!countOnly) {
				stack.shrink(take);
				if (stack.isEmpty())
					setItem(i, ItemStack.EMPTY);
				if (max > 0 && count >= max)
					return count;
			}
		}
		return count;
	}

	// Runs inventoryTick of each stack (selected = the held hotbar slot).
	public void tick() {
		for (NonNullList<ItemStack> list : compartments)
			for (int i = 0; i < list.size(); i++)
				if (!list.get(i).isEmpty())
					list.get(i).inventoryTick(player.level(), player, i, selected == i && list == items);
	}

	public void dropAll() {
		for (NonNullList<ItemStack> list : compartments)
			for (int i = 0; i < list.size(); i++) {
				ItemStack stack = list.get(i);
				if (!stack.isEmpty()) {
					player.drop(stack, true);
					list.set(i, ItemStack.EMPTY);
				}
			}
	}

	private NonNullList<ItemStack> compartmentOf(int slot) {
		return slot < INVENTORY_SIZE ? items : slot < 40 ? armor : offhand;
	}

	private int indexIn(int slot) {
		return slot < INVENTORY_SIZE ? slot : slot < 40 ? slot - INVENTORY_SIZE : slot - 40;
	}

	@Override
	public int getContainerSize() {
		return 41;
	}

	@Override
	public boolean isEmpty() {
		for (NonNullList<ItemStack> list : compartments)
			for (ItemStack s : list)
				if (!s.isEmpty())
					return false;
		return true;
	}

	@Override
	public ItemStack getItem(int slot) {
		return slot < 0 || slot >= 41 ? ItemStack.EMPTY : compartmentOf(slot).get(indexIn(slot));
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		ItemStack stack = getItem(slot);
		if (stack.isEmpty() || amount <= 0)
			return ItemStack.EMPTY;
		ItemStack taken = stack.split(amount);
		if (stack.isEmpty())
			setItem(slot, ItemStack.EMPTY);
		return taken;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack stack = getItem(slot);
		setItem(slot, ItemStack.EMPTY);
		return stack;
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		if (slot >= 0 && slot < 41)
			compartmentOf(slot).set(indexIn(slot), stack);
	}

	@Override
	public void setChanged() {
	}

	@Override
	public boolean stillValid(Player player) {
		return player == this.player && player.isAlive();
	}

	@Override
	public void clearContent() {
		for (NonNullList<ItemStack> list : compartments)
			list.replaceAll(s -> ItemStack.EMPTY);
	}
}
