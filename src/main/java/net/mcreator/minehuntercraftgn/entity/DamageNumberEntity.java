/*
 * Shows a floating damage value: configure stores the amount in synced data so clients can read it
 * through getDamageValue. Each tick the entity rises 0.025 blocks until the server discards it,
 * and it keeps no saved state.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class DamageNumberEntity extends Entity {

    private static final EntityDataAccessor<Float> DAMAGE =
            SynchedEntityData.defineId(DamageNumberEntity.class, EntityDataSerializers.FLOAT);

    /**
     * At 0.025 blocks per tick, 32 ticks lift it 0.8 blocks before removal.
     */
    public static final int LIFETIME = 32;

    public DamageNumberEntity(EntityType<? extends DamageNumberEntity> type, Level level) {
        super(type, level);
        this.noPhysics = true;
        this.setNoGravity(true);
    }

    public void configure(float damage) {
        this.entityData.set(DAMAGE, damage);
    }

    public float getDamageValue() {
        return this.entityData.get(DAMAGE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DAMAGE, 0f);
    }

    @Override
    public void tick() {
        super.tick();

        this.setPos(this.getX(), this.getY() + 0.025, this.getZ());

        // Removal happens only on the server; clients drop the entity when that removal is sent to
        // them.
        if (!this.level().isClientSide && this.tickCount >= LIFETIME) {
            this.discard();
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {}

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {}

    /**
     * Not pickable or pushable, and push does nothing, so players and other entities cannot select
     * or move it.
     */
    @Override
    public boolean isPickable() { return false; }

    @Override
    public boolean isPushable() { return false; }

    @Override
    public void push(net.minecraft.world.entity.Entity entity) {}
}
