/*
 * An invisible, AI-less, physics-free monster that acts as one hitbox piece of a GiadromeEntity.
 * configure links it to the boss in two ways: a UUID in persistent data for server lookups and a
 * synced entity id for client lookups. The synced part name picks its size and local offset from
 * VelocidromeHitboxSpec and GiadromeHitboxPose. Every tick it moves onto the boss's rotated pose,
 * and on the server it discards itself when its part is inactive or no live boss can be found.
 * Player hits are forwarded to the boss through receiveMultipartHit, while its own health is held
 * at maximum.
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

public class GiadromeBodyPartEntity extends Monster {

    /**
     * Synced so that clients compute the same dimensions and pose offset as the server; until
     * configure or a load sets it, the part name is "body".
     */
    private static final EntityDataAccessor<String> PART =
            SynchedEntityData.defineId(GiadromeBodyPartEntity.class, EntityDataSerializers.STRING);
    /**
     * Clients can only find the boss through this numeric id; getBoss treats any negative value,
     * including the default -1, as no boss.
     */
    private static final EntityDataAccessor<Integer> OWNER_ID =
            SynchedEntityData.defineId(GiadromeBodyPartEntity.class, EntityDataSerializers.INT);

    public GiadromeBodyPartEntity(EntityType<GiadromeBodyPartEntity> type, Level level) {
        super(type, level);
        this.xpReward = 0;
        // The boss drives all placement, so AI, despawning and collision physics are switched off
        // here rather than left to the base monster.
        this.setNoAi(true);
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
        // The parent boss controls movement; the linked hitbox has no behavior of its own.
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean isPickable() {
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

    /**
     * An empty push pairs with isPushable returning false, so entities touching the hitbox never
     * displace it from the spot followBoss sets.
     */
    public void push(Entity entity) {
    }

    /**
     * The UUID must be stored before the part's first server tick, otherwise getBoss returns null
     * and tick discards the part; dimensions are refreshed because they depend on the part name,
     * and followBoss places it at once instead of a tick later.
     */
    public void configure(GiadromeEntity owner, String part) {
        this.getPersistentData().putUUID("BossUUID", owner.getUUID());
        this.entityData.set(OWNER_ID, owner.getId());
        this.entityData.set(PART, part);
        this.refreshDimensions();
        this.followBoss(owner);
    }

    public String getPart() {
        return this.entityData.get(PART);
    }

    /**
     * Returns false for a part that was never configured, since no BossUUID is stored.
     */
    public boolean belongsTo(UUID bossUuid, String part) {
        return this.getPart().equals(part)
            && this.getPersistentData().hasUUID("BossUUID")
            && this.getPersistentData().getUUID("BossUUID").equals(bossUuid);
    }

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        // Reads the synced part name, so any change to PART needs refreshDimensions, which
        // configure, readAdditionalSaveData and onSyncedDataUpdated each call.
        return VelocidromeHitboxSpec.forPart(this.getPart()).dimensions();
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
        super.onSyncedDataUpdated(accessor);
        // On clients the part name arrives after construction, and without this refresh the client
        // box would keep the "body" size.
        if (accessor == PART) {
            this.refreshDimensions();
        }
    }

    @Override
    public void tick() {
        super.tick();

        // Only the server removes inactive parts; a client just stops updating and waits for the
        // removal to arrive from the server.
        if (!VelocidromeHitboxSpec.isActivePart(this.getPart())) {
            if (!this.level().isClientSide())
                this.discard();
            return;
        }

        // Restores any lost health on every tick, so the hitbox itself never wears down.
        if (this.getHealth() < this.getMaxHealth())
            this.setHealth(this.getMaxHealth());

        GiadromeEntity boss = this.getBoss();
        // Runtime entity ids are not saved, so after a reload the UUID finds the boss again and
        // the synced id is corrected here for clients.
        if (!this.level().isClientSide() && boss != null && this.entityData.get(OWNER_ID) != boss.getId()) {
            this.entityData.set(OWNER_ID, boss.getId());
        }

        // Clients only follow the boss, never discard; the server alone decides when the part goes
        // away.
        if (this.level().isClientSide()) {
            if (boss != null && boss.isAlive()) {
                this.followBoss(boss);
            }
            return;
        }

        if (boss == null || !boss.isAlive()) {
            this.discard();
            return;
        }

        this.followBoss(boss);
    }

    /**
     * Rotates the local offset by the boss body yaw: at yaw 90, cos 0 and sin 1, a local (right 1,
     * forward 2) gives world offset x = -2, z = 1. The axis-aligned box spans |cos|·width +
     * |sin|·depth one way and the reverse the other, so at 90° width and depth swap, and at 45°
     * both spans become about 0.71·(width + depth) to enclose the turned footprint.
     */
    private void followBoss(GiadromeEntity boss) {
        VelocidromeHitboxSpec spec = VelocidromeHitboxSpec.forPart(this.getPart());
        Vec3 localPosition = GiadromeHitboxPose.localPosition(boss, this.getPart(), spec);
        float yaw = boss.yBodyRot;
        double radians = Math.toRadians(yaw);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double worldX = localPosition.x * cos - localPosition.z * sin;
        double worldZ = localPosition.x * sin + localPosition.z * cos;

        // setPos rebuilds the box from the default dimensions, so the custom box must be set after
        // it or it would be overwritten.
        this.setPos(boss.getX() + worldX, boss.getY() + localPosition.y, boss.getZ() + worldZ);
        double horizontalRange = Math.abs(cos) * spec.width() + Math.abs(sin) * spec.depth();
        double forwardRange = Math.abs(sin) * spec.width() + Math.abs(cos) * spec.depth();
        this.setBoundingBox(new AABB(
            this.getX() - horizontalRange * 0.5, this.getY(), this.getZ() - forwardRange * 0.5,
            this.getX() + horizontalRange * 0.5, this.getY() + spec.height(), this.getZ() + forwardRange * 0.5));
        this.setYRot(yaw);
        this.setYBodyRot(yaw);
        this.setYHeadRot(yaw);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Only positive, server-side damage from a player counts; the boss's own answer becomes
        // this hit's result.
        if (amount <= 0 || this.level().isClientSide() || !(source.getEntity() instanceof Player)) return false;

        GiadromeEntity boss = this.getBoss();
        if (boss != null && boss.isAlive()) {
            return boss.receiveMultipartHit(source, amount, this.getPart(), false);
        }

        // A part hit while its boss is missing or dead is orphaned and is removed.
        this.discard();
        return false;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        return true;
    }

    @Override
    public void die(DamageSource source) {
        // Replaces the normal death handling by refilling health, so the part is never removed
        // through death.
        this.setHealth(this.getMaxHealth());
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Only the part name is written here; the boss UUID travels with the entity's persistent
        // data.
        tag.putString("GiadromePart", this.getPart());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Saves without the key keep the default "body" part.
        if (tag.contains("GiadromePart")) {
            this.entityData.set(PART, tag.getString("GiadromePart"));
            this.refreshDimensions();
        }
    }

    /**
     * Returns null when the looked-up entity is absent or is not a GiadromeEntity, and on the
     * server when no UUID was ever stored.
     */
    private GiadromeEntity getBoss() {
        Entity owner;
        if (this.level().isClientSide()) {
            int ownerId = this.entityData.get(OWNER_ID);
            owner = ownerId < 0 ? null : this.level().getEntity(ownerId);
        } else if (this.level() instanceof ServerLevel server
                && this.getPersistentData().hasUUID("BossUUID")) {
            owner = server.getEntity(this.getPersistentData().getUUID("BossUUID"));
        } else {
            return null;
        }
        return owner instanceof GiadromeEntity boss ? boss : null;
    }

    @Override
    public SoundEvent getHurtSound(DamageSource source) {
        // Both sounds are null, so hits on the hitbox are silent and only the boss reacts audibly.
        return null;
    }

    @Override
    public SoundEvent getDeathSound() {
        return null;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The large maximum health only bounds the value tick refills, and zero speed matches the
        // disabled AI.
        return Mob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 2048)
            .add(Attributes.MOVEMENT_SPEED, 0.0);
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
    }
}
