// Stand-in for JEI's loader: calls a plugin's registration methods and keeps what it registers.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class JeiRegistrations implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
	public static final ResourceLocation RECIPE_ARROW = ResourceLocation.fromNamespaceAndPath("jei", "textures/jei/gui/icons/recipe_arrow.png");
	public final List<IModPlugin> plugins = new ArrayList<>();
	public final List<IRecipeCategory<?>> categories = new ArrayList<>();
	public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
	public final Map<RecipeType<?>, List<ItemLike>> catalysts = new LinkedHashMap<>();

	// Calls the plugin as JEI does: categories, then recipes, then catalysts.
	public void load(IModPlugin plugin) {
		plugins.add(plugin);
		plugin.registerCategories(this);
		plugin.registerRecipes(this);
		plugin.registerRecipeCatalysts(this);
	}

	@Override
	public void addRecipeCategories(IRecipeCategory<?>... categories) {
		this.categories.addAll(List.of(categories));
	}

	@Override
	public IJeiHelpers getJeiHelpers() {
		return this;
	}

	@Override
	public IGuiHelper getGuiHelper() {
		return this;
	}

	@Override
	public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes) {
		this.recipes.computeIfAbsent(recipeType, k -> new ArrayList<>()).addAll(recipes);
	}

	@Override
	public void addRecipeCatalyst(ItemLike catalyst, RecipeType<?>... recipeTypes) {
		for (RecipeType<?> type : recipeTypes)
			catalysts.computeIfAbsent(type, k -> new ArrayList<>()).add(catalyst);
	}

	@Override
	public IDrawable createDrawableItemLike(ItemLike item) {
		return new Drawable(16, 16, (g, x, y) -> g.renderItem(new ItemStack(item), x, y));
	}

	@Override
	public IDrawable getRecipeArrow() {
		return new Drawable(24, 17, (g, x, y) -> g.blit(RECIPE_ARROW, x, y, 0.0F, 0.0F, 24, 17, 24, 17));
	}

	// Lays out one recipe through its category, as JEI does when it shows the recipe.
	public static <T> Layout layout(IRecipeCategory<T> category, T recipe) {
		Layout layout = new Layout();
		category.setRecipe(layout, recipe, new IFocusGroup() {
		});
		return layout;
	}

	// Lays out and draws one recipe into the given graphics.
	public static <T> Layout draw(IRecipeCategory<T> category, T recipe, GuiGraphics graphics) {
		Layout layout = layout(category, recipe);
		// The mouse is fixed at 0,0 and no slots or backgrounds are drawn, while JEI draws the
		// slots and passes the real cursor position.
		category.draw(recipe, layout, graphics, 0, 0);
		return layout;
	}

	public interface DrawOp {
		void draw(GuiGraphics graphics, int x, int y);
	}

	public record Drawable(int getWidth, int getHeight, DrawOp op) implements IDrawable {
		@Override
		public void draw(GuiGraphics graphics, int xOffset, int yOffset) {
			op.draw(graphics, xOffset, yOffset);
		}
	}

	public static final class Slot implements IRecipeSlotBuilder {
		public final boolean output;
		public final int x, y;
		public final List<ItemStack> stacks = new ArrayList<>();
		public boolean standardBackground;

		Slot(boolean output, int x, int y) {
			this.output = output;
			this.x = x;
			this.y = y;
		}

		@Override
		public IRecipeSlotBuilder setStandardSlotBackground() {
			standardBackground = true;
			return this;
		}

		@Override
		public IRecipeSlotBuilder addItemStack(ItemStack stack) {
			stacks.add(stack);
			return this;
		}
	}

	public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
		public final List<Slot> slots = new ArrayList<>();

		@Override
		public IRecipeSlotBuilder addInputSlot(int x, int y) {
			Slot slot = new Slot(false, x, y);
			slots.add(slot);
			return slot;
		}

		@Override
		public IRecipeSlotBuilder addOutputSlot(int x, int y) {
			Slot slot = new Slot(true, x, y);
			slots.add(slot);
			return slot;
		}
	}
}
