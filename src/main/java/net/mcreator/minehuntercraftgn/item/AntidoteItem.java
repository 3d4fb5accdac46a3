/*
 * Declares a common item with a stack limit of 10 that uses the drink animation while in use; it
 * defines no use effect of its own.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;

public class AntidoteItem extends Item {
	public AntidoteItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.COMMON));
	}

	@Override
	public UseAnim getUseAnimation(ItemStack itemstack) {
		return UseAnim.DRINK;
	}
}
