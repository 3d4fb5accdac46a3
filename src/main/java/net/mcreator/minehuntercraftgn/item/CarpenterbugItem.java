/*
 * A plain item of rare rarity that stacks to 99, with no behaviour of its own.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CarpenterbugItem extends Item {
    public CarpenterbugItem() {
        super(new Item.Properties()
                .stacksTo(99)
                .rarity(Rarity.RARE));
    }
}
