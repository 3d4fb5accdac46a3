/*
 * Plain material item stacking to 99 at rare rarity, with no extra behaviour.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DragonniteoreItem extends Item {
	public DragonniteoreItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.RARE));
	}
}
