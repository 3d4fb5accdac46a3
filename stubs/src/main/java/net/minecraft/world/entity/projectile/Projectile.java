// Stand-in for Minecraft's Projectile: an entity with an owner that flies by velocity and hits things.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike the game, this tick raises no projectile-shoot game event the first time it runs.
 */
public abstract class Projectile extends Entity {
	@Nullable
	private UUID ownerUUID;
	@Nullable
	private Entity cachedOwner;
	private boolean leftOwner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void setOwner(@Nullable Entity owner) {
		cachedOwner = owner;
		ownerUUID = owner == null ? null : owner.getUUID();
	}

	@Nullable
	public Entity getOwner() {
		if (cachedOwner != null && !cachedOwner.isRemoved())
			return cachedOwner;
		if (ownerUUID != null && level() instanceof ServerLevel server) {
			cachedOwner = server.getEntity(ownerUUID);
			return cachedOwner;
		}
		return null;
	}

	@Override
	public void tick() {
		if (!leftOwner)
			leftOwner = checkLeftOwner();
		super.tick();
	}

	// The projectile may hit its owner once it no longer touches the owner's box.
	private boolean checkLeftOwner() {
		// Only the owner's box, grown by 1, is tested here; the game checks each pickable entity
		// in the swept box and stays false while one has the owner's root vehicle.
		Entity owner = getOwner();
		return owner == null || !owner.getBoundingBox().inflate(1.0).intersects(getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0));
	}

	// Aims along (x, y, z) at the given speed, spread by inaccuracy, and faces that way.
	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		Vec3 dir = new Vec3(x, y, z).normalize().add(
				random.triangle(0.0, 0.0172275 * inaccuracy),
				random.triangle(0.0, 0.0172275 * inaccuracy),
				random.triangle(0.0, 0.0172275 * inaccuracy)).scale(velocity);
		setDeltaMovement(dir);
		hasImpulse = true;
		double horizontal = dir.horizontalDistance();
		setYRot((float) (Mth.atan2(dir.x, dir.z) * 180.0F / (float) Math.PI));
		setXRot((float) (Mth.atan2(dir.y, horizontal) * 180.0F / (float) Math.PI));
		yRotO = getYRot();
		xRotO = getXRot();
	}

	protected void onHit(HitResult result) {
		if (result.getType() == HitResult.Type.ENTITY)
			onHitEntity((EntityHitResult) result);
		else if (result.getType() == HitResult.Type.BLOCK)
			onHitBlock((BlockHitResult) result);
	}

	protected void onHitEntity(EntityHitResult result) {
	}

	/**
	 * Empty here; the game passes the hit to the struck block's state.
	 */
	protected void onHitBlock(BlockHitResult result) {
	}

	protected boolean canHitEntity(Entity target) {
		if (target.isSpectator() || !target.isAlive() || !target.isPickable())
			return false;
		Entity owner = getOwner();
		return owner == null || leftOwner || target != owner && !owner.isPassengerOfSameVehicle(target);
	}

	protected void updateRotation() {
		Vec3 motion = getDeltaMovement();
		double horizontal = motion.horizontalDistance();
		setXRot(lerpRotation(xRotO, (float) (Mth.atan2(motion.y, horizontal) * 180.0F / (float) Math.PI)));
		setYRot(lerpRotation(yRotO, (float) (Mth.atan2(motion.x, motion.z) * 180.0F / (float) Math.PI)));
	}

	protected static float lerpRotation(float from, float to) {
		while (to - from < -180.0F)
			from -= 360.0F;
		while (to - from >= 180.0F)
			from += 360.0F;
		return from + (to - from) * 0.2F;
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		if (ownerUUID != null)
			tag.putUUID("Owner", ownerUUID);
		if (leftOwner)
			tag.putBoolean("LeftOwner", true);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		if (tag.hasUUID("Owner")) {
			ownerUUID = tag.getUUID("Owner");
			cachedOwner = null;
		}
		leftOwner = tag.getBoolean("LeftOwner");
	}
}
