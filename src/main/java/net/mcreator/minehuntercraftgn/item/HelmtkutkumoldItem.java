/*
 * Declares a plain non-stacking item of uncommon rarity with no behaviour of its own.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HelmtkutkumoldItem extends Item {
	public HelmtkutkumoldItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));
	}
}
