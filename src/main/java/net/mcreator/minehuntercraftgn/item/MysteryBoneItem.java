/*
 * Plain item with no custom behavior, stacking to 99 with common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MysteryBoneItem extends Item {
	public MysteryBoneItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.COMMON));
	}
}
