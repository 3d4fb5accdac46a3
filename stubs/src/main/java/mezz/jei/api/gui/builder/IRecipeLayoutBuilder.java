// Stand-in for JEI's IRecipeLayoutBuilder: places the input and output slots of a recipe.
package mezz.jei.api.gui.builder;

public interface IRecipeLayoutBuilder {
	IRecipeSlotBuilder addInputSlot(int x, int y);

	IRecipeSlotBuilder addOutputSlot(int x, int y);
}
