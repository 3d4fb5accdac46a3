package net.mcreator.minehuntercraftgn.entity;

import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

/**
 * Head hitbox tied to a RhenoplosEntity; hits on it go to RhenoplosEntity.hurtHead. It never dies,
 * and the server discards it once its Rhenoplos is missing or dead.
 */
public class RhenoplosHeadEntity extends Monster {
	/**
	 * Network id of the Rhenoplos for client-side lookup; -1 means none. The server uses the
	 * stored UUID, which stays valid across reloads.
	 */
	private static final EntityDataAccessor<Integer> OWNER_ID = SynchedEntityData.defineId(RhenoplosHeadEntity.class, EntityDataSerializers.INT);

	public RhenoplosHeadEntity(EntityType<RhenoplosHeadEntity> type, Level level) {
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

	public void configure(RhenoplosEntity owner) {
		this.getPersistentData().putUUID("RhenoplosUUID", owner.getUUID());
		this.entityData.set(OWNER_ID, owner.getId());
		this.followOwner(owner);
	}

	@Override
	public void tick() {
		super.tick();
		// Health is refilled each tick and die() restores it, so the head itself never dies.
		if (this.getHealth() < this.getMaxHealth())
			this.setHealth(this.getMaxHealth());
		RhenoplosEntity owner = this.getOwner();
		// The client only follows. Removal is left to the server.
		if (this.level().isClientSide) {
			if (owner != null && owner.isAlive())
				this.followOwner(owner);
			return;
		}
		if (owner == null || !owner.isAlive()) {
			this.discard();
			return;
		}
		this.followOwner(owner);
	}

	private void followOwner(RhenoplosEntity owner) {
		// headPosition is the bottom centre of the head box RhenoplosEntity aims at.
		Vec3 head = owner.headPosition();
		this.setPos(head.x, head.y, head.z);
		this.setYRot(owner.getYRot());
		this.setYBodyRot(owner.yBodyRot);
		this.setYHeadRot(owner.yHeadRot);
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Non-player or non-positive damage is ignored. A hit with no live owner removes the head.
		if (amount <= 0 || this.level().isClientSide || !(source.getEntity() instanceof Player))
			return false;
		RhenoplosEntity owner = this.getOwner();
		if (owner == null || !owner.isAlive()) {
			this.discard();
			return false;
		}
		return owner.hurtHead(source, amount);
	}

	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		return true;
	}

	@Override
	public void die(DamageSource source) {
		this.setHealth(this.getMaxHealth());
	}

	public boolean belongsTo(UUID owner) {
		// False when no owner UUID has been stored.
		return this.getPersistentData().hasUUID("RhenoplosUUID") && this.getPersistentData().getUUID("RhenoplosUUID").equals(owner);
	}

	private RhenoplosEntity getOwner() {
		Entity entity;
		if (this.level().isClientSide) {
			int id = this.entityData.get(OWNER_ID);
			entity = id >= 0 ? this.level().getEntity(id) : null;
		} else if (this.level() instanceof ServerLevel server && this.getPersistentData().hasUUID("RhenoplosUUID")) {
			entity = server.getEntity(this.getPersistentData().getUUID("RhenoplosUUID"));
		} else {
			return null;
		}
		return entity instanceof RhenoplosEntity owner ? owner : null;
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
		return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 2048).add(Attributes.MOVEMENT_SPEED, 0);
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
	}
}
