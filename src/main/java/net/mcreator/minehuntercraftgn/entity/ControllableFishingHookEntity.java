/*
 * A fishing hook whose player constructor places it at eye height just ahead of the player and
 * launches it along the look direction. Its client sync overrides jump straight to the server's
 * position, rotation and velocity instead of interpolating.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ControllableFishingHookEntity extends FishingHook {

	public ControllableFishingHookEntity(EntityType<? extends ControllableFishingHookEntity> type, Level level) {
		super(type, level);
	}

	public ControllableFishingHookEntity(Player owner, Level level) {
		this(MinehuntercraftgnModEntities.CONTROLLABLE_FISHING_HOOK.get(), level);
		setOwner(owner);
		float pitch = owner.getXRot();
		float yaw = owner.getYRot();
		// Yaw is converted to radians and offset by pi, so -yawSin and -yawCos form the horizontal
		// look direction.
		float yawCos = Mth.cos(-yaw * (float) (Math.PI / 180.0) - (float) Math.PI);
		float yawSin = Mth.sin(-yaw * (float) (Math.PI / 180.0) - (float) Math.PI);
		// With pitchCos negated, -(pitchSin / pitchCos) equals tan(-pitch). Looking up 45 degrees
		// (pitch -45) gives a vertical part of 1. The clamp to ±5 stops near-vertical looks from
		// blowing up.
		float pitchCos = -Mth.cos(-pitch * (float) (Math.PI / 180.0));
		float pitchSin = Mth.sin(-pitch * (float) (Math.PI / 180.0));
		// Subtracting yawSin and yawCos moves the spawn point 0.3 blocks forward along the
		// horizontal look direction.
		double x = owner.getX() - yawSin * 0.3;
		double y = owner.getEyeY();
		double z = owner.getZ() - yawCos * 0.3;
		moveTo(x, y, z, yaw, pitch);
		Vec3 initialMovement = new Vec3(-yawSin, Mth.clamp(-(pitchSin / pitchCos), -5.0F, 5.0F), -yawCos);
		double len = initialMovement.length();
		// Each axis is scaled by 0.6 / len plus a jitter centred on 0.5 (±0.0103). For a level
		// look len is 1, so the speed comes out near 1.1 blocks per tick.
		initialMovement = initialMovement.multiply(0.6 / len + random.triangle(0.5, 0.0103365), 0.6 / len + random.triangle(0.5, 0.0103365), 0.6 / len + random.triangle(0.5, 0.0103365));
		setDeltaMovement(initialMovement);
		// Rotation is recomputed from the actual velocity and copied into the previous-tick
		// fields, so the first frame renders without a turn.
		setYRot((float) (Mth.atan2(initialMovement.x, initialMovement.z) * (180.0F / (float) Math.PI)));
		setXRot((float) (Mth.atan2(initialMovement.y, initialMovement.horizontalDistance()) * (180.0F / (float) Math.PI)));
		yRotO = getYRot();
		xRotO = getXRot();
	}

	@Override
	public void lerpTo(double x, double y, double z, float yaw, float pitch, int interpolationSteps) {
		// No interpolation: the client takes the server position and rotation at once. The
		// previous rotation is matched so the renderer shows no blend.
		setPos(x, y, z);
		setYRot(yaw);
		setXRot(pitch);
		yRotO = yaw;
		xRotO = pitch;
	}

	@Override
	public void lerpMotion(double velocityX, double velocityY, double velocityZ) {
		setDeltaMovement(velocityX, velocityY, velocityZ);
	}
}
