/*
 * A small nectar-gathering mob. While it carries no nectar it fights whatever it has targeted, or
 * looks for nectar items and food blocks nearby. Once it holds nectar it drops its target, flees
 * 24 to 30 blocks, sinks into the ground and is removed. Each server tick, aiStep handles exactly
 * one of these, in order: a running timed action, nectar flight, combat, food search. Actions set
 * actionTicks and an animation name that is synced through ANIMATION to clients, where two
 * GeckoLib controllers read it. On death it either drops a nectar-based reward and bursts into
 * particles after 10 ticks, or, if it is poisoned and empty, leaves a corpse entity after 40
 * ticks.
 */
package net.mcreator.minehuntercraftgn.entity;

import java.util.Comparator;
import java.util.List;

import net.mcreator.minehuntercraftgn.block.GatheringNodeBlock;
import net.mcreator.minehuntercraftgn.block.entity.GatheringNodeTileEntity;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomLookAroundGoal;
import net.mcreator.minehuntercraftgn.entity.ai.TargetAwareRandomStrollGoal;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModSounds;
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
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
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
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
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

public class AltarothEntity extends PathfinderMob implements GeoEntity {
	/**
	 * Left empty, so taking damage plays no hurt sound from this path.
	 */
	@Override
	protected void playHurtSound(DamageSource source) {
		// Hurt sounds for reaction animations are played from beginAction().
	}

	/**
	 * Holds the Nectar id as an int so clients can pick the carrying animations; byId maps any
	 * unknown id back to EMPTY.
	 */
	private static final EntityDataAccessor<Integer> NECTAR = SynchedEntityData.defineId(AltarothEntity.class,
			EntityDataSerializers.INT);
	/**
	 * Name of the current one-shot animation, where "empty" means none is playing.
	 */
	private static final EntityDataAccessor<String> ANIMATION = SynchedEntityData.defineId(AltarothEntity.class,
			EntityDataSerializers.STRING);
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Local copy of the animation name: set on the server by setAnimation and on clients by
	 * onSyncedDataUpdated. processAction reads it to choose which hit to apply.
	 */
	private String animationProcedure = "empty";
	/**
	 * Used only by procedurePredicate to notice that the animation name changed since the clip
	 * last started.
	 */
	private String previousAnimation = "empty";
	/**
	 * Counts down during an action; while it is above zero aiStep does nothing but processAction.
	 */
	private int actionTicks;
	private int attackCooldown;
	/**
	 * Starts at 70, so a newly created mob cannot spit for its first 70 server ticks; loaded mobs
	 * take the saved value instead.
	 */
	private int projectileCooldown = 70;
	/**
	 * Makes sure the mid-action effect fires once per action.
	 */
	private boolean actionApplied;
	private int foodSearchCooldown;
	/**
	 * After a search at most one of foodTarget and foodSourceTarget is set, so dropped items win
	 * over blocks.
	 */
	private ItemEntity foodTarget;
	private BlockPos foodSourceTarget;
	/**
	 * Escape destination plus the start point and elapsed ticks that fleeAndBurrow uses to decide
	 * when to burrow.
	 */
	private BlockPos escapeTarget;
	private Vec3 escapeStart;
	private int escapeTicks;
	private int burrowTicks;
	/**
	 * Once true it is never reset, because the burrow ends in discard().
	 */
	private boolean burrowing;
	/**
	 * Decided in die() and read by tickDeath().
	 */
	private boolean preserveCorpse;
	private boolean corpseSpawned;
	/**
	 * Guards against dropping the reward twice if die() runs again.
	 */
	private boolean rewardsDropped;

	public AltarothEntity(EntityType<? extends AltarothEntity> type, Level world) {
		super(type, world);
		this.xpReward = 3;
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(NECTAR, Nectar.EMPTY.id);
		builder.define(ANIMATION, "empty");
	}

	@Override
	protected void registerGoals() {
		// HurtByTargetGoal is the only target goal, so a target is gained only by being hurt;
		// setAlertOthers spreads it to nearby mobs of the same kind.
		this.goalSelector.addGoal(1, new FloatGoal(this));
		this.goalSelector.addGoal(5, new TargetAwareRandomStrollGoal(this, 0.82D));
		this.goalSelector.addGoal(6, new TargetAwareRandomLookAroundGoal(this));
		this.targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
	}

