package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.procedures.ArmorSkillSystem;
import net.mcreator.minehuntercraftgn.world.MonsterSpawnHabitats;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/// Shared habitat-specific mobility and pursuit behaviour for ground Drome monsters.
///
/// These helpers keep the Drome entity classes from repeatedly duplicating attribute tuning and
/// target-memory handling while each species still applies its unique behaviour from its own tick.
public final class DromeHabitatAbilities {
	/**
	 * Keys in the entity's persistent data. Renaming one drops the values already saved under the
	 * old name.
	 */
	private static final String VELO_PURSUIT = "VeloHabitatPursuitTicks";
	private static final String VELO_ROAM = "VeloHabitatRoamTicks";
	private static final String VELO_ROAM_POS = "VeloHabitatRoamPos";
	private static final String DAMAGE_STAGGER = "DromeDamageStagger";
	private static final String VERTICAL_LEAP_COOLDOWN = "DromeVerticalLeapCooldown";

	/**
	 * Tick counts at 20 ticks per second: 700 ticks (35 s) of pursuit before roaming, then 600
	 * ticks (30 s) of roaming.
	 */
	private static final int VELO_MAX_PURSUIT_TICKS = 20 * 35;
	private static final int VELO_ROAM_TICKS = 20 * 30;

	private DromeHabitatAbilities() {
	}

	/**
	 * Always false on the client, where the level is never a ServerLevel.
	 */
	public static boolean inHabitat(Mob mob, MonsterSpawnHabitats.Habitat habitat) {
		return mob.level() instanceof ServerLevel level && MonsterSpawnHabitats.allows(level, mob.blockPosition(), habitat);
	}

	/**
	 * Runs every tick and re-applies the base attributes, so crossing a habitat border changes
	 * speed and step height at once. The locked flag keeps the climb assist off while retreating,
	 * sleeping, calling, attacking or held still.
	 */
	public static void tickVelocidrome(VelocidromeEntity mob) {
		if (!(mob.level() instanceof ServerLevel level))
			return;
		boolean shrine = inHabitat(mob, MonsterSpawnHabitats.Habitat.GREEN);
		setBase(mob, Attributes.MOVEMENT_SPEED, shrine ? 0.45D : 0.35D);
		setBase(mob, Attributes.STEP_HEIGHT, shrine ? 2.0D : 1.0D);
		assistVerticalPursuit(mob, shrine, mob.isRetreating() || mob.isSleeping() || mob.isCalling() || mob.currentAttackTimer > 0 || mob.stopMovementTicks > 0);
		tickVelocidromePursuit(mob, level, shrine);
	}

	public static void onVelocidromeHurt(VelocidromeEntity mob, DamageSource source) {
		// Only player-caused hits interrupt an active roam and reset the pursuit timer.
		if (!(source.getEntity() instanceof Player))
			return;
		// With the roam counter gone, getInt reads 0 on the next tick, so the mob returns to
		// pursuit with a fresh 35-second timer.
		mob.getPersistentData().remove(VELO_ROAM);
		mob.getPersistentData().remove(VELO_ROAM_POS);
		mob.getPersistentData().putInt(VELO_PURSUIT, 0);
	}

