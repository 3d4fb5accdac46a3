/*
 * Beak hitbox that follows a YiankutkuEntity and turns player hits into boss damage plus beak
 * damage. configure links it to the boss by UUID and network id, and each tick getBoss re-resolves
 * the boss while followBoss places it at the beak offset. The server discards it once the boss is
 * missing, dead or its beak is broken; clients only follow. The box keeps its default BEAK size
 * and takes its offset yaw from the boss's getYRot.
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
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

public class HeadkutEntity extends Monster {
    /**
     * Boss network id for client lookups; -1 means unset.
     */
    private static final EntityDataAccessor<Integer> OWNER_ID =
            SynchedEntityData.defineId(HeadkutEntity.class, EntityDataSerializers.INT);

    public HeadkutEntity(EntityType<HeadkutEntity> type, Level level) {
        super(type, level);
        this.xpReward = 0;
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
    protected void registerGoals() {}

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
    public boolean removeWhenFarAway(double distance) {
        return false;
    }

    @Override
    public void push(Entity entity) {}

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        return YianKutkuHitboxSpec.BEAK.dimensions();
    }

    /**
     * The UUID serves server lookups and the network id serves clients; refreshDimensions precedes
     * followBoss so the box already has the beak size when placed.
     */
    public void configure(YiankutkuEntity owner) {
        this.getPersistentData().putUUID("BossUUID", owner.getUUID());
        this.entityData.set(OWNER_ID, owner.getId());
        this.refreshDimensions();
        this.followBoss(owner);
    }

    @Override
    public void tick() {
        super.tick();
        // Refilled every tick so damage never accumulates.
        if (this.getHealth() < this.getMaxHealth()) {
            this.setHealth(this.getMaxHealth());
        }

        YiankutkuEntity boss = this.getBoss();
        // Clients only follow; only the server removes an orphaned beak.
        if (this.level().isClientSide) {
            if (boss != null && boss.isAlive() && !boss.isBeakBroken()) {
                this.followBoss(boss);
            }
            return;
        }

        if (boss == null || !boss.isAlive() || boss.isBeakBroken()) {
            this.discard();
            return;
        }

        this.followBoss(boss);
    }

    /**
     * Rotates the local offset by the boss's yaw: at 90° an offset (0, y, 2) becomes x -2, z 0.
     * setPos rebuilds the box from the BEAK dimensions, so it is not widened for rotation; body
     * and head rotation are copied separately from the boss.
     */
    private void followBoss(YiankutkuEntity boss) {
        YianKutkuHitboxSpec spec = YianKutkuHitboxSpec.BEAK;
        Vec3 local = YianKutkuHitboxPose.localPosition(boss, "beak", spec);
        double yaw = Math.toRadians(boss.getYRot());
        double offsetX = local.x * Math.cos(yaw) - local.z * Math.sin(yaw);
        double offsetZ = local.x * Math.sin(yaw) + local.z * Math.cos(yaw);
        this.setPos(
                boss.getX() + offsetX,
                boss.getY() + local.y,
                boss.getZ() + offsetZ);
        this.setYRot(boss.getYRot());
        this.setYBodyRot(boss.yBodyRot);
        this.setYHeadRot(boss.yHeadRot);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Only positive server-side damage caused by a player counts.
        if (amount <= 0 || this.level().isClientSide || !(source.getEntity() instanceof Player)) {
            return false;
        }
        YiankutkuEntity boss = this.getBoss();
        if (boss == null || !boss.isAlive() || boss.isBeakBroken()) {
            this.discard();
            return false;
        }
        // The boss must accept the hit first; if it refuses, the beak takes no damage either.
        boolean bossHurt = boss.hurt(source, amount);
        if (!bossHurt) {
            return false;
        }
        // Beak damage uses the amount adjusted by YianKutkuSharpness, while the boss received the
        // raw amount.
        boss.damageBeak(source, YianKutkuSharpness.adjustedDamage(source, amount));
        return bossHurt;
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

    public boolean belongsTo(UUID owner) {
        // False before configure, when no UUID is stored.
        return this.getPersistentData().hasUUID("BossUUID")
                && this.getPersistentData().getUUID("BossUUID").equals(owner);
    }

    /**
     * Client by network id, server by stored UUID; any other result or entity type gives null.
     */
    private YiankutkuEntity getBoss() {
        Entity entity;
        if (this.level().isClientSide) {
            int id = this.entityData.get(OWNER_ID);
            entity = id >= 0 ? this.level().getEntity(id) : null;
        } else if (this.level() instanceof ServerLevel server && this.getPersistentData().hasUUID("BossUUID")) {
            entity = server.getEntity(this.getPersistentData().getUUID("BossUUID"));
        } else {
            return null;
        }
        return entity instanceof YiankutkuEntity boss ? boss : null;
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

    public static void init(RegisterSpawnPlacementsEvent event) {}
}
