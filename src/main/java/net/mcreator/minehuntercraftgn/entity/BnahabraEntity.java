/*
 * Flying monster that chases players, bites at close range and spits acid at middle range, driven
 * by a server-side action state machine. beginAction sets an action name, a tick countdown and a
 * cooldown; aiStep counts down, lets processAction land the hit or shot on one fixed tick, then
 * finishAction resets; when no action runs, updateBehavior picks the next action or a flight
 * target. The action name doubles as the animation name and reaches clients through the synced
 * ANIMATION field, which the GeckoLib controllers read. On death the server chooses between
 * leaving a corpse entity and bursting into shell particles, and clients follow that choice
 * through the synced animation. Natural spawns are limited to the Overworld and to places with
 * fewer than 10 live ones nearby.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.procedures.PlayerStunProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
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

public class BnahabraEntity extends ManualAttackMonster implements GeoEntity, DamageReactionMob {
	/**
	 * Synced animation name; starts as "undefined", and "empty" means no procedure animation is
	 * playing.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(BnahabraEntity.class, EntityDataSerializers.STRING);

	/**
	 * Action lengths in ticks, counted down in aiStep.
	 */
	private static final int ATTACK_DURATION = 15;
	private static final int ACID_DURATION = 26;
	private static final int HURT_DURATION = 11;

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Local copy read by both animation predicates; "empty" hands control to the movement
	 * controller.
	 */
	public String animationprocedure = "empty";
	private String previousAnimation = "empty";
	/**
	 * Current action name, "" when idle.
	 */
	private String action = "";
	private int actionTicks;
	private int attackCooldown;
	/**
	 * Ticks until the next acid spit may start; starts at 80, so a new monster cannot spit at
	 * once, and is saved to NBT.
	 */
	private int acidCooldown = 80;
	private int wanderCooldown;
	/**
	 * Makes the hit or shot fire only once per action.
	 */
	private boolean actionApplied;
	private boolean preserveCorpse;
	private boolean corpseSpawned;

	public BnahabraEntity(EntityType<BnahabraEntity> type, Level level) {
		super(type, level);
		// Turn rate 18, hovering in place when it has no path.
		moveControl = new FlyingMoveControl(this, 18, true);
		setNoGravity(true);
		xpReward = 5;
	}

	@Override
	protected PathNavigation createNavigation(Level level) {
		FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
		navigation.setCanOpenDoors(false);
		navigation.setCanFloat(true);
		navigation.setCanPassDoors(true);
		return navigation;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(ANIMATION, "undefined");
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
		targetSelector.addGoal(2, new NearestAttackableTargetGoal<Player>(this, Player.class, true));
	}

	private void beginAction(String animation, int duration, int cooldown) {
		// A reaction sound plays when no action is running or the reaction differs from the
		// current action, so refreshing the same reaction does not replay it.
		if (HurtAnimationAudio.isReaction(animation) && (actionTicks <= 0 || !animation.equals(action)))
			HurtAnimationAudio.play(this, () -> getHurtSound(damageSources().generic()));
		action = animation;
		actionTicks = duration;
		// The cooldown is only ever raised: with 50 ticks left, an action asking for 38 keeps 50.
		attackCooldown = Math.max(attackCooldown, cooldown);
		actionApplied = false;
		navigation.stop();
		setAnimation(animation);
		// triggerAnim runs server-side only; setAnimation above carries the name to clients
		// through synced data.
		if (!level().isClientSide)
			triggerAnim("procedure", animation);
	}

	private void finishAction() {
		action = "";
		actionTicks = 0;
		actionApplied = false;
		// A dying monster keeps its death animation instead of being reset.
		if (!isDeadOrDying())
			setAnimation("empty");
	}

	private void face(LivingEntity target) {
		getLookControl().setLookAt(target, 45F, 45F);
		double dx = target.getX() - getX();
		double dz = target.getZ() - getZ();
		// Converts the atan2 angle to the game's yaw convention: a target straight along +z gives
		// atan2(1,0)=90°, so yaw 0. Each call turns 45% of the remaining gap.
		float wantedYaw = (float)(Mth.atan2(dz, dx) * (180F / (float)Math.PI)) - 90F;
		setYRot(Mth.rotLerp(0.45F, getYRot(), wantedYaw));
		yBodyRot = getYRot();
	}

	private void processAction() {
		LivingEntity target = getTarget();
		if (target != null)
			face(target);
		// aiStep decrements before calling here, so a 15-tick Attack first arrives with 14 and
		// reaches 7 on its 8th tick. The bite checks 2.75 blocks, a little more than the 2.45 that
		// starts it, leaving room for a target that steps back, and it also needs line of sight;
		// players are stunned for 32.
		if ("Attack".equals(action) && actionTicks == 7 && !actionApplied) {
			actionApplied = true;
			if (target != null && distanceTo(target) <= 2.75 && getSensing().hasLineOfSight(target)) {
				target.hurt(damageSources().mobAttack(this), 4F);
				if (target instanceof Player player)
					PlayerStunProcedure.applyParalysis(player, 32);
			}
		} else if ("Attack_Disparo".equals(action) && actionTicks == 13 && !actionApplied) {
			// Acid fires when 13 of the 26 ticks are left, halfway through the animation.
			actionApplied = true;
			fireAcid(target);
		}
	}

	private void fireAcid(LivingEntity target) {
		// The shared projectile cooldown is checked again because the 13-tick windup may overlap
		// another shot; it is marked only once the projectile is actually added to the world.
		if (!SmallMonsterProjectileCooldown.ready(this))
			return;
		if (target == null || !(level() instanceof ServerLevel serverLevel))
			return;
		BnahabraAcidProjectileEntity projectile = MinehuntercraftgnModEntities.BNAHABRA_ACID_PROJECTILE.get().create(serverLevel);
		if (projectile == null)
			return;
		projectile.setOwner(this);
		Vec3 look = getLookAngle();
		// Spawn point is 0.8 blocks ahead along the look direction at 55% of body height.
		double sx = getX() + look.x * 0.8;
		double sy = getY() + getBbHeight() * 0.55;
		double sz = getZ() + look.z * 0.8;
		projectile.setPos(sx, sy, sz);
		double dx = target.getX() - sx;
		double dz = target.getZ() - sz;
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		// Aims at 55% of the target's height, raised by 0.08 per block of horizontal distance to
		// offset the projectile's extra drop: 10 blocks away aims 0.8 higher. Speed 1.15, spread
		// 2.2.
		double dy = target.getY(0.55) - sy + horizontal * 0.08;
		projectile.shoot(dx, dy, dz, 1.15F, 2.2F);
		if (serverLevel.addFreshEntity(projectile))
			SmallMonsterProjectileCooldown.fired(this);
		playSound(MinehuntercraftgnModSounds.BNAHABRA_ACID.get(), 0.85F, 1.05F);
	}

	private void updateBehavior() {
		LivingEntity target = getTarget();
		if (target != null && target.isAlive()) {
			face(target);
			double distance = distanceTo(target);
			// Spitting is tried before biting: it needs 4 to 12 blocks, line of sight and both
			// cooldowns clear. It then blocks further spits for 180 to 259 ticks and any attack
			// for at least 55.
			if (SmallMonsterProjectileCooldown.ready(this) && acidCooldown <= 0 && attackCooldown <= 0 && distance >= 4.0 && distance <= 12.0
					&& getSensing().hasLineOfSight(target)) {
				acidCooldown = 180 + random.nextInt(80);
				beginAction("Attack_Disparo", ACID_DURATION, 55);
				return;
			}

			// Bite within 2.45 blocks, blocking further attacks for at least 38 ticks.
			if (attackCooldown <= 0 && distance <= 2.45) {
				beginAction("Attack", ATTACK_DURATION, 38);
				playSound(MinehuntercraftgnModSounds.BNAHABRA_ATTACK.get(), 0.9F, 0.94F + random.nextFloat() * 0.12F);
				return;
			}

			// Flies toward a point 0.55 above 65% of the target's height.
			double targetY = target.getY(0.65) + 0.55;
			if (distance > 2.0) {
				navigation.moveTo(target.getX(), targetY, target.getZ(), 1.12);
			} else {
				// Within 2 blocks it circles at radius 2.7; adding the entity id offsets the
				// phase, so several of these monsters do not orbit in step.
				double angle = tickCount * 0.09 + getId();
				navigation.moveTo(target.getX() + Math.cos(angle) * 2.7, targetY + Math.sin(angle * 0.7) * 0.55, target.getZ() + Math.sin(angle) * 2.7, 0.95);
			}
			return;
		}

		// The pre-decrement runs on every idle tick. A new wander point is picked when the
		// countdown ends or the path is done: up to 7 blocks out on each horizontal axis, from 2.1
		// below to 2.9 above on y, and never lower than 2 blocks above the world's minimum build
		// height.
		if (--wanderCooldown <= 0 || navigation.isDone()) {
			wanderCooldown = 45 + random.nextInt(70);
			double x = getX() + (random.nextDouble() - 0.5) * 14.0;
			double y = Math.max(level().getMinBuildHeight() + 2.0, getY()
					+ (random.nextDouble() - 0.42) * 5.0);
			double z = getZ() + (random.nextDouble() - 0.5) * 14.0;
			navigation.moveTo(x, y, z, 0.88);
		}
	}

	@Override
	public void aiStep() {
		super.aiStep();
		// Dying monsters skip all AI; tickDeath controls the rest.
		if (isDeadOrDying())
			return;

		// Gravity is switched off again on every living tick, and touching the ground gives an
		// upward push.
		setNoGravity(true);
		fallDistance = 0.0F;
		if (onGround())
			setDeltaMovement(getDeltaMovement().add(0, 0.12, 0));
		// Cooldowns, actions and movement choices run only on the server.
		if (level().isClientSide)
			return;

		if (attackCooldown > 0)
			attackCooldown--;
		if (acidCooldown > 0)
			acidCooldown--;

		// During an action the monster holds position, losing 18% of its velocity per tick.
		if (actionTicks > 0) {
			actionTicks--;
			navigation.stop();
			setDeltaMovement(getDeltaMovement().scale(0.82));
			processAction();
			// The tick-0 call to processAction has already run before the action ends here.
			if (actionTicks == 0)
				finishAction();
		} else {
			updateBehavior();
		}
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		return super.hurt(source, amount);
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return MinehuntercraftgnModSounds.BNAHABRA_HURT.get();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return MinehuntercraftgnModSounds.BNAHABRA_DEATH.get();
	}

	@Override
	public void die(DamageSource source) {
		// A corpse is kept if the monster dies under IODROME_POISON or on a 5% roll; otherwise it
		// bursts.
		preserveCorpse = hasEffect(MinehuntercraftgnModMobEffects.IODROME_POISON) || random.nextFloat() < 0.05F;
		action = preserveCorpse ? "Death" : "Spoken_Death";
		actionTicks = preserveCorpse ? 25 : 10;
		navigation.stop();
		// A corpse falls under gravity, while a bursting monster freezes in the air.
		setNoGravity(!preserveCorpse);
		if (!preserveCorpse)
			setDeltaMovement(Vec3.ZERO);
		setAnimation(action);
		if (!level().isClientSide)
			triggerAnim("procedure", action);
		super.die(source);
	}

	@Override
	protected void tickDeath() {
		// Replaces the default death timing.
		deathTime++;
		if (level().isClientSide) {
			// Clients follow the server's synced choice; the server removes the entity.
			preserveCorpse = "Death".equals(getSyncedAnimation());
			if (preserveCorpse)
				setNoGravity(false);
			return;
		}
		// Server side: after 25 ticks a corpse entity replaces the monster; on the burst path,
		// pieces scatter after 10 ticks.
		if (preserveCorpse) {
			setNoGravity(false);
			if (deathTime >= 25) {
				spawnCorpse();
				remove(Entity.RemovalReason.KILLED);
			}
		} else if (deathTime >= 10) {
			burstIntoPieces();
			remove(Entity.RemovalReason.KILLED);
		}
	}

	private void spawnCorpse() {
		// corpseSpawned guarantees at most one corpse per monster.
		if (corpseSpawned || !(level() instanceof ServerLevel serverLevel))
			return;
		corpseSpawned = true;
		BnahabraDeathEntity corpse = MinehuntercraftgnModEntities.BNAHABRA_DEATH.get().create(serverLevel);
		if (corpse != null) {
			// The corpse keeps the monster's yaw, with pitch 0.
			corpse.moveTo(getX(), getY(), getZ(), getYRot(), 0.0F);
			serverLevel.addFreshEntity(corpse);
		}
	}

	private void burstIntoPieces() {
		if (!(level() instanceof ServerLevel serverLevel))
			return;
		ItemParticleOption shell = new ItemParticleOption(ParticleTypes.ITEM,
				new ItemStack(MinehuntercraftgnModItems.BNAHABRA_SHELL.get()));
		// 70 shell item particles spread over the body's size, followed by 26 puffs of smoke.
		serverLevel.sendParticles(shell, getX(), getY() + getBbHeight() * 0.5, getZ(), 70, getBbWidth() * 0.65, getBbHeight() * 0.55, getBbWidth() * 0.65, 0.28);
		serverLevel.sendParticles(ParticleTypes.POOF, getX(), getY() + getBbHeight() * 0.5, getZ(), 26, 0.65, 0.65, 0.65, 0.14);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		// Only the acid cooldown is saved; a missing tag reads back as 0, so a spit is available
		// at once.
		tag.putInt("AcidCooldown", acidCooldown);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		acidCooldown = tag.getInt("AcidCooldown");
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// REPLACE overrides any placement rule already registered for this entity type.
		event.register(MinehuntercraftgnModEntities.BNAHABRA.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BnahabraEntity::canSpawnHere,
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	private static boolean canSpawnHere(EntityType<BnahabraEntity> type, ServerLevelAccessor world, MobSpawnType reason, BlockPos pos, RandomSource random) {
		// Any spawn reason other than NATURAL passes without checks.
		if (reason != MobSpawnType.NATURAL)
			return true;
		if (!(world instanceof ServerLevel serverLevel) || serverLevel.dimension() != Level.OVERWORLD)
			return false;
		// Searches 56 blocks out on each horizontal axis and 20 vertically; 10 or more living
		// monsters of this kind block the spawn.
		AABB packBox = new AABB(pos).inflate(56, 20, 56);
		if (serverLevel.getEntitiesOfClass(BnahabraEntity.class, packBox, LivingEntity::isAlive).size() >= 10)
			return false;
		BlockPos below = pos.below();
		// Needs no fluid, air at the spawn block and the block above, and a sturdy top face on the
		// block below.
		return world.getFluidState(pos).isEmpty() && world.getBlockState(pos).isAir() && world.getBlockState(pos.above()).isAir()
				&& world.getBlockState(below).isFaceSturdy(world, below, Direction.UP);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.FLYING_SPEED, 0.38).add(Attributes.MAX_HEALTH, 18.0)
				.add(Attributes.ARMOR, 1.0).add(Attributes.ATTACK_DAMAGE, 4.0).add(Attributes.FOLLOW_RANGE, 22.0).add(Attributes.STEP_HEIGHT, 1.0)
				.add(Attributes.KNOCKBACK_RESISTANCE, 0.1).add(Attributes.ATTACK_KNOCKBACK, 0.15);
	}

	private PlayState movementPredicate(AnimationState<BnahabraEntity> state) {
		// Yields while a procedure animation runs; otherwise it plays Walk when the squared
		// velocity exceeds 0.003 (about 0.055 blocks per tick) or a path is still active.
		if (!animationprocedure.equals("empty"))
			return PlayState.STOP;
		if (getDeltaMovement().lengthSqr() > 0.003 || !navigation.isDone())
			return state.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		return state.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
	}

	private PlayState procedurePredicate(AnimationState<BnahabraEntity> state) {
		AnimationController<BnahabraEntity> controller = state.getController();
		// Starts the named animation when the name changes or the controller has stopped,
		// resetting the controller only on a name change. Once the name is "empty" and the
		// controller has stopped, both names are cleared.
		if (!animationprocedure.equals("empty")
				&& (controller.getAnimationState() == AnimationController.State.STOPPED || !animationprocedure.equals(previousAnimation))) {
			if (!animationprocedure.equals(previousAnimation))
				controller.forceAnimationReset();
			controller.setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			previousAnimation = animationprocedure;
			return PlayState.CONTINUE;
		}
		if (controller.getAnimationState() == AnimationController.State.STOPPED) {
			animationprocedure = "empty";
			previousAnimation = "empty";
			return PlayState.STOP;
		}
		return PlayState.CONTINUE;
	}

	public String getSyncedAnimation() {
		return entityData.get(ANIMATION);
	}

	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> data) {
		super.onSyncedDataUpdated(data);
		if (data != ANIMATION)
			return;
		String animation = entityData.get(ANIMATION);
		// "undefined" and "empty" both become "empty"; clearing previousAnimation makes the
		// predicate restart even when the same name arrives again.
		animationprocedure = !"undefined".equals(animation) && !"empty".equals(animation) ? animation : "empty";
		previousAnimation = "empty";
	}

	public void setAnimation(String animation) {
		// Writes both the synced field and the local copy, so server-side predicates see the
		// change at once.
		entityData.set(ANIMATION, animation);
		animationprocedure = animation;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Triggerable names must match the action strings passed to triggerAnim; Death holds its
		// last frame so the corpse pose stays until removal.
		data.add(new AnimationController<>(this, "movement", 2, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 1, this::procedurePredicate)
				.triggerableAnim("Attack", RawAnimation.begin().thenPlay("Attack"))
				.triggerableAnim("Attack_Disparo", RawAnimation.begin().thenPlay("Attack_Disparo"))
				.triggerableAnim("Hurt", RawAnimation.begin().thenPlay("Hurt"))
				.triggerableAnim("Death", RawAnimation.begin().thenPlayAndHold("Death"))
				.triggerableAnim("Spoken_Death", RawAnimation.begin().thenPlay("Spoken_Death")));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	@Override
	public boolean canStartDamageReaction() {
		// A new reaction cannot start while the current action already counts as one.
		return !HurtAnimationAudio.isReaction(action);
	}

	@Override
	public void startDamageReaction(String animation, int ticks) {
		// The reaction length also serves as the minimum attack cooldown, so no attack starts
		// before the reaction ends.
		beginAction(animation, ticks, ticks);
	}
}
