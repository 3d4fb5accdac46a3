/*
 * Places a non-colliding shell on a player for as long as that player has the GIADROME_FROZEN
 * effect. configure must be called first to record the owner in two forms: the UUID in persistent
 * data, which is saved with the entity, and the runtime entity id in synced data, which clients
 * can read. On each tick the server finds the owner by UUID and clients find it by the synced id.
 * Both sides then copy the owner's position and yaw. Only the server discards the shell, and it
 * does so when the owner is gone, dead or no longer has the effect.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.UUID;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FrozenIceShellEntity extends Entity {
    /**
     * Runtime entity id of the owning player, -1 until configured; not written to disk, so after a
     * load the server re-fills it on the next tick.
     */
    private static final EntityDataAccessor<Integer> OWNER_ID = SynchedEntityData.defineId(FrozenIceShellEntity.class, EntityDataSerializers.INT);

    public FrozenIceShellEntity(EntityType<? extends FrozenIceShellEntity> type, Level level) {
        super(type, level);
        this.noPhysics = true;
        this.setNoGravity(true);
    }

    public void configure(Player player) {
        this.getPersistentData().putUUID("FrozenOwner", player.getUUID());
        this.entityData.set(OWNER_ID, player.getId());
        this.follow(player);
    }

    public boolean belongsTo(UUID ownerUUID) {
        // False when no owner was ever recorded, so an unconfigured shell belongs to nobody.
        return this.getPersistentData().hasUUID("FrozenOwner") && this.getPersistentData().getUUID("FrozenOwner").equals(ownerUUID);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(OWNER_ID, -1);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // Copies the saved UUID back into persistent data, which is where findOwner and belongsTo
        // look.
        if (tag.hasUUID("FrozenOwner"))
            this.getPersistentData().putUUID("FrozenOwner", tag.getUUID("FrozenOwner"));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (this.getPersistentData().hasUUID("FrozenOwner"))
            tag.putUUID("FrozenOwner", this.getPersistentData().getUUID("FrozenOwner"));
    }

    @Override
    public void tick() {
        super.tick();
        Player owner = this.findOwner();
        if (owner == null || !owner.isAlive() || !owner.hasEffect(MinehuntercraftgnModMobEffects.GIADROME_FROZEN)) {
            // Clients only stop following, because removal is left to the server, which syncs it.
            if (!this.level().isClientSide)
                this.discard();
            return;
        }
        // The owner's runtime id can differ from the stored one, for example after a load, so the
        // server pushes the current id so clients can find the player.
        if (!this.level().isClientSide && this.entityData.get(OWNER_ID) != owner.getId()) {
            this.entityData.set(OWNER_ID, owner.getId());
        }
        this.follow(owner);
    }

    private Player findOwner() {
        if (this.level().isClientSide) {
            // A negative id means no owner is known yet, and the lookup is skipped.
            Entity owner = this.entityData.get(OWNER_ID) >= 0 ? this.level().getEntity(this.entityData.get(OWNER_ID)) : null;
            return owner instanceof Player player ? player : null;
        }
        if (!(this.level() instanceof ServerLevel server) || !this.getPersistentData().hasUUID("FrozenOwner"))
            return null;
        Entity owner = server.getEntity(this.getPersistentData().getUUID("FrozenOwner"));
        return owner instanceof Player player ? player : null;
    }

    private void follow(Player player) {
        this.setPos(player.getX(), player.getY(), player.getZ());
        this.setYRot(player.getYRot());
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    /**
     * Empty, so colliding entities cannot shove the shell off the player.
     */
    @Override
    public void push(Entity entity) {
    }
}
