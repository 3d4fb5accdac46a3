package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;

/**
 * The carving knife. Carving a corpse or a fallen Yukumo tree wears it one point per cut.
 */
public class KnifeItem extends Item {
	public KnifeItem() {
		super(new Item.Properties().durability(250));
	}
}
