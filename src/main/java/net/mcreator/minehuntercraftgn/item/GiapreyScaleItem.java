/*
 * An uncommon item with no behavior of its own, stacking to 99.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class GiapreyScaleItem extends Item {
	public GiapreyScaleItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.UNCOMMON));
	}
}
