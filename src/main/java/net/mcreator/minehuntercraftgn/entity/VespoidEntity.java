/*
 * Flying hostile mob whose combat runs as a per-tick state machine on the server rather than
 * through goal-based attacks. Each server tick `aiStep` counts down cooldowns and then either
 * advances the running timed action (Attack or Hurt) through `processAction` and `finishAction`,
 * or hands control to `updateBehavior`, which retreats, chases and stings, circles the target, or
 * wanders. A sting that misses starts a retreat before the next approach. Action names travel to
 * clients through the synced `ANIMATION` entry, where two GeckoLib controllers choose between
 * looping movement clips and one-shot action clips. On death the server picks a lingering corpse
 * or a shell burst, and `tickDeath` removes the entity after a fixed delay.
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

/**
 * Vespoid: flying wasp whose sting paralyses players; spawns naturally
 * underground in the overworld.
 */
public class VespoidEntity extends ManualAttackMonster implements GeoEntity {

	private static final int ATTACK_DURATION = 15;
	private static final int HURT_DURATION = 11;
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Synced action-animation name; the server writes it in `setAnimation` and clients copy it
	 * into `animationprocedure` in `onSyncedDataUpdated`.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(VespoidEntity.class, EntityDataSerializers.STRING);
	public String animationprocedure = "empty";
	private String previousAnimation = "empty";
	/**
	 * Empty string means no timed action is running; otherwise it holds "Attack", "Hurt" or a
	 * death action name.
	 */
	private String action = "";
	/**
	 * Countdown of the current action, decremented once per server tick in `aiStep`; the action
	 * ends when it reaches zero.
	 */
	private int actionTicks;
	private int attackCooldown;
	private int wanderCooldown;
	private int retreatTicks;
	private Vec3 retreatPoint = Vec3.ZERO;
	/**
	 * Set once the sting check for the current action has run, so the hit is attempted at most
	 * once per action.
	 */
	private boolean actionApplied;
	/**
	 * Whether the last sting actually damaged its target; `finishAction` reads it to decide on a
	 * retreat.
	 */
	private boolean attackConnected;

	// Chosen on death: keep a corpse entity or burst into shell fragments.
	private boolean preserveCorpse;
	/**
	 * Guards `spawnCorpse` so a repeated call cannot add a second corpse entity.
	 */
	private boolean corpseSpawned;

