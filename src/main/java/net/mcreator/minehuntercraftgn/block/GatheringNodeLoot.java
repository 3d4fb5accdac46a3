/*
 * Turns a node type and blue flag into one reward item. It draws a uniform integer from 0 to 99
 * and walks cumulative thresholds. Each type has a normal table and a blue table. An item's chance
 * in 100 is its threshold minus the previous one, and the last return covers the rest of the
 * range.
 */
package net.mcreator.minehuntercraftgn.block;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

final class GatheringNodeLoot {
    private GatheringNodeLoot() {}

    /**
     * The switch expression has a case for every NodeType constant, so a new constant without a
     * case will not compile. Each call makes exactly one nextInt(100) draw.
     */
    static ItemStack randomReward(GatheringNodeBlock.NodeType type, boolean blue, RandomSource random) {
        Item item = switch (type) {
            case MUSHROOMS -> mushroom(blue, random.nextInt(100));
            case PLANTS -> plant(blue, random.nextInt(100));
            case BERRIES -> berry(blue, random.nextInt(100));
        };
        return new ItemStack(item);
    }

    private static Item mushroom(boolean blue, int roll) {
        if (blue) {
            // Blue mushrooms: roll 27 gives BLUEMUSHROOM (28 in 100), while roll 28 falls to
            // MOPESHROOM (28..49, 22 in 100). The last return covers 96..99, 4 in 100.
            if (roll < 28) return MinehuntercraftgnModItems.BLUEMUSHROOM.get();
            if (roll < 50) return MinehuntercraftgnModItems.MOPESHROOM.get();
            if (roll < 63) return MinehuntercraftgnModItems.NITROSHROOM.get();
            if (roll < 75) return MinehuntercraftgnModItems.PARASHROOM.get();
            if (roll < 85) return MinehuntercraftgnModItems.TOADSTOOL.get();
            if (roll < 96) return MinehuntercraftgnModItems.UNIQUE_MUSHROOM.get();
            return MinehuntercraftgnModItems.DRAGON_TOADSTOOL.get();
        }

        // Normal mushrooms change the order: NITROSHROOM covers 30..50 (21 in 100) and
        // DRAGON_TOADSTOOL only 98..99 (2 in 100).
        if (roll < 30) return MinehuntercraftgnModItems.BLUEMUSHROOM.get();
        if (roll < 51) return MinehuntercraftgnModItems.NITROSHROOM.get();
        if (roll < 69) return MinehuntercraftgnModItems.TOADSTOOL.get();
        if (roll < 84) return MinehuntercraftgnModItems.PARASHROOM.get();
        if (roll < 93) return MinehuntercraftgnModItems.MOPESHROOM.get();
        if (roll < 98) return MinehuntercraftgnModItems.UNIQUE_MUSHROOM.get();
        return MinehuntercraftgnModItems.DRAGON_TOADSTOOL.get();
    }

    private static Item plant(boolean blue, int roll) {
        if (blue) {
            // Blue plants: SNOW_HERB covers 0..21 (22 in 100), DRAGONVINE covers 93..97 (5 in
            // 100), and TOUGH_DRAGONVINE covers 98..99.
            if (roll < 22) return MinehuntercraftgnModItems.SNOW_HERB.get();
            if (roll < 37) return MinehuntercraftgnModItems.FIRE_HERB.get();
            if (roll < 49) return MinehuntercraftgnModItems.GLOAMGRASS_ROOT.get();
            if (roll < 60) return MinehuntercraftgnModItems.HERB.get();
            if (roll < 70) return MinehuntercraftgnModItems.IVY.get();
            if (roll < 79) return MinehuntercraftgnModItems.ANTIDOTE_HERB.get();
            if (roll < 87) return MinehuntercraftgnModItems.SAP_PLANT.get();
            if (roll < 93) return MinehuntercraftgnModItems.FELVINE.get();
            if (roll < 98) return MinehuntercraftgnModItems.DRAGONVINE.get();
            return MinehuntercraftgnModItems.TOUGH_DRAGONVINE.get();
        }

        // Normal plants: DRAGONVINE needs exactly roll 98 and TOUGH_DRAGONVINE exactly 99, so each
        // has a chance of 1 in 100.
        if (roll < 23) return MinehuntercraftgnModItems.HERB.get();
        if (roll < 41) return MinehuntercraftgnModItems.IVY.get();
        if (roll < 56) return MinehuntercraftgnModItems.ANTIDOTE_HERB.get();
        if (roll < 69) return MinehuntercraftgnModItems.SAP_PLANT.get();
        if (roll < 79) return MinehuntercraftgnModItems.FIRE_HERB.get();
        if (roll < 87) return MinehuntercraftgnModItems.GLOAMGRASS_ROOT.get();
        if (roll < 94) return MinehuntercraftgnModItems.FELVINE.get();
        if (roll < 98) return MinehuntercraftgnModItems.SNOW_HERB.get();
        if (roll < 99) return MinehuntercraftgnModItems.DRAGONVINE.get();
        return MinehuntercraftgnModItems.TOUGH_DRAGONVINE.get();
    }

    private static Item berry(boolean blue, int roll) {
        if (blue) {
            // Blue berries: NULBERRY covers 0..47 (48 in 100) and PAINTBERRY covers 90..99 (10 in
            // 100).
            if (roll < 48) return MinehuntercraftgnModItems.NULBERRY.get();
            if (roll < 72) return MinehuntercraftgnModItems.LATCHBERRY.get();
            if (roll < 90) return MinehuntercraftgnModItems.NEEDLEBERRY.get();
            return MinehuntercraftgnModItems.PAINTBERRY.get();
        }

        // Normal berries: PAINTBERRY covers 35..59 (25 in 100) and LATCHBERRY takes the rest,
        // 82..99 (18 in 100).
        if (roll < 35) return MinehuntercraftgnModItems.NULBERRY.get();
        if (roll < 60) return MinehuntercraftgnModItems.PAINTBERRY.get();
        if (roll < 82) return MinehuntercraftgnModItems.NEEDLEBERRY.get();
        return MinehuntercraftgnModItems.LATCHBERRY.get();
    }
}
