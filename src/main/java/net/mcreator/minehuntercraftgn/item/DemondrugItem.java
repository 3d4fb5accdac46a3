/*
 * Item stacking to five at common rarity that plays the drinking animation when used.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;

public class DemondrugItem extends Item {
	public DemondrugItem() {
		super(new Item.Properties().stacksTo(5).rarity(Rarity.COMMON));
	}

	/**
	 * Only the use animation changes here; the class itself applies no effect on use.
	 */
	@Override
	public UseAnim getUseAnimation(ItemStack itemstack) {
		return UseAnim.DRINK;
	}

}