	public static void tickGendrome(GendromeEntity mob) {
		if (!(mob.level() instanceof ServerLevel))
			return;
		boolean desert = inHabitat(mob, MonsterSpawnHabitats.Habitat.HOT_DRY);
		setBase(mob, Attributes.MOVEMENT_SPEED, desert ? 0.44D : 0.38D);
		setBase(mob, Attributes.FOLLOW_RANGE, desert ? 80.0D : 60.0D);
		setBase(mob, Attributes.STEP_HEIGHT, desert ? 1.5D : 0.6D);
		assistVerticalPursuit(mob, desert, mob.isRetreating() || mob.isSleeping() || mob.isCalling() || mob.currentAttackTimer > 0 || mob.stopMovementTicks > 0);
		// Short-lived invisibility, refreshed every tick while retreating in its native habitat.
		if (desert && mob.isRetreating())
			mob.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 12, 0, true, false, false));
	}

	/**
	 * The hot-dry speed is a fixed 1.25 and ignores the caller's normal value.
	 */
	public static double gendromeRetreatSpeed(GendromeEntity mob, double normal) {
		return inHabitat(mob, MonsterSpawnHabitats.Habitat.HOT_DRY) ? 1.25D : normal;
	}

	public static void tickIodrome(IodromeEntity mob) {
		if (!(mob.level() instanceof ServerLevel))
			return;
		boolean swamp = inHabitat(mob, MonsterSpawnHabitats.Habitat.POISON);
		setBase(mob, Attributes.MOVEMENT_SPEED, swamp ? 0.34D : 0.31D);
		setBase(mob, Attributes.STEP_HEIGHT, swamp ? 1.4D : 1.0D);
		assistVerticalPursuit(mob, swamp, mob.isRetreating() || mob.isSleeping() || mob.isCalling() || mob.currentAttackTimer > 0 || mob.stopMovementTicks > 0);
		if (swamp && mob.isInWaterOrBubble()) {
			// Controlled surface hopping: only jump when blocked or when the target is above.
			LivingEntity target = mob.getTarget();
			if (mob.horizontalCollision || target != null && target.getY() > mob.getY() + 0.6D) {
				Vec3 motion = mob.getDeltaMovement();
				// 0.42 is the standard jump velocity. Math.max keeps any stronger upward motion
				// already present.
				mob.setDeltaMovement(motion.x, Math.max(motion.y, 0.42D), motion.z);
				// Makes the server send the changed velocity to clients.
				mob.hurtMarked = true;
			}
		}
		// Removes 3 extra fire ticks per tick in the Nether. The clamp keeps the count from going
		// below zero.
		if (mob.level().dimension() == Level.NETHER && mob.getRemainingFireTicks() > 0)
			mob.setRemainingFireTicks(Math.max(0, mob.getRemainingFireTicks() - 3));
	}

	public static double iodromeWaterSpeed(IodromeEntity mob) {
		return inHabitat(mob, MonsterSpawnHabitats.Habitat.POISON) ? 0.52D : 0.3D;
	}

	public static float adjustIodromeFireDamage(IodromeEntity mob, DamageSource source, float amount) {
		// Nether fire damage is cut to a quarter, for example 8 to 2.
		return mob.level().dimension() == Level.NETHER && source.is(DamageTypeTags.IS_FIRE) ? amount * 0.25F : amount;
	}

	public static void tickGiadrome(GiadromeEntity mob) {
		if (!(mob.level() instanceof ServerLevel))
			return;
		boolean tundra = inHabitat(mob, MonsterSpawnHabitats.Habitat.COLD);
		// Checks only the block directly under the feet. Ice outranks tundra, so any ice gives
		// 0.60, even outside the cold habitat.
		boolean ice = mob.level().getBlockState(mob.blockPosition().below()).is(BlockTags.ICE);
		setBase(mob, Attributes.MOVEMENT_SPEED, ice ? 0.60D : tundra ? 0.48D : 0.40D);
		setBase(mob, Attributes.STEP_HEIGHT, tundra ? 1.6D : 1.0D);
		// Enables vertical pursuit where a normal step is insufficient, except while the shared
		// Drome behaviour states are active.
		assistVerticalPursuit(mob, tundra, mob.isRetreating() || mob.isSleeping() || mob.isCalling() || mob.currentAttackTimer > 0 || mob.stopMovementTicks > 0);
	}

	public static void tickKutKu(YiankutkuEntity mob) {
		if (!(mob.level() instanceof ServerLevel level))
			return;
		// Open green is tested first in the speed choice, so it outranks the shrine value.
		boolean shrine = MonsterSpawnHabitats.allows(level, mob.blockPosition(), MonsterSpawnHabitats.Habitat.GREEN);
		boolean open = MonsterSpawnHabitats.isOpenGreen(level, mob.blockPosition());
		setBase(mob, Attributes.MOVEMENT_SPEED, open ? 0.40D : shrine ? 0.35D : 0.30D);
	}

	/**
	 * Can only lower the caller's threshold, never raise it. With an ordinary threshold of 1500,
	 * open green gives 900 and other green gives 1200. An ordinary threshold of 600 stays 600. On
	 * the client it returns the ordinary value unchanged.
	 */
	public static int kutKuRelocationThreshold(YiankutkuEntity mob, int ordinary) {
		if (!(mob.level() instanceof ServerLevel level))
			return ordinary;
		return MonsterSpawnHabitats.isOpenGreen(level, mob.blockPosition()) ? Math.min(ordinary, 900)
				: MonsterSpawnHabitats.allows(level, mob.blockPosition(), MonsterSpawnHabitats.Habitat.GREEN) ? Math.min(ordinary, 1_200) : ordinary;
	}

	/**
	 * The client always gets the default 0.45.
	 */
	public static double kutKuFlightSpeed(YiankutkuEntity mob) {
		if (!(mob.level() instanceof ServerLevel level))
			return 0.45D;
		return MonsterSpawnHabitats.isOpenGreen(level, mob.blockPosition()) ? 0.58D : 0.45D;
	}

	/// Velocidrome pursues a player in its native green habitat for about 35 seconds, then roams
	/// to other green terrain for 30 seconds. Outside its habitat, or while retreating, sleeping
	/// or calling, the pursuit timer is reset.
	private static void tickVelocidromePursuit(VelocidromeEntity mob, ServerLevel level, boolean shrine) {
		CompoundTag data = mob.getPersistentData();
		int roamTicks = data.getInt(VELO_ROAM);
		if (roamTicks > 0) {
			data.putInt(VELO_ROAM, roamTicks - 1);
			// Drop any target for the whole roam.
			mob.setTarget(null);
			// Re-paths when there is no destination, once a second, or when the navigator has
			// stopped.
			if (!data.contains(VELO_ROAM_POS) || mob.tickCount % 20 == 0 || mob.getNavigation().isDone()) {
				// Retries here on each re-path if the earlier search found nothing, so a roam can
				// run for a while without a destination.
				if (!data.contains(VELO_ROAM_POS))
					chooseGreenRoamArea(mob, level);
				if (data.contains(VELO_ROAM_POS)) {
					BlockPos p = BlockPos.of(data.getLong(VELO_ROAM_POS));
					// Within 3 blocks (9 is 3 squared) counts as arrived, and a new destination is
					// picked.
					if (mob.distanceToSqr(p.getX() + 0.5D, p.getY(), p.getZ() + 0.5D) < 9.0D)
						chooseGreenRoamArea(mob, level);
					else
						mob.getNavigation().moveTo(p.getX() + 0.5D, p.getY(), p.getZ() + 0.5D, 1.18D);
				}
			}
			// On the last roam tick the counter reaches 0, and the pursuit timer restarts from
			// zero.
			if (roamTicks == 1) {
				data.remove(VELO_ROAM_POS);
				data.putInt(VELO_PURSUIT, 0);
			}
		} else if (shrine && !mob.isRetreating() && !mob.isSleeping() && !mob.isCalling()) {
			if (mob.getTarget() instanceof Player player && player.isAlive()) {
				// Counts up only on ticks with a living player target. Other targets fall to the
				// draining branch.
				int pursuit = data.getInt(VELO_PURSUIT) + 1;
				data.putInt(VELO_PURSUIT, pursuit);
				// If it reaches its memory limit in the middle of a hit animation, let that finish first.
				if (pursuit >= VELO_MAX_PURSUIT_TICKS && mob.currentAttackTimer <= 0) {
					data.putInt(VELO_ROAM, VELO_ROAM_TICKS);
					mob.setTarget(null);
					mob.getNavigation().stop();
					chooseGreenRoamArea(mob, level);
				}
			} else {
				// Without a player target the timer drains twice as fast as it builds.
				data.putInt(VELO_PURSUIT, Math.max(0, data.getInt(VELO_PURSUIT) - 2));
			}
		} else {
			// Outside the habitat, or while retreating, sleeping or calling, the timer drops
			// straight to zero.
			data.putInt(VELO_PURSUIT, 0);
		}
	}

	/// Chooses a reachable green destination 36 to 80 blocks away with safe ground. Only the
	/// position is remembered, so later path calculations reflect the live terrain.
	private static void chooseGreenRoamArea(VelocidromeEntity mob, ServerLevel level) {
		// Up to 20 random tries. The distance is uniform in 36–80, for example 36 + 0.5 × 44 = 58
		// blocks.
		for (int attempt = 0; attempt < 20; attempt++) {
			double angle = mob.getRandom().nextDouble() * Math.PI * 2.0D;
			double distance = 36.0D + mob.getRandom().nextDouble() * 44.0D;
			int x = (int) Math.floor(mob.getX() + Math.cos(angle) * distance);
			int z = (int) Math.floor(mob.getZ() + Math.sin(angle) * distance);
			// The top surface ignoring leaves, so the mob is not sent onto tree canopies.
			int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
			BlockPos destination = new BlockPos(x, y, z);
			if (MonsterSpawnHabitats.allows(level, destination, MonsterSpawnHabitats.Habitat.GREEN)
					&& MonsterSpawnHabitats.hasSafeGround(level, destination) && mob.getNavigation().createPath(destination, 0) != null) {
				mob.getPersistentData().putLong(VELO_ROAM_POS, destination.asLong());
				mob.getNavigation().moveTo(destination.getX() + 0.5D, destination.getY(), destination.getZ() + 0.5D, 1.18D);
				return;
			}
		}
		// No suitable destination was found.
		mob.getPersistentData().remove(VELO_ROAM_POS);
	}

	/// Helps a Drome reach a target above it. The assist engages only for an upward difference of
	/// at least 1.75 blocks within 12 blocks horizontally, uses short leap cooldowns, and stays off
	/// while the caller reports a locked behaviour state.
	private static void assistVerticalPursuit(Mob mob, boolean naturalHabitat, boolean behaviorLocked) {
		// The cooldown counts down on every call, even on ticks where the assist then returns
		// early.
		CompoundTag data = mob.getPersistentData();
		int cooldown = data.getInt(VERTICAL_LEAP_COOLDOWN);
		if (cooldown > 0)
			data.putInt(VERTICAL_LEAP_COOLDOWN, cooldown - 1);
		LivingEntity target = mob.getTarget();
		if (behaviorLocked || target == null || !target.isAlive() || mob.isInWaterOrBubble())
			return;
		double rise = target.getY() - mob.getY();
		double xDiff = target.getX() - mob.getX();
		double zDiff = target.getZ() - mob.getZ();
		double horizontal = Math.sqrt(xDiff * xDiff + zDiff * zDiff);
		// For example, a target 2 blocks up and 10 away engages, but one 1.5 up or 13 away does
		// not.
		if (rise < 1.75D || horizontal > 12.0D)
			return;
		// Keep the navigator heading for the target; the impulse below is the actual climb assist.
		double assistSpeed = naturalHabitat ? 1.3D : 1.12D;
		// Re-paths every 10 ticks or when idle, not every tick.
		if (mob.tickCount % 10 == 0 || mob.getNavigation().isDone())
			mob.getNavigation().moveTo(target.getX(), target.getY(), target.getZ(), assistSpeed);
		// Leap only from the ground or when pressed against a wall.
		if (!(mob.onGround() || mob.horizontalCollision) || data.getInt(VERTICAL_LEAP_COOLDOWN) > 0 || horizontal < 0.05D)
			return;
		double horizontalImpulse = naturalHabitat ? 0.58D : 0.48D;
		// Rise 4 in habitat gives 0.92 + 0.1 = 1.02. The bonus caps at 0.24 once rise reaches 9.6
		// blocks.
		double verticalImpulse = (naturalHabitat ? 0.92D : 0.82D) + Math.min(0.24D, rise * 0.025D);
		// The direction is normalised, so the horizontal speed is exactly the impulse at any
		// distance. This replaces the current motion rather than adding to it.
		mob.setDeltaMovement(xDiff / horizontal * horizontalImpulse, verticalImpulse, zDiff / horizontal * horizontalImpulse);
		mob.getNavigation().moveTo(target, assistSpeed);
		mob.hurtMarked = true;
		// When the mob is actually against a wall, retry sooner as it skims along the shelf face.
		data.putInt(VERTICAL_LEAP_COOLDOWN, mob.horizontalCollision ? 7 : 13);
	}

	/**
	 * Adds up player damage, scaled by the armor-skill multiplier when the source is a player,
	 * until it reaches the threshold. Then it clears the total and returns true. Non-player or
	 * non-positive hits are not counted. For example, with threshold 30, hits of 12, 12 and 6
	 * trigger on the third.
	 */
	public static boolean shouldTriggerDamageStun(Mob mob, float amount, float threshold, boolean player, Entity stunSource) {
		if (!player || amount <= 0.0F)
			return false;
		if (stunSource instanceof Player p)
			amount *= ArmorSkillSystem.stunMultiplier(p);
		CompoundTag data = mob.getPersistentData();
		float accumulated = data.getFloat(DAMAGE_STAGGER) + amount;
		// The 0.001 margin lets float rounding still reach the threshold, for example three hits
		// of 10/3 against 10.
		if (accumulated + 0.001F >= threshold) {
			data.remove(DAMAGE_STAGGER);
			return true;
		}
		data.putFloat(DAMAGE_STAGGER, accumulated);
		return false;
	}

	/**
	 * Mobs without the attribute are left alone. The tolerance avoids re-setting an identical
	 * value every tick.
	 */
	private static void setBase(Mob mob, Holder<Attribute> attribute, double value) {
		AttributeInstance instance = mob.getAttribute(attribute);
		// Skip the update when the base value already matches.
		if (instance != null && Math.abs(instance.getBaseValue() - value) > 0.0001D)
			instance.setBaseValue(value);
	}
}
