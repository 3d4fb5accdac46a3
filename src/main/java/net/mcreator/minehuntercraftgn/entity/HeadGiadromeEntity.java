/*
 * Keeps an invisible hitbox fixed to a GiadromeEntity's head and passes player hits on to that
 * boss; the hitbox has no AI and cannot be pushed. configure stores the boss's UUID in persistent
 * data and its numeric id in synced data, then places the hitbox. Each tick restores full health,
 * finds the boss (by synced id on the client, by UUID on the server) and calls followBoss.
 * followBoss takes the head offset from GiadromeHitboxPose with VelocidromeHitboxSpec.HEAD, turns
 * it by the boss's body yaw and fits an axis-aligned box. The server discards the hitbox when the
 * boss is missing or dead, or isHornBroken returns true.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.UUID;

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

public class HeadGiadromeEntity extends Monster {
    /**
     * Synced numeric id of the boss; -1 marks an unlinked hitbox on the client.
     */
    private static final EntityDataAccessor<Integer> OWNER_ID = SynchedEntityData.defineId(HeadGiadromeEntity.class,
            EntityDataSerializers.INT);

    public HeadGiadromeEntity(EntityType<HeadGiadromeEntity> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 0;
        // Without AI or physics, the hitbox moves only through followBoss.
        this.setNoAi(true);
        this.setPersistenceRequired();
        this.noPhysics = true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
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
        // Lets player attacks target the hitbox even though it is invisible and cannot be pushed.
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
    public void push(Entity entity) {
    }

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        return VelocidromeHitboxSpec.HEAD.dimensions();
    }

    /**
     * Needed on the server before the first tick; with no stored UUID, getBoss returns null and
     * tick removes the hitbox straight away.
     */
    public void configure(GiadromeEntity boss) {
        this.getPersistentData().putUUID("BossUUID", boss.getUUID());
        this.entityData.set(OWNER_ID, boss.getId());
        // Resizes from VelocidromeHitboxSpec.HEAD before followBoss sets the rotated bounding box.
        this.refreshDimensions();
        this.followBoss(boss);
    }

    @Override
    public void tick() {
        super.tick();
        // Refilling to the 2048 maximum every tick keeps the hitbox alive whatever reaches its
        // health.
        if (this.getHealth() < this.getMaxHealth()) {
            this.setHealth(this.getMaxHealth());
        }
        GiadromeEntity boss = this.getBoss();
        // Numeric ids change between sessions, so the server rewrites the synced id from the boss
        // it found by UUID.
        if (!this.level().isClientSide && boss != null && this.entityData.get(OWNER_ID) != boss.getId()) {
            this.entityData.set(OWNER_ID, boss.getId());
        }
        // Clients never discard; a client with no boss found leaves the hitbox where it is until
        // the server removes it.
        if (this.level().isClientSide) {
            if (boss != null && boss.isAlive() && !boss.isHornBroken()) {
                this.followBoss(boss);
            }
        } else if (boss != null && boss.isAlive() && !boss.isHornBroken()) {
            this.followBoss(boss);
        } else {
            this.discard();
        }
    }

    private void followBoss(GiadromeEntity boss) {
        VelocidromeHitboxSpec spec = VelocidromeHitboxSpec.HEAD;
        Vec3 local = GiadromeHitboxPose.localPosition(boss, "head", spec);
        float rotation = boss.yBodyRot;
        // Rotate the local offset by the boss's body yaw.
        double yaw = Math.toRadians(rotation);
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);
        // At yaw 90 degrees, cos 0 and sin 1 turn a local offset of x 1, z 2 into x -2, z 1 around
        // the boss.
        double rotatedX = local.x * cos - local.z * sin;
        double rotatedZ = local.x * sin + local.z * cos;
        this.setPos(boss.getX() + rotatedX, boss.getY() + local.y, boss.getZ() + rotatedZ);
        // Axis-aligned half extents enclosing the rotated hitbox.
        double halfX = (Math.abs(cos) * spec.width() + Math.abs(sin) * spec.depth()) * 0.5;
        double halfZ = (Math.abs(sin) * spec.width() + Math.abs(cos) * spec.depth()) * 0.5;
        // With width 2 and depth 4 at 90 degrees, halfX = (0*2 + 1*4)*0.5 = 2 and halfZ = (1*2 +
        // 0*4)*0.5 = 1; at 45 degrees each is about 2.12.
        this.setBoundingBox(new AABB(
                this.getX() - halfX, this.getY(), this.getZ() - halfZ,
                this.getX() + halfX, this.getY() + spec.height(), this.getZ() + halfZ));
        this.setYRot(rotation);
        this.setYBodyRot(rotation);
        this.setYHeadRot(rotation);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Only positive server-side damage whose causing entity is a player is handled.
        if (amount <= 0.0F || this.level().isClientSide || !(source.getEntity() instanceof Player)) {
            return false;
        }
        GiadromeEntity boss = this.getBoss();
        if (boss != null && boss.isAlive() && !boss.isHornBroken()) {
            // The boss receives the hit with the "head" tag and true; the hitbox's health does not
            // change.
            return boss.receiveMultipartHit(source, amount, "head", true);
        }
        // An orphaned hitbox removes itself when struck and reports no damage.
        this.discard();
        return false;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Every source is reported as blocked; hurt above does not check this, so forwarding still
        // happens.
        return true;
    }

    @Override
    public void die(DamageSource damageSource) {
        // Restores health without calling super, so the hitbox never runs vanilla death handling.
        this.setHealth(this.getMaxHealth());
    }

    public boolean belongsTo(UUID uuid) {
        // Returns false before configure has stored a UUID.
        return this.getPersistentData().hasUUID("BossUUID") && this.getPersistentData().getUUID("BossUUID").equals(uuid);
    }

    private GiadromeEntity getBoss() {
        Entity entity;
        if (this.level().isClientSide) {
            int id = this.entityData.get(OWNER_ID);
            // Negative ids mean not linked; a boss not loaded on this client also gives null.
            entity = id >= 0 ? this.level().getEntity(id) : null;
        } else if (this.level() instanceof ServerLevel serverLevel && this.getPersistentData().hasUUID("BossUUID")) {
            entity = serverLevel.getEntity(this.getPersistentData().getUUID("BossUUID"));
        } else {
            return null;
        }
        // An entity of another type found under the id or UUID is treated as no boss.
        return entity instanceof GiadromeEntity boss ? boss : null;
    }

    @Override
    public SoundEvent getHurtSound(DamageSource ds) {
        return null;
    }

    @Override
    public SoundEvent getDeathSound() {
        return null;
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
        // No spawn placement for hidden anatomy hitboxes.
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The high max health backs up the per-tick refill and the die override.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 2048)
                .add(Attributes.MOVEMENT_SPEED, 0.0);
    }
}
