package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plants the first adamant seed stage (ADAMANT_SEED_0) on farmland.
 */
public class AdamantSeedRipeItem extends HerbPlantingItem {
	public AdamantSeedRipeItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.UNCOMMON), MinehuntercraftgnModBlocks.ADAMANT_SEED_0);
	}
}
