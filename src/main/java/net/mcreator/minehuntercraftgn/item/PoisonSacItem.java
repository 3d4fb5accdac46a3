/*
 * A plain item with no behaviour of its own, stacking to 99 at rare rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PoisonSacItem extends Item {
	public PoisonSacItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.RARE));
	}
}
