/*
 * Plain item with no behavior of its own, stacking to 99 at epic rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class KutkuearItem extends Item {
	public KutkuearItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.EPIC));
	}
}