	public Nectar getNectar() {
		return Nectar.byId(this.entityData.get(NECTAR));
	}

	private void setNectar(Nectar nectar) {
		this.entityData.set(NECTAR, nectar.id);
	}

	@Override
	public void aiStep() {
		// Vanilla movement and goals run first; the custom logic below runs only on the server and
		// stops once dying.
		super.aiStep();
		if (this.level().isClientSide || this.isDeadOrDying())
			return;

		// Both cooldowns keep ticking during actions, so a 20-tick attack also uses up 20 ticks of
		// cooldown.
		if (this.attackCooldown > 0)
			this.attackCooldown--;
		if (this.projectileCooldown > 0)
			this.projectileCooldown--;

		// A running action blocks movement, fleeing and combat AI until it finishes.
		if (this.actionTicks > 0) {
			this.actionTicks--;
			// Stopping every tick cancels any path started since the last tick, so the mob stands
			// still for the whole action.
			this.navigation.stop();
			this.processAction();
			// The last processAction and finishAction run in the same tick the counter hits zero.
			if (this.actionTicks == 0)
				this.finishAction();
			return;
		}

		// Carrying nectar overrides combat entirely; the target is dropped every tick while
		// fleeing.
		if (this.getNectar() != Nectar.EMPTY) {
			this.setTarget(null);
			this.fleeAndBurrow();
			return;
		}

		LivingEntity target = this.getTarget();
		if (target != null && target.isAlive()) {
			this.combat(target);
		} else {
			this.setTarget(null);
			this.seekFood();
		}
	}

	/**
	 * Chooses one of three things each tick. Example: at 2.0 blocks with attackCooldown 0 it bites
	 * and waits 42 ticks. At 6 blocks with line of sight and both spit cooldowns ready it spits,
	 * setting projectileCooldown to 150–219 and attackCooldown to 35. Between 2.25 and 3.0 blocks,
	 * or with cooldowns pending, it only chases.
	 */
	private void combat(LivingEntity target) {
		this.face(target);
		double distance = this.distanceTo(target);
		if (this.attackCooldown <= 0 && distance <= 2.25D) {
			this.beginAction("Attack_Ferrada", 20);
			this.attackCooldown = 42;
		} else if (SmallMonsterProjectileCooldown.ready(this) && this.projectileCooldown <= 0 && distance >= 3.0D
				&& distance <= 10.0D && this.getSensing().hasLineOfSight(target)) {
			this.beginAction("Attack_Project", 20);
			this.projectileCooldown = 150 + this.random.nextInt(70);
			this.attackCooldown = 35;
		} else {
			this.navigation.moveTo(target, 1.0D);
		}
	}

	/**
	 * The reaction hurt sound plays only when HurtAnimationAudio reports a reaction and no action
	 * is already running. The action then resets the one-shot flag, syncs the animation name,
	 * fires the matching triggerable animation, and plays the attack sound at pitch 0.95–1.05 for
	 * any "Attack_" name.
	 */
	private void beginAction(String procedure, int ticks) {
		if (HurtAnimationAudio.isReaction(procedure) && this.actionTicks <= 0) {
			HurtAnimationAudio.play(this, () -> this.getHurtSound(this.damageSources().generic()));
		}
		this.actionTicks = ticks;
		this.actionApplied = false;
		this.navigation.stop();
		this.setAnimation(procedure);
		this.triggerAnim("procedure", procedure);
		if (procedure.startsWith("Attack_"))
			this.playSound(MinehuntercraftgnModSounds.ALTAROTH_ATTACK.get(), 0.85F, 0.95F + this.random.nextFloat() * 0.1F);
	}

	/**
	 * When a Necton_Spoon action ends with nectar held, an escape target is picked here, so flight
	 * starts on the next tick.
	 */
	private void finishAction() {
		this.actionTicks = 0;
		this.actionApplied = false;
		this.setAnimation("empty");
		if (this.getNectar() != Nectar.EMPTY && this.escapeTarget == null)
			this.chooseEscapeTarget();
	}

