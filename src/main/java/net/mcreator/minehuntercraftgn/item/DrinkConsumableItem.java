/*
 * Base for consumable items that use no use animation and a 30-tick use time, which is 1.5 seconds
 * at 20 ticks per second; subclasses pass in their properties.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

public abstract class DrinkConsumableItem extends Item {
	protected DrinkConsumableItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public UseAnim getUseAnimation(ItemStack stack) {
		return UseAnim.NONE;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return 30;
	}
}
