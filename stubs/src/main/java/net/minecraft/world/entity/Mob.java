// Stand-in for Minecraft's Mob: a living entity driven by goals, navigation and controls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.PathType;
import java.util.EnumMap;
import java.util.Map;

/**
 * Imitates the game's goal-driven mob: the constructor builds controls, navigation and sensing,
 * and serverAiStep ticks sensing, goal selectors, navigation, then the move, look and jump
 * controls in that order.
 */
public abstract class Mob extends LivingEntity {
	public final GoalSelector goalSelector = new GoalSelector();
	public final GoalSelector targetSelector = new GoalSelector();
	protected LookControl lookControl;
	protected MoveControl moveControl;
	protected JumpControl jumpControl;
	protected PathNavigation navigation;
	private final Sensing sensing;
	@Nullable
	private LivingEntity target;
	protected int xpReward;
	public int ambientSoundTime;
	private boolean noAi;
	private boolean persistenceRequired;
	private boolean aggressive;
	private final Map<PathType, Float> pathfindingMalus = new EnumMap<>(PathType.class);

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.lookControl = new LookControl(this);
		this.moveControl = new MoveControl(this);
		this.jumpControl = new JumpControl(this);
		this.navigation = createNavigation(level);
		this.sensing = new Sensing(this);
		if (level != null && !level.isClientSide())
			registerGoals();
	}

	protected void registerGoals() {
	}

	public static AttributeSupplier.Builder createMobAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
	}

	protected PathNavigation createNavigation(Level level) {
		return new GroundPathNavigation(this, level);
	}

	public PathNavigation getNavigation() {
		return navigation;
	}

	public MoveControl getMoveControl() {
		return moveControl;
	}

	public LookControl getLookControl() {
		return lookControl;
	}

	public JumpControl getJumpControl() {
		return jumpControl;
	}

	public Sensing getSensing() {
		return sensing;
	}

	public float getPathfindingMalus(PathType type) {
		Float malus = pathfindingMalus.get(type);
		return malus != null ? malus : type.getMalus();
	}

	public void setPathfindingMalus(PathType type, float malus) {
		pathfindingMalus.put(type, malus);
	}

	@Nullable
	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(@Nullable LivingEntity target) {
		this.target = target;
	}

	@Override
	public void setSpeed(float speed) {
		super.setSpeed(speed);
		setZza(speed);
	}

	public boolean isWithinRestriction(BlockPos pos) {
		return true;
	}

	public boolean isLeashed() {
		// Always false in this stub; in the game it reports whether a leash holder is attached.
		return false;
	}

	public void ate() {
	}

	public boolean isNoAi() {
		return noAi;
	}

	public void setNoAi(boolean noAi) {
		this.noAi = noAi;
	}

	@Override
	public boolean isEffectiveAi() {
		return super.isEffectiveAi() && !isNoAi();
	}

	public boolean isAggressive() {
		return aggressive;
	}

	public void setAggressive(boolean aggressive) {
		this.aggressive = aggressive;
	}

	public void setPersistenceRequired() {
		persistenceRequired = true;
	}

	public boolean isPersistenceRequired() {
		return persistenceRequired;
	}

	public boolean requiresCustomPersistence() {
		return false;
	}

	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return true;
	}

	// Stand-in hook the level may call each tick: despawns far away mobs like the game does.
	public void checkDespawn() {
		// Only the 128-block limit applies here; the game also despawns mobs in peaceful
		// difficulty and randomly removes idle mobs beyond 32 blocks.
		if (persistenceRequired || requiresCustomPersistence() || hasCustomName())
			return;
		Player nearest = level().getNearestPlayer(this, -1.0);
		if (nearest != null) {
			double d = nearest.distanceToSqr(this);
			if (d > 128.0 * 128.0 && removeWhenFarAway(d))
				discard();
		}
	}

	public int getMaxSpawnClusterSize() {
		return 4;
	}

	public boolean checkSpawnRules(LevelAccessor level, MobSpawnType spawnType) {
		return true;
	}

	public boolean checkSpawnObstruction(net.minecraft.world.level.LevelReader level) {
		// Always true in this stub, whereas the game rejects spawns whose box holds liquid or
		// overlaps other entities.
		return true;
	}

	@Nullable
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData) {
		// Returns the data unchanged; the game also randomizes handedness and adds a random follow
		// range bonus.
		return spawnData;
	}

	// Goals on alternate ticks (full pass every other tick), then navigation and controls.
	@Override
	protected void serverAiStep() {
		sensing.tick();
		if (tickCount % 2 != 0 && tickCount > 1) {
			targetSelector.tickRunningGoals(false);
			goalSelector.tickRunningGoals(false);
		} else {
			targetSelector.tick();
			goalSelector.tick();
		}
		navigation.tick();
		customServerAiStep();
		moveControl.tick();
		lookControl.tick();
		jumpControl.tick();
	}

	protected void customServerAiStep() {
	}

	@Override
	public void baseTick() {
		super.baseTick();
		if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
			ambientSoundTime = -getAmbientSoundInterval();
			playAmbientSound();
		}
	}

	public int getAmbientSoundInterval() {
		return 80;
	}

	@Nullable
	protected SoundEvent getAmbientSound() {
		return null;
	}

	public void playAmbientSound() {
		SoundEvent sound = getAmbientSound();
		if (sound != null)
			playSound(sound, getSoundVolume(), getVoicePitch());
	}

	// Turns toward the entity by at most the given degrees per call.
	public void lookAt(Entity entity, float maxYRotIncrease, float maxXRotIncrease) {
		double dx = entity.getX() - getX();
		double dz = entity.getZ() - getZ();
		double dy = (entity instanceof LivingEntity ? entity.getEyeY() : (entity.getBoundingBox().minY + entity.getBoundingBox().maxY) / 2.0) - getEyeY();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		float yRot = (float) (Mth.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;
		float xRot = (float) (-(Mth.atan2(dy, horizontal) * (180.0 / Math.PI)));
		setXRot(rotlerp(getXRot(), xRot, maxXRotIncrease));
		setYRot(rotlerp(getYRot(), yRot, maxYRotIncrease));
	}

	private static float rotlerp(float from, float to, float max) {
		float delta = Mth.wrapDegrees(to - from);
		return from + Math.max(-max, Math.min(max, delta));
	}

	public int getMaxHeadXRot() {
		return 40;
	}

	public int getMaxHeadYRot() {
		return 75;
	}

	public int getHeadRotSpeed() {
		return 10;
	}

	// Hurts the target with the attack damage attribute, then knocks it back by attack knockback.
	public boolean doHurtTarget(Entity target) {
		float damage = getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE) ? (float) getAttributeValue(Attributes.ATTACK_DAMAGE) : 0.0f;
		DamageSource source = damageSources().mobAttack(this);
		boolean hurt = target.hurt(source, damage);
		if (hurt) {
			float knockback = getAttributes().hasAttribute(Attributes.ATTACK_KNOCKBACK) ? (float) getAttributeValue(Attributes.ATTACK_KNOCKBACK) : 0.0f;
			if (knockback > 0.0f && target instanceof LivingEntity living) {
				float rad = getYRot() * (float) (Math.PI / 180.0);
				living.knockback(knockback * 0.5f, Mth.sin(rad), -Mth.cos(rad));
				setDeltaMovement(getDeltaMovement().multiply(0.6, 1.0, 0.6));
			}
			setLastHurtMob(target);
		}
		return hurt;
	}

	public boolean isWithinMeleeAttackRange(LivingEntity target) {
		double reach = getBbWidth() * 2.0 * getBbWidth() * 2.0 + target.getBbWidth();
		return distanceToSqr(target.getX(), target.getY(), target.getZ()) <= reach;
	}

	@Override
	public InteractionResult interact(Player player, InteractionHand hand) {
		// The game's leash and spawn egg handling before mobInteract is absent here.
		if (!isAlive())
			return InteractionResult.PASS;
		return mobInteract(player, hand);
	}

	protected InteractionResult mobInteract(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	@Override
	protected int getExperienceReward(ServerLevel level, @Nullable Entity killer) {
		return xpReward;
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		// Only these two flags persist in this stub; the game also saves equipment, drop chances,
		// leash and handedness.
		tag.putBoolean("PersistenceRequired", persistenceRequired);
		if (noAi)
			tag.putBoolean("NoAI", true);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		persistenceRequired = tag.getBoolean("PersistenceRequired");
		noAi = tag.getBoolean("NoAI");
	}
}