	/**
	 * The effect lands when the counter reaches 10, halfway through the 20-tick actions used here.
	 * The bite re-checks range with a looser 2.6 blocks (start needs 2.25) and line of sight
	 * before dealing a fixed 3.0 damage. Necton_Spoon has no mid-action effect.
	 */
	private void processAction() {
		LivingEntity target = this.getTarget();
		if (target != null)
			this.face(target);
		if (!this.actionApplied && this.actionTicks == 10) {
			this.actionApplied = true;
			if ("Attack_Ferrada".equals(this.animationProcedure)) {
				if (target != null && this.distanceTo(target) <= 2.6D && this.getSensing().hasLineOfSight(target)) {
					this.swing(InteractionHand.MAIN_HAND, true);
					target.hurt(this.damageSources().mobAttack(this), 3.0F);
				}
			} else if ("Attack_Project".equals(this.animationProcedure)) {
				this.fireDefenseDownGlob(target);
			}
		}
	}

	/**
	 * Checks readiness again at release time, since it may have changed during the 10-tick windup.
	 */
	private void fireDefenseDownGlob(LivingEntity target) {
		if (!SmallMonsterProjectileCooldown.ready(this))
			return;
		if (target == null || !(this.level() instanceof ServerLevel level))
			return;

		// A null result from create simply cancels the shot.
		BnahabraAcidProjectileEntity glob = MinehuntercraftgnModEntities.BNAHABRA_ACID_PROJECTILE.get().create(level);
		if (glob == null)
			return;
		glob.setOwner(this);
		Vec3 look = this.getLookAngle();
		// Spawns 0.55 blocks ahead along the look direction, at 55% of body height.
		double x = this.getX() + look.x * 0.55D;
		double y = this.getY() + this.getBbHeight() * 0.55D;
		double z = this.getZ() + look.z * 0.55D;
		glob.setPos(x, y, z);
		double dx = target.getX() - x;
		double dz = target.getZ() - z;
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		// Aims at 55% of the target's height and adds 0.06 per block of horizontal distance to arc
		// the shot; at 8 blocks that adds 0.48.
		double dy = target.getY(0.55D) - y + horizontal * 0.06D;
		glob.shoot(dx, dy, dz, 1.0F, 2.5F);
		// The shared cooldown is recorded only when the projectile really entered the world.
		if (level.addFreshEntity(glob))
			SmallMonsterProjectileCooldown.fired(this);
		this.playSound(MinehuntercraftgnModSounds.BNAHABRA_ACID.get(), 0.7F, 1.15F);
	}

	/**
	 * Always aims the head. The body is turned only while no path is running, because the
	 * navigation steers the body while moving.
	 */
	private void face(LivingEntity target) {
		this.getLookControl().setLookAt(target, 40.0F, 40.0F);
		if (this.getNavigation().isInProgress())
			return;
		double dx = target.getX() - this.getX();
		double dz = target.getZ() - this.getZ();
		// Skips turning when the target is within 0.01 blocks horizontally, where the angle is
		// undefined.
		if (dx * dx + dz * dz < 0.0001D)
			return;
		// 57.2957… is degrees per radian; subtracting 90 converts the atan2 angle into Minecraft
		// yaw.
		float wanted = (float) (Mth.atan2(dz, dx) * 57.2957763671875D) - 90.0F;
		// Turns 40% of the shortest angle gap per tick: from 0° toward 90° gives 36°.
		this.setYRot(Mth.rotLerp(0.40F, this.getYRot(), wanted));
		this.yBodyRot = this.getYRot();
	}

