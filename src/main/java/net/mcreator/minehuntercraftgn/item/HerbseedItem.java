/*
 * Herb seed item: stacks to ten, common rarity, and hands the first-stage block to
 * HerbPlantingItem's constructor, which does the planting.
 */
package net.mcreator.minehuntercraftgn.item;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlocks;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Plants the first herb stage (HERB_SEED_0) on farmland.
 */
public class HerbseedItem extends HerbPlantingItem {
	public HerbseedItem() {
		super(new Item.Properties().stacksTo(10).rarity(Rarity.COMMON), MinehuntercraftgnModBlocks.HERB_SEED_0);
	}
}
