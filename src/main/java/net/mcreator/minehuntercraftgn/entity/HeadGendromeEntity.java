/*
 * Keeps an invisible hitbox fixed to a GendromeEntity's head and passes player hits on to that
 * boss; the hitbox has no AI and cannot be pushed. configure links the hitbox to a boss, storing
 * its UUID in persistent data and its numeric id in synced data, then places it. Each tick the
 * hitbox refills its health, finds its boss (by numeric id on the client, by UUID on the server)
 * and moves through followBoss. followBoss rotates the head offset from GendromeHitboxPose by the
 * boss's body yaw and builds an axis-aligned box around it. The server discards the hitbox once
 * the boss is missing or dead, or isHornBroken returns true.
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

public class HeadGendromeEntity extends Monster {
    /**
     * Numeric id of the boss, synced so clients can find it; -1 means no boss is linked yet.
     */
    private static final EntityDataAccessor<Integer> OWNER_ID = SynchedEntityData.defineId(HeadGendromeEntity.class,
            EntityDataSerializers.INT);

    public HeadGendromeEntity(EntityType<HeadGendromeEntity> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 0;
        // No AI, no despawning and no physics, so the position comes only from followBoss.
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
        // Pickable, so player attacks can land on it although it is invisible and cannot be
        // pushed.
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
        return GendromeHitboxSpec.HEAD.dimensions();
    }

    /**
     * Must run on the server before the first tick; without a stored UUID, getBoss returns null
     * there and tick discards the hitbox at once.
     */
    public void configure(GendromeEntity boss) {
        this.getPersistentData().putUUID("BossUUID", boss.getUUID());
        this.entityData.set(OWNER_ID, boss.getId());
        // Resizes to GendromeHitboxSpec.HEAD before followBoss replaces the bounding box with the
        // rotated one.
        this.refreshDimensions();
        this.followBoss(boss);
    }

    @Override
    public void tick() {
        super.tick();
        // Health stays at its 2048 maximum, so the hitbox never dies from anything that gets past
        // hurt.
        if (this.getHealth() < this.getMaxHealth()) {
            this.setHealth(this.getMaxHealth());
        }
        GendromeEntity boss = this.getBoss();
        // Numeric entity ids are assigned per session, so the server re-syncs the id of the boss
        // it found by UUID, for example after a reload.
        if (!this.level().isClientSide && boss != null && this.entityData.get(OWNER_ID) != boss.getId()) {
            this.entityData.set(OWNER_ID, boss.getId());
        }
        // Clients only follow and never discard; removal is left to the server.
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

    private void followBoss(GendromeEntity boss) {
        GendromeHitboxSpec spec = GendromeHitboxSpec.HEAD;
        Vec3 local = GendromeHitboxPose.localPosition(boss, "head", spec);
        float rotation = boss.yBodyRot;
        // Rotate the local offset by the boss's body yaw.
        double yaw = Math.toRadians(rotation);
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);
        // Rotation about the vertical axis; at yaw 90 degrees (cos 0, sin 1) a local offset of x
        // 1, z 2 becomes x -2, z 1.
        double rotatedX = local.x * cos - local.z * sin;
        double rotatedZ = local.x * sin + local.z * cos;
        this.setPos(boss.getX() + rotatedX, boss.getY() + local.y, boss.getZ() + rotatedZ);
        // Axis-aligned half extents enclosing the rotated hitbox.
        double halfX = (Math.abs(cos) * spec.width() + Math.abs(sin) * spec.depth()) * 0.5;
        double halfZ = (Math.abs(sin) * spec.width() + Math.abs(cos) * spec.depth()) * 0.5;
        // For width 2 and depth 4 at 90 degrees, halfX is (0*2 + 1*4)*0.5 = 2 and halfZ is (1*2 +
        // 0*4)*0.5 = 1; at 45 degrees both are about 2.12, so the box still covers the turned
        // shape.
        this.setBoundingBox(new AABB(
                this.getX() - halfX, this.getY(), this.getZ() - halfZ,
                this.getX() + halfX, this.getY() + spec.height(), this.getZ() + halfZ));
        this.setYRot(rotation);
        this.setYBodyRot(rotation);
        this.setYHeadRot(rotation);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Ignores zero or negative damage, client-side calls and hits whose causing entity is not
        // a player.
        if (amount <= 0.0F || this.level().isClientSide || !(source.getEntity() instanceof Player)) {
            return false;
        }
        GendromeEntity boss = this.getBoss();
        if (boss != null && boss.isAlive() && !boss.isHornBroken()) {
            // Passes the hit to the boss with the "head" tag and true; the hitbox's own health is
            // left untouched.
            return boss.receiveMultipartHit(source, amount, "head", true);
        }
        // A hit on a hitbox without a live boss removes the hitbox instead of dealing damage.
        this.discard();
        return false;
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Reports invulnerability to every source; hurt above does not consult this, so player
        // hits are still forwarded.
        return true;
    }

    @Override
    public void die(DamageSource damageSource) {
        // Does not call super, so no vanilla death handling runs; health is simply restored.
        this.setHealth(this.getMaxHealth());
    }

    public boolean belongsTo(UUID uuid) {
        // False while no UUID is stored, that is, before configure.
        return this.getPersistentData().hasUUID("BossUUID") && this.getPersistentData().getUUID("BossUUID").equals(uuid);
    }

    private GendromeEntity getBoss() {
        Entity entity;
        if (this.level().isClientSide) {
            int id = this.entityData.get(OWNER_ID);
            // A negative id means not linked; the lookup can also return null when the boss is not
            // loaded on this client.
            entity = id >= 0 ? this.level().getEntity(id) : null;
        } else if (this.level() instanceof ServerLevel serverLevel && this.getPersistentData().hasUUID("BossUUID")) {
            entity = serverLevel.getEntity(this.getPersistentData().getUUID("BossUUID"));
        } else {
            return null;
        }
        // An entity of any other type under that id or UUID counts as no boss.
        return entity instanceof GendromeEntity boss ? boss : null;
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
        // The large max health works together with the per-tick refill and the die override.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 2048)
                .add(Attributes.MOVEMENT_SPEED, 0.0);
    }
}
