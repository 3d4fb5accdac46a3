/*
 * Plain item with no behaviour of its own, stacking to 10, common rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ToadstoolItem extends Item {
    public ToadstoolItem() {
        super(new Properties().stacksTo(10).rarity(Rarity.COMMON));
    }
}
