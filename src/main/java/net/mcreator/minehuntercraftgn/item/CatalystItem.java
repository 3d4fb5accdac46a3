/*
 * A plain item of uncommon rarity with a small stack limit of 5.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CatalystItem extends Item {
    public CatalystItem() {
        super(new Item.Properties()
                .stacksTo(5)
                .rarity(Rarity.UNCOMMON));
    }
}
