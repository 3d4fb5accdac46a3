/*
 * Plain item of common rarity, one per stack, with no overridden behaviour at all.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class Swordvelociprey1Item extends Item {
    public Swordvelociprey1Item() {
        super(new Item.Properties()
                .stacksTo(1)
                .rarity(Rarity.COMMON));
    }
}