	private void seekFood() {
		if (this.getNectar() != Nectar.EMPTY) {
			this.foodTarget = null;
			this.foodSourceTarget = null;
			return;
		}
		// The post-decrement means a search runs every 40 ticks, and at once whenever the chosen
		// item is gone or was never set.
		if (this.foodSearchCooldown-- <= 0 || this.foodTarget == null || !this.foodTarget.isAlive()) {
			this.foodSearchCooldown = 40;
			// Searches 12 blocks sideways and 4 vertically beyond the bounding box, keeping only
			// items that map to a nectar.
			List<ItemEntity> foods = this.level().getEntitiesOfClass(ItemEntity.class, this.getBoundingBox().inflate(12.0D, 4.0D, 12.0D),
					item -> item.isAlive() && nectarFor(item.getItem()) != Nectar.EMPTY);
			this.foodTarget = foods.stream().min(Comparator.comparingDouble(this::distanceToSqr)).orElse(null);
			// Blocks are scanned only when no suitable item was found.
			this.foodSourceTarget = this.foodTarget == null ? this.findNearestFoodSource() : null;
		}
		if (this.foodTarget != null) {
			this.navigation.moveTo(this.foodTarget, 1.05D);
			// A squared distance of 1.7 is about 1.3 blocks. One item is taken from the stack, and
			// the entity is removed when the stack runs out.
			if (this.distanceToSqr(this.foodTarget) <= 1.7D) {
				Nectar nectar = nectarFor(this.foodTarget.getItem());
				if (nectar != Nectar.EMPTY) {
					ItemStack stack = this.foodTarget.getItem();
					stack.shrink(1);
					if (stack.isEmpty())
						this.foodTarget.discard();
					this.setNectar(nectar);
					this.beginAction("Necton_Spoon", 20);
					this.playSound(MinehuntercraftgnModSounds.ALTAROTH_NECTAR.get(), 0.9F, 1.0F);
				}
				// Cleared even when nothing was eaten, so the next tick searches again.
				this.foodTarget = null;
			}
			return;
		}
		if (this.foodSourceTarget != null) {
			this.navigation.moveTo(this.foodSourceTarget.getX() + 0.5D, this.foodSourceTarget.getY(), this.foodSourceTarget.getZ() + 0.5D, 1.05D);
			// Within about 1.73 blocks of the block centre (squared 3.0).
			if (this.distanceToSqr(Vec3.atCenterOf(this.foodSourceTarget)) <= 3.0D)
				this.consumeFoodSource(this.foodSourceTarget);
		}
	}

	/**
	 * Scans a 21×7×21 box (3087 positions) for gathering nodes or hives with honey. Ties keep the
	 * first position found. immutable() is needed because betweenClosed reuses one mutable
	 * position.
	 */
	private BlockPos findNearestFoodSource() {
		BlockPos center = this.blockPosition();
		BlockPos best = null;
		double bestDistance = Double.MAX_VALUE;
		for (BlockPos candidate : BlockPos.betweenClosed(center.offset(-10, -3, -10), center.offset(10, 3, 10))) {
			BlockState state = this.level().getBlockState(candidate);
			boolean gatheringNode = state.getBlock() instanceof GatheringNodeBlock;
			boolean beehive = (state.is(Blocks.BEEHIVE) || state.is(Blocks.BEE_NEST))
					&& state.hasProperty(BeehiveBlock.HONEY_LEVEL) && state.getValue(BeehiveBlock.HONEY_LEVEL) > 0;
			if (!gatheringNode && !beehive)
				continue;
			double distance = candidate.distSqr(center);
			if (distance < bestDistance) {
				bestDistance = distance;
				best = candidate.immutable();
			}
		}
		return best;
	}

