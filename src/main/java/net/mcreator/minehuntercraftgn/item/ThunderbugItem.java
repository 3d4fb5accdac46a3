/*
 * Plain item with no behaviour of its own, stacking to 99, rare rarity.
 */
package net.mcreator.minehuntercraftgn.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ThunderbugItem extends Item {
    public ThunderbugItem() {
        super(new Properties().stacksTo(99).rarity(Rarity.RARE));
    }
}
