/*
 * Plain item with no behaviour of its own; one per stack, common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SledgehammerMoldItem extends Item {
    public SledgehammerMoldItem() {
        super(new Item.Properties()
                .stacksTo(1)
                .rarity(Rarity.COMMON));
    }
}
