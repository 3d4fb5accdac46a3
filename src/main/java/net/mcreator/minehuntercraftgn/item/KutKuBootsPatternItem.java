/*
 * A plain item with no behaviour of its own that does not stack, at common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class KutKuBootsPatternItem extends Item {
	public KutKuBootsPatternItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
	}

}
