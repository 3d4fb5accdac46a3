/*
 * A drinkable item that stacks to ten with common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PotionItem extends DrinkConsumableItem {

    public PotionItem() {
        super(new Item.Properties().stacksTo(10).rarity(Rarity.COMMON));
    }
}
