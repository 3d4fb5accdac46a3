// Stand-in for Minecraft's TransientCraftingContainer: a crafting grid held by a menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
	private final int width;
	private final int height;

	/**
	 * The menu argument is ignored here. Minecraft's grid calls the menu's slotsChanged on each
	 * change.
	 */
	public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
		super(width * height);
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public List<ItemStack> getItems() {
		List<ItemStack> items = new ArrayList<>();
		for (int i = 0; i < getContainerSize(); i++)
			items.add(getItem(i));
		return items;
	}
}
