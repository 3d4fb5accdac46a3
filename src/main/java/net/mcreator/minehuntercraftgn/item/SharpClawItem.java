/*
 * Plain item with no behaviour of its own, stacking to 99, uncommon rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SharpClawItem extends Item {
    public SharpClawItem() {
        super(new Properties().stacksTo(99).rarity(Rarity.UNCOMMON));
    }
}
