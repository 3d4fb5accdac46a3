/*
 * Plain non-stacking item of common rarity that adds nothing to the base Item.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SlotvazioItem extends Item {
    public SlotvazioItem() {
        super(new Item.Properties()
                .stacksTo(1)
                .rarity(Rarity.COMMON));
    }
}
