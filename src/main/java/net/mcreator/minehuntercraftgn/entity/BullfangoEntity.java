/*
 * Runs a hostile mob whose only attack is a telegraphed charge. Each tick, aiStep counts down
 * every timer and runs processAttackDamage for the active phase. On the server it calls tryAttack
 * once no phase, dash or cooldown is active. A charge passes through three phases held in
 * currentAttack and currentAttackTimer: a 40-tick wind-up that freezes movement, a fixed-speed
 * dash that can climb one block and hits players, and a 20-tick stop. Water cancels any phase, and
 * three player hits close together trigger a shove. setAnimation feeds both the synced entity data
 * and the three GeckoLib controllers.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.procedures.CorpsebullfangoProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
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

public class BullfangoEntity extends Monster implements GeoEntity {
	public static final EntityDataAccessor<Boolean> SHOOT = SynchedEntityData.defineId(BullfangoEntity.class, EntityDataSerializers.BOOLEAN);
	/**
	 * Synced copy of the current animation name, written by setAnimation together with
	 * animationprocedure; starts as "undefined".
	 */
	public static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(BullfangoEntity.class, EntityDataSerializers.STRING);
	/**
	 * Synced texture name, also saved under "Texture" so a custom value survives a reload.
	 */
	public static final EntityDataAccessor<String> TEXTURE = SynchedEntityData.defineId(BullfangoEntity.class, EntityDataSerializers.STRING);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	private boolean swinging;
	private boolean lastloop;
	private long lastSwing;
	/**
	 * Name of the one-shot animation the procedure controller should play; "empty" means none, and
	 * the movement controller plays Idle, Walk or Death only in that state.
	 */
	public String animationprocedure = "empty";
	/**
	 * While positive, aiStep zeroes horizontal velocity and stops navigation each tick; it is set
	 * through stopMovement for the wind-up and stop phases.
	 */
	private int stopMovementTicks = 0;
	private int rotationLockTicks = 0;
	/**
	 * Ticks before tryAttack may start another charge: set to 100 at each charge start, so it
	 * keeps running through all three phases; a water cancel raises it to at least 30 and a shove
	 * caps it at 10.
	 */
	private int attackCooldown = 0;

	// Attack system
	private int currentAttackTimer = 0;
	/**
	 * Active phase: "DashChange", "DashAttack", "DashAttackStop" or empty. aiStep decrements
	 * currentAttackTimer before processAttackDamage reads it, and clears this field once the timer
	 * reaches 0.
	 */
	private String currentAttack = "";

	// Dash attack system
	private boolean isDashing = false;
	private Vec3 dashDirection = Vec3.ZERO;
	/**
	 * Set once a player is struck in the current dash, so the per-tick check hits at most one
	 * player and finishDash skips its fallback hit.
	 */
	private boolean dashHit = false;
	/**
	 * While positive, obstacle checks are skipped, so a dash that just climbed a block is not
	 * ended by that same ledge.
	 */
	private int dashStepCooldown = 0;
	private boolean hasPlayedChargeSound = false;
	/**
	 * Player hits counted toward a defensive shove; set back to 0 when playerHitWindow runs out.
	 */
	private int playerHitCount = 0;
	private int playerHitWindow = 0;

	// Attack timings (in ticks)
	private static final int DASH_CHARGE_DURATION = 40; // 2 seconds - charging animation
	/**
	 * Because aiStep decrements before processing and the dash ends at timer 1, the dash loop runs
	 * for 12 ticks, with timer values 12 down to 1.
	 */
	private static final int DASH_ATTACK_DURATION = 13; // 0.65 seconds - actual dash (13 ticks)
	private static final int DASH_STOP_DURATION = 20; // 1 second - stopping animation
	
	// Attack configuration
	private static final double DASH_SPEED = 0.8; // Speed always forward toward target
	/**
	 * Passed straight to player.hurt; the dash never reads the ATTACK_DAMAGE attribute.
	 */
	private static final int DASH_DAMAGE = 6; // 3 coeurs de degats
	private static final double DASH_KNOCKBACK = 2.5;
	/**
	 * Three player hits, each within 80 ticks of the previous one, trigger a shove. For example,
	 * hits at ticks 0, 70 and 140 count, while a gap of 80 ticks lets aiStep reset the count
	 * before the next hit.
	 */
	private static final int DEFENSIVE_SHOVE_HITS = 3;
	private static final int DEFENSIVE_SHOVE_WINDOW = 80;
	private static final double DEFENSIVE_SHOVE_POWER = 1.85;

	public BullfangoEntity(EntityType<BullfangoEntity> type, Level world) {
		super(type, world);
		xpReward = 7;
		setNoAi(false);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		// readAdditionalSaveData replaces the default texture name only when a saved value exists.
		builder.define(SHOOT, false);
		builder.define(ANIMATION, "undefined");
		builder.define(TEXTURE, "texture_bullfango");
	}

	public void setTexture(String texture) {
		this.entityData.set(TEXTURE, texture);
	}

	public String getTexture() {
		return this.entityData.get(TEXTURE);
	}

	// Particules de poussiere manuelles
	private void spawnDustParticles() {
		// Particles are sent from the server level so nearby clients see them; on the client side
		// nothing is sent.
		if (this.level() instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(
					ParticleTypes.CLOUD,
					this.getX(), this.getY() + 0.5, this.getZ(),
					8,    // nombre de particules
					0.8,  // etendue X
					0.3,  // etendue Y
					0.8,  // etendue Z
					0.05  // vitesse
			);
			serverLevel.sendParticles(
					ParticleTypes.CAMPFIRE_COSY_SMOKE,
					this.getX(), this.getY() + 0.3, this.getZ(),
					5,
					0.6, 0.2, 0.6,
					0.02
			);
		}
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		// Players are targeted first, and HurtByTargetGoal also retargets whatever damaged the
		// mob. No melee goal is registered, so damage comes only from the dash code in this class.
		this.targetSelector.addGoal(1, new NearestAttackableTargetGoal(this, Player.class, false, false));
		this.goalSelector.addGoal(2, new RandomStrollGoal(this, 1));
		this.targetSelector.addGoal(3, new HurtByTargetGoal(this));
		this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
		this.goalSelector.addGoal(5, new FloatGoal(this));
	}

	/**
	 * Freezes horizontal movement for the given ticks through aiStep, and sets rotationLockTicks
	 * to the same count.
	 */
	public void stopMovement(int ticks) {
		this.stopMovementTicks = ticks;
		this.rotationLockTicks = ticks;
	}

	private void playBullfangoChargeSound() {
		ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:sounddashbullfang");
		// The id is looked up in the sound registry on every call; if it is not registered the
		// lookup gives null and nothing plays. The other sound helpers work the same way.
		SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
		if (soundEvent != null) {
			this.playSound(soundEvent, 1.0f, 1.0f);
		}
	}

	private void playBullfangoHurtSound() {
		ResourceLocation soundLocation = ResourceLocation.parse("entity.pig.hurt");
		SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
		if (soundEvent != null) {
			this.playSound(soundEvent, 1.0f, 1.0f);
		}
	}

	private void playBullfangoDeathSound() {
		ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:sounddeathbullfang");
		SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
		if (soundEvent != null) {
			this.playSound(soundEvent, 1.0f, 1.0f);
		}
	}

	private void playBullfangoStepSound() {
		ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:soundstepbullfang");
		SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
		if (soundEvent != null) {
			this.playSound(soundEvent, 0.15f, 1.0f);
		}
	}

	private void playBullfangoLifeSound() {
		ResourceLocation soundLocation = ResourceLocation.parse("minehuntercraftgn:soundbullfunglife");
		SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(soundLocation);
		if (soundEvent != null) {
			this.playSound(soundEvent, 1.0f, 1.0f);
		}
	}

	// Lance une charge si la cible est a portee
	private void tryAttack() {
		if (this.isDeadOrDying()) return;
		if (this.isInWaterOrBubble()) return;
		if (this.attackCooldown > 0) return;

		// The target can be any LivingEntity, for example one chosen by HurtByTargetGoal. A
		// running phase or dash blocks a new charge.
		if (this.getTarget() != null && this.getTarget() instanceof LivingEntity target) {
			if (this.currentAttackTimer > 0) return;
			if (this.isDashing) return;

			// A charge starts only at a distance strictly between 3 and 12 blocks. A target 2.9 or
			// 12 blocks away is ignored; one at 8 blocks starts startDashCharge.
			double distance = this.distanceTo(target);

			// Bullfango charge depuis une longue distance
			if (distance > 3.0 && distance < 12.0) {
				if (this.attackCooldown <= 0) {
					startDashCharge();
				}
			}
		}
	}

	/**
	 * dashDirection is fixed here, so the dash later runs along the line to where the target stood
	 * at this moment, even if the target moves during the wind-up.
	 */
	private void startDashCharge() {
		this.currentAttack = "DashChange";
		this.currentAttackTimer = DASH_CHARGE_DURATION;
		this.attackCooldown = 100; // 5 secondes de cooldown

		// Synchronise l'animation avec d'autres joueurs
		this.setAnimation("DashChange");

		// Bloque le pathfinding
		this.stopMovement(DASH_CHARGE_DURATION);

		// Spawn particles for charge phase
		spawnDustParticles();

		// Play charge sound
		this.playBullfangoChargeSound();

		// Enregistrer la direction vers la cible
		if (this.getTarget() != null) {
			// The vector is taken on the horizontal plane before normalising, so height difference
			// does not slow the dash. A target straight above falls back to the facing direction.
			Vec3 toTarget = this.getTarget().position().subtract(this.position()).multiply(1.0, 0.0, 1.0).normalize();
			if (toTarget.lengthSqr() < 0.001) {
				toTarget = this.getLookAngle().multiply(1.0, 0.0, 1.0).normalize();
			}
			this.dashDirection = new Vec3(toTarget.x, 0, toTarget.z);

			// Orient le Bullfango vers la cible pendant la charge
			float targetYaw = (float) Math.toDegrees(Math.atan2(this.dashDirection.z, this.dashDirection.x)) - 90.0F;
			this.setYRot(targetYaw);
			// Body and head rotation are set as well, so the model faces the dash line at once
			// instead of turning toward it.
			this.yBodyRot = targetYaw;
			this.yHeadRot = targetYaw;
		}
	}

	/**
	 * Called by processAttackDamage when the wind-up timer reaches 1. It replaces the phase and
	 * timer and applies the first tick of dash velocity, with no vertical part.
	 */
	private void startDashAttack() {
		if (this.isInWaterOrBubble()) {
			cancelDashInWater();
			return;
		}

		this.currentAttack = "DashAttack";
		this.currentAttackTimer = DASH_ATTACK_DURATION;
		this.isDashing = true;
		this.dashHit = false;
		this.dashStepCooldown = 0;

		// Synchronise l'animation avec d'autres joueurs
		this.setAnimation("DashAttack");

		// NE BLOQUE PAS le pathfinding - on le convertit en vitesse constante!
		// La vitesse constante est geree dans processAttackDamage()

		// Apply initial dash force avec vitesse constante
		Vec3 movement = this.dashDirection.scale(DASH_SPEED);
		this.setDeltaMovement(movement.x, 0, movement.z);
	}

	/**
	 * Resets every phase field at once so no later tick resumes the dash. Keeping the cooldown at
	 * 30 or more stops tryAttack from retrying straight away.
	 */
	private void cancelDashInWater() {
		this.isDashing = false;
		this.dashHit = false;
		this.dashStepCooldown = 0;
		this.currentAttack = "";
		this.currentAttackTimer = 0;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 0;
		this.attackCooldown = Math.max(this.attackCooldown, 30);
		this.animationprocedure = "empty";
		this.setAnimation("undefined");
		this.getNavigation().stop();
		this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
	}

	private boolean hasDashObstacleAhead() {
		// A zero direction leaves nothing to probe.
		if (this.dashDirection.horizontalDistanceSqr() < 0.001) return false;
		// Probes 0.55 blocks ahead along dashDirection.
		Vec3 probe = this.dashDirection.scale(0.55);
		// noCollision is true when the moved box is free, so the negation reports a collision 0.55
		// blocks ahead along the unit dash direction.
		return !this.level().noCollision(this, this.getBoundingBox().move(probe.x, 0, probe.z));
	}

	/**
	 * Lets the dash go up one block instead of ending. If the box moved 0.45 forward and 1.05 up
	 * fits, the entity is placed there and keeps dash speed with a small 0.08 upward push; if it
	 * collides, false is returned and the caller ends the dash.
	 */
	private boolean tryClimbSingleDashBlock() {
		if (this.dashDirection.horizontalDistanceSqr() < 0.001) return false;

		Vec3 direction = this.dashDirection.normalize();
		Vec3 probe = direction.scale(0.45);
		AABB steppedBox = this.getBoundingBox().move(probe.x, 1.05, probe.z);
		if (!this.level().noCollision(this, steppedBox)) return false;

		this.setPos(this.getX() + probe.x, this.getY() + 1.05, this.getZ() + probe.z);
		this.setDeltaMovement(direction.x * DASH_SPEED, 0.08, direction.z * DASH_SPEED);
		// aiStep counts this down before processing, so the obstacle check is skipped for about
		// the next two ticks.
		this.dashStepCooldown = 3;
		// hurtMarked makes the server send the new velocity to clients.
		this.hurtMarked = true;
		return true;
	}

	/**
	 * Fallback hit used by finishDash when the dash struck nobody. It damages and flings every
	 * living player within 2.5 blocks among the entities in the box grown by 2, unlike the in-dash
	 * check, which stops after one player.
	 */
	private void applyDashDamage() {
		AABB area = this.getBoundingBox().inflate(2.0);
		for (Entity entity : this.level().getEntities(this, area)) {
			if (entity instanceof Player player && player.isAlive()) {
				double distance = this.distanceTo(player);
				if (distance < 2.5) {
					this.dashHit = true;
					player.hurt(this.damageSources().mobAttack(this), DASH_DAMAGE);

					Vec3 knockback = this.dashDirection.scale(DASH_KNOCKBACK);
					// Knockback is 2.5 along the unit dash direction with a fixed 0.4 lift;
					// hurtMarked sends this velocity to the player's client.
					player.setDeltaMovement(knockback.x, 0.4, knockback.z);
					player.hurtMarked = true;
					if (player instanceof ServerPlayer serverPlayer) BullfangoKnockdownSystem.beginGroundSlide(serverPlayer, this.dashDirection);
				}
			}
		}
	}

	/**
	 * Ends the dash on timeout or on an obstacle that cannot be climbed, and switches to the
	 * 20-tick stop phase with movement frozen for the same time.
	 */
	private void finishDash() {
		this.isDashing = false;
		this.dashStepCooldown = 0;
		this.currentAttack = "DashAttackStop";
		this.currentAttackTimer = DASH_STOP_DURATION;
		this.setAnimation("DashAttackStop");
		this.stopMovement(DASH_STOP_DURATION);
		spawnDustParticles();

		// Si n'a pas touche pendant le dash, applique au stop
		if (!this.dashHit) {
			applyDashDamage();
		}
	}

	// Logique de l'attaque en cours, appelee a chaque tick
	private void processAttackDamage() {
		// aiStep has already decremented the timer, so each phase sees values counting down to 1
		// and never 0.
		if (this.currentAttackTimer <= 0) return;

		switch (this.currentAttack) {
			case "DashChange" -> {
				// Particules pendant la charge
				if (this.currentAttackTimer % 5 == 0) {
					// With the timer at 35, 30, ... 5, this gives seven dust bursts during the
					// wind-up, plus the one from startDashCharge.
					spawnDustParticles();
				}
				// Lance immediatement l'attaque quand le timer atteint 1
				if (this.currentAttackTimer == 1) {
					startDashAttack();
				}
			}
			case "DashAttack" -> {
				if (this.isDashing) {
					if (this.isInWaterOrBubble()) {
						cancelDashInWater();
						return;
					}

					// A horizontal collision from the last move, or a block just ahead, ends the
					// dash unless a one-block climb succeeds.
					if (this.dashStepCooldown <= 0 && (this.horizontalCollision || hasDashObstacleAhead())) {
						if (!tryClimbSingleDashBlock()) {
							finishDash();
							return;
						}
					}

					// VITESSE CONSTANTE - applique le mouvement chaque tick
					Vec3 movement = this.dashDirection.scale(DASH_SPEED);
					// Horizontal speed is forced to DASH_SPEED every tick whatever the friction;
					// vertical speed is clamped to zero or more, so a climb's upward push is kept.
					this.setDeltaMovement(movement.x, Math.max(this.getDeltaMovement().y, 0), movement.z);

					// Continuous damage check during dash
					AABB area = this.getBoundingBox().inflate(2.0);
					for (Entity entity : this.level().getEntities(this, area)) {
						if (entity instanceof Player player) {
							// Because of dashHit, only the first living player found in the grown
							// box is hit; other players in the same dash are skipped.
							if (player.isAlive() && !dashHit) {
								this.dashHit = true;
								player.hurt(this.damageSources().mobAttack(this), DASH_DAMAGE);

								Vec3 knockback = this.dashDirection.scale(DASH_KNOCKBACK);
								player.setDeltaMovement(knockback.x, 0.4, knockback.z);
								player.hurtMarked = true;
								if (player instanceof ServerPlayer serverPlayer) BullfangoKnockdownSystem.beginGroundSlide(serverPlayer, this.dashDirection);
							}
						}
					}

					// Check if dash should finish
					if (this.currentAttackTimer <= 1) {
						// finishDash sets a new 20-tick timer, so aiStep does not clear the phase
						// on this tick.
						finishDash();
					}
				}
			}
			case "DashAttackStop" -> {
				// Nothing happens during stop - just waits
			}
			default -> {
			}
		}
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Fall damage is refused outright, so drops after a dash, climb or shove never hurt the
		// mob.
		if (source.is(DamageTypes.FALL))
			return false;

		boolean applied = super.hurt(source, amount);
		// Only hits that the base class accepted while the mob is still alive count, and only when
		// the causing entity is a player, which includes a player's projectiles.
		if (applied && !this.isDeadOrDying() && source.getEntity() instanceof Player attacker) {
			if (this.playerHitWindow <= 0) {
				this.playerHitCount = 0;
			}

			this.playerHitCount++;
			this.playerHitWindow = DEFENSIVE_SHOVE_WINDOW;

			if (this.playerHitCount >= DEFENSIVE_SHOVE_HITS) {
				performDefensiveShove(attacker);
			}
		}

		return applied;
	}

	/**
	 * Resets the hit counter first, so the next shove again needs three hits.
	 */
	private void performDefensiveShove(Player attacker) {
		this.playerHitCount = 0;
		this.playerHitWindow = 0;

		// Horizontal direction from this mob to the attacker. If both stand on the same spot, the
		// reverse of the mob's facing is used instead.
		Vec3 away = attacker.position().subtract(this.position()).multiply(1.0, 0.0, 1.0);
		if (away.lengthSqr() < 0.001) {
			away = this.getLookAngle().multiply(-1.0, 0.0, -1.0);
		}
		away = away.normalize();

		// The attacker is pushed 1.85 horizontally away with at least 0.42 upward; the mob then
		// recoils the other way at 0.28 with a small hop.
		attacker.setDeltaMovement(away.x * DEFENSIVE_SHOVE_POWER, Math.max(0.42, attacker.getDeltaMovement().y), away.z * DEFENSIVE_SHOVE_POWER);
		attacker.hurtMarked = true;

		this.setDeltaMovement(-away.x * 0.28, Math.max(this.getDeltaMovement().y, 0.08), -away.z * 0.28);
		this.hurtMarked = true;
		// Capping the cooldown at 10 lets a charge follow soon after the shove.
		this.attackCooldown = Math.min(this.attackCooldown, 10);

		if (this.level() instanceof ServerLevel serverLevel) {
			serverLevel.sendParticles(ParticleTypes.CLOUD, attacker.getX(), attacker.getY() + 0.5, attacker.getZ(), 8, 0.35, 0.2, 0.35, 0.08);
		}
	}

	/**
	 * The ambient hook plays the registry sound itself and returns null instead of a SoundEvent.
	 */
	public SoundEvent getAmbientSound() {
		this.playBullfangoLifeSound();
		return null;
	}

	@Override
	public void playStepSound(BlockPos pos, BlockState blockIn) {
		this.playBullfangoStepSound();
	}

	@Override
	public SoundEvent getHurtSound(DamageSource ds) {
		this.playBullfangoHurtSound();
		return null;
	}

	@Override
	public SoundEvent getDeathSound() {
		// The death sound is played in die, so nothing is played here.
		return null;
	}

	/**
	 * Clears all attack state first, so no phase keeps moving or hitting during the death ticks.
	 * The corpse procedure runs last, after the base death handling.
	 */
	@Override
	public void die(DamageSource source) {
		// Stop attack ongoing
		this.currentAttack = "";
		this.currentAttackTimer = 0;
		this.stopMovementTicks = 0;
		this.rotationLockTicks = 0;
		this.isDashing = false;
		this.dashStepCooldown = 0;

		// Synchronise l'animation de mort
		this.setAnimation("Death");
		this.animationprocedure = "Death";

		playBullfangoDeathSound();
		super.die(source);
		CorpsebullfangoProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		compound.putString("Texture", this.getTexture());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		// Saves without the key keep the default texture name set in defineSynchedData.
		if (compound.contains("Texture")) {
			this.setTexture(compound.getString("Texture"));
		}
	}

	@Override
	public void baseTick() {
		super.baseTick();
		// Dimensions are recomputed every tick; with the 1.0 scale in getDefaultDimensions they
		// equal the entity type's base size.
		this.refreshDimensions();
	}

	@Override
	public EntityDimensions getDefaultDimensions(Pose pose) {
		return super.getDefaultDimensions(pose).scale(1.0F);
	}

	@Override
	public void aiStep() {
		// Update defensive shove hit window
		if (this.playerHitWindow > 0 && --this.playerHitWindow == 0) {
			this.playerHitCount = 0;
		}

		// Update dash step cooldown
		if (this.dashStepCooldown > 0) {
			this.dashStepCooldown--;
		}
		// This is checked before the timers tick, so entering water ends a wind-up, dash or stop
		// phase on the same tick.
		if (this.isInWaterOrBubble() && (this.isDashing || this.currentAttackTimer > 0)) {
			cancelDashInWater();
		}

		// Update rotation lock
		if (this.rotationLockTicks > 0) {
			this.rotationLockTicks--;
		}

		// Update attack cooldown
		if (this.attackCooldown > 0) {
			this.attackCooldown--;
		}

		// Update attack system
		if (this.currentAttackTimer > 0) {
			// A phase given N ticks is processed with values N-1 down to 1, and is cleared in the
			// else branch on the tick the timer reaches 0.
			this.currentAttackTimer--;
		}
		if (this.currentAttackTimer > 0) {
			// Execute continuous logic during attack
			processAttackDamage();
		} else {
			// Clear attack when finished
			if (!this.currentAttack.isEmpty()) {
				this.currentAttack = "";
			}
			if (this.isDashing) {
				this.isDashing = false;
			}
		}

		// This runs before super.aiStep, so the freeze applies to this tick's movement.
		if (this.stopMovementTicks > 0) {
			this.stopMovementTicks--;
			// Bloque uniquement les deplacements horizontaux - PAS le saut automatique du pathfinding
			this.setDeltaMovement(0, this.getDeltaMovement().y, 0);
			this.getNavigation().stop();
		}

		super.aiStep();

		// Try to attack if cooldown allows
		if (!this.level().isClientSide() && this.currentAttackTimer <= 0 && this.attackCooldown <= 0 && !this.isDashing && !this.isDeadOrDying()) {
			tryAttack();
		}
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.25);
		builder = builder.add(Attributes.MAX_HEALTH, 80);
		builder = builder.add(Attributes.ARMOR, 0.5);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 8);
		builder = builder.add(Attributes.FOLLOW_RANGE, 20);
		// Step height 1 lets normal walking climb one block, separately from the dash climb.
		builder = builder.add(Attributes.STEP_HEIGHT, 1);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 0.5);
		return builder;
	}

	/**
	 * Plays Idle when standing with limb swing within ±0.15, Death instead of Idle when dying, and
	 * Walk otherwise. It stops whenever animationprocedure names a one-shot animation.
	 */
	private PlayState movementPredicate(AnimationState event) {
		if (animationprocedure.equals("empty")) {
			if (!event.isMoving() && event.getLimbSwingAmount() > -0.15f && event.getLimbSwingAmount() < 0.15f) {
				if (this.isDeadOrDying()) {
					return event.setAndContinue(RawAnimation.begin().thenPlay("Death"));
				}
				return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
			}
			return event.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		}
		return PlayState.STOP;
	}

	/**
	 * Plays the current phase name; with no phase the controller stops.
	 */
	private PlayState attackingPredicate(AnimationState event) {
		if (!currentAttack.isEmpty()) {
			return event.setAndContinue(RawAnimation.begin().thenPlay(currentAttack));
		}
		return PlayState.STOP;
	}

	/**
	 * Plays animationprocedure when it differs from prevAnim, forcing a reset so a new name starts
	 * from its first frame, or when the controller is stopped. When the controller reports STOPPED
	 * after the set, the name goes back to "empty".
	 */
	private PlayState procedurePredicate(AnimationState event) {
		if (!animationprocedure.equals("empty") && event.getController().getAnimationState().equals(AnimationController.State.STOPPED)
				|| (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			if (event.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = this.animationprocedure;
		return PlayState.CONTINUE;
	}

	/**
	 * Name procedurePredicate saw on its previous call; a difference marks a new one-shot
	 * animation.
	 */
	String prevAnim = "empty";

	@Override
	protected void tickDeath() {
		// Replaces the base death countdown, so the only thing that happens here is the removal at
		// tick 40.
		++this.deathTime;
		// The body stays 40 ticks (2 seconds) for the Death animation, then is removed.
		if (this.deathTime == 40) {
			this.remove(Entity.RemovalReason.KILLED);
		}
	}

	public String getSyncedAnimation() {
		return this.entityData.get(ANIMATION);
	}

	/**
	 * Writes both the synced ANIMATION value and the local animationprocedure field that the
	 * movement and procedure predicates read.
	 */
	public void setAnimation(String animation) {
		this.entityData.set(ANIMATION, animation);
		this.animationprocedure = animation;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Three controllers, each blending over 4 ticks: movement loops, attacking plays the phase
		// name, and procedure plays one-shot names.
		data.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
		data.add(new AnimationController<>(this, "attacking", 4, this::attackingPredicate));
		data.add(new AnimationController<>(this, "procedure", 4, this::procedurePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
