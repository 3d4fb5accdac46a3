/*
 * Keeps an invisible hitbox entity attached to a YiankutkuEntity and passes player hits on to it.
 * configure stores the boss UUID in persistent data for server lookups, the boss network id in
 * synced OWNER_ID for client lookups, and the part name in synced PART, which picks the size and
 * offset. Each tick both sides move the part to the boss position plus a local offset turned by
 * the boss yaw. Only the server removes it: when the boss is missing or dead, or when it was
 * loaded from a save without a part tag. Its health is refilled every tick and death is
 * overridden, so it stays alive.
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
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

public class YianKutkuBodyPartEntity extends Monster {
    /**
     * Part name shared with clients; it picks the hitbox spec for both size and offset, and
     * defaults to "body" until configure sets it.
     */
    private static final EntityDataAccessor<String> PART =
            SynchedEntityData.defineId(YianKutkuBodyPartEntity.class, EntityDataSerializers.STRING);
    /**
     * Network id of the boss, used only by getBoss on the client; -1 means no owner, and getBoss
     * then returns null there.
     */
    private static final EntityDataAccessor<Integer> OWNER_ID =
            SynchedEntityData.defineId(YianKutkuBodyPartEntity.class, EntityDataSerializers.INT);

    public YianKutkuBodyPartEntity(EntityType<YianKutkuBodyPartEntity> type, Level level) {
        super(type, level);
        this.xpReward = 0;
        // The part never moves by itself, because followBoss sets its position every tick, so AI,
        // physics and despawning are all switched off.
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
    public boolean removeWhenFarAway(double distance) {
        return false;
    }

    @Override
    public void push(Entity entity) {
    }

    /**
     * PART is set before refreshDimensions so the new size comes from the right spec, and
     * followBoss places the part at once instead of waiting for the next tick.
     */
    public void configure(YiankutkuEntity boss, String part) {
        this.getPersistentData().putUUID("BossUUID", boss.getUUID());
        this.entityData.set(OWNER_ID, boss.getId());
        this.entityData.set(PART, part);
        this.refreshDimensions();
        this.followBoss(boss);
    }

    public String getPart() {
        return this.entityData.get(PART);
    }

    /**
     * Returns false when no BossUUID is stored, even if the part name matches.
     */
    public boolean belongsTo(UUID bossUUID, String part) {
        return this.getPart().equals(part) && this.getPersistentData().hasUUID("BossUUID") && this.getPersistentData().getUUID("BossUUID").equals(bossUUID);
    }

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        return YianKutkuHitboxSpec.forPart(getPart()).dimensions();
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        if (key == PART) {
            this.refreshDimensions();
        }
    }

    @Override
    public void tick() {
        super.tick();
        // The flag is set by readAdditionalSaveData for saves without YianPart, so such parts are
        // dropped on their first server tick.
        if (!this.level().isClientSide && this.getPersistentData().getBoolean("DiscardLegacyYianBodyPart")) {
            this.discard();
            return;
        }
        if (this.getHealth() < this.getMaxHealth()) {
            this.setHealth(this.getMaxHealth());
        }

        YiankutkuEntity boss = this.getBoss();
        // Clients only follow the boss and never discard; removal comes from the server.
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
     * The local offset is turned about the vertical axis by the boss yaw: at yaw 90°, cos is 0 and
     * sin is 1, so a local (0, y, 2) becomes (-2, y, 0) added to the boss position.
     */
    private void followBoss(YiankutkuEntity boss) {
        YianKutkuHitboxSpec spec = YianKutkuHitboxSpec.forPart(this.getPart());
        Vec3 local = YianKutkuHitboxPose.localPosition(boss, this.getPart(), spec);
        double yaw = Math.toRadians(boss.getYRot());
        double rotatedX = (local.x * Math.cos(yaw)) - (local.z * Math.sin(yaw));
        double rotatedZ = (local.x * Math.sin(yaw)) + (local.z * Math.cos(yaw));
        this.setPos(boss.getX() + rotatedX, boss.getY() + local.y, boss.getZ() + rotatedZ);
        this.setYRot(boss.getYRot());
        this.setYBodyRot(boss.yBodyRot);
        this.setYHeadRot(boss.yHeadRot);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Only positive, player-caused damage on the server is passed on; the part's own health is
        // never reduced here, and the boss result is returned.
        if (amount <= 0.0F || this.level().isClientSide || !(source.getEntity() instanceof Player)) {
            return false;
        }
        YiankutkuEntity boss = this.getBoss();
        if (boss == null || !boss.isAlive()) {
            this.discard();
            return false;
        }
        return boss.hurt(source, amount);
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // The hurt override above never calls super or this check, so returning true does not
        // block the forwarding.
        return true;
    }

    @Override
    public void die(DamageSource source) {
        // Super is not called, so the parent death handling is skipped and the part just returns
        // to full health.
        this.setHealth(this.getMaxHealth());
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putString("YianPart", this.getPart());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("YianPart")) {
            this.entityData.set(PART, tag.getString("YianPart"));
            this.refreshDimensions();
        } else {
            // Marks saves without a part name for removal on the next server tick.
            this.getPersistentData().putBoolean("DiscardLegacyYianBodyPart", true);
        }
    }

    /**
     * The server finds the boss by the stored UUID and the client by the synced network id;
     * anything that is not a YiankutkuEntity gives null.
     */
    private YiankutkuEntity getBoss() {
        Entity entity = null;
        if (this.level().isClientSide) {
            int ownerId = this.entityData.get(OWNER_ID);
            if (ownerId >= 0) {
                entity = this.level().getEntity(ownerId);
            }
        } else if (this.level() instanceof ServerLevel serverLevel && this.getPersistentData().hasUUID("BossUUID")) {
            entity = serverLevel.getEntity(this.getPersistentData().getUUID("BossUUID"));
        }
        return entity instanceof YiankutkuEntity boss ? boss : null;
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
     * The high health pool together with the per-tick refill keeps the part from dying under
     * ordinary hits.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 2048.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.0D);
    }

    public static void init(RegisterSpawnPlacementsEvent event) {
    }
}
