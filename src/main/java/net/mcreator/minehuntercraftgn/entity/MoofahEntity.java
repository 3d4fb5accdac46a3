/*
 * A tamable grazing mob with sheep sounds that fights back when hurt. It eats grass to regrow its
 * fleece, is tamed with wheat, can be sheared for wool and fleeceballs, and can be petted by its
 * owner on a cooldown. The sheared and petting flags are synced entity data, so client animations
 * can read them. The grazing, attack-animation and melee-cooldown counters count down in aiStep
 * and are read by the GeckoLib predicate. On death it waits 30 ticks and then leaves a
 * MoofahDeathEntity corpse. The DamageReactionMob hooks start the hurt animations and the hurt
 * audio.
 */
package net.mcreator.minehuntercraftgn.entity;

import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.EatBlockGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MoofahEntity extends TamableAnimal implements GeoEntity, DamageReactionMob {
	/**
	 * Left empty because startDamageReaction plays the hurt sound itself through
	 * HurtAnimationAudio.
	 */
	@Override
	protected void playHurtSound(DamageSource source) {
	}

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Saved as MoofahSheared; set by shearing and cleared by ate().
	 */
	private static final EntityDataAccessor<Boolean> SHEARED = SynchedEntityData.defineId(MoofahEntity.class, EntityDataSerializers.BOOLEAN);
	/**
	 * Not saved. It changes only through setPetting, and startDamageReaction clears it.
	 */
	private static final EntityDataAccessor<Boolean> PETTING = SynchedEntityData.defineId(MoofahEntity.class, EntityDataSerializers.BOOLEAN);
	/**
	 * Game time from which petting is allowed again; saved with the entity.
	 */
	private long nextPetTime;
	/**
	 * Ticks left of the Idle_eat loop; set to 40 by ate() or by entity event 10.
	 */
	private int grazingTicks;
	/**
	 * Ticks left of the Attack_Orn pose in the predicate; set to 20 per attack attempt.
	 */
	private int attackAnimationTicks;
	/**
	 * Ticks before another melee attempt may land; set to 70 only on a hit.
	 */
	private int meleeAttackCooldown;

	public MoofahEntity(EntityType<? extends MoofahEntity> type, Level level) {
		super(type, level);
		xpReward = 4;
	}

	@Override
	protected void registerGoals() {
		goalSelector.addGoal(0, new FloatGoal(this));
		// Speed 1.18. The false flag makes it stop chasing a target it can no longer see.
		goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.18, false));
		goalSelector.addGoal(3, new EatBlockGoal(this));
		// Starts following the owner when farther than 8 blocks and stops within 3.
		goalSelector.addGoal(4, new FollowOwnerGoal(this, 1.0, 8.0F, 3.0F));
		goalSelector.addGoal(5, new TemptGoal(this, 1.0, Ingredient.of(Items.WHEAT), false));
		goalSelector.addGoal(6, new TargetAwareRandomStrollGoal(this, 0.90));
		goalSelector.addGoal(7, new TargetAwareRandomLookAroundGoal(this));
		// The only targeting goal is retaliation, so it attacks only something that hurt it.
		targetSelector.addGoal(1, new HurtByTargetGoal(this));
	}

	@Override
	public boolean doHurtTarget(Entity entity) {
		// Returns false before swinging while the cooldown runs, so the goal's own attack rhythm
		// cannot outpace the 70-tick gate.
		if (meleeAttackCooldown > 0)
			return false;
		swing(InteractionHand.MAIN_HAND);
		attackAnimationTicks = 20;
		// Triggered on the server so that watching clients play the horn animation too.
		if (!level().isClientSide())
			triggerAnim("movement", "horn_attack");
		boolean hit = super.doHurtTarget(entity);
		if (hit) {
			// The cooldown starts only on a landed hit. 70 ticks is 3.5 seconds; a miss leaves no
			// cooldown.
			meleeAttackCooldown = 70;
			playSound(SoundEvents.SHEEP_AMBIENT, 0.6F, 0.95F + getRandom().nextFloat() * 0.10F);
		}
		return hit;
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if (attackAnimationTicks > 0)
			attackAnimationTicks--;
		if (grazingTicks > 0)
			grazingTicks--;
		if (meleeAttackCooldown > 0)
			meleeAttackCooldown--;
	}

	@Override
	protected SoundEvent getAmbientSound() {
		return SoundEvents.SHEEP_AMBIENT;
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return SoundEvents.SHEEP_HURT;
	}

	@Override
	protected SoundEvent getDeathSound() {
		return SoundEvents.SHEEP_DEATH;
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState blockState) {
		playSound(SoundEvents.SHEEP_STEP, 0.15F, 1.05F);
	}

	@Override
	protected void tickDeath() {
		// Replaces the inherited death handling. deathTime counts up, and at 30 the server spawns
		// the corpse at the same position and yaw with pitch 0. Both sides then remove the mob; if
		// create returns null, the mob still goes but leaves no corpse.
		deathTime++;
		if (deathTime == 30) {
			if (!level().isClientSide()) {
				MoofahDeathEntity corpse = MinehuntercraftgnModEntities.MOOFAH_DEATH.get().create(level());
				if (corpse != null) {
					corpse.moveTo(getX(), getY(), getZ(), getYRot(), 0.0F);
					level().addFreshEntity(corpse);
				}
			}
			remove(Entity.RemovalReason.KILLED);
		}
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(SHEARED, false);
		builder.define(PETTING, false);
	}

	public boolean isSheared() {
		return entityData.get(SHEARED);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		// Both values are stored under mod-prefixed keys.
		tag.putBoolean("MoofahSheared", isSheared());
		tag.putLong("MoofahNextPetTime", nextPetTime);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// Missing keys read as false and 0, so a mob saved without them loads unsheared and
		// pettable at once.
		entityData.set(SHEARED, tag.getBoolean("MoofahSheared"));
		nextPetTime = tag.getLong("MoofahNextPetTime");
	}

	@Override
	public void ate() {
		super.ate();
		// Eating grass regrows the fleece and starts a 40-tick eating loop on the server side.
		entityData.set(SHEARED, false);
		grazingTicks = 40;
	}

	@Override
	public void handleEntityEvent(byte id) {
		// Event 10 is broadcast by EatBlockGoal when grazing starts, so the client shows the
		// eating loop too.
		if (id == 10)
			grazingTicks = 40;
		else
			super.handleEntityEvent(id);
	}

	@Override
	public boolean isFood(ItemStack itemstack) {
		return itemstack.is(Items.WHEAT);
	}

	@Override
	public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
		// No offspring. This mobInteract also never calls super, so wheat never starts love mode
		// here.
		return null;
	}

	@Override
	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// Dead or baby mobs ignore every interaction.
		if (!isAlive() || isBaby())
			return InteractionResult.PASS;
		// Taming always succeeds with one wheat, with no random chance. It uses one wheat unless
		// the player is in creative, drops any target and path, and broadcasts event 7 so clients
		// show the taming result.
		if (!isTame() && isFood(stack)) {
			if (!level().isClientSide()) {
				if (!player.getAbilities().instabuild)
					stack.shrink(1);
				tame(player);
				setTarget(null);
				getNavigation().stop();
				level().broadcastEntityEvent(this, (byte) 7);
			}
			return InteractionResult.sidedSuccess(level().isClientSide());
		}
		if (stack.is(Items.SHEARS) && !isSheared()) {
			if (!level().isClientSide()) {
				entityData.set(SHEARED, true);
				playSound(SoundEvents.SHEEP_SHEAR, 1.0F, 1.0F);
				// nextInt(3) gives 0–2, so the drop is 1–3 wool. A 25% roll adds 1–3 fleeceballs,
				// and the shears in the hand used lose one durability.
				spawnAtLocation(new ItemStack(Items.WHITE_WOOL, 1 + random.nextInt(3)));
				if (random.nextFloat() < 0.25F)
					spawnAtLocation(new ItemStack(MinehuntercraftgnModItems.MOOFAH_FLEECEBALL.get(), 1 + random.nextInt(3)));
				stack.hurtAndBreak(1, player, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
			}
			return InteractionResult.sidedSuccess(level().isClientSide());
		}
		// An owner's empty-handed click counts as a success with no effect here, so it does not
		// fall through as PASS.
		if (isOwnedBy(player) && stack.isEmpty())
			return InteractionResult.sidedSuccess(level().isClientSide());
		return InteractionResult.PASS;
	}

	public boolean canPet(Player player) {
		// Every condition must hold: alive, adult, owned by this player, no current target, and
		// the pet cooldown over.
		return isAlive() && !isBaby() && isOwnedBy(player) && getTarget() == null && level().getGameTime() >= nextPetTime;
	}

	public void setPetting(boolean petting) {
		entityData.set(PETTING, petting);
	}

	public void finishPet(Player player) {
		// Checks again so a call made after conditions changed gives no reward and no cooldown.
		// The PETTING flag is not cleared here.
		if (!canPet(player))
			return;
		// 6000 ticks of game time is five minutes before the next petting.
		nextPetTime = level().getGameTime() + 6000L;
		spawnAtLocation(new ItemStack(MinehuntercraftgnModItems.MOOFAH_FLEECEBALL.get()));
		playSound(SoundEvents.SHEEP_AMBIENT, 0.8F, 1.2F);
		if (level() instanceof ServerLevel server)
			server.sendParticles(ParticleTypes.HEART, getX(), getY() + 1.0, getZ(), 5, 0.3, 0.2, 0.3, 0.02);
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// REPLACE overrides any placement already registered for this type.
		event.register(MinehuntercraftgnModEntities.MOOFAH.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoofahEntity::canSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	private static boolean canSpawn(EntityType<MoofahEntity> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
		// Checks only that the block below is in the animals-spawnable tag.
		return level.getBlockState(pos.below()).is(BlockTags.ANIMALS_SPAWNABLE_ON);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes()
				.add(Attributes.MOVEMENT_SPEED, 0.25)
				.add(Attributes.MAX_HEALTH, 40.0)
				.add(Attributes.ARMOR, 1.0)
				.add(Attributes.ATTACK_DAMAGE, 2.0)
				.add(Attributes.ATTACK_KNOCKBACK, 0.0)
				.add(Attributes.FOLLOW_RANGE, 20.0)
				.add(Attributes.STEP_HEIGHT, 1.0)
				.add(Attributes.KNOCKBACK_RESISTANCE, 0.15);
	}

	private PlayState animationPredicate(AnimationState<MoofahEntity> event) {
		// Checked in order: death, eating or petting, attack, walking, idle. The first match wins,
		// so grazing hides the attack pose.
		if (isDeadOrDying())
			return event.setAndContinue(RawAnimation.begin().thenPlay("Death"));
		if (entityData.get(PETTING) || grazingTicks > 0)
			return event.setAndContinue(RawAnimation.begin().thenLoop("Idle_eat"));
		if (attackAnimationTicks > 0)
			return event.setAndContinue(RawAnimation.begin().thenPlay("Attack_Orn"));
		// Any one of four motion signals shows the walk. For the velocity test, squared speed
		// above 0.001 means more than about 0.032 blocks per tick.
		if (event.isMoving() || event.getLimbSwingAmount() > 0.08F || getDeltaMovement().horizontalDistanceSqr() > 1.0E-3 || getNavigation().isInProgress())
			return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
		return event.setAndContinue(RawAnimation.begin().thenLoop("Idle"));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
	    // A 3-tick blend between predicate animations. The triggerable animations are started by
	    // name with triggerAnim.
	    controllers.add(new AnimationController<>(this, "movement", 3, this::animationPredicate)
	        .triggerableAnim("horn_attack", RawAnimation.begin().thenPlay("Attack_Orn"))
	        .triggerableAnim("managed_hurt", RawAnimation.begin().thenPlay("Hurt")));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	@Override
	public boolean canStartDamageReaction() {
		return true;
	}

	@Override
	public void startDamageReaction(String animation, int ticks) {
		// Clears the attack, grazing and petting state, so the predicate falls back to walk or
		// idle after the hurt animation.
		attackAnimationTicks = 0;
		grazingTicks = 0;
		entityData.set(PETTING, false);
		// A null name stops any triggered animation now playing, such as horn_attack, before the
		// hurt one starts.
		stopTriggeredAnim("movement", null);
		// The Hurt_Critico name selects the critical variant; any other name selects the normal
		// hurt animation.
		triggerAnim("movement", animation.equals("Hurt_Critico") ? "managed_critical_hurt" : "managed_hurt");
		// The supplier calls getHurtSound with a generic source; the source does not matter
		// because getHurtSound always returns the sheep hurt sound.
		HurtAnimationAudio.play(this, () -> getHurtSound(damageSources().generic()));
	}

	@Override
	public void finishDamageReaction() {
		// Both variants are stopped because either one may have been started.
		stopTriggeredAnim("movement", "managed_hurt");
		stopTriggeredAnim("movement", "managed_critical_hurt");
	}
}
