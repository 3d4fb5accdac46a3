/*
 * Invisible, AI-less hitbox that rides on a VelocidromeEntity's head and forwards player hits to
 * it. configure binds it to a boss by UUID and network id; each tick getBoss re-resolves the boss
 * and followBoss moves a yaw-rotated box to the head offset. Only the server discards it, once the
 * boss is missing, dead or its horn is broken, while clients just follow. Health is pinned to
 * maximum so it never dies itself.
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

public class HeadVelodromeEntity extends Monster {
    /**
     * Boss network id, synced so clients can find the boss; -1 means unset, and getBoss treats any
     * negative value as none.
     */
    private static final EntityDataAccessor<Integer> OWNER_ID =
            SynchedEntityData.defineId(HeadVelodromeEntity.class, EntityDataSerializers.INT);

    public HeadVelodromeEntity(EntityType<HeadVelodromeEntity> type, Level level) {
        super(type, level);
        this.xpReward = 0;
        this.setNoAi(true);
        this.setPersistenceRequired();
        // Position comes only from followBoss; noPhysics keeps block collision from shifting the
        // hitbox off the boss.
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

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        return VelocidromeHitboxSpec.HEAD.dimensions();
    }

    /**
     * Stores the UUID for server lookups and the network id for clients, then sizes and places the
     * box at once. refreshDimensions goes first because it rebuilds the box that followBoss then
     * replaces.
     */
    public void configure(VelocidromeEntity owner) {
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

        VelocidromeEntity boss = this.getBoss();
        // Network ids change when the boss is reloaded, so the server rewrites OWNER_ID to keep
        // clients resolving the right entity.
        if (!this.level().isClientSide && boss != null
                && this.entityData.get(OWNER_ID) != boss.getId()) {
            this.entityData.set(OWNER_ID, boss.getId());
        }
        // Clients only follow; removal is left to the server.
        if (this.level().isClientSide) {
            if (boss != null && boss.isAlive() && !boss.isHornBroken()) {
                this.followBoss(boss);
            }
            return;
        }

        if (boss == null || !boss.isAlive() || boss.isHornBroken()) {
            this.discard();
            return;
        }

        this.followBoss(boss);
    }

    /**
     * Rotates the boss-local offset by body yaw: at 90° (cos 0, sin 1) an offset (0, y, 2) becomes
     * x -2, z 0. The box stays axis-aligned, so its half extents cover the rotated footprint:
     * width 2 and depth 1 give halfX 0.5 and halfZ 1.0 at 90°, and about 1.06 each at 45°.
     */
    private void followBoss(VelocidromeEntity boss) {
        VelocidromeHitboxSpec spec = VelocidromeHitboxSpec.HEAD;
        Vec3 local = VelocidromeHitboxPose.localPosition(boss, "head", spec);
        float bodyYaw = boss.yBodyRot;
        double yaw = Math.toRadians(bodyYaw);
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);
        double x = local.x * cos - local.z * sin;
        double z = local.x * sin + local.z * cos;
        this.setPos(boss.getX() + x, boss.getY() + local.y, boss.getZ() + z);
        double halfX = (Math.abs(cos) * spec.width() + Math.abs(sin) * spec.depth()) * 0.5D;
        double halfZ = (Math.abs(sin) * spec.width() + Math.abs(cos) * spec.depth()) * 0.5D;
        // Set after setPos, which rebuilds the box from the default dimensions; the box rises from
        // the part's y by the spec height.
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
        VelocidromeEntity boss = this.getBoss();
        if (boss != null && boss.isAlive() && !boss.isHornBroken()) {
            return boss.receiveMultipartHit(source, amount, "head", true);
        }
        // A hit on an orphaned hitbox removes it.
        this.discard();
        return false;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // hurt above never consults this, so player hits still get forwarded.
        return true;
    }

    @Override
    public void die(DamageSource source) {
        // Restores health instead of running the normal death, so the hitbox is never removed by
        // dying.
        this.setHealth(this.getMaxHealth());
    }

    public boolean belongsTo(UUID id) {
        // False before configure, when no boss UUID is stored.
        return this.getPersistentData().hasUUID("BossUUID")
                && this.getPersistentData().getUUID("BossUUID").equals(id);
    }

    /**
     * Clients look up by synced network id, the server by stored UUID; anything else, or a
     * non-Velocidrome entity, gives null.
     */
    private VelocidromeEntity getBoss() {
        Entity entity;
        if (this.level().isClientSide) {
            int id = this.entityData.get(OWNER_ID);
            entity = id >= 0 ? this.level().getEntity(id) : null;
        } else if (this.level() instanceof ServerLevel server && this.getPersistentData().hasUUID("BossUUID")) {
            entity = server.getEntity(this.getPersistentData().getUUID("BossUUID"));
        } else {
            return null;
        }
        return entity instanceof VelocidromeEntity boss ? boss : null;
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