	private void consumeFoodSource(BlockPos pos) {
		// Re-reads the block because it may have changed while the mob walked over; if it is no
		// longer food, no nectar is gained and the target is cleared.
		BlockState state = this.level().getBlockState(pos);
		Nectar nectar = Nectar.EMPTY;
		if (state.getBlock() instanceof GatheringNodeBlock gatheringNode) {
			boolean blueNodeVariant = state.getValue(GatheringNodeBlock.BLUE);
			nectar = switch (gatheringNode.nodeType()) {
				// Berry and plant nodes give GOLD on a roll below 15 for the blue variant or 5
				// otherwise, else GREEN; mushroom nodes use 20 or 8 and fall back to BLUE.
				case BERRIES, PLANTS -> this.random.nextInt(100) < (blueNodeVariant ? 15 : 5) ? Nectar.GOLD : Nectar.GREEN;
				case MUSHROOMS -> this.random.nextInt(100) < (blueNodeVariant ? 20 : 8) ? Nectar.GOLD : Nectar.BLUE;
			};
			if (this.level().getBlockEntity(pos) instanceof GatheringNodeTileEntity node) {
				// Takes one harvest from the node's counter and removes the block at zero, so a
				// node with 1 harvest left disappears.
				int remaining = node.getOrCreateRemainingHarvests(gatheringNode.nodeType().minHarvests(),
						gatheringNode.nodeType().maxHarvests(), this.random) - 1;
				node.setRemainingHarvests(remaining);
				if (remaining <= 0)
					this.level().removeBlock(pos, false);
			}
		} else if ((state.is(Blocks.BEEHIVE) || state.is(Blocks.BEE_NEST))
				&& state.hasProperty(BeehiveBlock.HONEY_LEVEL) && state.getValue(BeehiveBlock.HONEY_LEVEL) > 0) {
			nectar = Nectar.ORANGE;
			// Lowers the honey level by one; flag 3 updates neighbours and sends the change to
			// clients.
			this.level().setBlock(pos, state.setValue(BeehiveBlock.HONEY_LEVEL, state.getValue(BeehiveBlock.HONEY_LEVEL) - 1), 3);
		}
		this.foodSourceTarget = null;
		if (nectar != Nectar.EMPTY) {
			this.setNectar(nectar);
			this.beginAction("Necton_Spoon", 20);
			this.playSound(MinehuntercraftgnModSounds.ALTAROTH_NECTAR.get(), 0.9F, 1.0F);
		}
	}

	/**
	 * Picks a random direction and a distance of 24–30 blocks, with height from the top surface
	 * ignoring leaves. Example: angle 0 and distance 25 from x=100 gives x=125.
	 */
	private void chooseEscapeTarget() {
		if (!(this.level() instanceof ServerLevel level))
			return;
		double angle = this.random.nextDouble() * Math.PI * 2.0D;
		double distance = 24.0D + this.random.nextDouble() * 6.0D;
		int x = Mth.floor(this.getX() + Math.cos(angle) * distance);
		int z = Mth.floor(this.getZ() + Math.sin(angle) * distance);
		int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
		this.escapeTarget = new BlockPos(x, y, z);
		this.escapeStart = this.position();
		this.escapeTicks = 0;
		this.navigation.moveTo(x + 0.5D, y, z + 0.5D, 1.18D);
	}

	/**
	 * Burrows after 29 horizontal blocks travelled, within 2 blocks of the goal (squared 4), or
	 * after 600 ticks, whichever comes first. Otherwise it re-paths whenever idle and every 30
	 * ticks.
	 */
	private void fleeAndBurrow() {
		if (this.burrowing) {
			this.tickBurrow();
			return;
		}
		if (this.escapeTarget == null)
			this.chooseEscapeTarget();
		if (this.escapeTarget == null)
			return;
		this.escapeTicks++;
		double travelled = this.escapeStart == null ? 0.0D : this.position().subtract(this.escapeStart).horizontalDistance();
		double remaining = this.distanceToSqr(Vec3.atCenterOf(this.escapeTarget));
		if (travelled >= 29.0D || remaining <= 4.0D || this.escapeTicks >= 600) {
			this.beginBurrow();
			return;
		}
		if (this.navigation.isDone() || this.tickCount % 30 == 0)
			this.navigation.moveTo(this.escapeTarget.getX() + 0.5D, this.escapeTarget.getY(), this.escapeTarget.getZ() + 0.5D, 1.18D);
	}

	/**
	 * With no gravity and no physics the mob can sink through the block below without being pushed
	 * back up.
	 */
	private void beginBurrow() {
		this.burrowing = true;
		this.burrowTicks = 0;
		this.navigation.stop();
		this.setTarget(null);
		this.setNoGravity(true);
		this.noPhysics = true;
		this.setDeltaMovement(Vec3.ZERO);
		this.level().playSound(null, this.blockPosition(), SoundEvents.GRAVEL_BREAK, this.getSoundSource(), 0.75F, 0.8F);
	}

