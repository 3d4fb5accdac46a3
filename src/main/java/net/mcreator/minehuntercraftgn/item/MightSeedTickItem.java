package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plants the first might seed stage (MIGHT_SEED_0) on farmland.
 */
public class MightSeedTickItem extends HerbPlantingItem {
	public MightSeedTickItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.UNCOMMON), MinehuntercraftgnModBlocks.MIGHT_SEED_0);
	}
}
