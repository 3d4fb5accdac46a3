/*
 * A plain crafting material item that stacks to 99 and has common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BullfangoPeltItem extends Item {
    public BullfangoPeltItem() {
        super(new Item.Properties()
                .stacksTo(99)
                .rarity(Rarity.COMMON)
        );
    }
}
