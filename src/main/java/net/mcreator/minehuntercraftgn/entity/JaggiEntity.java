/*
 * Runs a hostile GeckoLib-animated mob whose server-side AI picks timed combat actions (bite,
 * spin, jump attack, sidestep or back hop, war cry) and mirrors each one as a named animation on
 * clients. Each tick, aiStep counts down cooldowns and the active action, lets processAction land
 * hits on set ticks, and calls finishAction when the countdown ends. Only after that can
 * tryCombatAction choose the next move. Every action and damage reaction starts through
 * beginAction, which sets the timers and writes the animation name into the synced ANIMATION
 * field. onSyncedDataUpdated copies that name into animationprocedure so that procedurePredicate
 * plays it.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.entity.base.ManualAttackMonster;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.procedures.CorpseJaggiProcedure;
import net.mcreator.minehuntercraftgn.world.inventory.HunterWeaponCatalog;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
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

public class JaggiEntity extends ManualAttackMonster implements GeoEntity, DamageReactionMob {

	/**
	 * Animation name written on the server and replicated to clients; "undefined" is the initial
	 * value and, like "empty", means no procedure animation.
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(JaggiEntity.class,
			EntityDataSerializers.STRING);
	/**
	 * Texture key, replicated to clients and saved under the "Texture" tag so a variant keeps its
	 * look after a reload.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(JaggiEntity.class,
			EntityDataSerializers.STRING);
	/**
	 * Action lengths in ticks; processAction times hits as offsets from these, e.g. the bite lands
	 * when actionTicks reaches 30 - 14 = 16.
	 */
	private static final int BITE_DURATION = 30;
	private static final int SPIN_DURATION = 17;
	private static final int JUMP_DURATION = 25;
	private static final int CRITICAL_HURT_DURATION = 100;
	private static final int CRITICAL_LAUNCH_DURATION = 9;

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Local name of the animation the procedure controller should play; "empty" means none, which
	 * lets the movement controller animate instead.
	 */
	public String animationprocedure = "empty";
	/**
	 * Last name the procedure controller started, compared against animationprocedure to detect a
	 * new clip and force a reset.
	 */
	private String previousAnimation = "empty";
	/**
	 * Name of the running action, empty when idle; it is also checked with
	 * HurtAnimationAudio.isReaction to tell reactions apart from attacks.
	 */
	private String action = "";
	/**
	 * Ticks left in the current action; while this is positive no new combat action is chosen.
	 */
	private int actionTicks;
	/**
	 * Ticks during which navigation is halted and horizontal motion is zeroed before the
	 * superclass step.
	 */
	private int movementLockTicks;
	/**
	 * Ticks during which a critical stun keeps a decaying horizontal slide instead of stopping
	 * dead.
	 */
	private int criticalLaunchTicks;
	/**
	 * Ticks before another action may start; most actions set it longer than their duration, e.g.
	 * bite 34 against 30, which leaves an idle gap.
	 */
	private int attackCooldown;
	/**
	 * War-cry cooldown; it starts at 80, so a freshly created Jaggi can't cry during its first 80
	 * ticks.
	 */
	private int cryCooldown = 80;
	/**
	 * Limits each action to one hit, even though the jump attack checks for a hit on many ticks.
	 */
	private boolean damageApplied;

	public JaggiEntity(EntityType<JaggiEntity> type, Level level) {
		super(type, level);
		this.xpReward = 8;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		// These defaults must be registered before anything reads them; onSyncedDataUpdated treats
		// "undefined" as no animation.
		builder.define(ANIMATION, "undefined");
		builder.define(TEXTURE, "texture_jaggi");
	}

	public String getTexture() {
		return this.entityData.get(TEXTURE);
	}

	public void setTexture(String texture) {
		this.entityData.set(TEXTURE, texture);
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		// Chase at 1.15 speed with top priority; strolling and looking around are ranked lower, so
		// they yield while chasing.
		this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.15, false));
		this.goalSelector.addGoal(3, new TargetAwareRandomStrollGoal(this, 0.90));
		this.goalSelector.addGoal(4, new TargetAwareRandomLookAroundGoal(this));
		this.goalSelector.addGoal(5, new FloatGoal(this));
		// Retaliation has the top target priority and alerts nearby mobs of the same type; players
		// come next, and the listed animals, villagers, skeletons and Aptonoth share priority 3.
		this.targetSelector.addGoal(1,
				new HurtByTargetGoal(this).setAlertOthers());
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Rabbit.class, true));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Pig.class, true));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Sheep.class, true));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Wolf.class, true));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Villager.class, true));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Skeleton.class, true));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, AptonothEntity.class, true));
	}

	/**
	 * Picks the next action by distance. Under 2.7 blocks it always acts. Between 2.7 and 5.5
	 * blocks it acts 42% of the time, and 70% of those as a jump attack. If that roll fails or the
	 * target is farther away, a war cry has an 8% chance once cryCooldown is spent. With no
	 * target, while busy or during the cooldown, it does nothing.
	 */
	private void tryCombatAction() {
		if (this.isDeadOrDying() || this.attackCooldown > 0 || this.actionTicks > 0) {
			return;
		}

		LivingEntity target = this.getTarget();
		if (target == null) {
			return;
		}

		double distance = this.distanceTo(target);
		if (distance < 2.7D) {
			float choice = this.random.nextFloat();
			// One roll selects among three ranges: 62% bite, 26% spin, 12% sidestep; e.g. 0.70
			// falls in [0.62, 0.88) and starts a spin.
			if (choice < 0.62F) {
				this.startBite();
			} else if (choice < 0.88F) {
				this.startSpin();
			} else {
				this.startEvasiveJump(target);
			}
			return;
		}

		if (distance < 5.5D && this.random.nextFloat() < 0.42F) {
			if (this.random.nextFloat() < 0.7F) {
				this.startJumpAttack(target);
			} else {
				this.startEvasiveJump(target);
			}
			return;
		}

		if (this.cryCooldown <= 0 && this.random.nextFloat() < 0.08F) {
			this.startWarCry();
		}
	}

	/**
	 * Plays the hurt sound only when a reaction animation begins fresh, not when the same reaction
	 * restarts mid-play. It then resets the timer, cooldown and hit flag. Movement is locked for
	 * the full duration only when asked; jumps pass false so their launch velocity isn't zeroed.
	 */
	private void beginAction(String name, int duration, int cooldown, boolean lockMovement) {
		if (HurtAnimationAudio.isReaction(name) && (actionTicks <= 0 || !name.equals(action))) {
			HurtAnimationAudio.play(this, () -> this.getHurtSound(this.damageSources().generic()));
		}
		this.action = name;
		this.actionTicks = duration;
		this.attackCooldown = cooldown;
		this.damageApplied = false;
		if (lockMovement) {
			this.movementLockTicks = duration;
		}
		// Writes the synced name so clients start the matching animation.
		this.setAnimation(name);
	}

	private void startBite() {
		this.beginAction("Attack_Mortida", BITE_DURATION, 34, true);
		// Pitch varies randomly from 0.95 to 1.07 so repeated bites don't sound identical.
		this.playSound(MinehuntercraftgnModSounds.JAGGI_ATTACK.get(), 0.9F, 0.95F + this.random.nextFloat() * 0.12F);
	}

	private void startSpin() {
		this.beginAction("Attack_Giratorio", SPIN_DURATION, 40, true);
		this.playSound(MinehuntercraftgnModSounds.JAGGI_ATTACK.get(), 0.9F, 0.88F + this.random.nextFloat() * 0.12F);
	}

	private void startJumpAttack(LivingEntity target) {
		this.beginAction("Jump_Front_Attack", JUMP_DURATION, 55, false);
		// Horizontal unit vector toward the target. It is stored in persistent data because
		// processAction applies the lunge on a later tick. If both share x and z, the vector is
		// zero and the lunge has no horizontal push.
		Vec3 direction = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize();
		this.getPersistentData().putDouble("JaggiJumpX", direction.x);
		this.getPersistentData().putDouble("JaggiJumpZ", direction.z);
		this.playSound(MinehuntercraftgnModSounds.JAGGI_ATTACK.get(), 0.9F, 1.05F);
	}

	private void startEvasiveJump(LivingEntity target) {
		Vec3 toward = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize();
		// Rotating the toward-vector by 90° either way gives sideways hops; e.g. toward (1, 0, 0)
		// yields left (0, 0, 1) and right (0, 0, -1); the third choice hops straight back.
		int direction = this.random.nextInt(3);
		String animation;
		Vec3 motion;
		if (direction == 0) {
			animation = "Jump_Left";
			motion = new Vec3(-toward.z, 0.0D, toward.x);
		} else if (direction == 1) {
			animation = "Jump_Right";
			motion = new Vec3(toward.z, 0.0D, -toward.x);
		} else {
			animation = "Jump_Back";
			motion = toward.scale(-1.0D);
		}
		this.beginAction(animation, JUMP_DURATION, 36, false);
		// Launch happens immediately with 0.38 upward; movement isn't locked, so this velocity is
		// kept.
		this.setDeltaMovement(motion.x * 0.58D, 0.38D, motion.z * 0.58D);
	}

	private void startWarCry() {
		String animation = this.random.nextBoolean() ? "Grido_de_Guerra" : "Grido_de_Guerra2";
		// The two war-cry variants last 52 or 67 ticks; the later cryCooldown of 240 blocks
		// another cry for 240 ticks after this one starts.
		int duration = animation.endsWith("2") ? 52 : 67;
		this.beginAction(animation, duration, 70, true);
		this.cryCooldown = 240;
		this.playSound(MinehuntercraftgnModSounds.JAGGI_WAR_CRY.get(), 1.15F,
				0.96F + this.random.nextFloat() * 0.08F);
	}

	/**
	 * Clears the action but leaves attackCooldown running; a dying entity keeps its Death
	 * animation instead of being reset to empty.
	 */
	private void finishAction() {
		this.action = "";
		this.damageApplied = false;
		this.criticalLaunchTicks = 0;
		if (!this.isDeadOrDying()) {
			this.setAnimation("empty");
		}
	}

	/**
	 * Runs each tick after actionTicks is decremented, so offsets count from the start: the bite
	 * hits 14 ticks in and the spin 9 ticks in. The jump attack lunges 6 ticks in and, from 13
	 * ticks in onward, hits once if the target is within 3 blocks.
	 */
	private void processAction() {
		LivingEntity target = this.getTarget();
		if ("Attack_Mortida".equals(this.action) && this.actionTicks == BITE_DURATION - 14) {
			this.applyTargetDamage(target, 4.0F, 0.65D);
		} else if ("Attack_Giratorio".equals(this.action) && this.actionTicks == SPIN_DURATION - 9) {
			this.applyTargetDamage(target, 5.0F, 1.15D);
		} else if ("Jump_Front_Attack".equals(this.action)) {
			if (this.actionTicks == JUMP_DURATION - 6) {
				double x = this.getPersistentData().getDouble("JaggiJumpX");
				double z = this.getPersistentData().getDouble("JaggiJumpZ");
				this.setDeltaMovement(x * 0.82D, 0.45D, z * 0.82D);
			}
			if (this.actionTicks <= JUMP_DURATION - 13) {
				if (!this.damageApplied && target != null && this.distanceTo(target) < 3.0D) {
					this.applyTargetDamage(target, 6.0F, 1.4D);
				}
			}
		}
	}

	/**
	 * Refuses to hit beyond 3.1 blocks, without line of sight, or after this action already hit.
	 * The flag is set before hurt, so a hit that hurt rejects still uses up the action's one
	 * attempt. On success the target is pushed horizontally away at the given strength and lifted
	 * at least 0.22. hurtMarked sends the new velocity to clients.
	 */
	private void applyTargetDamage(LivingEntity target, float damage, double knockbackStrength) {
		if (target == null || this.damageApplied || this.distanceTo(target) > 3.1D || !this.getSensing().hasLineOfSight(target)) {
			return;
		}
		this.damageApplied = true;
		if (target.hurt(this.damageSources().mobAttack(this), damage)) {
			Vec3 knockback = target.position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize().scale(knockbackStrength);
			target.setDeltaMovement(knockback.x, Math.max(0.22D, target.getDeltaMovement().y), knockback.z);
			target.hurtMarked = true;
		}
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Fall damage is ignored entirely, so landings from the jump actions never hurt it.
		if (source.is(DamageTypes.FALL)) {
			return false;
		}
		return super.hurt(source, amount);
	}

	/**
	 * True when the attacker's main-hand item is an output of any greatsword or hammer recipe in
	 * HunterWeaponCatalog; sources without a living attacker return false.
	 */
	private boolean isHeavyImpactWeapon(DamageSource source) {
		if (!(source.getEntity() instanceof LivingEntity attacker)) {
			return false;
		}
		ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(attacker.getMainHandItem().getItem());
		return HunterWeaponCatalog.RECIPES.stream().anyMatch(recipe ->
				(recipe.category() == HunterWeaponCatalog.Category.GREATSWORD
						|| recipe.category() == HunterWeaponCatalog.Category.HAMMER)
						&& recipe.outputs().stream().anyMatch(output -> output.item().equals(itemId)));
	}

	@Override
	protected SoundEvent getAmbientSound() {
		return MinehuntercraftgnModSounds.JAGGI_CALL.get();
	}

	@Override
	public int getAmbientSoundInterval() {
		return 160;
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return MinehuntercraftgnModSounds.JAGGI_HURT.get();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return MinehuntercraftgnModSounds.JAGGI_DEATH.get();
	}

	@Override
	public void die(DamageSource source) {
		// Clears the action timers and sets Death before the superclass death handling, so the
		// stun and movement lock stop acting; the corpse procedure then runs only on the server.
		this.action = "";
		this.actionTicks = 0;
		this.movementLockTicks = 0;
		this.criticalLaunchTicks = 0;
		this.setAnimation("Death");
		super.die(source);
		if (!this.level().isClientSide()) {
			CorpseJaggiProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
		}
	}

	@Override
	public void aiStep() {
		// Captures the stun state and current velocity before the superclass step moves the
		// entity, so a launch can be reapplied afterwards.
		boolean criticalStun = "Hurt_Critico".equals(this.action) && this.actionTicks > 0;
		Vec3 criticalMotion = criticalStun && this.criticalLaunchTicks > 0
			? this.getDeltaMovement()
			: Vec3.ZERO;
		if (this.attackCooldown > 0) {
			this.attackCooldown--;
		}
		if (this.cryCooldown > 0) {
			this.cryCooldown--;
		}
		// Decrements first, so processAction sees values from duration - 1 down to 0, and 0 ends
		// the action. An action name left with no ticks, e.g. a reaction started with 0 ticks, is
		// also cleared.
		if (this.actionTicks > 0) {
			this.actionTicks--;
			this.processAction();
			if (this.actionTicks == 0) {
				this.finishAction();
			}
		} else if (!this.action.isEmpty()) {
			this.finishAction();
		}

		// Enforced before the superclass step so pathing can't add horizontal motion; vertical
		// motion is kept so gravity still applies.
		if (this.movementLockTicks > 0) {
			this.movementLockTicks--;
			this.getNavigation().stop();
			this.setDeltaMovement(0.0D, this.getDeltaMovement().y, 0.0D);
		}

		super.aiStep();

		// After the superclass step the stun overrides whatever the AI chose. During a launch, the
		// velocity captured each tick is scaled by 0.86, so speed 1.0 becomes 0.86 and then 0.74;
		// otherwise horizontal motion is zeroed.
		if (criticalStun && !this.isDeadOrDying()) {
			this.getNavigation().stop();
			this.setSpeed(0.0F);
			if (this.criticalLaunchTicks > 0) {
				this.criticalLaunchTicks--;
				this.setDeltaMovement(
					criticalMotion.x * 0.86D,
					this.getDeltaMovement().y,
					criticalMotion.z * 0.86D);
			} else {
				this.setDeltaMovement(0.0D, this.getDeltaMovement().y, 0.0D);
			}
		}

		// New actions are chosen only on the server; clients follow the synced animation.
		if (!this.level().isClientSide() && !this.isDeadOrDying() && this.actionTicks <= 0) {
			this.tryCombatAction();
		}
	}

	@Override
	protected void tickDeath() {
		// Counts deathTime here instead of calling the superclass.
		this.deathTime++;
		// Removal waits 70 ticks so the Death animation can play.
		if (this.deathTime >= 70) {
			this.remove(Entity.RemovalReason.KILLED);
		}
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putString("Texture", this.getTexture());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// A missing tag keeps the default texture_jaggi.
		if (tag.contains("Texture")) {
			this.setTexture(tag.getString("Texture"));
		}
	}

	@Override
	public void baseTick() {
		super.baseTick();
		// Refreshing every tick keeps the bounding box in step with pose changes.
		this.refreshDimensions();
	}

	@Override
	public EntityDimensions getDefaultDimensions(Pose pose) {
		return super.getDefaultDimensions(pose).scale(1.0F);
	}

	/**
	 * Replaces any existing spawn placement for this type with the ground rule below.
	 */
	public static void init(RegisterSpawnPlacementsEvent event) {
		event.register(
				MinehuntercraftgnModEntities.JAGGI.get(), SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, JaggiEntity::canSpawnHere,
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	/**
	 * Non-natural spawns, such as eggs, spawners or commands, are always allowed. Natural ones
	 * need open sky, a position at the motion-blocking height, fewer than 8 nearby Jaggi, two air
	 * blocks and a sturdy floor.
	 */
	private static boolean canSpawnHere(EntityType<JaggiEntity> type, ServerLevelAccessor world, MobSpawnType reason,
			BlockPos pos, RandomSource random) {
		if (reason != MobSpawnType.NATURAL) {
			return true;
		}
		if (!(world instanceof ServerLevel server)) {
			return false;
		}
		BlockPos ground = pos.below();
		if (!server.canSeeSky(pos) || pos.getY() != world.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ())) {
			return false;
		}
		// Counts living Jaggi in a 161 × 65 × 161 box centred on the spawn block, since the
		// one-block box grows by 80, 32 and 80 on each side.
		int nearbyJaggi = server.getEntitiesOfClass(JaggiEntity.class, new AABB(pos).inflate(80.0D, 32.0D, 80.0D), LivingEntity::isAlive).size();
		if (nearbyJaggi >= 8) {
			return false;
		}
		return world.getFluidState(pos).isEmpty()
			&& world.getBlockState(pos).isAir()
			&& world.getBlockState(pos.above()).isAir()
			&& world.getBlockState(ground).isFaceSturdy(world, ground, Direction.UP);
	}

	/**
	 * Stats: 70 health, speed 0.32, and step height 1 so it walks up full blocks; the 18-block
	 * follow range also limits how far target goals look.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.32);
		builder = builder.add(Attributes.MAX_HEALTH, 70);
		builder = builder.add(Attributes.ARMOR, 1);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 4);
		builder = builder.add(Attributes.FOLLOW_RANGE, 18);
		builder = builder.add(Attributes.STEP_HEIGHT, 1);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 0.15);
		builder = builder.add(Attributes.ATTACK_KNOCKBACK, 0.3);
		return builder;
	}

	/**
	 * Yields entirely while a procedure animation is set; otherwise plays Death, Walk or Idle.
	 * Walking is detected by GeckoLib's moving flag, horizontal speed above 0.02 blocks per tick
	 * (0.0004 squared), or a limb swing above 0.05.
	 */
	private PlayState movementPredicate(AnimationState<JaggiEntity> state) {
		if (!this.animationprocedure.equals("empty")) {
			return PlayState.STOP;
		}
		if (this.isDeadOrDying()) {
			return state.setAndContinue(RawAnimation.begin().thenPlay("Death"));
		}
		if (state.isMoving() || this.getDeltaMovement().horizontalDistanceSqr() > 0.0004D
				|| Math.abs(state.getLimbSwingAmount()) > 0.05F) {
			return state.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		}
		return state.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
	}

	/**
	 * While a name is set, a stopped controller replays it, so a clip repeats until the name
	 * changes; a changed name forces a reset so the clip starts from its first frame. Only with no
	 * name and a stopped controller are both fields cleared and the controller reset.
	 */
	private PlayState procedurePredicate(AnimationState<JaggiEntity> state) {
		AnimationController<JaggiEntity> controller = state.getController();
		if (!this.animationprocedure.equals("empty")
				&& (controller.getAnimationState() == AnimationController.State.STOPPED
				|| !this.animationprocedure.equals(this.previousAnimation))) {
			if (!this.animationprocedure.equals(this.previousAnimation)) {
				controller.forceAnimationReset();
			}
			controller.setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			this.previousAnimation = this.animationprocedure;
			return PlayState.CONTINUE;
		}
		if (controller.getAnimationState() == AnimationController.State.STOPPED) {
			this.animationprocedure = "empty";
			this.previousAnimation = "empty";
			controller.forceAnimationReset();
			return PlayState.STOP;
		}
		return PlayState.CONTINUE;
	}

	public String getSyncedAnimation() {
		return this.entityData.get(ANIMATION);
	}

	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
		super.onSyncedDataUpdated(accessor);
		if (accessor != ANIMATION) {
			return;
		}
		String syncedAnimation = this.entityData.get(ANIMATION);
		if ("undefined".equals(syncedAnimation) || "empty".equals(syncedAnimation)) {
			this.animationprocedure = "empty";
			this.previousAnimation = "empty";
		} else {
			this.animationprocedure = syncedAnimation;
			this.previousAnimation = "empty";
		}
	}

	public void setAnimation(String name) {
		this.entityData.set(ANIMATION, name);
		this.animationprocedure = name;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The movement controller uses 4-tick transitions; the procedure controller uses 2-tick
		// transitions and carries the Hurt_Critico triggerable animation that startDamageReaction
		// fires.
		controllers.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		controllers.add(new AnimationController<>(this, "procedure", 2, this::procedurePredicate)
				.triggerableAnim("Hurt_Critico", RawAnimation.begin().thenPlay("Hurt_Critico")));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public boolean canStartDamageReaction() {
		return !HurtAnimationAudio.isReaction(this.action);
	}

	@Override
	public void startDamageReaction(String animation, int ticks) {
		this.stopTriggeredAnim("procedure", null);
		this.criticalLaunchTicks = 0;
		this.beginAction(animation, ticks, ticks, true);
		if (animation.equals("Hurt_Critico")) {
			this.triggerAnim("procedure", "Hurt_Critico");
		}
	}
}
