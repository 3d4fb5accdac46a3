// Stand-in for JEI's IRecipeSlotBuilder: one slot of a recipe layout.
package mezz.jei.api.gui.builder;

import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotBuilder {
	IRecipeSlotBuilder setStandardSlotBackground();

	IRecipeSlotBuilder addItemStack(ItemStack stack);
}
