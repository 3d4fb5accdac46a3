/*
 * Runs a hostile ground monster through a small state machine keyed by a synced action string. On
 * the server, aiStep picks a roar on first sight, a close stomp or a steered dash, and tickAction
 * counts each one down before the chase resumes after a cooldown. Clients read the same string to
 * choose GeckoLib animations, and "Stunned" also marks a frozen state that the server derives from
 * the persistent flash-stun counter. A companion head entity is kept alive next to the body; its
 * UUID is saved to NBT and the head is discarded when the corpse spawns. Direct player hits aimed
 * at the head can bounce off depending on the weapon, and the bounding box is rebuilt every tick
 * to follow body rotation.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.HashSet;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.mcreator.minehuntercraftgn.compat.epicfight.CustomEmoteEpicFightAnimations;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
import net.mcreator.minehuntercraftgn.procedures.ElementalDamageContext;
import net.mcreator.minehuntercraftgn.procedures.PlayerActionInterruption;
import net.mcreator.minehuntercraftgn.procedures.StatusDamageContext;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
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

import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class RhenoplosEntity extends Monster implements GeoEntity, DamageReactionMob {
	/**
	 * Name of the running action, which doubles as the animation name. Empty means idle or
	 * walking, and "Stunned" means frozen; clients read this value instead of the persistent stun
	 * counter.
	 */
	private static final EntityDataAccessor<String> ACTION = SynchedEntityData.defineId(RhenoplosEntity.class, EntityDataSerializers.STRING);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Countdown for the current action; while it is above zero, aiStep hands the whole tick to
	 * tickAction.
	 */
	private int actionTicks;
	private int attackCooldown;
	/**
	 * Entity id of the last target roared at, or -1. It is reset whenever there is no live target,
	 * so a target that is lost and found again triggers another roar.
	 */
	private int alertedTarget = -1;
	private Vec3 dashDirection = Vec3.ZERO;
	/**
	 * Ids of players already hit during this dash; add returns false for a repeat, so each player
	 * is struck at most once. Cleared when a dash starts.
	 */
	private final Set<Integer> dashHits = new HashSet<>();
    private UUID headId;
	/**
	 * Counts the steering ticks of the dash; past 28 the dash ends.
	 */
	private int dashRushTicks;
	/**
	 * Largest horizontal distance allowed from dashStart before the dash stops.
	 */
	private double dashTravelLimit;
	private Vec3 dashStart = Vec3.ZERO;
	/**
	 * Remaining ticks of the decaying slide after a dash; see tickSlide.
	 */
	private int slideTicks;
	/**
	 * Set while the stun freeze is active. The movement overrides below read it to drop all
	 * motion, knockback and pushing.
	 */
	private boolean stunLocked;
	private Vec3 stunAnchor = Vec3.ZERO;
	private float stunYaw;
	private float stunPitch;

	public RhenoplosEntity(EntityType<? extends RhenoplosEntity> type, Level level) {
		super(type, level);
		xpReward = 8;
	}

	/**
	 * The default hurt sound is silenced; startDamageReaction plays getHurtSound through
	 * HurtAnimationAudio instead.
	 */
	@Override protected void playHurtSound(DamageSource damageSource) {}
	@Override protected void defineSynchedData(SynchedEntityData.Builder builder) { super.defineSynchedData(builder); builder.define(ACTION, ""); }

	/**
	 * No melee goal is registered, because every attack is started by hand in aiStep.
	 */
	@Override protected void registerGoals() {
		goalSelector.addGoal(0, new FloatGoal(this));
		goalSelector.addGoal(5, new TargetAwareRandomStrollGoal(this, 0.85));
		goalSelector.addGoal(6, new TargetAwareRandomLookAroundGoal(this));
		targetSelector.addGoal(0, new HurtByTargetGoal(this));
		targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
	}

	/**
	 * Zeroes only horizontal velocity and keeps y, so the mob still falls while it performs an
	 * action.
	 */
	private void begin(String animation, int ticks) { entityData.set(ACTION, animation); actionTicks = ticks; getNavigation().stop(); setDeltaMovement(0, getDeltaMovement().y, 0); }
    /**
     * Point one block ahead along the body yaw and 0.4 up, using the yaw-0-faces-+Z convention. At
     * yBodyRot 0 the offset is (0, 0.4, 1); at 90 it is (-1, 0.4, 0).
     */
    public Vec3 headPosition() { double yaw = Math.toRadians(yBodyRot); return position().add(-Math.sin(yaw) * 1.0, 0.4, Math.cos(yaw) * 1.0); }

    /**
     * Reuses the head named by the cached UUID while it is alive. Otherwise it adopts a head
     * within 6 blocks whose belongsTo matches this UUID, and only if none is found does it spawn
     * and configure a new one. It runs on every server aiStep, stunned or not.
     */
    private void ensureHead(ServerLevel serverLevel) {
        Entity current = headId == null ? null : serverLevel.getEntity(headId);
        if (current instanceof RhenoplosHeadEntity head && head.isAlive()) return;
        RhenoplosHeadEntity head = serverLevel.getEntitiesOfClass(RhenoplosHeadEntity.class, getBoundingBox().inflate(6), candidate -> candidate.belongsTo(getUUID())).stream().findFirst().orElse(null);
        if (head != null) { headId = head.getUUID(); return; }
        head = MinehuntercraftgnModEntities.RHENOPLOS_HEAD.get().create(serverLevel);
        if (head != null) { head.configure(this); serverLevel.addFreshEntity(head); headId = head.getUUID(); }
    }

	@Override public void aiStep() {
		// Clients judge the stun from the synced action, and the server from the persistent
		// counter, which this class writes only in crash.
		boolean stunned = !isDeadOrDying() && (level().isClientSide() ? entityData.get(ACTION).equals("Stunned") : getPersistentData().getInt("MonsterHunterFlashStunTicks") > 0);
		// Returning before super.aiStep skips AI, movement and the cooldown countdown for the
		// whole stun. Zeroing actionTicks cancels any attack in progress.
		if (stunned) { if (level() instanceof ServerLevel server) { entityData.set(ACTION, "Stunned"); actionTicks = 0; ensureHead(server); } freezeStunnedPose(); return; }
		// The lock is released before super.aiStep so that its movement calls are no longer forced
		// to zero.
		stunLocked = false; super.aiStep(); if (!(level() instanceof ServerLevel server) || isDeadOrDying()) return;
        ensureHead(server);
		if (attackCooldown > 0) attackCooldown--;
		// On the first server tick after the stun ends, the action still reads "Stunned". It is
		// cleared here, a 40-tick cooldown is set and overlapping players are shoved away.
		if (entityData.get(ACTION).equals("Stunned")) { entityData.set(ACTION, ""); attackCooldown = 40; pushPlayersOnRecovery(server); }
		if (actionTicks > 0) { tickAction(); return; }
		LivingEntity target = getTarget();
		if (target == null || !target.isAlive()) { alertedTarget = -1; return; }
		getLookControl().setLookAt(target, 25, 25);
		// A roar plays once per newly seen target and takes 60 ticks before any attack can start.
		if (alertedTarget != target.getId() && getSensing().hasLineOfSight(target)) { alertedTarget = target.getId(); begin("Entity_spots_player", 60); playSound(MinehuntercraftgnModSounds.RHENOPLOS_ROAR.get(), 1.4F, 1F); return; }
		if (attackCooldown <= 0 && getSensing().hasLineOfSight(target)) {
			// The stomp lasts 40 ticks, and its hit lands when the countdown reaches 18.
			if (distanceTo(target) <= 3) { begin("Attack_Impactor", 40); playSound(MinehuntercraftgnModSounds.RHENOPLOS_IMPACT.get(), 1.2F, 1F); return; }
			// The dash budget is the target distance plus 1.5, clamped to 3..18. A target 10 away
			// gives 11.5, and one 17 away gives 18; since this branch needs a distance above 3,
			// the budget is at least 4.5.
			if (distanceTo(target) <= 18 && onGround()) { begin("Attack_Dash", 103); dashHits.clear(); dashRushTicks = 0; dashStart = position(); dashTravelLimit = Math.min(18, Math.max(3, distanceTo(target) + 1.5)); dashDirection = horizontalDirection(target.position().subtract(position())); playSound(MinehuntercraftgnModSounds.RHENOPLOS_DASH.get(), 1.3F, 1F); return; }
		}
        // This is also reached while the cooldown runs or the target is out of sight.
        getNavigation().moveTo(target, 1.05);
	}

	/**
	 * The anchor and rotation are captured only on the first frozen tick of each stun. Position is
	 * pinned on the server only, and both current and previous rotations are set so rendering does
	 * not interpolate away from the pose.
	 */
	private void freezeStunnedPose() {
		if (!stunLocked) { stunLocked = true; stunAnchor = position(); stunYaw = getYRot(); stunPitch = getXRot(); }
		getNavigation().stop(); if (!level().isClientSide()) setPos(stunAnchor.x, stunAnchor.y, stunAnchor.z); super.setDeltaMovement(Vec3.ZERO);
		setYRot(stunYaw); setXRot(stunPitch); yBodyRot = stunYaw; yHeadRot = stunYaw;
		yRotO = stunYaw; xRotO = stunPitch; yBodyRotO = stunYaw; yHeadRotO = stunYaw; xxa = 0; zza = 0;
	}

	/**
	 * While locked, every motion request becomes zero, including those made by vanilla movement
	 * code.
	 */
	@Override public void setDeltaMovement(Vec3 motion) { super.setDeltaMovement(stunLocked ? Vec3.ZERO : motion); }
	@Override public void knockback(double strength, double x, double z) { if (!stunLocked) super.knockback(strength, x, z); }
	@Override public boolean isPushable() { return !stunLocked && super.isPushable(); }
	@Override public void push(Entity entity) { if (!stunLocked) super.push(entity); }

	private void faceTarget(LivingEntity target) {
		// atan2 gives a math angle from +X; subtracting 90 turns it into Minecraft yaw. A target
		// straight along +Z gives atan2 = 90 degrees, so the yaw is 0.
		double x = target.getX() - getX(); double z = target.getZ() - getZ(); float yaw = (float)Math.toDegrees(Math.atan2(z, x)) - 90F;
		setYRot(yaw); yBodyRot = yaw; yHeadRot = yaw; getLookControl().setLookAt(target, 360F, 90F);
	}

	/**
	 * Returns ZERO when the flattened vector is shorter than about 0.03 blocks, and callers such
	 * as pushPlayersOnRecovery test for that.
	 */
	private static Vec3 horizontalDirection(Vec3 value) { Vec3 result = new Vec3(value.x, 0, value.z); return result.lengthSqr() > 0.001 ? result.normalize() : Vec3.ZERO; }

	/**
	 * Rebuilt after super.tick so that the box follows the body yaw set during this tick.
	 */
	@Override public void tick() { super.tick(); updateBodyBox(); }

	/**
	 * Encloses a rotated 1.5 by 2.8 footprint in an axis-aligned box 2.1 tall. At yaw 0 the half
	 * extents are x 0.75 and z 1.4; at 90 they swap; at 45 both are about 1.52.
	 */
	private void updateBodyBox() {
		double radians = Math.toRadians(yBodyRot);
		double lengthX = Math.abs(Math.cos(radians)), lengthZ = Math.abs(Math.sin(radians));
		double width = 1.5, length = 2.8;
		double halfX = (lengthX * width + lengthZ * length) * 0.5, halfZ = (lengthX * length + lengthZ * width) * 0.5;
		setBoundingBox(new AABB(getX() - halfX, getY(), getZ() - halfZ, getX() + halfX, getY() + 2.1, getZ() + halfZ));
	}

	private boolean blockCollision(AABB box) { return level().getBlockCollisions(this, box).iterator().hasNext(); }
	/**
	 * Tests whether the body fits one block higher past the obstacle. If it does, the mob is
	 * lifted onto it and the dash keeps its speed; false tells the caller to crash.
	 */
	private boolean tryDashStep(Vec3 probe) {
		AABB raised = getBoundingBox().move(probe.x, 1.01, probe.z);
		if (blockCollision(raised)) return false;
		setPos(getX() + probe.x, getY() + 1.01, getZ() + probe.z); updateBodyBox(); setDeltaMovement(dashDirection.x * 0.72, 0.02, dashDirection.z * 0.72); hurtMarked = true; return true;
	}

	/**
	 * dashDirection is kept so the slide continues along the same line.
	 */
	private void finishDash() { begin("Attack_Dash_Stop", 40); slideTicks = 14; }

	private void tickSlide() {
		if (slideTicks <= 0) { setDeltaMovement(0, getDeltaMovement().y, 0); return; }
		// Speed decays by 0.82 per tick from 0.28. At slideTicks 13 it is about 0.23, and at
		// slideTicks 1 about 0.021.
		double speed = 0.28 * Math.pow(0.82, 14 - slideTicks);
		Vec3 motion = dashDirection.scale(speed);
		// Hitting a wall ends the slide at once instead of pushing into it.
		if (blockCollision(getBoundingBox().move(motion.x, 0, motion.z))) { slideTicks = 0; setDeltaMovement(0, getDeltaMovement().y, 0); return; }
		setDeltaMovement(motion.x, getDeltaMovement().y, motion.z); slideTicks--;
	}

	private void tickAction() {
		String action = entityData.get(ACTION); LivingEntity target = getTarget(); getNavigation().stop();
		if (action.equals("Entity_spots_player") && target != null && target.isAlive()) faceTarget(target);
		// The first 20 of the 103 ticks are a standing wind-up handled by the else branch; the
		// rush starts once the countdown reaches 83.
		if (action.equals("Attack_Dash") && actionTicks <= 83) {
			if (target != null && target.isAlive()) {
				Vec3 desired = horizontalDirection(target.position().subtract(position()));
				double angle = Math.atan2(dashDirection.z, dashDirection.x); double goal = Math.atan2(desired.z, desired.x);
				// wrapDegrees picks the shorter turn, and the turn is capped at 2.4 degrees per
				// tick. A 350-degree difference becomes -10 and is clamped to -2.4.
				double delta = Mth.wrapDegrees((float)Math.toDegrees(goal - angle)); angle += Math.toRadians(Mth.clamp(delta, -2.4, 2.4));
				dashDirection = new Vec3(Math.cos(angle), 0, Math.sin(angle));
			}
			float yaw = (float)Math.toDegrees(Math.atan2(dashDirection.z, dashDirection.x)) - 90F;
			setYRot(yaw); yBodyRot = yaw; yHeadRot = yaw;
			Vec3 probe = dashDirection.scale(0.65);
			dashRushTicks++;
			// The dash ends when the target is lost, after 28 rush ticks or at the travel budget.
			// After 3 ticks it also ends if the target lies more than 0.45 blocks behind along the
			// dash axis, measured by the dot product with the unit direction.
			if (target == null || !target.isAlive() || dashRushTicks > 28 || position().subtract(dashStart).horizontalDistanceSqr() >= dashTravelLimit * dashTravelLimit || (dashRushTicks > 3 && target.position().subtract(position()).dot(dashDirection) < -0.45)) { finishDash(); return; }
			// A blocked path first tries a one-block step up; if that is also blocked, the dash
			// turns into a self-inflicted stun.
			if (blockCollision(getBoundingBox().move(probe.x, 0, probe.z)) && !tryDashStep(probe)) { crash(); return; }
			setDeltaMovement(dashDirection.x * 0.72, getDeltaMovement().y, dashDirection.z * 0.72); hasImpulse = true;
			// The first player newly added to dashHits is struck and the dash ends. The return
			// skips this tick's countdown because finishDash has already reset it.
			for (Player player : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(0.45), LivingEntity::isAlive))
				if (dashHits.add(player.getId())) { hitDash(player); finishDash(); return; }
		} else {
			if (action.equals("Attack_Dash_Stop")) tickSlide(); else setDeltaMovement(0, getDeltaMovement().y, 0);
			// The box is inflated by 2 only to gather candidates; the hit itself needs a squared
			// distance of 9 or less, that is within 3 blocks of the mob's position, plus line of
			// sight.
			if (action.equals("Attack_Impactor") && actionTicks == 18) {
				for (Player player : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(2), LivingEntity::isAlive))
					if (distanceToSqr(player) <= 9 && hasLineOfSight(player)) player.hurt(damageSources().mobAttack(this), 7F);
				if (level() instanceof ServerLevel server) server.sendParticles(ParticleTypes.POOF, getX(), getY() + 0.1, getZ(), 24, 1.2, 0.1, 1.2, 0.05);
			}
		}
		// A dash that runs its full countdown switches to the stop phase, and finishDash reloads
		// 40 ticks. Every other action, including the stop phase and roars, clears to idle with a
		// 65-tick cooldown.
		if (--actionTicks <= 0) {
			if (action.equals("Attack_Dash")) finishDash();
			else { entityData.set(ACTION, ""); attackCooldown = 65; }
			setDeltaMovement(0, getDeltaMovement().y, 0);
		}
	}

	/**
	 * Writing 300 flash-stun ticks makes the next aiStep treat the mob as stunned. The pose is
	 * frozen immediately so it stops at the wall this tick.
	 */
	private void crash() { setDeltaMovement(0, getDeltaMovement().y, 0); getPersistentData().putInt("MonsterHunterFlashStunTicks", 300); entityData.set(ACTION, "Stunned"); actionTicks = 0; freezeStunnedPose(); playSound(SoundEvents.ANVIL_LAND, 0.8F, 0.8F); }

	private void pushPlayersOnRecovery(ServerLevel server) {
		// Only players overlapping the body box, widened by 0.75 sideways and 0.15 vertically, are
		// pushed.
		for (Player player : server.getEntitiesOfClass(Player.class, getBoundingBox().inflate(0.75, 0.15, 0.75), candidate -> candidate.isAlive() && !candidate.isSpectator())) {
			if (!hasLineOfSight(player)) continue;
			// A player standing exactly on the centre has no away vector, so the mob's look
			// direction is used instead.
			Vec3 away = horizontalDirection(player.position().subtract(position())); if (away.lengthSqr() < 0.001) away = horizontalDirection(getLookAngle());
			// The push is 0.28 horizontally and 0.06 upward, added to the player's current
			// velocity.
			player.setDeltaMovement(player.getDeltaMovement().add(away.x * 0.28, 0.06, away.z * 0.28)); player.hurtMarked = true;
		}
	}

	private void hitDash(Player player) {
		ServerPlayerPatch patch = player instanceof ServerPlayer serverPlayer ? EpicFightCapabilities.getEntityPatch(serverPlayer, ServerPlayerPatch.class) : null;
		SkillContainer guard = patch == null ? null : patch.getSkill(SkillSlots.GUARD);
		// Blocking counts either a vanilla shield or a held Epic Fight guard skill.
		boolean blocking = player.isBlocking() || guard != null && guard.hasSkill() && patch.isHoldingSkill(guard.getSkill());
		// The 8 damage is always attempted. Knockback, the heavy-hit interruption and the ground
		// slide follow only when the hurt call succeeds and the player was not blocking.
		if (!player.hurt(damageSources().mobAttack(this), 8F) || blocking) return;
        if (player instanceof ServerPlayer serverPlayer) PlayerActionInterruption.heavyHit(serverPlayer);
		player.setDeltaMovement(dashDirection.x * 0.9, 0.35, dashDirection.z * 0.9); player.hurtMarked = true;
		if (player instanceof ServerPlayer serverPlayer) BullfangoKnockdownSystem.beginGroundSlide(serverPlayer, dashDirection);
	}

    /**
     * Damage judged to be on the head: a ricochet cooldown blocks it, and a bouncing hit plays the
     * rebound and deals nothing.
     */
    public boolean hurtHead(DamageSource source, float amount) {
        if (YianKutkuSharpness.isRicochetCooldown(source)) return false;
        if (bounces(source)) { rebound(source); return false; }
        return super.hurt(source, amount);
    }

	@Override public boolean hurt(DamageSource source, float amount) {
		if (YianKutkuSharpness.isRicochetCooldown(source)) return false;
		// Only hits whose direct source is the player, not a projectile, are checked against the
		// head.
		if (source.getEntity() instanceof Player player && source.getDirectEntity() == player && aimedAtHead(player)) return hurtHead(source, amount);
		return super.hurt(source, amount);
	}

    /**
     * Casts a 6-block ray from the eye along the look vector. The head box is 1.4 wide, 1.55 deep
     * and 1.6 tall, and it overlaps the front of the body box. A head hit counts if the body is
     * missed or the head is entered no more than 0.2 blocks beyond the body; a body entry at 2.0
     * with a head entry at 2.15 counts as the head.
     */
    private boolean aimedAtHead(Player player) {
        Vec3 start = player.getEyePosition(), end = start.add(player.getLookAngle().scale(6));
        Vec3 head = headPosition();
        AABB headBox = new AABB(head.x - 0.70, head.y, head.z - 0.775, head.x + 0.70, head.y + 1.60, head.z + 0.775);
        Optional<Vec3> headHit = headBox.clip(start, end), bodyHit = getBoundingBox().clip(start, end);
        return headHit.isPresent() && (bodyHit.isEmpty() || headHit.get().distanceTo(start) <= bodyHit.get().distanceTo(start) + 0.2);
    }

    /**
     * Indirect hits, and hits made while a status or elemental damage context is active, never
     * bounce.
     */
    private boolean bounces(DamageSource source) {
		if (!(source.getEntity() instanceof Player player) || source.getDirectEntity() != player) { return false; }
		if (StatusDamageContext.activeStatus() != StatusDamageContext.Status.NONE) { return false; }
		if (ElementalDamageContext.activeElement() != DromeElementalCombat.Element.NONE) { return false; }
		ItemStack stack = player.getMainHandItem();
		// The weapon's sharpness is read reflectively from its current texture name.
		try {
			Object textureValue = stack.getItem().getClass().getMethod("getCurrentTexture", ItemStack.class).invoke(null, stack);
			String texture = String.valueOf(textureValue).toLowerCase(Locale.ROOT);
			// A texture name containing any listed colour word passes; any other name bounces. An
			// item class without a static getCurrentTexture(ItemStack) never bounces.
			return !texture.contains("green") && !texture.contains("verde") && !texture.contains("blue") && !texture.contains("white") && !texture.contains("purple");
		} catch (ReflectiveOperationException ignored) { return false; }
    }

    private void rebound(DamageSource source) {
        // The cast holds because bounces already required a Player. An item still on cooldown gets
        // no repeated emote, message or sound.
        Player player = (Player) source.getEntity(); if (player.getCooldowns().isOnCooldown(player.getMainHandItem().getItem())) return;
        if (player instanceof ServerPlayer serverPlayer) CustomEmoteEpicFightAnimations.playWeaponBounce(serverPlayer);
        // The 40-tick item cooldown both limits the feedback and stops the same weapon from
        // swinging again at once.
        player.getCooldowns().addCooldown(player.getMainHandItem().getItem(), 40); player.displayClientMessage(Component.translatable("message.minehuntercraftgn.weapon_bounced"), true); playSound(SoundEvents.ANVIL_LAND, 0.75F, 1.45F);
        if (level() instanceof ServerLevel server) { Vec3 head = headPosition(); server.sendParticles(ParticleTypes.CRIT, head.x, head.y + 0.84, head.z, 8, 0.3, 0.3, 0.3, 0.05); }
    }

	@Override protected SoundEvent getHurtSound(DamageSource source) { return MinehuntercraftgnModSounds.RHENOPLOS_HURT.get(); }
	@Override protected SoundEvent getDeathSound() { return MinehuntercraftgnModSounds.RHENOPLOS_DEATH.get(); }

	@Override protected void tickDeath() {
		// After 100 death ticks the server leaves a corpse entity and removes the head.
		if (++deathTime >= 100) {
			if (!level().isClientSide()) {
				RhenoplosDeathEntity body = MinehuntercraftgnModEntities.RHENOPLOS_DEATH.get().create(level());
				// The corpse copies position and yaw, with pitch set to 0.
				if (body != null) { body.moveTo(getX(), getY(), getZ(), getYRot(), 0); level().addFreshEntity(body); }
                if (headId != null && level() instanceof ServerLevel server) { Entity head = server.getEntity(headId); if (head != null) head.discard(); }
			}
			remove(RemovalReason.KILLED);
		}
	}

    /**
     * Saving the head UUID lets ensureHead reattach to the existing head after a reload instead of
     * spawning a second one.
     */
    @Override public void addAdditionalSaveData(CompoundTag tag) { super.addAdditionalSaveData(tag); if (headId != null) tag.putUUID("RhenoplosHead", headId); }
    @Override public void readAdditionalSaveData(CompoundTag tag) { super.readAdditionalSaveData(tag); if (tag.hasUUID("RhenoplosHead")) headId = tag.getUUID("RhenoplosHead"); }
	public static AttributeSupplier.Builder createAttributes() { return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 120).add(Attributes.ARMOR, 0.8).add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.ATTACK_DAMAGE, 7).add(Attributes.FOLLOW_RANGE, 24).add(Attributes.KNOCKBACK_RESISTANCE, 0.55); }
	public static void init(RegisterSpawnPlacementsEvent event) { event.register(MinehuntercraftgnModEntities.RHENOPLOS.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, RhenoplosEntity::canSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE); }
	/**
	 * Requires a block with a non-empty collision shape below, and two air blocks for the body.
	 */
	private static boolean canSpawn(EntityType<RhenoplosEntity> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) { return !level.getBlockState(pos.below()).getCollisionShape(level, pos.below()).isEmpty() && level.getBlockState(pos).isAir() && level.getBlockState(pos.above()).isAir(); }

	/**
	 * Order of precedence: death holds its last frame, the stun holds its pose, a named action
	 * plays once, and otherwise walk or idle loops by movement.
	 */
	private PlayState animation(AnimationState<RhenoplosEntity> state) {
		if (isDeadOrDying()) return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("Death"));
		String action = entityData.get(ACTION);
		if (action.equals("Stunned")) return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("StunnedPose"));
		if (!action.isEmpty()) return state.setAndContinue(RawAnimation.begin().thenPlay(action));
		return state.setAndContinue(RawAnimation.begin().thenLoop(state.isMoving() ? "Walk" : "Idle"));
	}

	@Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) { controllers.add(new AnimationController<>(this, "movement", 3, this::animation)); }
	@Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
	/**
	 * Damage reactions are refused while stunned or while another reaction is already playing.
	 */
	@Override public boolean canStartDamageReaction() { return !entityData.get(ACTION).equals("Stunned") && !HurtAnimationAudio.isReaction(entityData.get(ACTION)); }
	/**
	 * The reaction runs as an ordinary action through tickAction, and the cooldown lasts at least
	 * as long as the reaction so no attack starts during it.
	 */
	@Override public void startDamageReaction(String action, int ticks) { begin(action, ticks); attackCooldown = Math.max(attackCooldown, ticks); HurtAnimationAudio.play(this, () -> getHurtSound(damageSources().generic())); }
}
