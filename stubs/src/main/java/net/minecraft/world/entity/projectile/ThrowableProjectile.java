// Stand-in for Minecraft's ThrowableProjectile: a thrown projectile with gravity and drag.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
		super(type, level);
	}

	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
		this(type, level);
		setPos(x, y, z);
	}

	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
		this(type, shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ(), level);
		setOwner(shooter);
	}

	// Tests for a hit along this tick's motion, then moves, slows (more in water) and falls.
	@Override
	public void tick() {
		super.tick();
		HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
		// Every non-miss is a hit here; the game first lets a nether portal or end gateway block
		// that is hit take the projectile instead.
		if (hit.getType() != HitResult.Type.MISS)
			onHit(hit);
		updateRotation();
		Vec3 motion = getDeltaMovement();
		double x = getX() + motion.x;
		double y = getY() + motion.y;
		double z = getZ() + motion.z;
		setDeltaMovement(motion.scale(isInWater() ? 0.8 : 0.99));
		applyGravity();
		setPos(x, y, z);
	}

	@Override
	protected double getDefaultGravity() {
		return 0.03;
	}
}
