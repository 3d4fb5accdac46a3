/*
 * Plain item with no behaviour of its own that does not stack, common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ShieldAzureItem extends Item {
    public ShieldAzureItem() {
        super(new Item.Properties()
                .stacksTo(1)
                .rarity(Rarity.COMMON));
    }
}
