/*
 * Variant of YianKutkuBodyPartEntity that reports itself invisible, and invisible to every player,
 * while keeping all of the parent's behaviour.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class InvisibleYianKutkuBodyPartEntity extends YianKutkuBodyPartEntity {
    public InvisibleYianKutkuBodyPartEntity(EntityType<YianKutkuBodyPartEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isInvisible() {
        return true;
    }

    @Override
    public boolean isInvisibleTo(Player player) {
        return true;
    }
}
