/*
 * Keeps an invisible hitbox fixed to an IodromeEntity's head and forwards player hits to that
 * boss; it has no AI, cannot be pushed and has no physics. configure records the boss's UUID in
 * persistent data and its numeric id in synced data, then places the box. Each tick restores full
 * health, finds the boss (by synced id on the client, by UUID on the server) and follows it.
 * Following rotates the head offset from IodromeHitboxPose by the boss's body yaw and fits an
 * axis-aligned box from IodromeHitboxSpec.HEAD. The server discards the hitbox once the boss is
 * missing or dead, or isHornBroken returns true.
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

public class HeadIodromeEntity extends Monster {
    /**
     * Boss numeric id synced to clients; -1 until configure sets it.
     */
    private static final EntityDataAccessor<Integer> OWNER_ID = SynchedEntityData.defineId(HeadIodromeEntity.class,
            EntityDataSerializers.INT);

    public HeadIodromeEntity(EntityType<HeadIodromeEntity> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 0;
        this.setNoAi(true);
        this.setPersistenceRequired();
        // Position is driven only by followBoss, so AI and physics are off.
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
    public boolean isPushable() { return false; }

    /**
     * Pickable, so players can hit it though it is invisible and unpushable.
     */
    @Override
    public boolean isPickable() { return true; }

    @Override
    public boolean isNoGravity() { return true; }

    @Override
    public boolean isInvisible() { return true; }

    @Override
    public boolean isInvisibleTo(Player player) { return true; }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return false; }

    @Override
    public void push(Entity entity) {
    }

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        return IodromeHitboxSpec.HEAD.dimensions();
    }

    /**
     * Call on the server before the first tick; with no UUID stored, getBoss returns null there
     * and tick discards the hitbox.
     */
    public void configure(IodromeEntity boss) {
        this.getPersistentData().putUUID("BossUUID", boss.getUUID());
        this.entityData.set(OWNER_ID, boss.getId());
        // Resizes to IodromeHitboxSpec.HEAD before followBoss sets the rotated box.
        this.refreshDimensions();
        this.followBoss(boss);
    }

    @Override
    public void tick() {
        super.tick();
        // Health is held at the 2048 maximum every tick.
        if (this.getHealth() < this.getMaxHealth())
            this.setHealth(this.getMaxHealth());
        IodromeEntity boss = this.getBoss();
        // Re-syncs the id after a reload, since numeric ids are assigned per session while the
        // UUID persists.
        if (!this.level().isClientSide && boss != null && this.entityData.get(OWNER_ID) != boss.getId())
            this.entityData.set(OWNER_ID, boss.getId());
        // Only the server discards; clients just skip following when no live boss is found.
        if (this.level().isClientSide) {
            if (boss != null && boss.isAlive() && !boss.isHornBroken())
                this.followBoss(boss);
        } else if (boss != null && boss.isAlive() && !boss.isHornBroken()) {
            this.followBoss(boss);
        } else {
            this.discard();
        }
    }

    private void followBoss(IodromeEntity boss) {
        IodromeHitboxSpec spec = IodromeHitboxSpec.HEAD;
        Vec3 local = IodromeHitboxPose.localPosition(boss, "head", spec);
        float rotation = boss.yBodyRot;
        // Rotate the local offset by the boss's body yaw.
        double yaw = Math.toRadians(rotation);
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);
        // At yaw 90 degrees, cos 0 and sin 1 map a local x 1, z 2 to x -2, z 1.
        double rotatedX = local.x * cos - local.z * sin;
        double rotatedZ = local.x * sin + local.z * cos;
        this.setPos(boss.getX() + rotatedX, boss.getY() + local.y, boss.getZ() + rotatedZ);
        // Axis-aligned half extents enclosing the rotated hitbox.
        double halfX = (Math.abs(cos) * spec.width() + Math.abs(sin) * spec.depth()) * 0.5;
        // Width 2, depth 4 at 90 degrees gives halfX 2 and halfZ 1; at 45 degrees both become
        // about 2.12, enclosing the turned box.
        double halfZ = (Math.abs(sin) * spec.width() + Math.abs(cos) * spec.depth()) * 0.5;
        this.setBoundingBox(new AABB(this.getX() - halfX, this.getY(), this.getZ() - halfZ,
                this.getX() + halfX, this.getY() + spec.height(), this.getZ() + halfZ));
        this.setYRot(rotation);
        this.setYBodyRot(rotation);
        this.setYHeadRot(rotation);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Drops non-positive amounts, client calls and hits not caused by a player.
        if (amount <= 0.0F || this.level().isClientSide || !(source.getEntity() instanceof Player))
            return false;
        IodromeEntity boss = this.getBoss();
        // Forwards the hit with the "head" tag and true, leaving the hitbox's health unchanged.
        if (boss != null && boss.isAlive() && !boss.isHornBroken())
            return boss.receiveMultipartHit(source, amount, "head", true);
        // Struck with no live boss, the hitbox removes itself instead.
        this.discard();
        return false;
    }

    /**
     * Blocks every source here; hurt does not consult it, so forwarding is unaffected.
     */
    @Override
    public boolean isInvulnerableTo(DamageSource source) { return true; }

    @Override
    public void die(DamageSource damageSource) {
        // No super call, so death never proceeds; health is refilled.
        this.setHealth(this.getMaxHealth());
    }

    public boolean belongsTo(UUID uuid) {
        // False until configure stores a UUID.
        return this.getPersistentData().hasUUID("BossUUID") && this.getPersistentData().getUUID("BossUUID").equals(uuid);
    }

    private IodromeEntity getBoss() {
        Entity entity;
        if (this.level().isClientSide) {
            int id = this.entityData.get(OWNER_ID);
            // Negative id means unlinked; an unloaded boss also yields null.
            entity = id >= 0 ? this.level().getEntity(id) : null;
        } else if (this.level() instanceof ServerLevel serverLevel && this.getPersistentData().hasUUID("BossUUID")) {
            entity = serverLevel.getEntity(this.getPersistentData().getUUID("BossUUID"));
        } else {
            return null;
        }
        // Entities of other types count as no boss.
        return entity instanceof IodromeEntity boss ? boss : null;
    }

    @Override
    public SoundEvent getHurtSound(DamageSource ds) { return null; }

    @Override
    public SoundEvent getDeathSound() { return null; }

    public static void init(RegisterSpawnPlacementsEvent event) {
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The high max health pairs with the per-tick refill and the die override.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 2048)
                .add(Attributes.MOVEMENT_SPEED, 0.0);
    }
}
