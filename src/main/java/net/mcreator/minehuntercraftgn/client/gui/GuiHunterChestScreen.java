/*
 * Draws and drives a two-mode container screen for `GuiHunterChestMenu`: a paged chest storage
 * view and a workshop view with weapon, armor and potion-combination tabs. `renderBg` picks the
 * mode from `menu.isStorageView()`, and the workshop branch draws shared frames before handing off
 * to the potion, armor or weapon layout. Click handling reads the same menu state and turns hits
 * into numeric button ids through `sendButton`, which plays a sound, updates the client menu and
 * sends the id to the server. The weapon and combination list pages live only in this screen, so
 * paging never reaches the server.
 */
package net.mcreator.minehuntercraftgn.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.world.inventory.GuiHunterChestMenu;
import net.mcreator.minehuntercraftgn.world.inventory.HunterArmorCatalog;
import net.mcreator.minehuntercraftgn.world.inventory.HunterCombinationCatalog;
import net.mcreator.minehuntercraftgn.world.inventory.HunterWeaponCatalog;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The overlay positions, hit boxes and list row heights are hard-coded in screen pixels relative
 * to `leftPos`/`topPos`. Any layout change in a render method needs the matching rectangle changed
 * in `mouseClicked` and `renderCraftTooltips`.
 */
public class GuiHunterChestScreen extends AbstractContainerScreen<GuiHunterChestMenu> {
    private static final String ROOT = "minehuntercraftgn:textures/screens/hunter_chest/";
    private static final ResourceLocation CHEST = texture("boxchestorigin.png");
    private static final ResourceLocation SLOT = texture("slot.png");
    private static final ResourceLocation CRAFT_ICON = texture("craft.png");
    private static final ResourceLocation PAPER = texture("paper.png");
    private static final ResourceLocation STATUS = texture("status.png");
    private static final ResourceLocation MATERIAL_LIST = texture("material_list.png");
    private static final ResourceLocation DECORATION_SLOT = texture("decoration_slot.png");
    private static final ResourceLocation POISON_ICON = texture("poison.png");
    private static final ResourceLocation ICE_ICON = texture("ice.png");
    private static final ResourceLocation PARALYSIS_ICON = texture("paralysis.png");
    private static final ResourceLocation FIRE_ICON = texture("fire.png");
    private static final ResourceLocation EXPLOSION_ICON = texture("explosion.png");
    private static final ResourceLocation ARMOR_SET_WHITE = texture("armor_set_white.png");
    private static final ResourceLocation ARMOR_SET_SELECTED = texture("armor_set_gold.png");
    private static final ResourceLocation COMBINE_INGREDIENTS = texture("combine_ingredients.png");
    private static final ResourceLocation COMBINE_RESULT = texture("combine_result.png");
    private static final ResourceLocation POTION_TAB_ICON = ResourceLocation.parse("minehuntercraftgn:textures/item/mh4g-medicine_icon_green.png");

    /**
     * Lazily built armor stand used only for the armor preview. It is reused across frames and
     * re-dressed only when the previewed item changes.
     */
    private ArmorStand armorPreview;
    /**
     * Item last equipped on `armorPreview`. It is compared by identity, so another stack of the
     * same item does not trigger re-equipping.
     */
    private Item lastArmorPreviewItem;

    /**
     * Zero-based page of the weapon recipe list. It is clamped every frame in `renderWorkshop` and
     * reset to 0 when a category tab is clicked.
     */
    private int weaponListPage;
    /**
     * Zero-based page of the combination list. It is clamped in `renderPotionWorkshop` and reset
     * to 0 when the potion tab is clicked.
     */
    private int combinationListPage;

    private static final int WEAPONS_PER_PAGE = 9;
    private static final int COMBINATIONS_PER_PAGE = 13;
    /**
     * Pixel height of one combination row, shared by drawing and hit-testing so both stay aligned.
     */
    private static final int COMBINATION_ROW_HEIGHT = 11;

    public GuiHunterChestScreen(GuiHunterChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The panel is 430×240 pixels, wider than the 200-pixel chest texture, so the workshop
        // label and button beside the chest still lie inside the screen's area.
        this.imageWidth = 430;
        this.imageHeight = 240;
        // Both inherited label positions are pushed far below the 240-pixel panel. `renderLabels`
        // is also empty, so the default title and inventory labels never appear.
        this.inventoryLabelY = 1000;
        this.titleLabelY = 1000;
    }

    private static ResourceLocation texture(String name) {
        return ResourceLocation.parse(ROOT + name);
    }

