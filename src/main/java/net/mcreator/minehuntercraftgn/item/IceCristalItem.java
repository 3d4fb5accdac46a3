/*
 * Declares a plain uncommon item that stacks to twenty and has no extra behaviour.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class IceCristalItem extends Item {
	public IceCristalItem() {
		super(new Item.Properties().stacksTo(20).rarity(Rarity.UNCOMMON));
	}
}
