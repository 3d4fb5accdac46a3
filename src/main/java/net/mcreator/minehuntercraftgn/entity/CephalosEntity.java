/*
 * A sand-dwelling monster that alternates between walking on the surface and swimming buried
 * inside sand, and hunts only players who stand in its habitat biome tag. Server-side aiStep
 * drives everything: it checks the target, records a sand home, counts down timers, then either
 * advances the running timed action through actionTick or picks a new one (tail swipe, sand shot,
 * dash, leaping shot, dive or emergence). The synced BURIED and ACTION values carry state to
 * clients, where BURIED switches hitbox and gravity and ACTION names the GeckoLib animation to
 * play. Every action starts through begin, and all sand geometry questions go to
 * CephalosSandVolume through the sandTerrain adapter.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.procedures.PlayerActionInterruption;
import net.mcreator.minehuntercraftgn.procedures.PlayerStunProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Implementing DamageReactionMob lets outside hit handling ask canStartDamageReaction and then run
 * a named reaction through startDamageReaction.
 */
public class CephalosEntity extends ManualAttackMonster implements GeoEntity, DamageReactionMob {
	/**
	 * Synced so clients resize the hitbox and drop gravity in onSyncedDataUpdated; the server
	 * changes it through buried.
	 */
	private static final EntityDataAccessor<Boolean> BURIED = SynchedEntityData.defineId(CephalosEntity.class, EntityDataSerializers.BOOLEAN);
	/**
	 * Name of the running timed action, empty when idle; animate plays the same string as the
	 * animation name, so renaming an action also changes which animation plays.
	 */
	private static final EntityDataAccessor<String> ACTION = SynchedEntityData.defineId(CephalosEntity.class, EntityDataSerializers.STRING);
	/**
	 * Biome tag that gates both valid targets and natural spawns.
	 */
	private static final TagKey<Biome> HABITAT = TagKey.create(Registries.BIOME, ResourceLocation.parse("minehuntercraftgn:cephalos_habitat"));
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Ticks left in the current action; above zero, aiStep hands the whole tick to actionTick and
	 * chooses nothing new.
	 */
	private int actionTicks;
	/**
	 * Ticks since begin; actionTick compares it with fixed frames, such as 35 for the Sand_Shot
	 * release.
	 */
	private int elapsed;
	/**
	 * Ticks before a new attack may start, lowered by one per server aiStep.
	 */
	private int cooldown;
	/**
	 * Surface time left before a dive is allowed; starting at 60 lets a fresh spawn burrow after
	 * three seconds.
	 */
	private int surfaceTicks = 60;
	/**
	 * Ticks left before a buried body must emerge.
	 */
	private int sandTicks;
	/**
	 * Ticks until swim picks a new destination; zero forces a new pick on the next swim call.
	 */
	private int directionTicks;
	/**
	 * Consecutive swim ticks with no open heading; at 80 the body emerges.
	 */
	private int blockedSandTicks;
	/**
	 * Damage taken while buried from living direct attackers; 12 or more forces it out of the
	 * sand.
	 */
	private float sandDamage;
	/**
	 * Dash heading, locked at frame 8 of the dash and held until the dash ends.
	 */
	private float dashYaw;
	private float surfaceDamage;
	/**
	 * Game time before which no dive may start; a sonic forced emergence pushes it at least 900
	 * ticks ahead.
	 */
	private long nextBurrowTick;
	private Vec3 swimDestination = Vec3.ZERO;
	/**
	 * Surface point of the last sand the body stood on while idle; null until it first stands on
	 * sand out of water.
	 */
	private Vec3 sandHome;
	private boolean returningToSand;
	private boolean fired;
	private boolean dashHit;
	/**
	 * Makes tickDeath spawn at most one corpse even if it keeps running after the death animation
	 * ends.
	 */
	private boolean corpseCreated;
	/**
	 * Once set during a leap, horizontal leap motion stays zero for the rest of that action.
	 */
	private boolean leapBlocked;
	private float leapYaw;
	/**
	 * Death animation length in ticks before the corpse appears; die sets 36 for a sand death and
	 * 93 otherwise.
	 */
	private int deathDuration = 93;

	public CephalosEntity(EntityType<CephalosEntity> type, Level level) {
		super(type, level);
		xpReward = 14;
		// A malus of -1 marks water cells as impassable, so navigator paths stay out of water.
		setPathfindingMalus(PathType.WATER, -1.0F);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(BURIED, false);
		builder.define(ACTION, "");
	}

	public boolean isBuried() {
		return entityData.get(BURIED);
	}

