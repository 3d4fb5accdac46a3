/*
 * Invisible hitbox for one named part of an IodromeEntity, forwarding player hits to the boss with
 * that part name. configure sets the owner UUID, network id and part; the part picks the
 * IodromeHitboxSpec that sizes the box and the offset followBoss applies each tick. The part is
 * synced to clients and saved, and dimensions are refreshed whenever it changes. The server
 * discards the hitbox when its part is not active or the boss is missing or dead; health is pinned
 * to maximum.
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

public class IodromeBodyPartEntity extends Monster {
    /**
     * Part name; it selects size and offset, so clients need it and it is saved as IodromePart.
     * Defaults to body.
     */
    private static final EntityDataAccessor<String> PART =
            SynchedEntityData.defineId(IodromeBodyPartEntity.class, EntityDataSerializers.STRING);
    /**
     * Boss network id for client lookups; -1 means unset.
     */
    private static final EntityDataAccessor<Integer> OWNER_ID =
            SynchedEntityData.defineId(IodromeBodyPartEntity.class, EntityDataSerializers.INT);

    public IodromeBodyPartEntity(EntityType<IodromeBodyPartEntity> type, Level level) {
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

    /**
     * Order matters: PART must be set before refreshDimensions and followBoss, which both read it,
     * and refreshDimensions must precede followBoss so the rotated box is not overwritten.
     */
    public void configure(IodromeEntity owner, String part) {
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
     * Matches only when both the part name and the stored boss UUID agree; false before configure.
     */
    public boolean belongsTo(UUID id, String part) {
        return this.getPart().equals(part)
                && this.getPersistentData().hasUUID("BossUUID")
                && this.getPersistentData().getUUID("BossUUID").equals(id);
    }

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        return IodromeHitboxSpec.forPart(this.getPart()).dimensions();
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
        super.onSyncedDataUpdated(accessor);
        // Resizes when a new part name arrives from the server, so client boxes don't keep the
        // default body size.
        if (accessor == PART) {
            this.refreshDimensions();
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Parts rejected by VelocidromeHitboxSpec.isActivePart are removed on the server and
        // skipped on clients.
        if (!VelocidromeHitboxSpec.isActivePart(this.getPart())) {
            if (!this.level().isClientSide) {
                this.discard();
            }
            return;
        }
        if (this.getHealth() < this.getMaxHealth()) {
            this.setHealth(this.getMaxHealth());
        }

        IodromeEntity boss = this.getBoss();
        // Network ids change when the boss reloads, so the server rewrites OWNER_ID for clients.
        if (!this.level().isClientSide && boss != null
                && this.entityData.get(OWNER_ID) != boss.getId()) {
            this.entityData.set(OWNER_ID, boss.getId());
        }
        if (this.level().isClientSide) {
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
     * Rotates the offset by body yaw: at 90° (cos 0, sin 1) an offset (0, y, 2) becomes x -2, z 0.
     * Half extents cover the rotated footprint: width 2 and depth 1 give halfX 0.5 and halfZ 1.0
     * at 90°, about 1.06 each at 45°.
     */
    private void followBoss(IodromeEntity boss) {
        IodromeHitboxSpec spec = IodromeHitboxSpec.forPart(this.getPart());
        Vec3 local = IodromeHitboxPose.localPosition(boss, this.getPart(), spec);
        float bodyYaw = boss.yBodyRot;
        double yaw = Math.toRadians(bodyYaw);
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);
        double x = local.x * cos - local.z * sin;
        double z = local.x * sin + local.z * cos;
        this.setPos(boss.getX() + x, boss.getY() + local.y, boss.getZ() + z);
        double halfX = (Math.abs(cos) * spec.width() + Math.abs(sin) * spec.depth()) * 0.5D;
        double halfZ = (Math.abs(sin) * spec.width() + Math.abs(cos) * spec.depth()) * 0.5D;
        // Set after setPos, which rebuilds the box from the default dimensions.
        this.setBoundingBox(new AABB(this.getX() - halfX, this.getY(), this.getZ() - halfZ,
                this.getX() + halfX, this.getY() + spec.height(), this.getZ() + halfZ));
        this.setYRot(bodyYaw);
        this.setYBodyRot(bodyYaw);
        this.setYHeadRot(bodyYaw);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Only positive server-side damage caused by a player counts.
        if (amount <= 0 || this.level().isClientSide || !(source.getEntity() instanceof Player)) {
            return false;
        }
        IodromeEntity boss = this.getBoss();
        if (boss != null && boss.isAlive()) {
            // Passes this part's name and false to the boss and returns its answer unchanged.
            return boss.receiveMultipartHit(source, amount, this.getPart(), false);
        }
        this.discard();
        return false;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // hurt never consults this, so player hits are still forwarded.
        return true;
    }

    @Override
    public void die(DamageSource source) {
        // Restores health instead of dying, so the hitbox is never removed by death.
        this.setHealth(this.getMaxHealth());
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putString("IodromePart", this.getPart());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Without IodromePart the part stays as it was, body by default.
        if (tag.contains("IodromePart")) {
            this.entityData.set(PART, tag.getString("IodromePart"));
            this.refreshDimensions();
        }
    }

    /**
     * Client by synced network id, server by stored UUID; any other result or entity type gives
     * null.
     */
    private IodromeEntity getBoss() {
        Entity entity;
        if (this.level().isClientSide) {
            int id = this.entityData.get(OWNER_ID);
            entity = id >= 0 ? this.level().getEntity(id) : null;
        } else if (this.level() instanceof ServerLevel server && this.getPersistentData().hasUUID("BossUUID")) {
            entity = server.getEntity(this.getPersistentData().getUUID("BossUUID"));
        } else {
            return null;
        }
        return entity instanceof IodromeEntity boss ? boss : null;
    }

    @Override
    public SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    @Override
    public SoundEvent getDeathSound() {
        return null;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 2048)
                .add(Attributes.MOVEMENT_SPEED, 0);
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
    }
}
