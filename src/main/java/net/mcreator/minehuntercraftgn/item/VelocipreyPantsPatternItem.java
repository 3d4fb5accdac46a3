/*
 * Defines a plain item that cannot stack, one per slot, at common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class VelocipreyPantsPatternItem extends Item {
	public VelocipreyPantsPatternItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
	}
}
