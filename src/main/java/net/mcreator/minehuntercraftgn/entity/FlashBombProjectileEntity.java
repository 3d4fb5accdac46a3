/*
 * A gravity-free thrown flash bomb that keeps its velocity each tick and, on the server, triggers
 * ThrownItemEffects.detonateFlash at the hit point or at its own position after 100 ticks, then
 * removes itself.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.procedures.ThrownItemEffects;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A thrown flash bomb that flies straight and detonates on impact or after 100 ticks. */
public class FlashBombProjectileEntity extends Snowball {
    /**
     * Set before each detonation so a hit and the age check cannot both fire the flash.
     */
    private boolean detonated;

    public FlashBombProjectileEntity(EntityType<? extends FlashBombProjectileEntity> type, Level level) {
        super(type, level);
        setNoGravity(true);
    }

    @Override
    protected Item getDefaultItem() {
        return MinehuntercraftgnModItems.FLASH_BOMB.get();
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // Only the server detonates; on the client a hit just runs the superclass handling.
        if (!detonated && level() instanceof ServerLevel server) {
            detonated = true;
            ThrownItemEffects.detonateFlash(server, result.getLocation(), getOwner());
            discard();
        }
    }

    @Override
    public void tick() {
        // Keep the flight straight by restoring the pre-tick velocity after the
        // superclass tick.
        Vec3 straightVelocity = getDeltaMovement();
        setNoGravity(true);
        super.tick();
        // A hit during the superclass tick may already have discarded the projectile, so the
        // velocity reset and timer are skipped.
        if (isRemoved()) return;
        setNoGravity(true);
        setDeltaMovement(straightVelocity);
        if (tickCount >= 100 && !detonated && level() instanceof ServerLevel server) {
            detonated = true;
            ThrownItemEffects.detonateFlash(server, position(), getOwner());
            discard();
        }
    }
}
