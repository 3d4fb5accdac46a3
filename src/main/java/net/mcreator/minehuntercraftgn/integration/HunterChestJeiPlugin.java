/*
 * Registers a JEI recipe category for the hunter chest and fills it with entries built from three
 * catalogs: weapons, armor sets and combinations. registerCategories creates the category,
 * registerRecipes turns each catalog entry into a HunterChestRecipe record under the shared TYPE,
 * and registerRecipeCatalysts ties the CHEST_HUNTER block to that type. The category lays inputs
 * out in a two-column grid and outputs in one column on the right. It also draws an arrow, a
 * section label and, for combinations only, a success-chance text.
 */
package net.mcreator.minehuntercraftgn.integration;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.mcreator.minehuntercraftgn.world.inventory.HunterArmorCatalog;
import net.mcreator.minehuntercraftgn.world.inventory.HunterCombinationCatalog;
import net.mcreator.minehuntercraftgn.world.inventory.HunterWeaponCatalog;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public final class HunterChestJeiPlugin implements IModPlugin {
	/**
	 * Shared by registerRecipes, registerRecipeCatalysts and the category's getRecipeType; recipes
	 * only appear in the category because all three use this same instance.
	 */
	public static final RecipeType<HunterChestRecipe> TYPE = RecipeType.create("minehuntercraftgn", "hunter_chest", HunterChestRecipe.class);
	private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "hunter_chest_recipes");

	@Override
	public ResourceLocation getPluginUid() {
		return UID;
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		registration.addRecipeCategories(new HunterChestCategory(registration.getJeiHelpers().getGuiHelper()));
	}

	@Override
	public void registerRecipes(IRecipeRegistration registration) {
		List<HunterChestRecipe> recipes = new ArrayList<>();
		// Weapon entries pass -1 as successChance, so draw shows no chance text for them; the id
		// path comes from the preview item.
		for (HunterWeaponCatalog.Recipe recipe : HunterWeaponCatalog.RECIPES)
			recipes.add(new HunterChestRecipe(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "hunter_chest/weapon/" + recipe.preview().getPath()),
					recipe.materials().stream().map(HunterWeaponCatalog.Material::stack).toList(),
					recipe.outputs().stream().map(HunterWeaponCatalog.Output::stack).toList(),
					Component.translatable("gui.minehuntercraftgn.hunter_chest." + recipe.category().translationKey), -1));
		// Counts armor recipes so that armorIndex / 4 picks the ArmorSet. RECIPES must be grouped
		// four per set in ArmorSet order, e.g. index 5 maps to values()[1]. More than four entries
		// per set would push the index past the enum's range.
		int armorIndex = 0;
		for (HunterArmorCatalog.ArmorRecipe recipe : HunterArmorCatalog.RECIPES) {
			HunterArmorCatalog.ArmorSet set = HunterArmorCatalog.ArmorSet.values()[armorIndex / 4];
			recipes.add(new HunterChestRecipe(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "hunter_chest/armor/" + recipe.output().getPath()),
					recipe.materials().stream().map(HunterWeaponCatalog.Material::stack).toList(),
					recipe.outputs().stream().map(HunterWeaponCatalog.Output::stack).toList(),
					Component.translatable("gui.minehuntercraftgn.hunter_chest.jei.armor", Component.translatable("gui.minehuntercraftgn.hunter_chest." + set.translationKey)), -1));
			armorIndex++;
		}
		// Combination entries carry the catalog's successChance and a single output stack, unlike
		// the weapon and armor lists.
		for (HunterCombinationCatalog.CombinationRecipe recipe : HunterCombinationCatalog.RECIPES)
			recipes.add(new HunterChestRecipe(ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "hunter_chest/combination/" + recipe.output().getPath()),
					recipe.ingredients().stream().map(HunterWeaponCatalog.Material::stack).toList(), List.of(recipe.outputStack()),
					Component.translatable("gui.minehuntercraftgn.hunter_chest.jei.combination"), recipe.successChance()));
		registration.addRecipes(TYPE, recipes);
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
		registration.addRecipeCatalyst(MinehuntercraftgnModBlocks.CHEST_HUNTER.get(), TYPE);
	}

	/**
	 * A successChance below zero means "no chance shown". id is returned as the JEI registry name,
	 * so each recipe needs a distinct id.
	 */
	public record HunterChestRecipe(ResourceLocation id, List<ItemStack> inputs, List<ItemStack> outputs, Component section, int successChance) {
	}

	private static final class HunterChestCategory implements IRecipeCategory<HunterChestRecipe> {
		private final IDrawable icon;
		private final IDrawable arrow;

		private HunterChestCategory(IGuiHelper guiHelper) {
			this.icon = guiHelper.createDrawableItemLike(MinehuntercraftgnModBlocks.CHEST_HUNTER.get());
			this.arrow = guiHelper.getRecipeArrow();
		}

		@Override
		public RecipeType<HunterChestRecipe> getRecipeType() {
			return TYPE;
		}

		@Override
		public Component getTitle() {
			return Component.translatable("gui.minehuntercraftgn.hunter_chest.jei.title");
		}

		@Override
		public IDrawable getIcon() {
			return icon;
		}

		@Override
		public int getWidth() {
			return 150;
		}

		@Override
		public int getHeight() {
			return 70;
		}

		@Override
		public void setRecipe(IRecipeLayoutBuilder builder, HunterChestRecipe recipe, IFocusGroup focuses) {
			for (int i = 0; i < recipe.inputs().size(); i++) {
				// Two columns 20 pixels apart, filled row by row; e.g. input i=3 lands at x=25,
				// y=25.
				int x = 5 + (i % 2) * 20;
				int y = 5 + (i / 2) * 20;
				builder.addInputSlot(x, y).setStandardSlotBackground().addItemStack(recipe.inputs().get(i));
			}
			for (int i = 0; i < recipe.outputs().size(); i++) {
				// A lone output sits at y=15, level with the arrow; several outputs stack 22
				// pixels apart, e.g. the second one at y=27.
				int y = recipe.outputs().size() == 1 ? 15 : 5 + i * 22;
				builder.addOutputSlot(122, y).setStandardSlotBackground().addItemStack(recipe.outputs().get(i));
			}
		}

		@Override
		public void draw(HunterChestRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics, double mouseX, double mouseY) {
			arrow.draw(graphics, 72, 18);
			// The section label sits bottom-left at y=55, below the slot grid.
			graphics.drawString(Minecraft.getInstance().font, recipe.section(), 5, 55, 0xFF7A3B40, false);
			if (recipe.successChance() >= 0) {
				Component chance = Component.translatable("gui.minehuntercraftgn.hunter_chest.jei.chance", recipe.successChance());
				// Right-aligns the text so it ends at x=145: the x is 145 minus the text width.
				// Chances of 100 or more are drawn gold, lower ones green.
				graphics.drawString(Minecraft.getInstance().font, chance, 145 - Minecraft.getInstance().font.width(chance), 55,
						recipe.successChance() >= 100 ? 0xFFD8A900 : 0xFF3BAA45, false);
			}
		}

		@Override
		public ResourceLocation getRegistryName(HunterChestRecipe recipe) {
			return recipe.id();
		}
	}
}
