/*
 * A ground mob that only targets what hurts it and deals damage only through a horn charge.
 * HornChargeGoal aims for six ticks, then dashes in a fixed direction and calls doHurtTarget on
 * contact. doHurtTarget refuses unless hornCharging is set and the cooldown is zero, so melee
 * swings outside a charge deal nothing. A landed hit starts a 70-tick cooldown and knocks the
 * victim back, with Epic Fight guard checks and a ground slide for players. Death lasts 56 ticks,
 * after which an AntekaDeathEntity corpse takes its place. Damage reactions cancel the charge
 * state.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.EnumSet;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.procedures.PlayerActionInterruption;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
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

import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class AntekaEntity extends PathfinderMob implements GeoEntity, DamageReactionMob {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	protected void playHurtSound(DamageSource source) {
		// El sonido de daño lo reproduce la reacción de daño.
	}
	/**
	 * Ticks left in the attack animation window, counted down in aiStep. animationPredicate shows
	 * Attack_Orn while this is positive.
	 */
	private int attackAnimationTicks;
	/**
	 * Ticks until another charge may start or deal damage. It is set to 70 after a landed hit, or
	 * when a charge ends without one.
	 */
	private int hornChargeCooldown;
	/**
	 * True while HornChargeGoal runs, until a damage reaction clears it. doHurtTarget deals no
	 * damage unless this is set.
	 */
	private boolean hornCharging;

	public AntekaEntity(EntityType<? extends AntekaEntity> type, Level level) {
		super(type, level);
		this.xpReward = 4;
	}

	@Override
	protected void registerGoals() {
		// Priority 1 lets the charge take over from MeleeAttackGoal, which uses the same MOVE
		// flag, so melee mainly closes distance between charges.
		this.goalSelector.addGoal(1, new HornChargeGoal());
		this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.18D, false));
		this.goalSelector.addGoal(3, new TargetAwareRandomStrollGoal(this, 0.9D));
		this.goalSelector.addGoal(4, new TargetAwareRandomLookAroundGoal(this));
		this.goalSelector.addGoal(5, new FloatGoal(this));
		this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
	}

	@Override
	public boolean doHurtTarget(Entity entity) {
		// Blocks ordinary melee damage: only a charge that is off cooldown may hurt.
		if (!this.hornCharging || this.hornChargeCooldown > 0) return false;
		this.swing(InteractionHand.MAIN_HAND);
		this.attackAnimationTicks = 20;
		boolean attacked = super.doHurtTarget(entity);
		if (attacked) {
			// Setting the cooldown here makes HornChargeGoal.stop keep this value instead of
			// resetting it. The pitch varies between 0.95 and 1.05.
			this.hornChargeCooldown = 70;
			this.playSound(MinehuntercraftgnModSounds.ANTEKA_ATTACK.get(), 1.0F, 0.95F + this.getRandom().nextFloat() * 0.1F);
			if (entity instanceof LivingEntity living) knockDown(living);
		}
		return attacked;
	}

	private void knockDown(LivingEntity target) {
		if (target instanceof ServerPlayer player) {
			ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
			// A player who is blocking or holding a guard skill still takes the damage, but skips
			// both the heavy-hit interruption and the knockback.
			if (isActivelyGuarding(player, patch)) return;
			PlayerActionInterruption.heavyHit(player);
		}
		Vec3 away = target.position().subtract(this.position()).multiply(1.0D, 0.0D, 1.0D);
		// The push is scaled to length 0.72. For example, an offset of (3,0,4) becomes
		// (0.432,0,0.576). When the two bodies are nearly stacked, the tiny raw offset is used
		// unscaled.
		if (away.horizontalDistanceSqr() > 0.001D) away = away.normalize().scale(0.72D);
		target.setDeltaMovement(away.x, 0.34D, away.z);
		// hurtMarked makes the server send the new velocity to the client.
		target.hurtMarked = true;
		// Players also get a ground slide along the same horizontal vector.
		if (target instanceof ServerPlayer player) BullfangoKnockdownSystem.beginGroundSlide(player, away);
	}

	private boolean isActivelyGuarding(ServerPlayer player, ServerPlayerPatch patch) {
		if (player.isBlocking()) return true;
		if (patch == null) return false;
		SkillContainer guard = patch.getSkill(SkillSlots.GUARD);
		// Guarding requires a GUARD slot holding a skill the player is currently holding; a
		// missing patch, slot or skill counts as not guarding.
		return guard != null && guard.hasSkill() && patch.isHoldingSkill(guard.getSkill());
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if (this.attackAnimationTicks > 0) this.attackAnimationTicks--;
		if (this.hornChargeCooldown > 0) this.hornChargeCooldown--;
	}

	@Override
	protected SoundEvent getAmbientSound() {
		return MinehuntercraftgnModSounds.ANTEKA_AMBIENT.get();
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return MinehuntercraftgnModSounds.ANTEKA_HURT.get();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return MinehuntercraftgnModSounds.ANTEKA_DEATH.get();
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState state) {
		this.playSound(SoundEvents.GOAT_STEP, 0.15F, 1.05F);
	}

	@Override
	protected void tickDeath() {
		// Replaces vanilla death timing, which removes the entity after 20 ticks, so the Death
		// animation gets 56 ticks.
		this.deathTime++;
		if (this.deathTime == 56) {
			// The corpse is only created on the server. Removal still runs on both sides.
			if (!this.level().isClientSide) {
				AntekaDeathEntity corpse = MinehuntercraftgnModEntities.ANTEKA_DEATH.get().create(this.level());
				if (corpse != null) {
					// The corpse keeps the body's yaw, with pitch 0.
					corpse.moveTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), 0);
					this.level().addFreshEntity(corpse);
				}
			}
			this.remove(RemovalReason.KILLED);
		}
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// REPLACE overrides any placement already registered for this type.
		event.register(MinehuntercraftgnModEntities.ANTEKA.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				AntekaEntity::canSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	private static boolean canSpawn(EntityType<AntekaEntity> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
		// Only the block below is checked, against the animals-spawnable-on tag.
		return level.getBlockState(pos.below()).is(BlockTags.ANIMALS_SPAWNABLE_ON);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.25D).add(Attributes.MAX_HEALTH, 40.0D).add(Attributes.ARMOR, 1.0D)
				.add(Attributes.ATTACK_DAMAGE, 4.0D).add(Attributes.FOLLOW_RANGE, 20.0D).add(Attributes.STEP_HEIGHT, 1.0D).add(Attributes.KNOCKBACK_RESISTANCE, 0.15D);
	}

	/**
	 * A twenty-tick charge: ticks 20 to 15 aim while standing still, ticks 14 to 1 dash, and at
	 * most one hit lands per charge.
	 */
	private final class HornChargeGoal extends Goal {
		private LivingEntity victim;
		private Vec3 direction = Vec3.ZERO;
		private int ticks;
		private boolean hit;

		private HornChargeGoal() {
			this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		@Override
		public boolean canUse() {
			LivingEntity target = AntekaEntity.this.getTarget();
			// The target must be alive and within 10 blocks; 100 is the squared distance.
			return AntekaEntity.this.hornChargeCooldown <= 0 && target != null && target.isAlive()
					&& AntekaEntity.this.distanceToSqr(target) <= 100.0D;
		}

		@Override
		public boolean canContinueToUse() {
			// The victim is captured in start, so losing the target does not end the charge; only
			// the tick count running out or the victim dying does.
			return this.ticks > 0 && this.victim != null && this.victim.isAlive();
		}

		@Override
		public void start() {
			this.victim = AntekaEntity.this.getTarget();
			this.ticks = 20;
			this.hit = false;
			AntekaEntity.this.hornCharging = true;
			// Vec3.ZERO marks the dash direction as not yet chosen, and tick checks for it by
			// identity.
			this.direction = Vec3.ZERO;
			AntekaEntity.this.getNavigation().stop();
			AntekaEntity.this.attackAnimationTicks = 20;
			AntekaEntity.this.swing(InteractionHand.MAIN_HAND);
			if (!AntekaEntity.this.level().isClientSide) AntekaEntity.this.triggerAnim("movement", "horn_attack");
		}

		@Override
		public boolean requiresUpdateEveryTick() {
			// Runs every game tick, so the 20-tick countdown matches real ticks.
			return true;
		}

		@Override
		public void tick() {
			if (this.victim == null) return;
			// Ticks 20 to 15 turn toward the victim and cancel horizontal motion while keeping
			// vertical motion.
			if (this.ticks > 14) {
				AntekaEntity.this.getLookControl().setLookAt(this.victim, 40.0F, 40.0F);
				Vec3 motion = AntekaEntity.this.getDeltaMovement();
				AntekaEntity.this.setDeltaMovement(0.0D, motion.y, 0.0D);
			} else {
				// The direction is fixed on the first dash tick, so a victim can sidestep. An
				// offset with squared length of 0.001 or less stays unnormalized, and a zero
				// offset produces a new vector that is not the ZERO instance, so it is not
				// recomputed.
				if (this.direction == Vec3.ZERO) {
					Vec3 toward = this.victim.position().subtract(AntekaEntity.this.position());
					this.direction = new Vec3(toward.x, 0.0D, toward.z);
					if (this.direction.lengthSqr() > 0.001D) this.direction = this.direction.normalize();
				}
				// Dashes at 0.82 blocks per tick horizontally, keeping vertical motion so gravity
				// still applies.
				AntekaEntity.this.setDeltaMovement(this.direction.x * 0.82D, AntekaEntity.this.getDeltaMovement().y, this.direction.z * 0.82D);
				AntekaEntity.this.hasImpulse = true;
				// Contact means within 1.8 blocks (3.24 squared) or bounding boxes overlapping
				// after a 0.45 inflate. A refused doHurtTarget leaves hit false, so later dash
				// ticks try again.
				if (!this.hit && (AntekaEntity.this.distanceToSqr(this.victim) <= 3.24D
						|| AntekaEntity.this.getBoundingBox().inflate(0.45D).intersects(this.victim.getBoundingBox())))
					this.hit = AntekaEntity.this.doHurtTarget(this.victim);
			}
			this.ticks--;
		}

		@Override
		public void stop() {
			Vec3 motion = AntekaEntity.this.getDeltaMovement();
			AntekaEntity.this.setDeltaMovement(0.0D, motion.y, 0.0D);
			AntekaEntity.this.hornCharging = false;
			// A missed charge still gets the 70-tick cooldown, while a landed one keeps the
			// cooldown that doHurtTarget set.
			if (AntekaEntity.this.hornChargeCooldown <= 0) AntekaEntity.this.hornChargeCooldown = 70;
			this.victim = null;
		}
	}

	private PlayState animationPredicate(AnimationState<AntekaEntity> state) {
		// Checked in order: dying, attack window, movement, then idle.
		if (this.isDeadOrDying()) return state.setAndContinue(RawAnimation.begin().thenPlay("Death"));
		if (this.attackAnimationTicks > 0) return state.setAndContinue(RawAnimation.begin().thenPlay("Attack_Orn"));
		// Counts as walking on limb swing, leftover horizontal velocity, or an active path, not
		// only on GeckoLib's own movement flag.
		if (state.isMoving() || state.getLimbSwingAmount() > 0.08F || this.getDeltaMovement().horizontalDistanceSqr() > 0.001D
				|| this.getNavigation().isInProgress()) return state.setAndContinue(RawAnimation.begin().thenLoop("Walk"));
		return state.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The three trigger names are the ones used by HornChargeGoal.start, startDamageReaction
		// and finishDamageReaction.
		controllers.add(new AnimationController<>(this, "movement", 3, this::animationPredicate)
				.triggerableAnim("horn_attack", RawAnimation.begin().thenPlay("Attack_Orn"))
				.triggerableAnim("managed_hurt", RawAnimation.begin().thenPlay("Hurt"))
				.triggerableAnim("managed_critical_hurt", RawAnimation.begin().thenPlay("Hurt_Critico")));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public boolean canStartDamageReaction() {
		return true;
	}

	@Override
	public void startDamageReaction(String animation, int ticks) {
		// Clearing the charge flag makes doHurtTarget refuse for the rest of an interrupted
		// charge, while the goal keeps running until its ticks end.
		this.attackAnimationTicks = 0;
		this.hornCharging = false;
		// With a null name, whatever triggered animation is playing on the controller is stopped,
		// for example horn_attack.
		this.stopTriggeredAnim("movement", null);
		// Only the exact name Hurt_Critico maps to the critical trigger; any other name plays the
		// regular hurt.
		this.triggerAnim("movement", animation.equals("Hurt_Critico") ? "managed_critical_hurt" : "managed_hurt");
		// The hurt sound is played here because playHurtSound is left empty.
		HurtAnimationAudio.play(this, () -> this.getHurtSound(this.damageSources().generic()));
	}

	@Override
	public void finishDamageReaction() {
		this.stopTriggeredAnim("movement", "managed_hurt");
		this.stopTriggeredAnim("movement", "managed_critical_hurt");
	}
}
