package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tiers;

/**
 * Machalite pickaxe, of the iron tier. DurabilityProcedure refunds its wear under the explorer
 * skill.
 */
public class MalachitepickaxeItem extends PickaxeItem {
	public MalachitepickaxeItem() {
		super(Tiers.IRON, new Item.Properties().attributes(PickaxeItem.createAttributes(Tiers.IRON, 1.0F, -2.8F)));
	}
}
