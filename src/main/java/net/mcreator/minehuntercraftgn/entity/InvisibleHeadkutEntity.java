/*
 * Variant of HeadkutEntity that is invisible to every player, keeping all of the parent's
 * following, damage forwarding and removal behaviour.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class InvisibleHeadkutEntity extends HeadkutEntity {
    public InvisibleHeadkutEntity(EntityType<HeadkutEntity> type, Level level) {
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
