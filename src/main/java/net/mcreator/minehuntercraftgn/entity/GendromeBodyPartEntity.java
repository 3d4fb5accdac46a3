/*
 * Acts as an invisible, stationary, AI-less hitbox mob for one named part of a GendromeEntity
 * boss. It cannot be killed. configure links it to a boss by UUID, which the server uses, and by
 * runtime id, which clients use, and sets the part name. That name chooses its size from
 * GendromeHitboxSpec. On each tick it places itself at the part's animated offset from
 * GendromeHitboxPose, rotated by the boss's body yaw, and rebuilds its bounding box. Damage from
 * players goes to the boss's receiveMultipartHit together with the part name. The server discards
 * the entity when the boss is missing or dead, or when VelocidromeHitboxSpec.isActivePart rejects
 * the part name.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

public class GendromeBodyPartEntity extends Monster {
    /**
     * Part name synced to clients because it decides both hitbox size and placement; starts as
     * "body" until configured or loaded.
     */
    private static final EntityDataAccessor<String> PART = SynchedEntityData.defineId(GendromeBodyPartEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<Integer> OWNER_ID = SynchedEntityData.defineId(GendromeBodyPartEntity.class, EntityDataSerializers.INT);

    public GendromeBodyPartEntity(EntityType<GendromeBodyPartEntity> type, Level level) {
        super(type, level);
        this.xpReward = 0;
        this.setNoAi(true);
        // Together with removeWhenFarAway returning false, this keeps the hitbox from despawning
        // while the boss is still alive.
        this.setPersistenceRequired();
        this.noPhysics = true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(PART, "body");
        builder.define(OWNER_ID, -1);
    }

    @Override
    protected void registerGoals() {
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean isPickable() {
        // Pickable lets player attacks aimed at it land on this entity, which is what routes hits
        // to the boss.
        return true;
    }

    @Override
    public boolean isNoGravity() {
        return true;
    }

    @Override
    public boolean isInvisible() {
        return true;
    }

    @Override
    public boolean isInvisibleTo(Player player) {
        return true;
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public void push(Entity entityIn) {
    }

    public void configure(GendromeEntity boss, String part) {
        this.getPersistentData().putUUID("BossUUID", boss.getUUID());
        this.entityData.set(OWNER_ID, boss.getId());
        this.entityData.set(PART, part);
        // Dimensions depend on the new part name, so they are recomputed before the first follow.
        this.refreshDimensions();
        this.followBoss(boss);
    }

    public String getPart() {
        return this.entityData.get(PART);
    }

    public boolean belongsTo(UUID bossUUID, String part) {
        // A match needs the same part name and the same boss UUID; an entity that was never
        // configured has no UUID and never matches.
        return this.getPart().equals(part) && this.getPersistentData().hasUUID("BossUUID") && this.getPersistentData().getUUID("BossUUID").equals(bossUUID);
    }

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        return GendromeHitboxSpec.forPart(this.getPart()).dimensions();
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
        super.onSyncedDataUpdated(accessor);
        // Clients learn the part only through this sync, so without this refresh they would keep
        // the default "body" size.
        if (accessor == PART)
            this.refreshDimensions();
    }

    @Override
    public void tick() {
        super.tick();
        // Checked on both sides, but only the server discards; the client simply skips the update.
        if (!VelocidromeHitboxSpec.isActivePart(this.getPart())) {
            if (!this.level().isClientSide)
                this.discard();
            return;
        }
        // Health is topped up every tick, so damage that skips hurt cannot wear the entity down
        // over time.
        if (this.getHealth() < this.getMaxHealth())
            this.setHealth(this.getMaxHealth());
        GendromeEntity boss = this.getBoss();
        if (!this.level().isClientSide && boss != null && this.entityData.get(OWNER_ID) != boss.getId())
            this.entityData.set(OWNER_ID, boss.getId());
        // Clients also follow the boss so the hitbox stays in step locally, but they never discard
        // it.
        if (this.level().isClientSide) {
            if (boss != null && boss.isAlive())
                this.followBoss(boss);
            return;
        }
        if (boss == null || !boss.isAlive()) {
            this.discard();
            return;
        }
        this.followBoss(boss);
    }

    private void followBoss(GendromeEntity boss) {
        // Entry point for placement on both sides; runs on every tick and from configure.
        GendromeHitboxSpec spec = GendromeHitboxSpec.forPart(this.getPart());
        Vec3 local = GendromeHitboxPose.localPosition(boss, this.getPart(), spec);
        float yaw = boss.yBodyRot;
        double yawRad = Math.toRadians(yaw);
        double cos = Math.cos(yawRad);
        double sin = Math.sin(yawRad);
        // Rotates the local offset by the boss's yaw; with yaw 90 (cos 0, sin 1), local (1, y, 2)
        // becomes world offset (-2, y, 1).
        double worldX = local.x * cos - local.z * sin;
        double worldZ = local.x * sin + local.z * cos;
        this.setPos(boss.getX() + worldX, boss.getY() + local.y, boss.getZ() + worldZ);
        // The box must stay axis-aligned, so it spans the rotated footprint: width 2 and depth 4
        // at yaw 90 give 4 by 2, and at yaw 45 both become about 4.24.
        double width = Math.abs(cos) * spec.width() + Math.abs(sin) * spec.depth();
        double depth = Math.abs(sin) * spec.width() + Math.abs(cos) * spec.depth();
        // The box starts at the entity's feet and rises by the spec height, centred on its x and
        // z.
        this.setBoundingBox(new AABB(this.getX() - width * 0.5, this.getY(), this.getZ() - depth * 0.5, this.getX() + width * 0.5, this.getY() + spec.height(), this.getZ() + depth * 0.5));
        this.setYRot(yaw);
        this.setYBodyRot(yaw);
        this.setYHeadRot(yaw);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Only positive damage caused by a player and handled on the server counts; any other
        // damage is refused.
        if (amount <= 0 || this.level().isClientSide || !(source.getEntity() instanceof Player))
            return false;
        GendromeEntity boss = this.getBoss();
        if (boss == null || !boss.isAlive()) {
            this.discard();
            return false;
        }
        // The boss decides whether the hit counts, and its answer is passed back as this entity's
        // hurt result.
        return boss.receiveMultipartHit(source, amount, this.getPart(), false);
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Reports immunity to every source; player hits still arrive because hurt is overridden
        // and does not check this.
        return true;
    }

    @Override
    public void die(DamageSource source) {
        // Death is cancelled by restoring full health, so the hitbox lasts as long as its boss.
        this.setHealth(this.getMaxHealth());
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // The part name is saved so a reloaded hitbox keeps its size and offset; the boss link
        // stays in persistent data.
        tag.putString("GendromePart", this.getPart());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("GendromePart")) {
            this.entityData.set(PART, tag.getString("GendromePart"));
            this.refreshDimensions();
        }
    }

    private GendromeEntity getBoss() {
        Entity boss;
        if (this.level().isClientSide) {
            int id = this.entityData.get(OWNER_ID);
            // Clients resolve the boss by its synced runtime id; -1 means no boss is linked yet.
            boss = id >= 0 ? this.level().getEntity(id) : null;
        } else {
            if (!(this.level() instanceof ServerLevel server) || !this.getPersistentData().hasUUID("BossUUID"))
                return null;
            boss = server.getEntity(this.getPersistentData().getUUID("BossUUID"));
        }
        return boss instanceof GendromeEntity gendrome ? gendrome : null;
    }

    @Override
    public SoundEvent getHurtSound(DamageSource damagesource) {
        // Returning null for the hurt and death sounds keeps the hitbox silent.
        return null;
    }

    @Override
    public SoundEvent getDeathSound() {
        return null;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // High maximum health and zero speed suit a hitbox that is healed every tick and moved
        // only by setPos.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 2048)
                .add(Attributes.MOVEMENT_SPEED, 0.0);
    }

    /**
     * Left empty, so this entity gets no spawn placement rule.
     */
    public static void init(RegisterSpawnPlacementsEvent event) {
    }
}
