// Stand-in for Minecraft's AbstractHurtingProjectile: a projectile that flies straight, speeding up, without gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
	public double accelerationPower = 0.1;

	protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
		super(type, level);
	}

	protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z, Vec3 movement, Level level) {
		this(type, level);
		moveTo(x, y, z, getYRot(), getXRot());
		assignDirectionalMovement(movement, accelerationPower);
	}

	protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity owner, Vec3 movement, Level level) {
		this(type, owner.getX(), owner.getY(), owner.getZ(), movement, level);
		setOwner(owner);
		setYRot(owner.getYRot());
		setXRot(owner.getXRot());
	}

	private void assignDirectionalMovement(Vec3 movement, double power) {
		setDeltaMovement(movement.normalize().scale(power));
		hasImpulse = true;
	}

	// Gone once its owner is gone; otherwise tests for a hit, moves, and gains speed along its heading.
	@Override
	public void tick() {
		Entity owner = getOwner();
		// Only a removed owner discards it here; Minecraft also discards it when the chunk at its
		// position is not loaded.
		if (!level().isClientSide() && owner != null && owner.isRemoved()) {
			discard();
			return;
		}
		super.tick();
		// Minecraft sets burning projectiles alight at this point; this stub never does.
		HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
		if (hit.getType() != HitResult.Type.MISS)
			onHit(hit);
		Vec3 motion = getDeltaMovement();
		double x = getX() + motion.x;
		double y = getY() + motion.y;
		double z = getZ() + motion.z;
		updateRotation();
		float inertia = isInWater() ? 0.8F : 0.95F;
		setDeltaMovement(motion.add(motion.normalize().scale(accelerationPower)).scale(inertia));
		applyGravity();
		setPos(x, y, z);
	}

	@Override
	public boolean isPickable() {
		return true;
	}
}
