/*
 * Acts as one invisible, AI-less, gravity-free hitbox segment that tracks a VelocidromeEntity boss
 * and passes player hits on to it. configure ties the part to a boss and a part name: the boss
 * UUID goes in persistent data for server lookup, and the boss network id goes in synced data for
 * the client. Each tick, followBoss takes a local offset from VelocidromeHitboxPose, turns it by
 * the boss's body yaw, and fits an axis-aligned box around the rotated VelocidromeHitboxSpec
 * footprint. The server discards the part once its part name is inactive or its boss is gone or
 * dead. The part refills its own health and never dies on its own.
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

public class VelocidromeBodyPartEntity extends Monster {
    /**
     * Part name is synced so the client sizes and places the same segment; it defaults to "body".
     */
    private static final EntityDataAccessor<String> PART = SynchedEntityData.defineId(
            VelocidromeBodyPartEntity.class,
            EntityDataSerializers.STRING
    );
    /**
     * Network id of the owning boss, which the client uses to resolve it; -1 means no owner.
     */
    private static final EntityDataAccessor<Integer> OWNER_ID = SynchedEntityData.defineId(
            VelocidromeBodyPartEntity.class,
            EntityDataSerializers.INT
    );

    /**
     * With noPhysics and no AI, the part moves only through the setPos call in followBoss.
     */
    public VelocidromeBodyPartEntity(EntityType<VelocidromeBodyPartEntity> type, Level level) {
        super(type, level);
        this.xpReward = 0;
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
    public boolean removeWhenFarAway(double distance) {
        return false;
    }

    @Override
    public void push(Entity entity) {
    }

    public void configure(VelocidromeEntity boss, String part) {
        this.getPersistentData().putUUID("BossUUID", boss.getUUID());
        this.entityData.set(OWNER_ID, boss.getId());
        this.entityData.set(PART, part);
        // Resizing before followBoss matters because followBoss then builds the box from the new
        // part's spec; placing the part here also keeps it off its spawn point until the next
        // tick.
        this.refreshDimensions();
        this.followBoss(boss);
    }

    public String getPart() {
        return this.entityData.get(PART);
    }

    /**
     * False when no boss UUID was ever stored, for example on a part that was never configured.
     */
    public boolean belongsTo(UUID bossUUID, String part) {
        return this.getPart().equals(part)
                && this.getPersistentData().hasUUID("BossUUID")
                && this.getPersistentData().getUUID("BossUUID").equals(bossUUID);
    }

    /**
     * Entity dimensions use a square footprint, so the larger of width and depth is used;
     * followBoss replaces the box with a yaw-fitted one each tick.
     */
    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        return VelocidromeHitboxSpec.forPart(this.getPart()).dimensions();
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
        super.onSyncedDataUpdated(accessor);
        // Lets the client resize when a new part name arrives from the server.
        if (PART.equals(accessor)) {
            this.refreshDimensions();
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Names outside the four active parts, "head" among them, are removed by the server; the
        // client only stops updating and waits for that removal.
        if (!VelocidromeHitboxSpec.isActivePart(this.getPart())) {
            if (!this.level().isClientSide) {
                this.discard();
            }
            return;
        }

        // Keeps health at maximum so that no damage that gets through can wear the part down.
        if (this.getHealth() < this.getMaxHealth()) {
            this.setHealth(this.getMaxHealth());
        }

        VelocidromeEntity boss = this.getBoss();
        // The boss keeps its UUID but can get a new network id, for example after a reload, so the
        // synced id is refreshed to keep the client lookup working.
        if (!this.level().isClientSide && boss != null && this.entityData.get(OWNER_ID) != boss.getId()) {
            this.entityData.set(OWNER_ID, boss.getId());
        }

        // The server returns here, so only the client reaches the smoothing step below.
        if (!this.level().isClientSide) {
            if (boss == null || !boss.isAlive()) {
                this.discard();
            } else {
                this.followBoss(boss);
            }
            return;
        }

        // The client repositions from its own view of the boss so the hitbox follows between
        // server updates.
        if (boss != null && boss.isAlive()) {
            this.followBoss(boss);
        }
    }

    /**
     * Rotates the local offset by body yaw around the boss origin. For example, offset x=0, z=1 at
     * yaw 90 gives cos 0 and sin 1, so worldX=-1 and worldZ=0.
     */
    private void followBoss(VelocidromeEntity boss) {
        VelocidromeHitboxSpec spec = VelocidromeHitboxSpec.forPart(this.getPart());
        Vec3 offset = VelocidromeHitboxPose.localPosition(boss, this.getPart(), spec);
        float bodyYaw = boss.yBodyRot;
        double radians = Math.toRadians(bodyYaw);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double worldX = offset.x * cos - offset.z * sin;
        double worldZ = offset.x * sin + offset.z * cos;
        this.setPos(boss.getX() + worldX, boss.getY() + offset.y, boss.getZ() + worldZ);

        // These are the half extents of the axis-aligned box that encloses the footprint rotated
        // by yaw. For BODY (width 0.9625, depth 2.5375) at yaw 90, halfX=1.26875 and
        // halfZ=0.48125, so the long side lies along x.
        double halfX = (Math.abs(cos) * spec.width() + Math.abs(sin) * spec.depth()) * 0.5D;
        double halfZ = (Math.abs(sin) * spec.width() + Math.abs(cos) * spec.depth()) * 0.5D;
        this.setBoundingBox(new AABB(
                this.getX() - halfX,
                this.getY(),
                this.getZ() - halfZ,
                this.getX() + halfX,
                this.getY() + spec.height(),
                this.getZ() + halfZ
        ));

        this.setYRot(bodyYaw);
        this.setYBodyRot(bodyYaw);
        this.setYHeadRot(bodyYaw);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Hits of zero or less, client-side calls and damage not caused by a player are all
        // refused.
        if (amount <= 0.0F || this.level().isClientSide || !(source.getEntity() instanceof Player)) {
            return false;
        }

        VelocidromeEntity boss = this.getBoss();
        if (boss == null || !boss.isAlive()) {
            this.discard();
            return false;
        }

        // The part name tells the boss which segment was struck.
        return boss.receiveMultipartHit(source, amount, this.getPart(), false);
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Returns true for every source. hurt does not call super or this check, so player hits
        // are still forwarded.
        return true;
    }

    @Override
    public void die(DamageSource source) {
        // Refills health instead of running normal death handling, so the part is removed only
        // through discard.
        this.setHealth(this.getMaxHealth());
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putString("VelocidromePart", this.getPart());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // Without the key, the part keeps its current name, which is "body" unless set otherwise.
        if (compound.contains("VelocidromePart")) {
            this.entityData.set(PART, compound.getString("VelocidromePart"));
            this.refreshDimensions();
        }
    }

    /**
     * The client resolves the boss by synced network id and the server by the stored UUID. Either
     * path gives null when no id is available or the entity found is not a VelocidromeEntity.
     */
    private VelocidromeEntity getBoss() {
        if (this.level().isClientSide) {
            int ownerId = this.entityData.get(OWNER_ID);
            Entity clientOwner = ownerId >= 0 ? this.level().getEntity(ownerId) : null;
            return clientOwner instanceof VelocidromeEntity boss ? boss : null;
        }

        if (!(this.level() instanceof ServerLevel serverLevel) || !this.getPersistentData().hasUUID("BossUUID")) {
            return null;
        }

        Entity owner = serverLevel.getEntity(this.getPersistentData().getUUID("BossUUID"));
        return owner instanceof VelocidromeEntity boss ? boss : null;
    }

    @Override
    public SoundEvent getHurtSound(DamageSource damageSource) {
        return null;
    }

    @Override
    public SoundEvent getDeathSound() {
        return null;
    }

    /**
     * A large health pool with zero speed; tick keeps the health topped up anyway.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 2048.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.0D);
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
    }
}
