// Stand-in for JEI's IRecipeCatalystRegistration: takes the blocks/items that craft a recipe type.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.level.ItemLike;

public interface IRecipeCatalystRegistration {
	void addRecipeCatalyst(ItemLike catalyst, RecipeType<?>... recipeTypes);
}
