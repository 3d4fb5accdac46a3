/*
 * Item stacking to 5 whose only override makes using it show the drinking animation.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;

public class TemperatureDrinkItem extends Item {
    public TemperatureDrinkItem() {
        super(new Item.Properties().stacksTo(5).rarity(Rarity.COMMON));
    }

    /**
     * Sets the pose shown while the item is held in use.
     */
    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }
}