	/**
	 * Dimensions are refreshed only on a real change, but gravity is always reapplied and fall
	 * distance cleared while buried, so travel through sand never builds fall damage.
	 */
	private void buried(boolean value) {
		if (isBuried() != value) {
			entityData.set(BURIED, value);
			refreshDimensions();
		}
		setNoGravity(value);
		if (value) {
			fallDistance = 0.0F;
		}
	}

	/**
	 * Applies the same resize and gravity change wherever BURIED changes, including on clients
	 * when the new value arrives.
	 */
	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> field) {
		super.onSyncedDataUpdated(field);
		if (field == BURIED) {
			refreshDimensions();
			setNoGravity(isBuried());
		}
	}

	@Override
	public EntityDimensions getDefaultDimensions(Pose pose) {
		// The buried body is narrower and shorter (1.4 by 1.82) than the 2.6 cube on the surface;
		// riseToSurface checks room for the larger box.
		return isBuried() ? EntityDimensions.scalable(1.4F, 1.82F) : EntityDimensions.scalable(2.6F, 2.6F);
	}

	@Override
	protected void registerGoals() {
		// Random strolling is disabled while buried or during an action so it never competes with
		// swim or action movement.
		goalSelector.addGoal(4, new TargetAwareRandomStrollGoal(this, 0.8) {
			@Override
			public boolean canUse() {
				return !isBuried() && actionTicks == 0 && super.canUse();
			}

			@Override
			public boolean canContinueToUse() {
				return !isBuried() && actionTicks == 0 && super.canContinueToUse();
			}
		});
		targetSelector.addGoal(1, new HurtByTargetGoal(this));
		// Only players passing validSandTarget are picked; aiStep runs the same check each tick to
		// drop a target that leaves.
		targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true, this::validSandTarget));
	}

	/**
	 * Lets CephalosSandVolume query the live level by integer block coordinates; each call builds
	 * a fresh BlockPos and reads the current world.
	 */
	private final CephalosSandVolume.Terrain sandTerrain = new CephalosSandVolume.Terrain() {
		@Override public int minY() { return level().getMinBuildHeight(); }
		@Override public int maxY() { return level().getMaxBuildHeight(); }
		// Only the column matters for chunk loading, so y is fixed at 0.
		@Override public boolean loaded(int x, int z) { return level().hasChunkAt(new BlockPos(x, 0, z)); }
		@Override public boolean sand(int x, int y, int z) { return level().getBlockState(new BlockPos(x, y, z)).is(BlockTags.SAND); }
		// Any fluid counts as wet, not only water.
		@Override public boolean wet(int x, int y, int z) { return !level().getFluidState(new BlockPos(x, y, z)).isEmpty(); }
		@Override public boolean clear(int x, int y, int z) {
			BlockPos pos = new BlockPos(x, y, z);
			// A block with an empty collision shape counts as open space.
			return level().getBlockState(pos).getCollisionShape(level(), pos).isEmpty();
		}
		@Override public boolean habitat(int x, int y, int z) { return level().getBiome(new BlockPos(x, y, z)).is(HABITAT); }
	};
	/**
	 * CephalosSandVolume.surface returns Integer.MIN_VALUE when it finds no sand surface, so any
	 * other value means sand at this point.
	 */
	private boolean sandAt(double x, double y, double z) { return CephalosSandVolume.surface(sandTerrain, x, y, z) != Integer.MIN_VALUE; }
	private boolean validSandTarget(LivingEntity target) {
		// A target standing in water or a bubble column is invalid even inside the habitat.
		return target != null && target.isAlive() && !target.isInWaterOrBubble() && level().getBiome(target.blockPosition()).is(HABITAT);
	}
	private boolean canSwimPath(Vec3 movement) {
		// Tests the whole body box, at its current width and height, against the sand volume for
		// this step.
		return CephalosSandVolume.canTravel(sandTerrain, getX(), getY(), getZ(), movement.x, movement.y, movement.z, getBbWidth(), getBbHeight());
	}

	/** While buried the body sits inside sand, so it never counts as stuck in a wall. */
	@Override
	public boolean isInWall() {
		return !isBuried() && super.isInWall();
	}

	/**
	 * A buried move ignores block collision, since the body sits inside solid sand; canSwimPath is
	 * what keeps it within sand.
	 */
	@Override
	public void move(MoverType type, Vec3 movement) {
		if (isBuried()) {
			// Fall back to only the horizontal or only the vertical part so a corner or
			// vertical impact doesn't stop the whole sand-swimming path.
			Vec3 accepted = movement;
			if (!canSwimPath(accepted)) {
				Vec3 horizontal = new Vec3(movement.x, 0.0, movement.z);
				Vec3 vertical = new Vec3(0.0, movement.y, 0.0);
				accepted = canSwimPath(horizontal) ? horizontal : canSwimPath(vertical) ? vertical : Vec3.ZERO;
				// Velocity is overwritten too, so the next tick does not retry the rejected
				// component.
				setDeltaMovement(accepted);
			}
			// The old noPhysics value is restored in finally, so an exception in the parent move
			// cannot leave the entity passing through blocks.
			boolean previous = noPhysics;
			noPhysics = true;
			try {
				super.move(type, accepted);
			} finally {
				noPhysics = previous;
			}
			setOnGround(false);
			fallDistance = 0.0F;
			return;
		}
		// On the surface a horizontal step is cancelled when the destination column has no sand at
		// feet level or one block above or below, or when the moved box touches liquid; walking
		// from a sand patch onto grass zeroes x and z but keeps y so gravity still acts.
		if (!isInWaterOrBubble() && movement.horizontalDistanceSqr() > 1.0E-5) {
			double x = getX() + movement.x, z = getZ() + movement.z;
			if (!sandAt(x, getY(), z) && !sandAt(x, getY() + 1.0, z) && !sandAt(x, getY() - 1.0, z)
					|| level().containsAnyLiquid(getBoundingBox().move(movement.x, 0.0, movement.z))) {
				movement = new Vec3(0.0, movement.y, 0.0);
				setDeltaMovement(0.0, getDeltaMovement().y, 0.0);
			}
		}
		super.move(type, movement);
	}

	/**
	 * Searches square rings of radius 0 to 5, nearest ring first, for a sand column whose top has
	 * room for the surface hitbox with no liquid, and moves onto the first fit; returns false and
	 * leaves the body in place when none fits.
	 */
	private boolean riseToSurface() {
		for (int radius = 0; radius <= 5; radius++)
			for (int dx = -radius; dx <= radius; dx++)
				for (int dz = -radius; dz <= radius; dz++) {
					// Skips interior cells so each cell is tried once; radius 2 visits only the 16
					// border cells.
					if (Math.max(Math.abs(dx), Math.abs(dz)) != radius)
						continue;
					double x = getX() + dx, z = getZ() + dz;
					// Off-centre spots count only if the body could swim that horizontal offset,
					// so it cannot surface across a gap in the sand.
					if (dx != 0 || dz != 0)
						if (!canSwimPath(new Vec3(dx, 0.0, dz)))
							continue;
					int top = CephalosSandVolume.surface(sandTerrain, x, getY(), z);
					if (top == Integer.MIN_VALUE)
						continue;
					Vec3 surface = new Vec3(x, top, z);
					// The box uses the surface size scaled by the entity scale, because the body
					// is about to leave the sand and grow.
					AABB box = EntityDimensions.scalable(2.6F, 2.6F).scale(getScale())
							.makeBoundingBox(surface);
					if (!level().containsAnyLiquid(box) && level().noCollision(this, box)) {
						setPos(surface);
						setDeltaMovement(Vec3.ZERO);
						fallDistance = 0.0F;
						return true;
					}
				}
		return false;
	}

	private void begin(String name, int ticks) {
		// A buried body is lifted first; when no spot fits, the action does not start and
		// actionTicks stays as it was, which is why callers check actionTicks afterwards.
		if (isBuried() && !riseToSurface())
			return;
		// The reaction sound plays only when starting fresh or switching to a different reaction,
		// so repeated hits during one reaction do not restart it.
		if (HurtAnimationAudio.isReaction(name) && (actionTicks <= 0 || !name.equals(entityData.get(ACTION))))
			HurtAnimationAudio.play(this, () -> getHurtSound(damageSources().generic()));
		// All navigation and movement input is cleared so the action alone drives motion.
		getNavigation().stop();
		getMoveControl().setWantedPosition(getX(), getY(), getZ(), 0.0);
		setSpeed(0.0F);
		setXxa(0.0F);
		setZza(0.0F);
		// The leap heading is frozen at the start; actionTick holds the body to it for the whole
		// leap.
		leapYaw = getYRot();
		leapBlocked = false;
		entityData.set(ACTION, name);
		actionTicks = ticks;
		elapsed = 0;
		fired = false;
		dashHit = false;
		setDeltaMovement(0.0, getDeltaMovement().y, 0.0);
	}

	/**
	 * Unit horizontal vector for a Minecraft yaw: yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0,
	 * 0).
	 */
	private Vec3 forward(float yaw) {
		double r = Math.toRadians(yaw);
		return new Vec3(-Math.sin(r), 0.0, Math.cos(r));
	}

	private void face(LivingEntity target) {
		if (target == null)
			return;
		getLookControl().setLookAt(target, 25.0F, 25.0F);
		// Leave body rotation to the navigator while a path is in progress.
		if (getNavigation().isInProgress())
			return;
		Vec3 delta = target.position().subtract(position());
		if (delta.horizontalDistanceSqr() < 0.001)
			return;
		// atan2 output is turned into degrees (57.29... is 180 over pi) and shifted by 90 into
		// Minecraft yaw; turning is capped at 10 degrees per call, so a target straight behind
		// takes 18 calls to face.
		float wanted = (float) (Mth.atan2(delta.z, delta.x) * 57.2957763671875) - 90.0F;
		setYRot(getYRot() + Mth.clamp(Mth.wrapDegrees(wanted - getYRot()), -10.0F, 10.0F));
		yBodyRot = getYRot();
	}

	public void forceFromSand() {
		forceFromSand(false);
	}

	public void forceFromSand(boolean sonic) {
		// Works only while alive and buried or in the middle of a dive; if no surfacing spot fits,
		// the call does nothing.
		if (!isAlive() || !(isBuried() || "Jumping_in_the_sand".equals(entityData.get(ACTION))))
			return;
		if (!riseToSurface())
			return;
		// Unburying before begin stops begin from trying to surface the body a second time.
		buried(false);
		sandDamage = 0.0F;
		surfaceDamage = 0.0F;
		surfaceTicks = 260;
		// A sonic emergence bars diving for at least 900 ticks and plays the 79-tick animation;
		// the other case plays the 102-tick one. Both grant 260 surface ticks and a 110-tick
		// cooldown, set after begin.
		if (sonic)
			nextBurrowTick = Math.max(nextBurrowTick, level().getGameTime() + 900L);
		begin(sonic ? "Jumping_out_of_the_sand" : "Jumping_and_crawling_in_the_sand", sonic ? 79 : 102);
		cooldown = 110;
		playSound(MinehuntercraftgnModSounds.CEPHALOS_EMERGE.get(), 1.0F, 1.0F);
		playSound(MinehuntercraftgnModSounds.CEPHALOS_FLAIL.get(), 0.85F, 1.0F);
	}

	private void emergeNaturally() {
		if (!riseToSurface()) {
			// Clearing directionTicks makes the next swim call pick a new destination.
			directionTicks = 0;
			return;
		}
		buried(false);
		sandDamage = 0.0F;
		// Surface stay between 60 and 100 ticks before the next dive.
		surfaceTicks = 60 + random.nextInt(41);
		begin("Emerging_Naturally", 22);
		playSound(MinehuntercraftgnModSounds.CEPHALOS_EMERGE.get(), 1.0F, 1.0F);
	}

	private void shoot(LivingEntity target) {
		if (target == null || !SmallMonsterProjectileCooldown.ready(this))
			return;
		CephalosSandProjectileEntity shot = new CephalosSandProjectileEntity(MinehuntercraftgnModEntities.CEPHALOS_SAND_PROJECTILE.get(), level());
		shot.setOwner(this);
		// The spawn point sits ahead of the body, 1.55 out and 0.95 up while buried or 4 out and
		// 1.75 up on the surface, matching the two body sizes.
		Vec3 offset = forward(getYRot()).scale(isBuried() ? 1.55 : 4.0);
		shot.setPos(getX() + offset.x, getY() + (isBuried() ? 0.95 : 1.75), getZ() + offset.z);
		Vec3 aim = target.getEyePosition().subtract(shot.position());
		shot.shoot(aim.x, aim.y, aim.z, 1.2F, 1.2F);
		// The shared projectile cooldown is marked only when the level accepts the projectile.
		if (level().addFreshEntity(shot))
			SmallMonsterProjectileCooldown.fired(this);
	}

	public static void knockDown(LivingEntity target, Vec3 direction, double strength) {
		// The push is flattened; a near-zero direction falls back to +Z so normalize never gets a
		// zero vector.
		Vec3 away = new Vec3(direction.x, 0.0, direction.z);
		if (away.lengthSqr() < 1.0E-3)
			away = new Vec3(0.0, 0.0, 1.0);
		away = away.normalize().scale(strength);
		if (target instanceof ServerPlayer player) {
			PlayerActionInterruption.heavyHit(player);
			ServerPlayerPatch patch = (ServerPlayerPatch) (Object) EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
			BullfangoKnockdownSystem.beginGroundSlide(player, away);
		}
		// A fixed upward 0.32 gives a short hop; hurtMarked makes the new velocity reach the
		// client.
		target.setDeltaMovement(away.x, 0.32, away.z);
		target.hurtMarked = true;
	}

	private void tailHit() {
		// Other Cephalos and corpses are excluded from the swipe.
		for (LivingEntity victim : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(3.3, 0.6, 3.3), e -> e != this && !(e instanceof CephalosEntity) && !(e instanceof CephalosDeathEntity) && e.isAlive())) {
			// The inflated box is trimmed to a radius of 5.5 (30.25 is 5.5 squared), with line of
			// sight required.
			if (distanceToSqr(victim) > 30.25 || !getSensing().hasLineOfSight(victim))
				continue;
			// Knockdown happens only when the hit actually dealt damage.
			if (victim.hurt(damageSources().mobAttack(this), 7.0F))
				knockDown(victim, victim.position().subtract(position()), 1.3);
		}
	}

	private void swim() {
		getNavigation().stop();
		// A new destination is picked every 40 ticks or when closer than about 1.41 blocks
		// (distance squared under 2): sandHome while returning, otherwise a random point 13 blocks
		// from the target or from itself.
		if (--directionTicks <= 0 || position().distanceToSqr(swimDestination) < 2.0) {
			directionTicks = 40;
			LivingEntity target = getTarget();
			double angle = random.nextDouble() * Math.PI * 2.0;
			Vec3 center = returningToSand && sandHome != null ? sandHome : target != null ? target.position() : position();
			Vec3 candidate = returningToSand ? center : center.add(Math.cos(angle) * 13.0, 0.0, Math.sin(angle) * 13.0);
			int top = CephalosSandVolume.surface(sandTerrain, candidate.x, candidate.y, candidate.z);
			// If the chosen point is not sand, the body's own column is used; with no sand there
			// either, the tick ends unmoved.
			if (top == Integer.MIN_VALUE) {
				candidate = position();
				top = CephalosSandVolume.surface(sandTerrain, getX(), getY(), getZ());
			}
			if (top == Integer.MIN_VALUE)
				return;
			int bottom = CephalosSandVolume.bottom(sandTerrain, candidate.x, top, candidate.z);
			// Depth is random within the sand column less 0.15; with top 64 and bottom 60 the
			// destination y lies between about 60.15 and 64.
			double depth = random.nextDouble() * Math.max(0.0, top - bottom - 0.15);
			swimDestination = new Vec3(candidate.x, top - depth, candidate.z);
			// Reaching within 2 blocks of home horizontally ends the return.
			if (returningToSand && position().subtract(center).horizontalDistanceSqr() < 4.0)
				returningToSand = false;
		}

		Vec3 d = swimDestination.subtract(position());
		float wanted = (float) (Mth.atan2(d.z, d.x) * 57.2957763671875) - 90.0F;
		// Turns at most 6 degrees per tick, moves 0.48 forward, and climbs or sinks by 20 percent
		// of the height gap, capped at 0.18.
		setYRot(getYRot() + Mth.clamp(Mth.wrapDegrees(wanted - getYRot()), -6.0F, 6.0F));
		yBodyRot = getYRot();
		Vec3 motion = forward(getYRot()).scale(0.48).add(0.0, Mth.clamp(d.y * 0.2, -0.18, 0.18), 0.0);
		if (!canSwimToward(motion)) {
			// The way ahead is blocked; try other headings before giving up.
			boolean found = false;
			// Headings widen in alternating directions; the first open one is adopted with a fresh
			// destination 13 blocks along it.
			for (float turn : new float[] { 35F, -35F, 70F, -70F, 110F, -110F, 180F }) {
				Vec3 alternative = forward(getYRot() + turn).scale(0.48).add(0.0, motion.y, 0.0);
				if (canSwimToward(alternative)) {
					setYRot(getYRot() + turn);
					yBodyRot = getYRot();
					motion = alternative;
					swimDestination = position().add(alternative.normalize().scale(13.0));
					directionTicks = 40;
					found = true;
					break;
				}
			}
			if (!found) {
				// With every heading blocked it drifts up if it can, and after 80 such ticks in a
				// row it tries to emerge.
				setDeltaMovement(canSwimPath(new Vec3(0.0, 0.18, 0.0)) ? new Vec3(0.0, 0.18, 0.0) : Vec3.ZERO);
				directionTicks = 0;
				if (++blockedSandTicks >= 80)
					emergeNaturally();
				return;
			}
		}
		// The counter resets only after a successful move, so it counts consecutive blocked ticks.
		blockedSandTicks = 0;
		setDeltaMovement(motion);
	}

	private boolean canSwimToward(Vec3 movement) {
		return canSwimPath(movement);
	}

	private void actionTick() {
		String action = entityData.get(ACTION);
		elapsed++;
		LivingEntity target = getTarget();
		// Leap actions hold leapYaw and take their speed from the elapsed tick; other actions face
		// the target, except the dash after frame 8, which keeps its locked heading.
		if (CephalosRules.forwardLeap(action)) {
			setYRot(leapYaw);
			yBodyRot = leapYaw;
			setYHeadRot(leapYaw);
			double speed = CephalosRules.leapSpeed(action, elapsed);
			Vec3 motion = forward(leapYaw).scale(speed);
			// Once blocked, horizontal motion stays zero for the rest of the leap while vertical
			// motion is kept.
			if (speed > 0.0 && (horizontalCollision || !level().noCollision(this, getBoundingBox().move(motion.x, 0.0, motion.z))))
				leapBlocked = true;
			setDeltaMovement(leapBlocked ? 0.0 : motion.x, getDeltaMovement().y, leapBlocked ? 0.0 : motion.z);
			// The leaping shot unburies the body at frame 15 and fires at frame 21.
			if (action.equals("Leaping_out_of_the_sand_and_firing_a_sand_attack.") && elapsed == 15)
				buried(false);
		} else if (!"Attack_Dash_Paraliz".equals(action) || elapsed < 8) {
			face(target);
		}
		if ("Attack_Dash_Paraliz".equals(action) && elapsed == 8)
			dashYaw = getYRot();
		// Projectile release frames: 35 for Sand_Shot, 21 for the leaping shot.
		if (action.equals("Sand_Shot") && elapsed == 35 || action.equals("Leaping_out_of_the_sand_and_firing_a_sand_attack.") && elapsed == 21)
			shoot(target);
		// The tail swipe hits twice, at frames 11 and 30.
		if (action.equals("Attack_Tail") && (elapsed == 11 || elapsed == 30))
			tailHit();
		// Frames 8 to 44 push the body 0.65 per tick along dashYaw with no vertical motion.
		if (action.equals("Attack_Dash_Paraliz") && elapsed >= 8 && elapsed <= 44) {
			Vec3 dir = forward(dashYaw);
			setYRot(dashYaw);
			yBodyRot = dashYaw;
			setDeltaMovement(dir.x * 0.65, 0.0, dir.z * 0.65);
			if (horizontalCollision || !sandAt(getX() + dir.x, getY(), getZ() + dir.z))
				actionTicks = Math.min(actionTicks, 1);
			if (!dashHit)
				for (Player player : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(0.6), p -> p.isAlive() && !p.isCreative() && !p.isSpectator())) {
					if (!getSensing().hasLineOfSight(player))
						continue;
					dashHit = true;
					player.hurt(damageSources().mobAttack(this), 6.0F);
					// Only the first touched player is hit, for 6 damage and 120 ticks of
					// paralysis; the dash then ends within three more ticks.
					PlayerStunProcedure.applyParalysis(player, 120);
					actionTicks = Math.min(actionTicks, 4);
					break;
				}
		}
		// At the end a dive buries the body only if it stands in sand, granting 900 to 1500 buried
		// ticks, or 60 surface ticks otherwise; dash and leap recheck sand the same way, and every
		// action leaves at least 35 ticks of cooldown.
		if (--actionTicks <= 0) {
			if (action.equals("Jumping_in_the_sand")) {
				buried(sandAt(getX(), getY(), getZ()));
				if (isBuried())
					sandTicks = 900 + random.nextInt(601);
				else
					surfaceTicks = 60;
				blockedSandTicks = 0;
			}
			if (action.equals("Attack_Dash_Paraliz") || action.equals("Leaping_out_of_the_sand_and_firing_a_sand_attack.")) {
				buried(sandAt(getX(), getY(), getZ()));
				if (!isBuried())
					surfaceTicks = 60;
			}
			entityData.set(ACTION, "");
			cooldown = Math.max(cooldown, 35);
			setDeltaMovement(0.0, getDeltaMovement().y, 0.0);
		}
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if (level().isClientSide || isDeadOrDying())
			return;
		// A target that left the habitat or entered water is dropped.
		LivingEntity previousTarget = getTarget();
		if (previousTarget != null && !validSandTarget(previousTarget)) {
			// The target left the sandy habitat: drop it, cancel pursuing attacks and head back home.
			setTarget(null);
			setLastHurtByMob(null);
			getNavigation().stop();
			// The return home starts only when a home is known.
			returningToSand = sandHome != null;
			directionTicks = 0;
			// Only the pursuing attacks are cancelled; a tail swipe or dive already under way
			// finishes.
			if (entityData.get(ACTION).equals("Attack_Dash_Paraliz") || entityData.get(ACTION).equals("Sand_Shot")
				|| entityData.get(ACTION).equals("Leaping_out_of_the_sand_and_firing_a_sand_attack.")) {
				entityData.set(ACTION, "");
				actionTicks = 0;
				setDeltaMovement(Vec3.ZERO);
			}
		}
		// The home follows the latest sand spot stood on while idle, at the surface height the
		// sand volume reports.
		if ((sandHome == null || getTarget() == null && !returningToSand) && sandAt(getX(), getY(), getZ()) && !isInWaterOrBubble())
			sandHome = new Vec3(getX(), CephalosSandVolume.surface(sandTerrain, getX(), getY(), getZ()), getZ());
		if (returningToSand && !isBuried() && actionTicks == 0 && sandHome != null) {
			if (position().subtract(sandHome).horizontalDistanceSqr() < 4.0)
				returningToSand = false;
			else
				getNavigation().moveTo(sandHome.x, sandHome.y, sandHome.z, 0.95);
		}
		if (cooldown > 0)
			--cooldown;
		if (isBuried() && sandTicks > 0)
			--sandTicks;
		// A running action takes the whole tick.
		if (actionTicks > 0) {
			actionTick();
			return;
		}
		if (isBuried()) {
			// Emerges when it has left the sand or its buried time has run out.
			if (!sandAt(getX(), getY(), getZ()) || sandTicks <= 0) {
				emergeNaturally();
				return;
			}
			LivingEntity target = getTarget();
			// Within 18 blocks it prefers the leaping shot when the projectile cooldown is ready,
			// else dashes if under 13 blocks; if begin could not surface it, it keeps swimming
			// this tick.
			if (target != null && cooldown == 0 && distanceTo(target) < 18.0) {
				face(target);
				if (SmallMonsterProjectileCooldown.ready(this)) {
					begin("Leaping_out_of_the_sand_and_firing_a_sand_attack.", 35);
					playSound(MinehuntercraftgnModSounds.CEPHALOS_SAND.get(), 1.0F, 1.0F);
				} else if (distanceTo(target) < 13.0) {
					dashYaw = getYRot();
					begin("Attack_Dash_Paraliz", 50);
					playSound(MinehuntercraftgnModSounds.CEPHALOS_DASH.get(), 1.0F, 1.0F);
				}
				if (actionTicks > 0)
					return;
			}
			swim();
		} else {
			// surfaceTicks drops on every idle surface tick; a dive needs it expired,
			// nextBurrowTick passed and sand under the body.
			if (--surfaceTicks <= 0 && level().getGameTime() >= nextBurrowTick && sandAt(getX(), getY(), getZ())) {
				begin("Jumping_in_the_sand", 45);
				playSound(MinehuntercraftgnModSounds.CEPHALOS_DIVE.get(), 1.0F, 1.0F);
				return;
			}
			LivingEntity target = getTarget();
			if (target == null || !target.isAlive())
				return;
			if (cooldown == 0 && distanceTo(target) <= 5.5) {
				face(target);
				begin("Attack_Tail", 40);
				playSound(MinehuntercraftgnModSounds.CEPHALOS_TAIL.get(), 1.0F, 1.0F);
				return;
			}
			// A sand shot is allowed only while more than 100 surface ticks remain or diving is
			// barred anyway.
			if (cooldown == 0 && distanceTo(target) <= 20.0 && SmallMonsterProjectileCooldown.ready(this) && (surfaceTicks > 100 || level().getGameTime() < nextBurrowTick)) {
				face(target);
				begin("Sand_Shot", 54);
				playSound(MinehuntercraftgnModSounds.CEPHALOS_SAND.get(), 1.0F, 1.0F);
				return;
			}
			getNavigation().moveTo(target, 0.95);
		}
		// Sand particles every fourth tick, only while the body is within one block of the sand
		// surface.
		if (isBuried() && tickCount % 4 == 0 && level() instanceof ServerLevel server && getY() > CephalosSandVolume.surface(sandTerrain, getX(), getY(), getZ()) - 1.0)
			server.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.SAND.defaultBlockState()), getX(), getY() + 0.1, getZ(), 6, 0.45, 0.1, 0.45, 0.03);
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		boolean wasBuried = isBuried();
		boolean result = super.hurt(source, amount);
		if (!result || isDeadOrDying())
			return result;
		// Only hits landed while already buried whose direct source is living count, so
		// projectiles do not; two 7-point hits reach 14 and force it out.
		if (wasBuried && source.getDirectEntity() instanceof LivingEntity) {
			sandDamage += amount;
			if (sandDamage >= 12.0F)
				forceFromSand();
		}
		return result;
	}

	@Override protected SoundEvent getHurtSound(DamageSource source) { return MinehuntercraftgnModSounds.CEPHALOS_FLAIL.get(); }
	@Override protected SoundEvent getDeathSound() { return MinehuntercraftgnModSounds.CEPHALOS_DEATH.get(); }

	@Override
	public void die(DamageSource source) {
		// A buried body is surfaced and given its surface shape first, then the death action puts
		// its name in ACTION so animate plays it.
		boolean sand = isBuried();
		if (sand)
			riseToSurface();
		buried(false);
		begin(sand ? "Death_within_the_sand" : "Death", sand ? 36 : 93);
		deathDuration = sand ? 36 : 93;
		super.die(source);
	}

	@Override
	protected void tickDeath() {
		// Waits out the death animation instead of the default death timer, then on the server
		// spawns one corpse at the same place and yaw and removes this entity.
		if (++deathTime < deathDuration)
			return;
		if (!level().isClientSide) {
			if (!corpseCreated) {
				corpseCreated = true;
				CephalosDeathEntity corpse = MinehuntercraftgnModEntities.CEPHALOS_DEATH.get().create(level());
				if (corpse != null) {
					corpse.moveTo(getX(), getY(), getZ(), getYRot(), 0.0F);
					level().addFreshEntity(corpse);
				}
			}
			remove(Entity.RemovalReason.KILLED);
		}
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		// The version marker lets readAdditionalSaveData tell saves written before version 2.
		tag.putInt("SandBehaviorVersion", 2);
		tag.putLong("NextBurrowTick", nextBurrowTick);
		tag.putBoolean("Buried", isBuried());
		tag.putInt("SandTicks", sandTicks);
		tag.putInt("SurfaceTicks", surfaceTicks);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		nextBurrowTick = tag.getLong("NextBurrowTick");
		buried(tag.getBoolean("Buried"));
		// A save without SandTicks gets 900, and a buried save older than version 2 gets at least
		// 900.
		sandTicks = tag.contains("SandTicks") ? tag.getInt("SandTicks") : 900;
		if (isBuried() && tag.getInt("SandBehaviorVersion") < 2)
			sandTicks = Math.max(sandTicks, 900);
		// A save without SurfaceTicks gets 100.
		surfaceTicks = tag.contains("SurfaceTicks") ? tag.getInt("SurfaceTicks") : 100;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// Since || binds loosest, only natural spawns must meet the habitat, sand below, no fluid
		// and two air blocks; any other spawn reason is always allowed. REPLACE drops any existing
		// placement predicate.
		event.register(MinehuntercraftgnModEntities.CEPHALOS.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(type, world, reason, pos, random) -> reason != MobSpawnType.NATURAL || world.getBiome(pos).is(HABITAT)
						&& world.getBlockState(pos.below()).is(BlockTags.SAND) && world.getFluidState(pos).isEmpty() && world.getBlockState(pos).isAir() && world.getBlockState(pos.above()).isAir(),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 200).add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.ATTACK_DAMAGE, 7).add(Attributes.ARMOR, 2).add(Attributes.FOLLOW_RANGE, 28).add(Attributes.KNOCKBACK_RESISTANCE, 0.35).add(Attributes.STEP_HEIGHT, 1.0);
	}

	/**
	 * A running action is played and held by its name; otherwise buried bodies loop swimming or
	 * idle by horizontal speed, and surface bodies loop walk or idle.
	 */
	private PlayState animate(AnimationState<CephalosEntity> state) {
		String action = entityData.get(ACTION);
		if (!action.isEmpty())
			return state.setAndContinue(RawAnimation.begin().thenPlayAndHold(action));
		if (isBuried())
			return state.setAndContinue(RawAnimation.begin().thenLoop(getDeltaMovement().horizontalDistanceSqr() > 0.001 ? "Swimming_in_the_sand" : "Idle_Sand"));
		return state.setAndContinue(RawAnimation.begin().thenLoop(state.isMoving() ? "Walk" : "Idle"));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The 3 is the transition length in ticks between animations.
		controllers.add(new AnimationController<>(this, "cephalos", 3, this::animate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	@Override
	public boolean canStartDamageReaction() {
		// Refuses while buried, leaping or already in a reaction.
		return !isBuried() && !CephalosRules.forwardLeap(entityData.get(ACTION)) && !HurtAnimationAudio.isReaction(entityData.get(ACTION));
	}

	@Override
	public void startDamageReaction(String animation, int ticks) {
		begin(animation, ticks);
		// The cooldown lasts at least as long as the reaction, so no attack starts right after it.
		cooldown = Math.max(cooldown, ticks);
	}
}