	public VespoidEntity(EntityType<VespoidEntity> type, Level level) {
		super(type, level);
		// Max turn of 28 and hovering mode; together with no gravity, the mob stays airborne
		// instead of dropping when navigation idles.
		this.moveControl = new FlyingMoveControl(this, 28, true);
		setNoGravity(true);
		xpReward = 6;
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
		// Any attacker becomes the target, and nearby mobs of the same type are alerted as well.
		this.targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
		// Targets players it can see, checked at a random interval of 5.
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, 5, true, false, null));
	}

	/**
	 * Starts a timed action: it sets the countdown, raises the attack cooldown to at least
	 * `cooldown` (`Math.max` never shortens a longer wait already running), halts navigation and
	 * starts the animation on both sides. A reaction sound plays only when no action is running or
	 * a different one is, so repeated hits during one Hurt do not restart it.
	 */
	private void beginAction(String name, int duration, int cooldown) {
		if (HurtAnimationAudio.isReaction(name) && (actionTicks <= 0 || !name.equals(action)))
			HurtAnimationAudio.play(this, () -> getHurtSound(this.damageSources().generic()));
		this.action = name;
		this.actionTicks = duration;
		this.attackCooldown = Math.max(attackCooldown, cooldown);
		this.actionApplied = false;
		// A Hurt that interrupts an Attack replaces the action name, so the later `finishAction`
		// no longer sees a missed attack and no retreat follows.
		if ("Attack".equals(name))
			this.attackConnected = false;
		this.navigation.stop();
		this.setAnimation(name);
		// `triggerAnim` is sent from the server only; the names must match the triggerable keys in
		// `registerControllers`.
		if (!this.level().isClientSide)
			this.triggerAnim("procedure", name);
	}

	private void finishAction() {
		// Read before the fields are cleared below, since clearing would lose which action just
		// ended.
		boolean missedAttack = "Attack".equals(this.action) && !this.attackConnected;
		LivingEntity target = getTarget();
		this.action = "";
		this.actionTicks = 0;
		this.actionApplied = false;
		// Leaves a death animation set by `die` in place.
		if (!this.isDeadOrDying())
			this.setAnimation("empty");
		if (missedAttack && target != null && target.isAlive())
			startRetreat(target);
	}

	/**
	 * After a missed sting, fly to a point away from and above the target
	 * before engaging again.
	 */
	private void startRetreat(LivingEntity target) {
		Vec3 away = this.position().subtract(target.position());
		away = new Vec3(away.x, 0.0, away.z);
		// Directly above or below the target there is no usable horizontal direction, so a random
		// heading is used instead.
		if (away.lengthSqr() < 0.01) {
			double angle = this.random.nextDouble() * 6.2831854820251465;
			away = new Vec3(Math.cos(angle), 0.0, Math.sin(angle));
		} else {
			away = away.normalize();
		}
		// Example: from 3 east and 4 south of the target, `away` is (0.6, 0, 0.8), and a distance
		// of 7 to 10 gives a point 4.2–6 east, 5.6–8 south and 1.5–4 higher. The wasp then spends
		// 25 to 40 ticks retreating.
		double distance = 7.0 + this.random.nextDouble() * 3.0;
		this.retreatPoint = this.position().add(away.scale(distance))
				.add(0.0, 1.5 + this.random.nextDouble() * 2.5, 0.0);
		this.retreatTicks = 25 + this.random.nextInt(16);
		this.navigation.moveTo(this.retreatPoint.x, this.retreatPoint.y, this.retreatPoint.z, 1.85);
	}

	private void face(LivingEntity target) {
		this.getLookControl().setLookAt(target, 55.0F, 55.0F);
		double dx = target.getX() - this.getX();
		double dz = target.getZ() - this.getZ();
		// atan2 gives the heading in radians; it is converted to degrees and shifted by 90 to
		// match Minecraft yaw, where zero faces positive Z.
		float wanted = (float) (Mth.atan2(dz, dx) * 57.2957763671875) - 90.0F;
		// Each call turns 60% of the remaining angle, so the body swings toward the target over a
		// few ticks instead of snapping.
		this.setYRot(Mth.rotLerp(0.6F, this.getYRot(), wanted));
		this.yBodyRot = this.getYRot();
	}

	/**
	 * Runs once per tick while an action is active, after `aiStep` has already decremented
	 * `actionTicks`.
	 */
	private void processAction() {
		LivingEntity target = getTarget();
		if (target != null)
			face(target);
		// Sting only takes effect when the wasp is actually close and has a visual.
		if ("Attack".equals(this.action) && this.actionTicks == 7 && !this.actionApplied) {
			this.actionApplied = true;
			if (target != null && distanceTo(target) <= 2.9D && this.getSensing().hasLineOfSight(target)) {
				// Damage is the literal 5.0 here, not the ATTACK_DAMAGE attribute, so changing the
				// attribute does not change the sting.
				this.attackConnected = target.hurt(this.damageSources().mobAttack(this), 5.0F);
				// A landed sting paralyses players.
				if (this.attackConnected && target instanceof Player player)
					PlayerStunProcedure.applyParalysis(player, 32);
			}
		}
	}

	private void updateBehavior() {
		LivingEntity target = getTarget();
		// A retreat takes priority over everything else, including a live target; the path is
		// reissued if the navigator finishes early.
		if (this.retreatTicks > 0) {
			this.retreatTicks--;
			if (this.navigation.isDone())
				this.navigation.moveTo(this.retreatPoint.x, this.retreatPoint.y, this.retreatPoint.z, 1.85);
			return;
		}
		if (target != null && target.isAlive()) {
			face(target);
			double distance = distanceTo(target);
			// Trigger range 2.55 is wider than the 2.9 hit check allows for drift; the 24-tick
			// cooldown starts at the attack, so the next sting can begin 9 ticks after the 15-tick
			// action ends.
			if (this.attackCooldown <= 0 && distance <= 2.55D) {
				beginAction("Attack", ATTACK_DURATION, 24);
				this.playSound(MinehuntercraftgnModSounds.VESPOID_ATTACK.get(), 0.95F, 0.98F + this.random.nextFloat() * 0.14F);
				return;
			}
			// Aims a little above the target's mid-height so the flyer approaches from above.
			double targetY = target.getY(0.6D) + 0.45D;
			if (distance > 2.1D) {
				this.navigation.moveTo(target.getX(), targetY, target.getZ(), 1.65D);
			} else {
				// Adding the entity id gives each wasp its own phase, so several circling the same
				// target spread out instead of stacking.
				double angle = this.tickCount * 0.14D + this.getId();
				this.navigation.moveTo(
						target.getX() + Math.cos(angle) * 2.4D,
						targetY + Math.sin(angle * 0.8D) * 0.65D,
						target.getZ() + Math.sin(angle) * 2.4D,
						1.35D);
			}
			return;
		}
		// Picks a new point when the 28–72 tick timer runs out or the current path ends: up to 9
		// blocks away horizontally and from 2.7 below to 3.3 above, never lower than two blocks
		// above the world floor.
		if (--this.wanderCooldown <= 0 || this.navigation.isDone()) {
			this.wanderCooldown = 28 + this.random.nextInt(45);
			double x = this.getX() + (this.random.nextDouble() - 0.5D) * 18.0D;
			double y = Math.max(this.level().getMinBuildHeight() + 2.0D,
					this.getY() + (this.random.nextDouble() - 0.45D) * 6.0D);
			double z = this.getZ() + (this.random.nextDouble() - 0.5D) * 18.0D;
			this.navigation.moveTo(x, y, z, 1.15D);
		}
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if (this.isDeadOrDying())
			return;
		// Reapplied every tick, and fall distance cleared, so the mob never takes fall damage.
		setNoGravity(true);
		this.fallDistance = 0.0F;
		// Pushes upward when touching ground so the flyer lifts off.
		if (this.onGround())
			setDeltaMovement(getDeltaMovement().add(0.0D, 0.15D, 0.0D));
		// Clients stop here; all timers and decisions below run on the server only.
		if (this.level().isClientSide)
			return;
		if (this.attackCooldown > 0)
			this.attackCooldown--;
		if (this.actionTicks > 0) {
			this.actionTicks--;
			this.navigation.stop();
			// Damps velocity by 18% per tick so the wasp slows to a hover while the action plays.
			setDeltaMovement(getDeltaMovement().scale(0.82D));
			processAction();
			if (this.actionTicks == 0)
				finishAction();
			return;
		}
		updateBehavior();
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		boolean hurt = super.hurt(source, amount);
		// Lethal damage is left to `die`, so a Hurt action never overwrites the death animation.
		if (hurt && !this.isDeadOrDying())
			beginAction("Hurt", HURT_DURATION, 12);
		return hurt;
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return MinehuntercraftgnModSounds.VESPOID_HURT.get();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return MinehuntercraftgnModSounds.VESPOID_DEATH.get();
	}

	@Override
	public void die(DamageSource source) {
		// The outcome is chosen on the server only; the client follows the synced animation.
		if (this.level().isClientSide) {
			super.die(source);
			return;
		}
		// Poisoned vespoids, and a small random share of others, leave a corpse;
		// the rest burst apart after a short animation.
		this.preserveCorpse = this.hasEffect(MinehuntercraftgnModMobEffects.IODROME_POISON) || this.random.nextFloat() < 0.05F;
		this.action = this.preserveCorpse ? "Death" : "Spoken_Death";
		this.actionTicks = this.preserveCorpse ? 25 : 10;
		this.navigation.stop();
		setNoGravity(!this.preserveCorpse);
		if (!this.preserveCorpse)
			setDeltaMovement(Vec3.ZERO);
		this.setAnimation(this.action);
		if (!this.level().isClientSide)
			this.triggerAnim("procedure", action);
		super.die(source);
	}

	@Override
	protected void tickDeath() {
		// Replaces the default death handling. Removal happens only at 25 ticks
		// (corpse) or 10 ticks (burst).
		this.deathTime++;
		if (this.level().isClientSide)
			return;
		if (this.preserveCorpse) {
			// Set every tick so the corpse keeps falling even if something switched gravity back
			// off.
			setNoGravity(false);
			if (this.deathTime >= 25) {
				spawnCorpse();
				this.remove(Entity.RemovalReason.KILLED);
			}
		} else if (this.deathTime >= 10) {
			burstIntoPieces();
			this.remove(Entity.RemovalReason.KILLED);
		}
	}

	private void spawnCorpse() {
		if (this.corpseSpawned || !(this.level() instanceof ServerLevel server))
			return;
		this.corpseSpawned = true;
		// `create` may return null, in which case no corpse appears but the vespoid is still
		// removed.
		VespoidDeathEntity corpse = MinehuntercraftgnModEntities.VESPOID_DEATH.get().create(server);
		if (corpse != null) {
			corpse.moveTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), 0.0F);
			server.addFreshEntity(corpse);
		}
	}

	private void burstIntoPieces() {
		if (!(this.level() instanceof ServerLevel server))
			return;
		ItemParticleOption shell = new ItemParticleOption(ParticleTypes.ITEM,
				new ItemStack(MinehuntercraftgnModItems.VESPOID_SHELL.get()));
		// Seventy shell particles spread over the hitbox, plus 26 puffs, sent from the server to
		// nearby clients.
		server.sendParticles(shell, this.getX(), this.getY() + this.getBbHeight() * 0.5D, this.getZ(),
				70, this.getBbWidth() * 0.65D, this.getBbHeight() * 0.55D, this.getBbWidth() * 0.65D, 0.28D);
		server.sendParticles(ParticleTypes.POOF, this.getX(), this.getY() + this.getBbHeight() * 0.5D, this.getZ(),
				26, 0.65D, 0.65D, 0.65D, 0.14D);
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		event.register(MinehuntercraftgnModEntities.VESPOID.get(), SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, VespoidEntity::canSpawnHere,
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	private static boolean canSpawnHere(EntityType<VespoidEntity> type, ServerLevelAccessor world, MobSpawnType reason,
			BlockPos pos, RandomSource random) {
		// Spawn eggs, spawners, commands and other non-natural reasons skip every check below.
		if (reason != MobSpawnType.NATURAL)
			return true;
		if (!(world instanceof ServerLevel server) || server.dimension() != Level.OVERWORLD)
			return false;
		// Natural spawns need a spot with no sky view, at least six blocks below sea level (with a
		// sea level of 63, y must be 57 or lower).
		if (world.canSeeSky(pos) || pos.getY() > world.getSeaLevel() - 6)
			return false;
		// Caps density at 12 living vespoids within 48 blocks horizontally and 20 vertically.
		AABB nearby = new AABB(pos).inflate(48.0D, 20.0D, 48.0D);
		if (server.getEntitiesOfClass(VespoidEntity.class, nearby, LivingEntity::isAlive).size() >= 12)
			return false;
		BlockPos ground = pos.below();
		// Needs two blocks of air with no fluid, above a block whose top face is sturdy.
		return world.getFluidState(pos).isEmpty() && world.getBlockState(pos).isAir()
				&& world.getBlockState(pos.above()).isAir()
				&& world.getBlockState(ground).isFaceSturdy(world, ground, Direction.UP);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes()
				.add(Attributes.MOVEMENT_SPEED, 0.40D)
				.add(Attributes.FLYING_SPEED, 0.55D)
				.add(Attributes.MAX_HEALTH, 18.0D)
				.add(Attributes.ARMOR, 1.0D)
				.add(Attributes.ATTACK_DAMAGE, 5.0D)
				.add(Attributes.FOLLOW_RANGE, 32.0D)
				.add(Attributes.STEP_HEIGHT, 1.0D)
				.add(Attributes.KNOCKBACK_RESISTANCE, 0.08D)
				.add(Attributes.ATTACK_KNOCKBACK, 0.18D);
	}

	/**
	 * Yields to the procedure controller while any action clip is set. Otherwise it loops Walk
	 * when speed exceeds about 0.055 blocks per tick or a path is active, and loops Idle when
	 * neither holds.
	 */
	private PlayState movementPredicate(AnimationState<VespoidEntity> state) {
		if (!this.animationprocedure.equals("empty"))
			return PlayState.STOP;
		if (this.getDeltaMovement().lengthSqr() > 0.003D || !this.navigation.isDone())
			return state.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		return state.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
	}

	/**
	 * Restarts the clip when the name changes or the controller has stopped. When a clip finishes
	 * it resets the name to "empty", which lets `movementPredicate` take over again.
	 */
	private PlayState procedurePredicate(AnimationState<VespoidEntity> state) {
		AnimationController<?> controller = state.getController();
		if (!this.animationprocedure.equals("empty")
				&& (controller.getAnimationState() == AnimationController.State.STOPPED
					|| !this.animationprocedure.equals(this.previousAnimation))) {
			if (!this.animationprocedure.equals(this.previousAnimation))
				controller.forceAnimationReset();
			controller.setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			this.previousAnimation = this.animationprocedure;
			return PlayState.CONTINUE;
		}
		if (controller.getAnimationState() == AnimationController.State.STOPPED) {
			this.animationprocedure = "empty";
			this.previousAnimation = "empty";
			return PlayState.STOP;
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
		super.onSyncedDataUpdated(accessor);
		if (accessor != ANIMATION)
			return;
		String animation = this.entityData.get(ANIMATION);
		// The default "undefined" is treated like "empty". Clearing `previousAnimation` makes the
		// next predicate call see the name as new and force a reset.
		this.animationprocedure = "undefined".equals(animation) || "empty".equals(animation) ? "empty" : animation;
		this.previousAnimation = "empty";
	}

	public void setAnimation(String animation) {
		// Also sets the local copy, because the side that calls this gets no sync callback to
		// update it.
		this.entityData.set(ANIMATION, animation);
		this.animationprocedure = animation;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "movement", 2, this::movementPredicate));
		controllers.add(new AnimationController<>(this, "procedure", 1, this::procedurePredicate)
				.triggerableAnim("Attack", RawAnimation.begin().thenPlay("Attack"))
				.triggerableAnim("Hurt", RawAnimation.begin().thenPlay("Hurt"))
				.triggerableAnim("Death", RawAnimation.begin().thenPlayAndHold("Death"))
				.triggerableAnim("Spoken_Death", RawAnimation.begin().thenPlay("Spoken_Death")));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