    /**
     * Every text key is prefixed with the screen's translation namespace, so callers pass only the
     * suffix, such as `"craft"`. The arguments fill the translation's placeholders.
     */
    private static Component tr(String key, Object... args) {
        return Component.translatable("gui.minehuntercraftgn.hunter_chest." + key, args);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Order matters here: the background first, then `super.render` (which calls `renderBg`
        // and draws the slots), then item tooltips, so tooltips sit on top of everything.
        renderBackground(graphics, mouseX, mouseY, partialTicks);
        super.render(graphics, mouseX, mouseY, partialTicks);
        renderTooltip(graphics, mouseX, mouseY);
        // Tab and armor-set tooltips exist only in the workshop view, where those icons are drawn.
        if (!menu.isStorageView())
            renderCraftTooltips(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // The shader colour is reset to opaque white and blending is enabled so translucent fills
        // and textures blend correctly. Blending is disabled again afterwards, so later rendering
        // does not inherit it.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        if (menu.isStorageView())
            renderStorage(graphics);
        else
            renderWorkshop(graphics);
        RenderSystem.disableBlend();
    }

    private void renderStorage(GuiGraphics graphics) {
        // The chest texture is 200×240 and is drawn at its own size. The remaining 230 pixels to
        // the right hold only the workshop shortcut.
        graphics.blit(CHEST, leftPos, topPos, 0, 0, 200, 240, 200, 240);
        // The grid is 6 rows by 10 columns at an 18-pixel pitch, with each 32×32 slot texture
        // shrunk to 16×16 under the slot.
        for (int row = 0; row < 6; row++)
            for (int column = 0; column < 10; column++)
                blitScaled(graphics, SLOT, leftPos + 10 + column * 18, topPos + 9 + row * 18, 16, 16, 32, 32);

        // This dark square behind the craft icon and the label to its right make up the area that
        // `mouseClicked` tests as button 3.
        graphics.fill(leftPos + 204, topPos + 3, leftPos + 226, topPos + 25, 0xCC271719);
        blitScaled(graphics, CRAFT_ICON, leftPos + 207, topPos + 6, 16, 16, 16, 16);
        graphics.drawString(this.font, tr("workshop"), leftPos + 230, topPos + 10, 0xFFF4CF55, false);

        // The arrows are drawn only when a neighbouring page exists, and `mouseClicked` uses the
        // same conditions. For example, on page 0 of 3 only ">" shows.
        if (menu.getPage() > 0)
            graphics.drawString(this.font, "<", leftPos + 180, topPos + 2, 0xFFFFFF00, true);
        if (menu.getPage() < menu.getPageCount() - 1)
            graphics.drawString(this.font, ">", leftPos + 191, topPos + 2, 0xFFFFFF00, true);

        // The page index is shown one-based and centred on x 100. Page 0 of 3 reads "1/3". The `+
        // 1` binds before the string concatenation, so it adds numerically.
        String pageText = menu.getPage() + 1 + "/" + menu.getPageCount();
        graphics.drawString(this.font, pageText, leftPos + 100 - this.font.width(pageText) / 2, topPos + 198, 0xFF311818, false);
    }

    private void renderWorkshop(GuiGraphics graphics) {
        // Three nested fills, inset 0, 2 and 5 pixels, produce a dark outer rim, a red border and
        // a dark interior.
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xF0141011);
        graphics.fill(leftPos + 2, topPos + 2, leftPos + imageWidth - 2, topPos + imageHeight - 2, 0xFF462427);
        graphics.fill(leftPos + 5, topPos + 5, leftPos + imageWidth - 5, topPos + imageHeight - 5, 0xFF171314);

        // This storage icon and its label fall inside the 60×26 rectangle that `mouseClicked`
        // sends as button 2.
        blitScaled(graphics, SLOT, leftPos + 7, topPos + 7, 20, 20, 32, 32);
        graphics.drawString(this.font, tr("storage"), leftPos + 31, topPos + 13, 0xFFF4CF55, false);

        HunterWeaponCatalog.Category[] categories = HunterWeaponCatalog.Category.values();
        // Category tabs are 34 pixels apart starting at x 145, with one tab per enum constant.
        // Adding categories shifts them toward the armor tab at 349.
        for (int i = 0; i < categories.length; i++) {
            int iconX = leftPos + 145 + i * 34;
            // A category tab is highlighted only in the plain weapon view, so switching to armor
            // or potions removes the gold box even though `menu.getCategory()` still returns a
            // value.
            boolean selected = !menu.isArmorView() && !menu.isPotionView() && menu.getCategory() == categories[i];
            if (selected)
                graphics.fill(iconX - 2, topPos + 3, iconX + 34, topPos + 37, 0xFFF4C522);
            // Each category supplies its own icon file name, and its 320-pixel texture is scaled
            // into a 32-pixel box.
            blitScaled(graphics, texture(categories[i].icon), iconX, topPos + 4, 32, 32, 320, 320);
        }

        int armorIconX = leftPos + 349;
        if (menu.isArmorView())
            graphics.fill(armorIconX - 2, topPos + 3, armorIconX + 34, topPos + 37, 0xFFF4C522);
        // This uses the 64×64 region at u 64 of the 128×128 armor-set sheet, scaled down to 32×32.
        graphics.blit(ARMOR_SET_WHITE, armorIconX, topPos + 4, 32, 32, 64f, 0f, 64, 64, 128, 128);

        int potionIconX = leftPos + 383;
        if (menu.isPotionView())
            graphics.fill(potionIconX - 2, topPos + 3, potionIconX + 34, topPos + 37, 0xFFF4C522);
        blitScaled(graphics, POTION_TAB_ICON, potionIconX, topPos + 4, 32, 32, 50, 50);

        // The potion view returns before the paper, status and material panels are drawn, because
        // it lays out its own framed panels.
        if (menu.isPotionView()) {
            renderPotionWorkshop(graphics);
            return;
        }

        blitScaled(graphics, PAPER, leftPos + 10, topPos + 37, 132, 186, 32, 32);
        blitScaled(graphics, STATUS, leftPos + 150, topPos + 39, 130, 84, 32, 32);
        blitScaled(graphics, MATERIAL_LIST, leftPos + 150, topPos + 128, 130, 95, 32, 32);
        // The armor view returns after this point, so it reuses the paper, status, material panels
        // and the right-hand list frame set up above.
        drawPanelSeparators(graphics);

        graphics.fill(leftPos + 288, topPos + 37, leftPos + 420, topPos + 204, 0xD0191112);
        graphics.fill(leftPos + 289, topPos + 38, leftPos + 419, topPos + 56, 0xFF75383D);

        if (menu.isArmorView()) {
            renderArmorWorkshop(graphics);
            return;
        }

        HunterWeaponCatalog.Recipe recipe = menu.getCurrentRecipe();
        // With no current recipe, only the empty frames are shown. The weapon list and craft
        // button are skipped too.
        if (recipe == null)
            return;

        ItemStack preview = recipe.previewStack();
        renderWeaponPreview(graphics, preview);

        String weaponName = preview.getHoverName().getString();
        // Names are cut to 120 pixels so they fit the 132-pixel paper panel once centred at x 76.
        weaponName = this.font.plainSubstrByWidth(weaponName, 120);
        graphics.drawCenteredString(this.font, weaponName, leftPos + 76, topPos + 42, 0xFFFFFFFF);
        graphics.drawString(this.font, tr("attack", trimNumber(recipe.attack())), leftPos + 158, topPos + 46, 0xFFF4CF55, false);
        // Affinity and the defense bonus appear only when non-zero, so their right-hand spots stay
        // empty for most weapons.
        if (recipe.affinity() != 0)
            graphics.drawString(this.font, tr("affinity", recipe.affinity()), leftPos + 221, topPos + 46,
                    0xFF7DDCFF, false);
        graphics.drawString(this.font, tr("speed", trimNumber(recipe.attackSpeed())), leftPos + 158, topPos + 58, 0xFFECECEC, false);
        if (recipe.defense() != 0)
            graphics.drawString(this.font, tr("defense_bonus", recipe.defense()), leftPos + 221, topPos + 58, 0xFF8CEB91, false);
        graphics.drawString(this.font, tr("sharpness"), leftPos + 158, topPos + 70, 0xFFECECEC, false);
        drawSharpness(graphics, leftPos + 190, topPos + 70, recipe.sharpness());
        graphics.drawString(this.font, tr("element"), leftPos + 158, topPos + 83, 0xFFECECEC, false);
        // Only the five element strings known to `elementIcon` get an icon with the power beside
        // it. Any other value shows its translated name, plus the power when above 0, cut to 64
        // pixels.
        ResourceLocation elementIcon = elementIcon(recipe.element());
        if (elementIcon != null) {
            blitScaled(graphics, elementIcon, leftPos + 211, topPos + 79, 14, 14, 32, 32);
            graphics.drawString(this.font, Integer.toString(recipe.elementPower()), leftPos + 229, topPos + 83, 0xFFFFFFFF, false);
        } else {
            String elementName = tr("element." + recipe.element()).getString();
            String element = recipe.elementPower() > 0 ? elementName + " " + recipe.elementPower() : elementName;
            graphics.drawString(this.font, this.font.plainSubstrByWidth(element, 64), leftPos + 211, topPos + 83, 0xFFFFFFFF, false);
        }
        drawDecorationSlots(graphics, recipe, leftPos + 158, topPos + 98);
        graphics.drawString(this.font, tr("materials"), leftPos + 158, topPos + 134, 0xFFF4CF55, false);
        // Material rows are 18 pixels apart from y 150. Row i is compared with
        // `menu.getOwnedMaterialCount(i)`, so owned counts must follow the same order as
        // `recipe.materials()`.
        for (int i = 0; i < recipe.materials().size(); i++) {
            HunterWeaponCatalog.Material material = recipe.materials().get(i);
            ItemStack materialStack = material.stack();
            int rowY = topPos + 150 + i * 18;
            graphics.renderItem(materialStack, leftPos + 156, rowY - 4);
            String materialName = this.font.plainSubstrByWidth(materialStack.getHoverName().getString(), 73);
            graphics.drawString(this.font, materialName, leftPos + 175, rowY, 0xFFECECEC, false);
            int owned = menu.getOwnedMaterialCount(i);
            // The count turns green once owned reaches the requirement, otherwise red. For
            // example, 3/5 is red and 5/5 is green.
            int color = owned >= material.count() ? 0xFF62E66F : 0xFFFF5959;
            String amount = owned + "/" + material.count();
            graphics.drawString(this.font, amount, leftPos + 273 - this.font.width(amount), rowY, color, false);
        }

        graphics.drawString(this.font, tr(menu.getCategory().translationKey), leftPos + 296, topPos + 44, 0xFFF4CF55, false);

        List<HunterWeaponCatalog.Recipe> recipes = menu.getVisibleRecipes();
        // This is a ceiling division with a floor of 1. For example, 20 recipes at 9 per page give
        // (20+8)/9 = 3 pages, and an empty list still counts as 1 page.
        int pageCount = Math.max(1, (recipes.size() + WEAPONS_PER_PAGE - 1) / WEAPONS_PER_PAGE);
        // The stored page is clamped each frame so that a shorter list, after a category change,
        // never leaves it past the last page. `mouseClicked` relies on this clamped value.
        weaponListPage = Math.max(0, Math.min(weaponListPage, pageCount - 1));
        if (pageCount > 1) {
            graphics.drawString(this.font, "<", leftPos + 386, topPos + 44, weaponListPage > 0 ? 0xFFFFFF00 : 0xFF777777, false);
            String page = (weaponListPage + 1) + "/" + pageCount;
            graphics.drawString(this.font, page, leftPos + 397 - this.font.width(page) / 2, topPos + 44, 0xFFFFFFFF, false);
            graphics.drawString(this.font, ">", leftPos + 411, topPos + 44, weaponListPage + 1 < pageCount ? 0xFFFFFF00 : 0xFF777777, false);
        }

        // On page 2 of a 20-recipe list, `firstRecipe` is 18 and `visibleCount` is min(9, 2) = 2.
        // On an empty list the count is 0 and no rows are drawn.
        int firstRecipe = weaponListPage * WEAPONS_PER_PAGE;
        int visibleCount = Math.min(WEAPONS_PER_PAGE, recipes.size() - firstRecipe);
        for (int row = 0; row < visibleCount; row++) {
            int recipeIndex = firstRecipe + row;
            int rowY = topPos + 61 + row * 16;
            HunterWeaponCatalog.Recipe listed = recipes.get(recipeIndex);
            // The highlight compares the absolute list index with the menu's selection, not the
            // row number, so it shows only on the page that holds the selection.
            if (recipeIndex == menu.getSelectedRecipeIndex())
                graphics.fill(leftPos + 291, rowY - 2, leftPos + 417, rowY + 14, 0xFF8D6814);
            ItemStack stack = listed.previewStack();
            graphics.renderItem(stack, leftPos + 293, rowY - 4);
            String name = this.font.plainSubstrByWidth(stack.getHoverName().getString(), 99);
            graphics.drawString(this.font, name, leftPos + 311, rowY, 0xFFFFFFFF, false);
        }

        // The craft button colour and label reflect the same material check that `mouseClicked`
        // uses to decide whether a click sends id 200.
        boolean craftable = canCraft(recipe.materials());
        int buttonColor = craftable ? 0xFF3E9B49 : 0xFF633438;
        graphics.fill(leftPos + 289, topPos + 209, leftPos + 419, topPos + 231, 0xFF120D0D);
        graphics.fill(leftPos + 291, topPos + 211, leftPos + 417, topPos + 229, buttonColor);
        Component craftText = tr(craftable ? "craft" : "missing_materials");
        graphics.drawCenteredString(this.font, craftText, leftPos + 354, topPos + 216, 0xFFFFFFFF);
    }

    private void renderPotionWorkshop(GuiGraphics graphics) {
        // With no current combination, the potion view shows only the tabs and header.
        HunterCombinationCatalog.CombinationRecipe recipe = menu.getCurrentCombination();
        if (recipe == null)
            return;

        blitFramedPanel(graphics, COMBINE_INGREDIENTS, leftPos + 10, topPos + 55, 270, 68);
        blitFramedPanel(graphics, COMBINE_RESULT, leftPos + 10, topPos + 128, 270, 95);

        graphics.fill(leftPos + 288, topPos + 42, leftPos + 420, topPos + 204, 0xD0191112);
        graphics.fill(leftPos + 289, topPos + 43, leftPos + 419, topPos + 59, 0xFF75383D);
        graphics.drawString(this.font, tr("ingredients"), leftPos + 18, topPos + 43, 0xFFF4CF55, false);
        graphics.fill(leftPos + 18, topPos + 86, leftPos + 135, topPos + 87, 0xFF555555);
        graphics.fill(leftPos + 155, topPos + 86, leftPos + 272, topPos + 87, 0xFF555555);

        // Ingredient rows are 33 pixels apart from y 67, so the first two rows sit either side of
        // the separators at y 86 and the "+" between them. Owned counts are again indexed by
        // ingredient position.
        for (int i = 0; i < recipe.ingredients().size(); i++) {
            HunterWeaponCatalog.Material material = recipe.ingredients().get(i);
            ItemStack stack = material.stack();
            int rowY = topPos + 67 + i * 33;
            graphics.renderItem(stack, leftPos + 20, rowY - 5);
            String name = font.plainSubstrByWidth(stack.getHoverName().getString(), 183);
            graphics.drawString(font, name, leftPos + 42, rowY, 0xFFFFFFFF, false);
            int owned = menu.getOwnedMaterialCount(i);
            String amount = owned + "/" + material.count();
            int color = owned >= material.count() ? 0xFF62E66F : 0xFFFF5959;
            graphics.drawString(font, amount, leftPos + 270 - font.width(amount), rowY, color, false);
        }

        graphics.drawCenteredString(font, "+", leftPos + 145, topPos + 82, 0xFFF4C522);
        ItemStack output = recipe.outputStack();
        graphics.renderItem(output, leftPos + 20, topPos + 139);
        String outputName = font.plainSubstrByWidth(output.getHoverName().getString(), 205);
        graphics.drawString(font, outputName, leftPos + 42, topPos + 144, 0xFFFFFFFF, false);
        graphics.fill(leftPos + 18, topPos + 161, leftPos + 272, topPos + 162, 0xFF555555);
        graphics.fill(leftPos + 18, topPos + 180, leftPos + 272, topPos + 181, 0xFF555555);
        graphics.fill(leftPos + 18, topPos + 198, leftPos + 272, topPos + 199, 0xFF555555);
        graphics.drawString(font, tr("success_label"), leftPos + 19, topPos + 169, 0xFF55B9FF, false);
        String chance = recipe.successChance() + "%";
        graphics.drawString(font, chance, leftPos + 270 - font.width(chance), topPos + 169, chanceColor(recipe.successChance()), false);
        graphics.drawString(font, tr("quantity_label"), leftPos + 19, topPos + 187, 0xFF55B9FF, false);
        String quantity = Integer.toString(recipe.outputCount());
        graphics.drawString(font, quantity, leftPos + 270 - font.width(quantity), topPos + 187, 0xFFFFFFFF, false);
        graphics.drawString(font, tr("result_label"), leftPos + 19, topPos + 205, 0xFF55B9FF, false);
        // The menu's combination result code is mapped here: 1 shows the success text in green, 2
        // shows the failure text in red, and any other value shows a neutral dash.
        int result = menu.getCombinationResult();
        Component resultText;
        int resultColor;
        if (result == 1) {
            resultText = tr("result.success");
            resultColor = 0xFF62E66F;
        } else if (result == 2) {
            resultText = tr("result.failed_no_item");
            resultColor = 0xFFFF5959;
        } else {
            resultText = Component.literal("\u2014");
            resultColor = 0xFFECECEC;
        }
        graphics.drawString(font, resultText, leftPos + 88, topPos + 205, resultColor, false);
        graphics.drawString(font, tr("combinations"), leftPos + 296, topPos + 48, 0xFFF4CF55, false);

        List<HunterCombinationCatalog.CombinationRecipe> recipes = menu.getVisibleCombinations();
        // The same ceiling-division paging as the weapon list applies, with 13 entries per page.
        // For example, 27 combinations give 3 pages, the last holding 1 entry.
        int pageCount = Math.max(1, (recipes.size() + COMBINATIONS_PER_PAGE - 1) / COMBINATIONS_PER_PAGE);
        combinationListPage = Math.max(0, Math.min(combinationListPage, pageCount - 1));
        if (pageCount > 1) {
            graphics.drawString(font, "<", leftPos + 386, topPos + 48, combinationListPage > 0 ? 0xFFFFFF00 : 0xFF777777, false);
            String page = (combinationListPage + 1) + "/" + pageCount;
            graphics.drawString(font, page, leftPos + 399 - font.width(page) / 2, topPos + 48, 0xFFFFFFFF, false);
            graphics.drawString(font, ">", leftPos + 411, topPos + 48, combinationListPage + 1 < pageCount ? 0xFFFFFF00 : 0xFF777777, false);
        }

        int firstCombination = combinationListPage * COMBINATIONS_PER_PAGE;
        int visibleCombinations = Math.min(COMBINATIONS_PER_PAGE, recipes.size() - firstCombination);
        for (int row = 0; row < visibleCombinations; row++) {
            int recipeIndex = firstCombination + row;
            HunterCombinationCatalog.CombinationRecipe listed = recipes.get(recipeIndex);
            // Rows are 11 pixels tall from y 64. `mouseClicked` tests rows starting 2 pixels
            // higher, at y 62, matching the highlight's top edge.
            int rowY = topPos + 64 + row * COMBINATION_ROW_HEIGHT;
            if (recipeIndex == menu.getSelectedRecipeIndex())
                graphics.fill(leftPos + 291, rowY - 2, leftPos + 417, rowY + 9, 0xFF8D6814);
            ItemStack stack = listed.outputStack();
            // The output icon is drawn at 0.65 scale, about 10 pixels, so it fits the 11-pixel
            // row.
            renderItemScaled(graphics, stack, leftPos + 293, rowY - 2, 0.65F);

            String percent = listed.successChance() + "%";
            // The name gets whatever remains of 105 pixels after the percentage text, but never
            // less than 35. For example, a 20-pixel-wide percentage leaves 85 pixels for the name.
            int nameWidth = 105 - font.width(percent);
            String name = font.plainSubstrByWidth(stack.getHoverName().getString(), Math.max(35, nameWidth));
            graphics.drawString(font, name, leftPos + 307, rowY, 0xFFFFFFFF, false);
            graphics.drawString(font, percent, leftPos + 416 - font.width(percent), rowY,
                    chanceColor(listed.successChance()), false);
        }

        // The "combine" label replaces "craft" here, but the enablement rule is the same
        // per-ingredient check used by `mouseClicked` for id 200.
        boolean craftable = canCraft(recipe.ingredients());
        int buttonColor = craftable ? 0xFF3E9B49 : 0xFF633438;
        graphics.fill(leftPos + 289, topPos + 209, leftPos + 419, topPos + 231, 0xFF120D0D);
        graphics.fill(leftPos + 291, topPos + 211, leftPos + 417, topPos + 229, buttonColor);
        graphics.drawCenteredString(this.font, tr(craftable ? "combine" : "missing_materials"), leftPos + 354, topPos + 216, 0xFFFFFFFF);
    }

    private void renderArmorWorkshop(GuiGraphics graphics) {
        HunterArmorCatalog.ArmorRecipe recipe = menu.getCurrentArmorRecipe();
        if (recipe == null)
            return;
        ItemStack preview = recipe.previewStack();
        renderArmorPreview(graphics, preview);

        String pieceName = font.plainSubstrByWidth(preview.getHoverName().getString(), 120);
        graphics.drawCenteredString(font, pieceName, leftPos + 76, topPos + 42, 0xFFFFFFFF);
        // Defense and resistances come from the selected armor set as a whole, while the slot
        // count and materials come from the selected piece's recipe.
        HunterArmorCatalog.ArmorSet set = menu.getArmorSet();
        graphics.drawString(font, tr("defense"), leftPos + 158, topPos + 46, 0xFFF4CF55, false);
        graphics.drawString(font, Integer.toString(set.defense), leftPos + 203, topPos + 46, 0xFFFFFFFF, false);
        graphics.drawString(font, tr("slots"), leftPos + 158, topPos + 62, 0xFFECECEC, false);
        drawArmorSlots(graphics, recipe.slots(), leftPos + 190, topPos + 59);
        graphics.fill(leftPos + 215, topPos + 44, leftPos + 216, topPos + 111, 0xFF555555);
        drawResistance(graphics, tr("resistance.fire"), set.fireResistance, leftPos + 228, topPos + 46);
        drawResistance(graphics, tr("resistance.water"), set.waterResistance, leftPos + 228, topPos + 59);
        drawResistance(graphics, tr("resistance.thunder"), set.thunderResistance, leftPos + 228, topPos + 72);
        drawResistance(graphics, tr("resistance.ice"), set.iceResistance, leftPos + 228, topPos + 85);
        drawResistance(graphics, tr("resistance.dragon"), set.dragonResistance, leftPos + 228, topPos + 98);
        renderMaterials(graphics, recipe.materials());

        graphics.drawString(font, tr("armor"), leftPos + 296, topPos + 44, 0xFFF4CF55, false);
        HunterArmorCatalog.ArmorSet[] sets = HunterArmorCatalog.ArmorSet.values();
        // Set icons sit in a 3-column grid 40 pixels across and 31 down. Index 4, for example,
        // lands at column 1, row 1, which is x+336 and y+90. `renderCraftTooltips` and
        // `mouseClicked` use the same formula.
        for (int i = 0; i < sets.length; i++) {
            int column = i % 3;
            int row = i / 3;
            int iconX = leftPos + 296 + column * 40;
            int iconY = topPos + 59 + row * 31;
            ResourceLocation icon = menu.getArmorSet() == sets[i] ? ARMOR_SET_SELECTED : ARMOR_SET_WHITE;
            graphics.blit(icon, iconX, iconY, 26, 26, 0f, 0f, 128, 128, 128, 128);
        }
        String setName = font.plainSubstrByWidth(tr(menu.getArmorSet().translationKey).getString(), 118);
        graphics.drawCenteredString(font, setName, leftPos + 354, topPos + 121, 0xFFF4CF55);

        // The armor piece list is not paged: every visible piece gets a 16-pixel row from y 139.
        // The highlight compares the list position directly with the menu's selected index.
        List<HunterArmorCatalog.ArmorRecipe> pieces = menu.getVisibleArmorRecipes();
        for (int i = 0; i < pieces.size(); i++) {
            int rowY = topPos + 139 + i * 16;
            HunterArmorCatalog.ArmorRecipe listed = pieces.get(i);
            if (i == menu.getSelectedRecipeIndex())
                graphics.fill(leftPos + 291, rowY - 2, leftPos + 417, rowY + 14, 0xFF8D6814);
            ItemStack stack = listed.previewStack();
            graphics.renderItem(stack, leftPos + 293, rowY - 4);
            String name = font.plainSubstrByWidth(stack.getHoverName().getString(), 99);
            graphics.drawString(font, name, leftPos + 311, rowY, 0xFFFFFFFF, false);
        }
        renderCraftButton(graphics, canCraft(recipe.materials()));
    }

    private void renderArmorPreview(GuiGraphics graphics, ItemStack stack) {
        // The stand is created on first use in the client's current level at the origin. It is
        // never added to the world and is only rendered through the inventory-entity helper.
        if (armorPreview == null) {
            armorPreview = new ArmorStand(minecraft.level, 0, 0, 0);
            armorPreview.setShowArms(true);
            armorPreview.setNoBasePlate(true);
        }
        // When the item changes, all four armor slots are cleared before equipping, so the
        // previous piece never lingers. A stack whose item is not an `ArmorItem` leaves the stand
        // bare.
        if (lastArmorPreviewItem != stack.getItem()) {
            armorPreview.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
            armorPreview.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
            armorPreview.setItemSlot(EquipmentSlot.LEGS, ItemStack.EMPTY);
            armorPreview.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
            if (stack.getItem() instanceof ArmorItem armor)
                armorPreview.setItemSlot(armor.getEquipmentSlot(), stack.copy());
            lastArmorPreviewItem = stack.getItem();
        }
        // The stand is fitted into the paper panel's rectangle at scale 62, with zero rotation
        // angles so it faces a fixed direction rather than following the mouse.
        InventoryScreen.renderEntityInInventoryFollowsAngle(graphics, leftPos + 12, topPos + 55,
                leftPos + 140, topPos + 220, 62, 0f, 0f, 0f, armorPreview);
    }

    private void renderWeaponPreview(GuiGraphics graphics, ItemStack stack) {
        // Scissoring clips the enlarged item to the paper panel so it cannot spill over the
        // neighbouring panels.
        graphics.enableScissor(leftPos + 10, topPos + 54, leftPos + 142, topPos + 221);
        graphics.pose().pushPose();
        // The origin is moved to the panel centre and lifted to z 100 so the item draws above the
        // panel textures. Scaling by 5.2 turns the 16-pixel item into about 83 pixels.
        graphics.pose().translate(leftPos + 77, topPos + 126, 100.0F);
        graphics.pose().scale(5.2F, 5.2F, 5.2F);
        // Drawing at (-8, -8) centres the 16-pixel item on the translated origin, both before and
        // after scaling.
        graphics.renderItem(stack, -8, -8);
        graphics.pose().popPose();
        graphics.disableScissor();
    }

    /**
     * This uses the same row layout and owned-count indexing as the weapon materials block. The
     * armor view calls it with the selected piece's materials.
     */
    private void renderMaterials(GuiGraphics graphics, List<HunterWeaponCatalog.Material> materials) {
        graphics.drawString(font, tr("materials"), leftPos + 158, topPos + 134, 0xFFF4CF55, false);
        for (int i = 0; i < materials.size(); i++) {
            HunterWeaponCatalog.Material material = materials.get(i);
            ItemStack materialStack = material.stack();
            int rowY = topPos + 150 + i * 18;
            graphics.renderItem(materialStack, leftPos + 156, rowY - 4);
            String materialName = font.plainSubstrByWidth(materialStack.getHoverName().getString(), 73);
            graphics.drawString(font, materialName, leftPos + 175, rowY, 0xFFECECEC, false);
            int owned = menu.getOwnedMaterialCount(i);
            int color = owned >= material.count() ? 0xFF62E66F : 0xFFFF5959;
            String amount = owned + "/" + material.count();
            graphics.drawString(font, amount, leftPos + 273 - font.width(amount), rowY, color, false);
        }
    }

    private void renderCraftButton(GuiGraphics graphics, boolean craftable) {
        int buttonColor = craftable ? 0xFF3E9B49 : 0xFF633438;
        graphics.fill(leftPos + 289, topPos + 209, leftPos + 419, topPos + 231, 0xFF120D0D);
        graphics.fill(leftPos + 291, topPos + 211, leftPos + 417, topPos + 229, buttonColor);
        Component craftText = tr(craftable ? "craft" : "missing_materials");
        graphics.drawCenteredString(font, craftText, leftPos + 354, topPos + 216, 0xFFFFFFFF);
    }

    /**
     * Material i is compared with owned count i. The result is true only when every requirement is
     * met, and an empty list counts as craftable.
     */
    private boolean canCraft(List<HunterWeaponCatalog.Material> materials) {
        for (int i = 0; i < materials.size(); i++)
            if (menu.getOwnedMaterialCount(i) < materials.get(i).count())
                return false;
        return true;
    }

    /**
     * Whole values drop the decimal and others keep `Double.toString` form. For example, 7.0
     * prints "7" and 1.6 prints "1.6".
     */
    private static String trimNumber(double number) {
        return number == Math.rint(number) ? Integer.toString((int) number) : Double.toString(number);
    }

    /**
     * Element strings outside these five cases return null, which sends `renderWorkshop` down the
     * translated-name branch.
     */
    private static ResourceLocation elementIcon(String element) {
        return switch (element) {
            case "poison" -> POISON_ICON;
            case "ice" -> ICE_ICON;
            case "paralysis" -> PARALYSIS_ICON;
            case "fire" -> FIRE_ICON;
            case "explosion" -> EXPLOSION_ICON;
            default -> null;
        };
    }

    private static void drawSharpness(GuiGraphics graphics, int x, int y, HunterWeaponCatalog.Sharpness sharpness) {
        // A light one-pixel frame surrounds a 76×7 black bar. Segments are then laid left to right
        // from red to blue, each starting where the last one ended.
        graphics.fill(x - 1, y - 1, x + 77, y + 8, 0xFFB7B7B7);
        graphics.fill(x, y, x + 76, y + 7, 0xFF080808);
        int cursor = x;
        cursor = sharpnessSegment(graphics, cursor, y, sharpness.red(), 0xFFDF1E12);
        cursor = sharpnessSegment(graphics, cursor, y, sharpness.orange(), 0xFFFF8B00);
        cursor = sharpnessSegment(graphics, cursor, y, sharpness.yellow(), 0xFFFFFF00);
        cursor = sharpnessSegment(graphics, cursor, y, sharpness.green(), 0xFF35D73C);
        sharpnessSegment(graphics, cursor, y, sharpness.blue(), 0xFF3A9BFF);
    }

    private static int sharpnessSegment(GuiGraphics graphics, int x, int y, int originalPixels, int color) {
        // Source widths are scaled by 0.75 and rounded. For example, 40 becomes 30 pixels and 1
        // becomes 1, since 0.75 rounds up. Zero or negative widths draw nothing.
        int width = Math.round(originalPixels * 0.75F);
        if (width > 0)
            graphics.fill(x, y, x + width, y + 7, color);
        // The x where the next segment should start is returned, which is how `drawSharpness`
        // chains the colours.
        return x + width;
    }

    private static void drawDecorationSlots(GuiGraphics graphics, HunterWeaponCatalog.Recipe recipe, int x, int y) {
        // The static method cannot reach the screen's `font` field, so it takes the font from the
        // client instance.
        graphics.drawString(Minecraft.getInstance().font, tr("slots"), x, y + 1, 0xFFECECEC, false);
        int slots = recipe.decorationSlots();
        // Three slot positions are always drawn, 17 pixels apart. The first `decorationSlots` show
        // the slot texture and the rest show a flat bar. A value of 3 or more fills all three, and
        // 0 or less shows three bars.
        for (int i = 0; i < 3; i++) {
            int slotX = x + 51 + i * 17;
            if (i < slots)
                graphics.blit(DECORATION_SLOT, slotX, y - 1, 13, 13, 10, 10, 12, 12, 32, 32);
            else
                graphics.fill(slotX + 2, y + 5, slotX + 12, y + 7, 0xFFF4F4F4);
        }
    }

    /**
     * This is a smaller variant for armor: 11-pixel icons 13 pixels apart, with the same rule that
     * positions below `slots` are filled and the rest shown as bars.
     */
    private static void drawArmorSlots(GuiGraphics graphics, int slots, int x, int y) {
        for (int i = 0; i < 3; i++) {
            int slotX = x + i * 13;
            if (i < slots)
                graphics.blit(DECORATION_SLOT, slotX, y, 11, 11, 10, 10, 12, 12, 32, 32);
            else
                graphics.fill(slotX + 1, y + 5, slotX + 10, y + 7, 0xFFF4F4F4);
        }
    }

    private static void drawResistance(GuiGraphics graphics, Component label, int value, int x, int y) {
        Font font = Minecraft.getInstance().font;
        graphics.drawString(font, label, x, y, 0xFF55B9FF, false);
        // Negative values are red, positive values green with a "+" prefix, and zero white. For
        // example, -3 shows "-3", 2 shows "+2" and 0 shows "0". The value is right-aligned at
        // x+45.
        int color = value < 0 ? 0xFFFF6868 : value > 0 ? 0xFF77E57D : 0xFFFFFFFF;
        String text = value > 0 ? "+" + value : Integer.toString(value);
        graphics.drawString(font, text, x + 45 - font.width(text), y, color, false);
    }

    private void drawPanelSeparators(GuiGraphics graphics) {
        int statusLeft = leftPos + 156;
        int statusRight = leftPos + 274;
        // These y offsets fall between the stat lines drawn at y 46, 58, 70, 83 and 98 in the
        // weapon view.
        for (int lineY : new int[]{56, 68, 81, 96, 112})
            graphics.fill(statusLeft, topPos + lineY, statusRight, topPos + lineY + 1, 0xFF555555);

        int materialsLeft = leftPos + 156;
        int materialsRight = leftPos + 274;
        // These offsets separate the material rows, which start at y 150 and are 18 pixels apart.
        for (int lineY : new int[]{145, 164, 182, 200, 218})
            graphics.fill(materialsLeft, topPos + lineY, materialsRight, topPos + lineY + 1, 0xFF555555);
    }

    /**
     * The whole texture is drawn into the target box, so `textureWidth`/`textureHeight` must be
     * the file's real size for the image to appear uncropped.
     */
    private static void blitScaled(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height,
                                   int textureWidth, int textureHeight) {
        graphics.blit(texture, x, y, width, height, 0f, 0f, textureWidth, textureHeight, textureWidth, textureHeight);
    }

    /**
     * This stretches the texture's 5-pixel border over a panel of any size. The corners are copied
     * 1:1 and each edge stretches the middle 22 pixels of the texture. For example, a 270-wide
     * panel stretches that strip to 260 pixels. The centre is never blitted, so the dark fill
     * shows through.
     */
    private static void blitFramedPanel(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height) {
        int border = 5;
        int textureSize = 32;
        graphics.fill(x, y, x + width, y + height, 0xFF120F10);
        graphics.blit(texture, x, y, border, border, 0, 0, border, border, textureSize, textureSize);
        graphics.blit(texture, x + width - border, y, border, border, textureSize - border, 0, border, border, textureSize, textureSize);
        graphics.blit(texture, x, y + height - border, border, border, 0, textureSize - border, border, border, textureSize, textureSize);
        graphics.blit(texture, x + width - border, y + height - border, border, border, textureSize - border, textureSize - border, border, border, textureSize, textureSize);
        graphics.blit(texture, x + border, y, width - border * 2, border, border, 0, textureSize - border * 2, border, textureSize, textureSize);
        graphics.blit(texture, x + border, y + height - border, width - border * 2, border, border, textureSize - border, textureSize - border * 2, border, textureSize, textureSize);
        graphics.blit(texture, x, y + border, border, height - border * 2, 0, border, border, textureSize - border * 2, textureSize, textureSize);
        graphics.blit(texture, x + width - border, y + border, border, height - border * 2, textureSize - border, border, border, textureSize - border * 2, textureSize, textureSize);
    }

    /**
     * The pose is scaled about (x, y), so the item's top-left corner stays at that point while it
     * shrinks. The push/pop keeps the transform from leaking into later draws.
     */
    private static void renderItemScaled(GuiGraphics graphics, ItemStack stack, int x, int y, float scale) {
        graphics.pose().pushPose();
        graphics.pose().translate(x, y, 0);
        graphics.pose().scale(scale, scale, scale);
        graphics.renderItem(stack, 0, 0);
        graphics.pose().popPose();
    }

    private static int chanceColor(int chance) {
        // Chances of 100 or more get a fixed gold. Below that, the colour blends from red at 50 or
        // less toward green at 100.
        if (chance >= 100)
            return 0xFFF4C522;
        // The blend factor is clamped to 0..1. For example, a chance of 75 gives a factor of 0.5,
        // so red rounds 176.5 to 177, green 159.5 to 160 and blue to 100, giving 0xFFB1A064.
        float amount = Math.max(0.0F, Math.min(1.0F, (chance - 50) / 50.0F));
        int red = Math.round(255f + (98f - 255f) * amount);
        int green = Math.round(89f + (230f - 89f) * amount);
        int blue = Math.round(89f + (111f - 89f) * amount);
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }

    private void renderCraftTooltips(GuiGraphics graphics, int mouseX, int mouseY) {
        // Hover boxes match the 32×32 icon positions drawn in `renderWorkshop`, not the larger
        // 36×34 click areas, so the edges of a tab react to clicks but show no tooltip.
        for (int i = 0; i < HunterWeaponCatalog.Category.values().length; i++) {
            int x = leftPos + 145 + i * 34;
            if (inside(mouseX, mouseY, x, topPos + 4, 32, 32))
                graphics.renderTooltip(this.font, tr(HunterWeaponCatalog.Category.values()[i].translationKey), mouseX, mouseY);
        }
        if (inside(mouseX, mouseY, leftPos + 349, topPos + 4, 32, 32))
            graphics.renderTooltip(this.font, tr("armor"), mouseX, mouseY);
        if (inside(mouseX, mouseY, leftPos + 383, topPos + 4, 32, 32))
            graphics.renderTooltip(this.font, tr("combine_potions"), mouseX, mouseY);
        // Set tooltips use the same 3-column grid as the drawn icons and are checked only while
        // the armor view is showing them.
        if (menu.isArmorView()) {
            for (int i = 0; i < HunterArmorCatalog.ArmorSet.values().length; i++) {
                int x = leftPos + 296 + (i % 3) * 40;
                int y = topPos + 59 + (i / 3) * 31;
                if (inside(mouseX, mouseY, x, y, 26, 26))
                    graphics.renderTooltip(this.font, tr(HunterArmorCatalog.ArmorSet.values()[i].translationKey), mouseX, mouseY);
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button is handled here. Other buttons, and left clicks that hit nothing,
        // reach `super.mouseClicked` so normal slot interaction still works.
        if (button == 0) {
            if (menu.isStorageView()) {
                // This 72×23 box covers both the dark icon square and the label beside it.
                if (inside(mouseX, mouseY, leftPos + 204, topPos + 3, 72, 23))
                    return sendButton(3);
                // The page arrows react only under the same conditions that draw them, so clicking
                // past the first or last page does nothing here.
                if (menu.getPage() > 0 && inside(mouseX, mouseY, leftPos + 177, topPos, 11, 13))
                    return sendButton(0);
                if (menu.getPage() < menu.getPageCount() - 1 && inside(mouseX, mouseY, leftPos + 188, topPos, 12, 13))
                    return sendButton(1);
            } else {
                if (inside(mouseX, mouseY, leftPos + 5, topPos + 5, 60, 26))
                    return sendButton(2);
                for (int i = 0; i < HunterWeaponCatalog.Category.values().length; i++) {
                    if (inside(mouseX, mouseY, leftPos + 143 + i * 34, topPos + 3, 36, 34)) {
                        // A new category's list starts at page 0. Otherwise the old page would
                        // only be clamped, leaving the view on a later page.
                        weaponListPage = 0;
                        return sendButton(10 + i);
                    }
                }
                if (inside(mouseX, mouseY, leftPos + 347, topPos + 3, 36, 34))
                    return sendButton(4);
                if (inside(mouseX, mouseY, leftPos + 381, topPos + 3, 36, 34)) {
                    combinationListPage = 0;
                    return sendButton(5);
                }

                // The view-specific checks run only after the tab bar, so the tabs take priority
                // over any overlapping list area.
                if (menu.isPotionView()) {
                    List<HunterCombinationCatalog.CombinationRecipe> combos = menu.getVisibleCombinations();
                    int combinationPages = Math.max(1, (combos.size() + COMBINATIONS_PER_PAGE - 1) / COMBINATIONS_PER_PAGE);
                    // Combination paging changes only local state and plays a sound; nothing is
                    // sent to the server.
                    if (combinationPages > 1 && inside(mouseX, mouseY, leftPos + 382, topPos + 44, 12, 16)
                            && combinationListPage > 0) {
                        combinationListPage--;
                        playNavigationSound();
                        return true;
                    }
                    if (combinationPages > 1 && inside(mouseX, mouseY, leftPos + 407, topPos + 44, 12, 16)
                            && combinationListPage + 1 < combinationPages) {
                        combinationListPage++;
                        playNavigationSound();
                        return true;
                    }
                    // Row hits send 400 plus the absolute list index, not the row number. For
                    // example, row 2 on page 1 sends 400 + 13 + 2 = 415.
                    int firstVisibleCombination = combinationListPage * COMBINATIONS_PER_PAGE;
                    int visibleCombinationCount = Math.min(COMBINATIONS_PER_PAGE,
                            combos.size() - firstVisibleCombination);
                    for (int row = 0; row < visibleCombinationCount; row++) {
                        if (inside(mouseX, mouseY, leftPos + 290, topPos + 62 + row * COMBINATION_ROW_HEIGHT,
                                128, COMBINATION_ROW_HEIGHT))
                            return sendButton(400 + firstVisibleCombination + row);
                    }
                    HunterCombinationCatalog.CombinationRecipe combination = menu.getCurrentCombination();
                    // Id 200 is sent only while the button is drawn as enabled. Clicks on the
                    // disabled button fall through to the default handling.
                    if (combination != null && canCraft(combination.ingredients()) && inside(mouseX, mouseY, leftPos + 289, topPos + 209, 130, 22))
                        return sendButton(200);
                } else if (menu.isArmorView()) {
                    for (int i = 0; i < HunterArmorCatalog.ArmorSet.values().length; i++) {
                        int iconX = leftPos + 296 + (i % 3) * 40;
                        int iconY = topPos + 59 + (i / 3) * 31;
                        // Set icons send 30 plus the set's position in `ArmorSet.values()`.
                        if (inside(mouseX, mouseY, iconX, iconY, 26, 26))
                            return sendButton(30 + i);
                    }
                    List<HunterArmorCatalog.ArmorRecipe> pieces = menu.getVisibleArmorRecipes();
                    for (int i = 0; i < pieces.size(); i++) {
                        // Piece rows send 300 plus the list position. Rows start at y 137, 2
                        // pixels above where their text is drawn, matching the highlight.
                        if (inside(mouseX, mouseY, leftPos + 290, topPos + 137 + i * 16, 128, 16))
                            return sendButton(300 + i);
                    }
                    HunterArmorCatalog.ArmorRecipe armor = menu.getCurrentArmorRecipe();
                    if (armor != null && canCraft(armor.materials()) && inside(mouseX, mouseY, leftPos + 289, topPos + 209, 130, 22))
                        return sendButton(200);
                } else {
                    List<HunterWeaponCatalog.Recipe> recipes = menu.getVisibleRecipes();
                    int pageCount = Math.max(1, (recipes.size() + WEAPONS_PER_PAGE - 1) / WEAPONS_PER_PAGE);
                    if (pageCount > 1 && inside(mouseX, mouseY, leftPos + 382, topPos + 40, 12, 16) && weaponListPage > 0) {
                        weaponListPage--;
                        playNavigationSound();
                        return true;
                    }
                    if (pageCount > 1 && inside(mouseX, mouseY, leftPos + 407, topPos + 40, 12, 16) && weaponListPage + 1 < pageCount) {
                        weaponListPage++;
                        playNavigationSound();
                        return true;
                    }
                    // Weapon rows send 100 plus the absolute recipe index. For example, row 0 on
                    // page 1 sends 109.
                    int firstVisibleRecipe = weaponListPage * WEAPONS_PER_PAGE;
                    int visibleRecipeCount = Math.min(WEAPONS_PER_PAGE, recipes.size() - firstVisibleRecipe);
                    for (int row = 0; row < visibleRecipeCount; row++) {
                        if (inside(mouseX, mouseY, leftPos + 290, topPos + 59 + row * 16, 128, 16))
                            return sendButton(100 + firstVisibleRecipe + row);
                    }
                    HunterWeaponCatalog.Recipe recipe = menu.getCurrentRecipe();
                    if (recipe != null && canCraft(recipe.materials()) && inside(mouseX, mouseY, leftPos + 289, topPos + 209, 130, 22))
                        return sendButton(200);
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    private boolean sendButton(int id) {
        if (minecraft.player != null) {
            // Id 200 and the storage view's workshop button (id 3) play the confirm sound, and
            // every other id plays the key sound. No sound is played when there is no client
            // player.
            SoundEvent sound = id == 200 || id == 3
                    ? MinehuntercraftgnModSounds.SOUNDCONFIRMA.get()
                    : MinehuntercraftgnModSounds.SOUNDTECLA.get();
            minecraft.player.playSound(sound, 0.8F, 1.0F);
        }
        // Every id except 200 is applied to the client-side menu at once, while 200 is only sent
        // through `handleInventoryButtonClick`. Both paths identify the container by
        // `menu.containerId`.
        if (id != 200)
            menu.clickMenuButton(minecraft.player, id);
        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
        // The method always reports the click as consumed, so callers can return its result
        // directly.
        return true;
    }

    private void playNavigationSound() {
        if (minecraft.player != null)
            minecraft.player.playSound(MinehuntercraftgnModSounds.SOUNDTECLA.get(), 0.8F, 1.0F);
    }

    private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // The rectangle is half-open: the left and top edges count as inside, and the right and
        // bottom edges (x + width, y + height) do not.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // Key code 256 closes the container through the player and consumes the key. All other
        // keys get the default screen handling.
        if (key == 256) {
            this.minecraft.player.closeContainer();
            return true;
        }
        return super.keyPressed(key, scanCode, modifiers);
    }

    /**
     * Left empty so that no inherited title or inventory label text is drawn over the custom
     * layout.
     */
    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
    }
}
