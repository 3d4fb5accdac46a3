/*
 * Defines a plain uncommon item stacking to 99; VelocidromeBiteItem accepts it as its repair
 * material.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class VelocidromeClawItem extends Item {
	public VelocidromeClawItem() {
		super(new Item.Properties().stacksTo(99).rarity(Rarity.UNCOMMON));
	}
}