	/**
	 * Sinks 0.045 blocks per tick, about 0.99 blocks over 22 ticks, then is discarded; this is not
	 * a death, so nothing drops. Particles appear every other tick.
	 */
	private void tickBurrow() {
		this.burrowTicks++;
		this.setDeltaMovement(Vec3.ZERO);
		this.setPos(this.getX(), this.getY() - 0.045D, this.getZ());
		if (this.level() instanceof ServerLevel level && this.burrowTicks % 2 == 0)
			level.sendParticles(ParticleTypes.POOF, this.getX(), this.getY() + 0.18D, this.getZ(), 4, 0.28D, 0.08D, 0.28D, 0.015D);
		if (this.burrowTicks >= 22)
			this.discard();
	}

	/**
	 * Checks run in order and the first match wins: GOLD items, then BLUE, ORANGE and GREEN.
	 */
	private Nectar nectarFor(ItemStack stack) {
		if (stack.is(MinehuntercraftgnModItems.UNIQUE_MUSHROOM.get()) || stack.is(MinehuntercraftgnModItems.DRAGON_TOADSTOOL.get()))
			return Nectar.GOLD;
		if (stack.is(MinehuntercraftgnModItems.BLUEMUSHROOM.get()) || stack.is(MinehuntercraftgnModItems.NITROSHROOM.get())
				|| stack.is(MinehuntercraftgnModItems.PARASHROOM.get()) || stack.is(MinehuntercraftgnModItems.TOADSTOOL.get())
				|| stack.is(MinehuntercraftgnModItems.MOPESHROOM.get()) || stack.is(Items.BROWN_MUSHROOM) || stack.is(Items.RED_MUSHROOM))
			return Nectar.BLUE;
		if (stack.is(MinehuntercraftgnModItems.HONEY.get()) || stack.is(Items.HONEY_BOTTLE) || stack.is(Items.HONEYCOMB))
			return Nectar.ORANGE;
		if (stack.is(MinehuntercraftgnModItems.NULBERRY.get()) || stack.is(MinehuntercraftgnModItems.PAINTBERRY.get())
				|| stack.is(MinehuntercraftgnModItems.LATCHBERRY.get()) || stack.is(MinehuntercraftgnModItems.NEEDLEBERRY.get())
				|| stack.is(MinehuntercraftgnModItems.MIGHT_SEED.get()) || stack.is(MinehuntercraftgnModItems.ADAMANT_SEED.get())
				|| stack.is(MinehuntercraftgnModItems.HERBSEED.get()))
			return Nectar.GREEN;
		return Nectar.EMPTY;
	}

	/**
	 * A corpse is kept only when the mob carries nothing and has the Iodrome poison effect. The
	 * reward drops on the server only, and the death animation is set before vanilla death
	 * handling runs.
	 */
	@Override
	public void die(DamageSource source) {
		boolean carrying = this.getNectar() != Nectar.EMPTY;
		this.preserveCorpse = !carrying && this.hasEffect(MinehuntercraftgnModMobEffects.IODROME_POISON);
		if (!this.level().isClientSide && !this.rewardsDropped) {
			this.rewardsDropped = true;
			if (carrying)
				this.dropCarriedReward();
		}
		this.setAnimation("Death");
		this.triggerAnim("procedure", "Death");
		super.die(source);
	}

	private void dropCarriedReward() {
		// Roll is 0–99, so for BLUE a roll of 74 gives a ripened mushroom and 75 gives monster
		// fluid.
		int roll = this.random.nextInt(100);
		ItemStack reward = switch (this.getNectar()) {
			case EMPTY -> ItemStack.EMPTY;
			case BLUE -> new ItemStack(roll < 75 ? MinehuntercraftgnModItems.RIPENED_MUSHROOM.get() : MinehuntercraftgnModItems.MONSTER_FLUID.get());
			case ORANGE -> new ItemStack(roll < 70 ? MinehuntercraftgnModItems.HONEY.get() : MinehuntercraftgnModItems.MONSTER_FLUID.get());
			case GREEN -> new ItemStack(roll < 85 ? MinehuntercraftgnModItems.NULBERRY.get() : MinehuntercraftgnModItems.ALTAROTH_STOMACH.get());
			case GOLD -> new ItemStack(roll < 70 ? MinehuntercraftgnModItems.FINE_STOMACH.get() : MinehuntercraftgnModItems.LUMINOUS_STOMACH.get());
		};
		if (!reward.isEmpty())
			this.spawnAtLocation(reward);
	}

