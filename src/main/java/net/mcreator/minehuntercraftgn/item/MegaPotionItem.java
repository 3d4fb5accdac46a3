/*
 * Item stacking to 10 at common rarity; its only override reports the drinking animation as the
 * use animation for every stack.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;

public class MegaPotionItem extends Item {
	public MegaPotionItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.COMMON));
	}
	
	@Override public UseAnim getUseAnimation(ItemStack itemstack) {
		return UseAnim.DRINK;
	}
}
