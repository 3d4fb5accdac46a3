/*
 * Keeps a motionless, gravity-free item-shaped marker in the world for as long as its owner's
 * flash-stun effect lasts. It never hits anything. On the server it removes itself once the owner
 * is missing, dead or removed, or once the owner's "MonsterHunterFlashStunTicks" counter in
 * persistent data is no longer positive.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class FlashStunStarVisualEntity extends Snowball {
    public FlashStunStarVisualEntity(EntityType<? extends FlashStunStarVisualEntity> type, Level level) {
        super(type, level);
        this.setNoGravity(true);
    }

    @Override
    protected Item getDefaultItem() {
        return MinehuntercraftgnModItems.FLASH_STUN_STAR.get();
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        // Returning false means the projectile collision check never picks an entity, so the
        // marker passes through mobs and players.
        return false;
    }

    /**
     * Left empty so that hitting a block or entity does not run the snowball's usual hit handling,
     * which would end the marker.
     */
    @Override
    protected void onHit(HitResult result) {
    }

    @Override
    public void tick() {
        this.setNoGravity(true);
        // Velocity is zeroed before the snowball tick so its movement step does not shift the
        // marker, and again at the end to clear anything set during the tick.
        this.setDeltaMovement(Vec3.ZERO);
        super.tick();

        if (!this.level().isClientSide) {
            Entity owner = this.getOwner();

            // A missing counter key reads as 0, so an owner that never had the stun also discards
            // the marker; clients never discard it themselves.
            if (!(owner instanceof LivingEntity livingOwner) || !livingOwner.isAlive() || livingOwner.isRemoved() || livingOwner.getPersistentData().getInt("MonsterHunterFlashStunTicks") <= 0) {
                this.discard();
                return;
            }
        }

        this.setDeltaMovement(Vec3.ZERO);
    }
}