	@Override
	protected void tickDeath() {
		// Replaces the vanilla death tick: a corpse after 40 ticks or a burst after 10. The client
		// cannot see the poison that decides this, so only the server removes the entity.
		this.deathTime++;
		if (this.level().isClientSide)
			return;
		if (this.preserveCorpse && this.deathTime >= 40) {
			this.spawnCorpse();
			this.remove(Entity.RemovalReason.KILLED);
		} else if (!this.preserveCorpse && this.deathTime >= 10) {
			this.burstIntoPieces();
			this.remove(Entity.RemovalReason.KILLED);
		}
	}

	/**
	 * The flag prevents a second corpse; the corpse copies position and yaw with pitch 0.
	 */
	private void spawnCorpse() {
		if (this.corpseSpawned || !(this.level() instanceof ServerLevel level))
			return;
		this.corpseSpawned = true;
		AltarothDeathEntity corpse = MinehuntercraftgnModEntities.ALTAROTH_DEATH.get().create(level);
		if (corpse != null) {
			corpse.moveTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), 0.0F);
			level.addFreshEntity(corpse);
		}
	}

	/**
	 * Shows 42 husk item particles spread over 60% of the width, plus 16 poofs; no items drop
	 * here.
	 */
	private void burstIntoPieces() {
		if (!(this.level() instanceof ServerLevel level))
			return;
		ItemParticleOption husk = new ItemParticleOption(ParticleTypes.ITEM, new ItemStack(MinehuntercraftgnModItems.INSECT_HUSK.get()));
		level.sendParticles(husk, this.getX(), this.getY() + this.getBbHeight() * 0.45D, this.getZ(),
				42, this.getBbWidth() * 0.6D, this.getBbHeight() * 0.45D, this.getBbWidth() * 0.6D, 0.22D);
		level.sendParticles(ParticleTypes.POOF, this.getX(), this.getY() + this.getBbHeight() * 0.45D, this.getZ(),
				16, 0.38D, 0.30D, 0.38D, 0.10D);
	}

	@Override
	protected SoundEvent getAmbientSound() {
		// Returning null gives the mob no idle sound.
		return null;
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return MinehuntercraftgnModSounds.ALTAROTH_HURT.get();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return MinehuntercraftgnModSounds.ALTAROTH_DEATH.get();
	}

	/**
	 * Only nectar and the spit cooldown persist, so a reloaded carrier picks a new escape target
	 * and any burrow starts over.
	 */
	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putInt("Nectar", this.getNectar().id);
		tag.putInt("ProjectileCooldown", this.projectileCooldown);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		// A missing tag reads as 0, which gives EMPTY nectar and a ready spit cooldown.
		this.setNectar(Nectar.byId(tag.getInt("Nectar")));
		this.projectileCooldown = tag.getInt("ProjectileCooldown");
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// REPLACE overrides any placement registered earlier for this type.
		event.register(MinehuntercraftgnModEntities.ALTAROTH.get(), SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, AltarothEntity::canSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	private static boolean canSpawn(EntityType<AltarothEntity> type, ServerLevelAccessor level, MobSpawnType reason,
			BlockPos pos, RandomSource random) {
		// Spawns from eggs, commands and other non-natural sources skip these checks.
		if (reason != MobSpawnType.NATURAL)
			return true;
		BlockPos ground = pos.below();
		// Natural spawns need a dry two-block air gap above a block whose top face is sturdy.
		return level.getFluidState(pos).isEmpty() && level.getBlockState(pos).isAir()
				&& level.getBlockState(pos.above()).isAir() && level.getBlockState(ground).isFaceSturdy(level, ground, Direction.UP);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// processAction passes a fixed 3.0 for the bite rather than reading ATTACK_DAMAGE. A step
		// height of 1.0 climbs full blocks.
		return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.24D).add(Attributes.MAX_HEALTH, 12.0D)
				.add(Attributes.ARMOR, 1.0D).add(Attributes.ATTACK_DAMAGE, 3.0D).add(Attributes.FOLLOW_RANGE, 18.0D)
				.add(Attributes.STEP_HEIGHT, 1.0D).add(Attributes.KNOCKBACK_RESISTANCE, 0.08D);
	}

	/**
	 * Stops while a one-shot animation plays, so the two controllers never both drive the body.
	 * Otherwise it loops one of four clips picked from motion and carried nectar; 0.0004 squared
	 * is 0.02 blocks per tick.
	 */
	private PlayState movementPredicate(AnimationState<AltarothEntity> state) {
		if (!"empty".equals(this.animationProcedure) || this.isDeadOrDying())
			return PlayState.STOP;
		// Any sign of motion counts as moving, including navigation that is still in progress.
		boolean moving = state.isMoving()
				|| Math.abs(state.getLimbSwingAmount()) > 0.03F
				|| this.getDeltaMovement().horizontalDistanceSqr() > 0.0004D
				|| this.navigation.isInProgress();
		boolean carrying = this.getNectar() != Nectar.EMPTY;
		String animation = moving ? (carrying ? "Walk_Necton" : "Walk") : (carrying ? "Idle_Necton" : "Idle");
		return state.setAndContinue(RawAnimation.begin().thenLoop(animation));
	}

	/**
	 * Starts the clip when the name changed or the controller has stopped, resetting first on a
	 * change so it begins at frame 0. Once the clip stops with no new name, both names drop to
	 * "empty" locally, which lets movementPredicate resume.
	 */
	private PlayState procedurePredicate(AnimationState<AltarothEntity> state) {
		AnimationController<AltarothEntity> controller = state.getController();
		boolean shouldPlay = !"empty".equals(this.animationProcedure)
				&& (controller.getAnimationState() == AnimationController.State.STOPPED || !this.animationProcedure.equals(this.previousAnimation));
		if (shouldPlay) {
			if (!this.animationProcedure.equals(this.previousAnimation))
				controller.forceAnimationReset();
			controller.setAnimation(RawAnimation.begin().thenPlay(this.animationProcedure));
			this.previousAnimation = this.animationProcedure;
			return PlayState.CONTINUE;
		}
		if (controller.getAnimationState() == AnimationController.State.STOPPED) {
			this.animationProcedure = "empty";
			this.previousAnimation = "empty";
			return PlayState.STOP;
		}
		return PlayState.CONTINUE;
	}

	/**
	 * Sets the local copy too, so processAction on the server sees the new name in the same tick.
	 */
	private void setAnimation(String animation) {
		this.entityData.set(ANIMATION, animation);
		this.animationProcedure = animation;
	}

	@Override
	public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
		super.onSyncedDataUpdated(accessor);
		if (accessor == ANIMATION) {
			// Resetting previousAnimation makes it differ from the new name, so procedurePredicate
			// restarts the clip on clients.
			this.animationProcedure = this.entityData.get(ANIMATION);
			this.previousAnimation = "empty";
		}
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Blend times are 3 ticks for movement and 1 for one-shots; the triggerable animations are
		// fired by triggerAnim in beginAction and die.
		data.add(new AnimationController<>(this, "movement", 3, this::movementPredicate));
		data.add(new AnimationController<>(this, "procedure", 1, this::procedurePredicate)
				.triggerableAnim("Attack_Ferrada", RawAnimation.begin().thenPlay("Attack_Ferrada"))
				.triggerableAnim("Attack_Project", RawAnimation.begin().thenPlay("Attack_Project"))
				.triggerableAnim("Necton_Spoon", RawAnimation.begin().thenPlay("Necton_Spoon"))
				.triggerableAnim("Death", RawAnimation.begin().thenPlayAndHold("Death")));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	/**
	 * Ids are what synced data and NBT store.
	 */
	public enum Nectar {
		EMPTY(0),
		BLUE(1),
		ORANGE(2),
		GREEN(3),
		GOLD(4);

		private final int id;

		Nectar(int id) {
			this.id = id;
		}

		private static Nectar byId(int id) {
			for (Nectar nectar : values()) {
				if (nectar.id == id)
					return nectar;
			}
			return EMPTY;
		}
	}
}
