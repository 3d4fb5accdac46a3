/*
 * Plain item stacking to ten at rare rarity, with no extra behaviour.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DragonToadstoolItem extends Item {
	public DragonToadstoolItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.RARE));
	}
}
